package com.zalderio.basebusiness;

import android.app.Application;

import com.common.basecomponent.util.LogUtil;
import com.common.basecomponent.util.PreferenceUtils;
import com.common.basecomponent.util.StorageUtils;
import com.zalderio.basebusiness.api.ServerConfig;

/**
 * Base of the app's Application. Its onCreate sets up the context holder, the preferences, the
 * storage folders and the log switch, settles the channel and points the servers at the
 * environment the app names (1 test, 2 develop, 3 pre-release, 4 release).
 */
public abstract class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppContextHolder.setContext(this);
        PreferenceUtils.init(this);
        StorageUtils.init(this);
        LogUtil.setEnabled(isLogEnabled());
        getChannelId();
        ServerConfig.setEnvironment(ServerConfig.Environment.values()[getEnvironmentType() - 1]);
    }

    /**
     * The app's exit routine: run when the app is left for good, never at start.
     */
    public abstract void exitApp();

    /**
     * The distribution channel; also stores it for later reads.
     */
    public abstract String getChannelId();

    public abstract String getAppPackage();

    public abstract String getAppVersion();

    public abstract int getVersionCode();

    public abstract boolean isDebugMode();

    public abstract boolean isLogEnabled();

    /**
     * 1 test, 2 develop, 3 pre-release, 4 release.
     */
    public abstract int getEnvironmentType();
}

/*
 * Application class that sets up crash reporting, tracking and the Alibaba SDK at start-up, then
 * keeps ActivityRegistry in step with activity creation and destruction so exitApp can finish
 * every registered activity. It supplies fixed app metadata to the base class and works out the
 * channel id from stored prefs, then ChannelReader, then DEFAULT_SOURCE, saving the result.
 * getResources holds the font scale at 1 whatever the system setting is.
 */
package com.zalderio.scales;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.BaseAlibabaSDK;
import com.alibaba.sdk.android.callback.InitResultCallback;
import com.channel.reader.util.ChannelReader;
import com.common.basecomponent.manager.ActivityRegistry;
import com.zalderio.basebusiness.BaseApplication;
import com.zalderio.basebusiness.analytics.Analytics;
import com.zalderio.basebusiness.util.UserPrefs;
import com.zalderio.tracking.Tracker;

public class ZaldeRioApplication extends BaseApplication {
    public static final String DEFAULT_SOURCE = "fsb";


    @Override
    public void onCreate() {

        // The base class start-up runs before the SDK set-up calls below.
        super.onCreate();

        CrashReporter.init(getApplicationContext());
        // Tracking takes the channel straight from UserPrefs, without the ChannelReader or
        // DEFAULT_SOURCE fallback that getChannelId applies.
        initTracking();

        initAlibabaSdk();

        // Only the created and destroyed callbacks do work; together they keep the registry
        // holding the live activities.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                ActivityRegistry.getInstance().unregister(activity);
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                ActivityRegistry.getInstance().register(activity);
            }
        });
    }

    private void initTracking() {
        Tracker.init(this, "100002", UserPrefs.getChannel());
        // The member id becomes a string, or an empty string when no user info is stored.
        Tracker.setUserId(UserPrefs.getUserInfo() != null ? UserPrefs.getUserInfo().getMemberId() + "" : "");
        Tracker.setLogEnabled(isLogEnabled());
        Tracker.setDebugMode(isDebugMode());
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

    }

    private void initAlibabaSdk() {
        // asyncInit returns before init ends; both callbacks only log, and the failure code and
        // message are dropped.
        BaseAlibabaSDK.asyncInit(this, new InitResultCallback() {

            @Override
            public void onSuccess() {
                Log.d("", "BaseAlibabaSDK init successed");
            }

            @Override
            public void onFailure(int code, String message) {
                Log.e("", "BaseAlibabaSDK init failed");

            }
        });
    }

    @Override
    public void exitApp() {
        Analytics.onAppExit(getApplicationContext());
        ActivityRegistry.getInstance().finishAll();
    }

    @Override
    public String getChannelId() {
        // With empty prefs and no packaged channel, the result is DEFAULT_SOURCE. Whatever is
        // chosen is stored and marked selected, so later calls return the stored value.
        String channelId = UserPrefs.getChannel();
        if (TextUtils.isEmpty(channelId)) {
            channelId = ChannelReader.getChannel(getApplicationContext());
        }
        if (TextUtils.isEmpty(channelId)) {
            channelId = DEFAULT_SOURCE;
        }
        UserPrefs.setChannel(channelId);
        UserPrefs.setChannelSelected(true);
        return channelId;
    }

    @Override
    public String getAppPackage() {
        return "com.zalderio.scales";
    }

    @Override
    public String getAppVersion() {
        return "1.0";
    }

    @Override
    public int getVersionCode() {
        return 1;
    }

    @Override
    public boolean isDebugMode() {
        return false;
    }

    @Override
    public boolean isLogEnabled() {
        return true;
    }

    @Override
    public int getEnvironmentType() {
        return 2;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // When the new font scale differs from 1, calling getResources puts it back to 1 before
        // the base class handles the change.
        if (newConfig.fontScale != 1) {
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // A fontScale such as 1.3 is replaced by the default of 1, so text keeps its size whatever
        // the system font setting is.
        if (resources.getConfiguration().fontScale != 1) {
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults(); // 设置默认
            resources.updateConfiguration(newConfig, resources.getDisplayMetrics());
        }
        return resources;
    }


    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    protected void enableStrictMode() {
        // The thread policy allows everything, while the VM policy detects every check and only
        // logs what it finds.
        StrictMode.ThreadPolicy.Builder threadPolicyBuilder =
                new StrictMode.ThreadPolicy.Builder()
                        .permitAll();

        StrictMode.setThreadPolicy(threadPolicyBuilder.build());
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                .detectAll()
                .penaltyLog()
                .build());
    }
}

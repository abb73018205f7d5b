/*
 * Sends error log text to MobclickAgent.reportError using the Context captured by init. init must
 * run before any report, because it builds the reporter, attaches the context and stores it in the
 * inherited instance field.
 */
package com.zalderio.scales;

import android.content.Context;

import com.zalderio.tracking.ErrorTracker;
import com.umeng.analytics.MobclickAgent;

public class CrashReporter extends ErrorTracker {

    private Context context;

    public static void init(Context context) {
        CrashReporter reporter = new CrashReporter();
        reporter.attachContext(context);
        // The context is attached before publishing, so the stored instance never reports without
        // a context.
        instance = reporter;
    }

    private void attachContext(Context context) {
        this.context = context;
    }

    @Override
    public void reportError(String logText) {
        MobclickAgent.reportError(this.context, logText);
    }
}

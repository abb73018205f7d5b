package com.zalderio.tracking;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Crash reporting: the subclass that the app sets up becomes {@link #instance}. Creating a tracker
 * makes the default uncaught-exception handler one that gives the exception's stack trace to
 * instance.reportError and then hands the exception on to the handler that was there before. The
 * handler is installed once: a later tracker finds it in place and leaves it.
 */
public abstract class ErrorTracker {

    protected static ErrorTracker instance;

    private static Thread.UncaughtExceptionHandler crashHandler;

    protected ErrorTracker() {
        installCrashHandler();
    }

    private static synchronized void installCrashHandler() {
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        if (crashHandler != null && previous == crashHandler) {
            return;
        }
        crashHandler = new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                try {
                    ErrorTracker tracker = instance;
                    if (tracker != null) {
                        StringWriter text = new StringWriter();
                        throwable.printStackTrace(new PrintWriter(text));
                        tracker.reportError(text.toString());
                    }
                } finally {
                    if (previous != null) {
                        previous.uncaughtException(thread, throwable);
                    }
                }
            }
        };
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);
    }

    /**
     * Sends one error report.
     *
     * @param logText the stack trace of the exception
     */
    public abstract void reportError(String logText);
}

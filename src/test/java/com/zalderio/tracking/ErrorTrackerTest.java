package com.zalderio.tracking;

import org.junit.After;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * An uncaught exception on a thread reaches the tracker's reportError as a stack trace and is then
 * handed on to the handler that was installed before; a second tracker adds no second report.
 */
public class ErrorTrackerTest {

    private final Thread.UncaughtExceptionHandler original = Thread.getDefaultUncaughtExceptionHandler();
    private final List<String> reports = new ArrayList<>();
    private final List<Throwable> handedOn = new ArrayList<>();

    @After
    public void restore() {
        Thread.setDefaultUncaughtExceptionHandler(original);
        ErrorTracker.instance = null;
    }

    @Test
    public void uncaughtExceptionIsReportedThenHandedOn() throws Exception {
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                handedOn.add(throwable);
            }
        });
        ErrorTracker.instance = newTracker();

        IllegalStateException crash = crashThread("scale lost");
        assertEquals(1, reports.size());
        assertTrue(reports.get(0), reports.get(0).startsWith("java.lang.IllegalStateException: scale lost"));
        assertTrue(reports.get(0), reports.get(0).contains("at " + ErrorTrackerTest.class.getName()));
        assertEquals(1, handedOn.size());
        assertSame(crash, handedOn.get(0));

        // The app sets up a new tracker: the handler stays the one installed, so one crash is one report.
        ErrorTracker.instance = newTracker();
        crashThread("again");
        assertEquals(2, reports.size());
        assertEquals(2, handedOn.size());
    }

    private ErrorTracker newTracker() {
        return new ErrorTracker() {
            @Override
            public void reportError(String logText) {
                reports.add(logText);
            }
        };
    }

    private static IllegalStateException crashThread(String message) throws InterruptedException {
        final IllegalStateException crash = new IllegalStateException(message);
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                throw crash;
            }
        });
        thread.start();
        thread.join();
        return crash;
    }
}

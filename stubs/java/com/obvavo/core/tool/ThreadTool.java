// Stand-in for the obvavo host framework's ThreadTool (its maker's code, not served by any
// registry): runs work on the main looper or, in order, on one background thread.
package com.obvavo.core.tool;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ThreadTool {
    private static final Handler UI = new Handler(Looper.getMainLooper());
    private static final ScheduledExecutorService ASYNC = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "ThreadTool");
        thread.setDaemon(true);
        return thread;
    });

    /** Runs now when called on the UI thread, else posts to it. */
    public static void executeOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            UI.post(runnable);
        }
    }

    public static void executeOnUiThreadDelay(Runnable runnable, long delayMs) {
        UI.postDelayed(runnable, delayMs);
    }

    public static void executeOnAsyncThread(Runnable runnable) {
        ASYNC.execute(runnable);
    }

    public static void executeOnAsyncThreadDelay(Runnable runnable, long delayMs) {
        ASYNC.schedule(runnable, delayMs, TimeUnit.MILLISECONDS);
    }
}

// Stand-in for the obvavo host framework's LogTool (its maker's code, not served by any registry).
package com.obvavo.core.tool;

import android.util.Log;

public class LogTool {
    private static final String TAG = "obvavo";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }
}

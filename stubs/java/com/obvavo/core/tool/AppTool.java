// Stand-in for the obvavo host's AppTool (its maker's code, not served by any registry).
package com.obvavo.core.tool;

import android.app.Activity;
import android.content.Context;
import android.os.Process;

public class AppTool {
    /** Finishes the activity, if given one, and kills this process. */
    public static void exitGameProcess(Context context) {
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
        Process.killProcess(Process.myPid());
    }
}

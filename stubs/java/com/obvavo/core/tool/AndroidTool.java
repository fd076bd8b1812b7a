// Stand-in for the obvavo host's AndroidTool (its maker's code, not served by any registry).
package com.obvavo.core.tool;

import android.content.Context;

public class AndroidTool {
    /** The app's version name, or defaultName when it can't be read. */
    public static String getVersionName(Context context, String defaultName) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? defaultName : name;
        } catch (Exception e) {
            return defaultName;
        }
    }
}

// Stand-in for the obvavo host's Application (its maker's code, not served by any registry).
package com.obvavo.core;

import android.app.Application;
import android.content.pm.ApplicationInfo;

public class AndroidApplication extends Application {
    private static AndroidApplication sApplication;

    @Override
    public void onCreate() {
        super.onCreate();
        sApplication = this;
    }

    public static Application getApplication() {
        return sApplication;
    }

    public static boolean isDebug() {
        return (sApplication.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}

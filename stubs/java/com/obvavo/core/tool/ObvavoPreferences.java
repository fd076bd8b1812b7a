// Stand-in for the obvavo host's ObvavoPreferences (its maker's code, not served by any registry).
package com.obvavo.core.tool;

public class ObvavoPreferences {
    private static final String KEY_FIRST_INSTALL_TIME = "first_install_time";

    /** The time of the first read, stored then and kept in preferences. */
    public static long readFirstInstallTime() {
        SpPreferences preferences = SpPreferences.findCache("obvavoConf");
        long firstInstallTime = preferences.find(KEY_FIRST_INSTALL_TIME, 0L);
        if (firstInstallTime == 0L) {
            firstInstallTime = System.currentTimeMillis();
            preferences.putAndCommit(KEY_FIRST_INSTALL_TIME, firstInstallTime);
        }
        return firstInstallTime;
    }
}

// Stand-in for the obvavo host's RequestApiService (its maker's code). The obvavo config server
// cannot be had here: each answer is the value that the host's part set, null while unset.
package com.obvavo.core.net;

public class RequestApiService {
    public interface Callback<T> {
        void result(T value);
    }

    private static volatile Boolean sAntiAddictedSwitch;
    private static volatile Integer sInterAdReportStandard;

    public static void setAntiAddictedSwitch(Boolean antiAddictedSwitch) {
        sAntiAddictedSwitch = antiAddictedSwitch;
    }

    public static void setInterAdReportStandard(Integer interAdReportStandard) {
        sInterAdReportStandard = interAdReportStandard;
    }

    public void obtainAntiAddictedSwitch(String packageName, String versionName, Callback<Boolean> callback) {
        callback.result(sAntiAddictedSwitch);
    }

    public void obtainInterAdReportStandard(String packageName, String versionName, Callback<Integer> callback) {
        callback.result(sInterAdReportStandard);
    }
}

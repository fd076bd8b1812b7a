// Stand-in for the obvavo host's Umeng event reporter (its maker's code; the Umeng service is not
// reached here): logs each event.
package com.obvavo.core.statistics;

import android.util.Log;

public class UmengReportEventImpl {
    public void onEvent(String eventName) {
        Log.d("UmengReportEventImpl", "onEvent " + eventName);
    }
}

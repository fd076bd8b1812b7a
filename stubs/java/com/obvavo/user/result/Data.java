// Stand-in for the obvavo host's signed-in user's signature (its maker's code, not served by any registry).
package com.obvavo.user.result;

import android.text.TextUtils;

public class Data {
    public final String uid;
    public final String ssoid;

    public Data(String uid, String ssoid) {
        this.uid = uid;
        this.ssoid = ssoid;
    }

    /** Both fields are non-empty. */
    public boolean checkLegality() {
        return !TextUtils.isEmpty(uid) && !TextUtils.isEmpty(ssoid);
    }
}

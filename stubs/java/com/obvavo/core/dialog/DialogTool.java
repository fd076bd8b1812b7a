// Stand-in for the obvavo host's DialogTool (its maker's code, not served by any registry).
package com.obvavo.core.dialog;

import android.app.Activity;

public class DialogTool {
    /** Shows a dialog with the given layout and gives it back for binding its buttons. */
    public static LyDialog showLyDialog(Activity activity, int layoutId) {
        LyDialog dialog = new LyDialog(activity, layoutId);
        dialog.show();
        return dialog;
    }
}

// Stand-in for the obvavo host's layout dialog (its maker's code, not served by any registry).
package com.obvavo.core.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

public class LyDialog extends Dialog {
    public interface OnDialogClickListener {
        void onClick(LyDialog dialog, View view);
    }

    public LyDialog(Context context, int layoutId) {
        super(context);
        setContentView(layoutId);
    }

    public LyDialog setClickListen(int viewId, OnDialogClickListener listener) {
        return setClickListen(viewId, view -> listener.onClick(this, view));
    }

    public LyDialog setClickListen(int viewId, View.OnClickListener listener) {
        findViewById(viewId).setOnClickListener(listener);
        return this;
    }
}

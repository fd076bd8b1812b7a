// The OPPO ads SDK stand-in's own base of its ads (no OPPO class; the ad service is not rebuilt
// here). Every answer comes later on the main looper, and every call is logged under the ad
// class's simple name.
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.function.BiConsumer;

public abstract class StandInAd {
    /** The failure code of a load with an empty placement id. */
    public static final int CODE_EMPTY_PLACEMENT = 1001;
    /** The failure code of a load for which the inventory holds no ad. */
    public static final int CODE_NO_FILL = 1002;
    /** How long a shown video plays. */
    public static final long PLAY_MS = 5000;

    protected final Activity activity;
    protected final String posId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Dialog dialog;

    protected StandInAd(Activity activity, String posId) {
        this.activity = activity;
        this.posId = posId;
        log("new posId=" + posId);
    }

    protected void log(String message) {
        Log.d(getClass().getSimpleName(), message);
    }

    protected void later(Runnable runnable) {
        handler.post(runnable);
    }

    /** Answers a load later: failed for an empty placement id, else loaded. */
    protected void answerLoad(BiConsumer<Integer, String> failed, Runnable loaded) {
        log("loadAd posId=" + posId);
        // Any non-empty posId loads here after one main-looper post, with no network; the real SDK
        // asks its ad server and can fail for other reasons.
        later(() -> {
            if (TextUtils.isEmpty(posId)) {
                failed.accept(CODE_EMPTY_PLACEMENT, "empty placement id");
            } else {
                loaded.run();
            }
        });
    }

    /** A plain ad view that reports each tap to clicked. */
    protected View adView(Runnable clicked) {
        TextView view = new TextView(activity);
        view.setText("Ad " + posId);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(0xFF1565C0);
        view.setGravity(Gravity.CENTER);
        view.setMinHeight(160);
        view.setOnClickListener(v -> clicked.run());
        return view;
    }

    /** Opens a dialog holding content; a play, if given, ends after PLAY_MS; dismissing reports closed. */
    protected void showDialog(View content, int theme, Runnable closed, Runnable playEnded) {
        dialog = new Dialog(activity, theme);
        dialog.setContentView(content);
        dialog.setOnDismissListener(d -> {
            handler.removeCallbacksAndMessages(null);
            closed.run();
        });
        dialog.show();
        if (playEnded != null) {
            // Every video here ends a fixed PLAY_MS after showing, whatever its real length would
            // be.
            handler.postDelayed(playEnded, PLAY_MS);
        }
    }

    /** Drops pending answers and closes an open dialog with no callback. */
    public void destroyAd() {
        log("destroyAd");
        handler.removeCallbacksAndMessages(null);
        if (dialog != null) {
            dialog.setOnDismissListener(null);
            dialog.dismiss();
            dialog = null;
        }
    }
}

// Stand-in for the OPPO ads SDK's BannerAd (an ad service, not rebuilt here): its view reports a show
// once loaded and attached, a tap as a click, and its close control as a close.
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.heytap.msp.mobad.api.listener.IBannerAdListener;

public class BannerAd extends StandInAd {
    private IBannerAdListener listener;
    private FrameLayout adView;
    private boolean loaded;
    private boolean shown;

    public BannerAd(Activity activity, String posId) {
        super(activity, posId);
    }

    public void setAdListener(IBannerAdListener listener) {
        this.listener = listener;
    }

    public View getAdView() {
        if (adView == null) {
            // Here the banner view is built locally from adView(...) and a plain text "X" close
            // control, whereas the SDK's banner view shows the ad creative it loaded.
            adView = new FrameLayout(activity);
            adView.addView(adView(() -> listener.onAdClick()));
            TextView close = new TextView(activity);
            close.setText("X");
            close.setTextColor(Color.WHITE);
            close.setBackgroundColor(0xFF424242);
            close.setPadding(16, 8, 16, 8);
            close.setOnClickListener(v -> {
                log("close");
                listener.onAdClose();
            });
            adView.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.END | Gravity.TOP));
            adView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    later(BannerAd.this::reportShow);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
        return adView;
    }

    public void loadAd() {
        answerLoad(listener::onAdFailed, () -> {
            loaded = true;
            listener.onAdReady();
            reportShow();
        });
    }

    private void reportShow() {
        if (loaded && !shown && adView != null && adView.isAttachedToWindow()) {
            shown = true;
            listener.onAdShow();
        }
    }
}

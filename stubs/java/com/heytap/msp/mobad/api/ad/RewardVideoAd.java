// Stand-in for the OPPO ads SDK's RewardVideoAd (an ad service, not rebuilt here): plays a loaded video in
// a plain dialog; its end earns the reward.
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.os.SystemClock;

import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;

public class RewardVideoAd extends StandInAd {
    private final IRewardVideoAdListener listener;
    private boolean ready;

    public RewardVideoAd(Activity activity, String posId, IRewardVideoAdListener listener) {
        super(activity, posId);
        this.listener = listener;
    }

    public void loadAd(RewardVideoAdParams params) {
        // Only logs the fetch timeout; no load here waits on it or times out, unlike the real SDK,
        // which bounds the fetch by it.
        log("fetchTimeout=" + params.fetchTimeout);
        answerLoad(listener::onAdFailed, () -> {
            ready = true;
            listener.onAdSuccess();
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        log("showAd ready=" + ready);
        if (activity.isFinishing()) {
            later(() -> listener.onVideoPlayError("activity is finishing"));
        } else if (ready) {
            ready = false;
            long start = SystemClock.uptimeMillis();
            showDialog(adView(() -> listener.onAdClick(System.currentTimeMillis())), 0,
                    () -> listener.onVideoPlayClose(SystemClock.uptimeMillis() - start), () -> {
                        listener.onVideoPlayComplete();
                        listener.onReward();
                    });
            later(listener::onVideoPlayStart);
        }
    }
}

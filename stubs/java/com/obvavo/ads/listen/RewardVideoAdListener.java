// Stand-in for the obvavo ads framework's RewardVideoAdListener (its maker's code, not served by any registry).
package com.obvavo.ads.listen;

import com.obvavo.ads.RewardVideoAd;
import com.obvavo.ads.core.AdError;

public interface RewardVideoAdListener {
    void onAdLoaded(RewardVideoAd ad);

    void onRewardVideoPlayStart(RewardVideoAd ad);

    void onRewardVideoPlayEnd(RewardVideoAd ad);

    void onReward(RewardVideoAd ad);

    void onAdClicked(RewardVideoAd ad);

    void onRewardVideoClose(RewardVideoAd ad);

    void onRewardVideoPlayFailed(RewardVideoAd ad, AdError error);

    void onError(RewardVideoAd ad, AdError error);
}

// Stand-in for the obvavo ads framework's RewardVideoAd facade (its maker's code, not served by any registry).
package com.obvavo.ads;

import com.obvavo.ads.listen.RewardVideoAdListener;

public class RewardVideoAd implements Ad {
    public interface RewardVideoAdConfigBuilder extends Ad.LoadAdConf {
        RewardVideoAdConfigBuilder setAdListener(RewardVideoAdListener listener);
    }
}

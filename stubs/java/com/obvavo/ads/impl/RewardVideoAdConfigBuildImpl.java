// Stand-in for the obvavo ads framework's RewardVideoAdConfigBuildImpl (its maker's code, not served by any registry): holds the
// host's listener, set by the host and read by the adapter.
package com.obvavo.ads.impl;

import com.obvavo.ads.RewardVideoAd;
import com.obvavo.ads.listen.RewardVideoAdListener;
import com.obvavo.core.tool.ObjEmptySafety;

public class RewardVideoAdConfigBuildImpl implements RewardVideoAd.RewardVideoAdConfigBuilder {
    private final ObjEmptySafety<RewardVideoAdListener> listenerSafety = ObjEmptySafety.createEmpty();

    @Override
    public RewardVideoAd.RewardVideoAdConfigBuilder setAdListener(RewardVideoAdListener listener) {
        listenerSafety.set(listener);
        return this;
    }

    public ObjEmptySafety<RewardVideoAdListener> getRewardAdListenerSafety() {
        return listenerSafety;
    }
}

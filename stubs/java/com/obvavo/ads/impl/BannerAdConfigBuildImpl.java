// Stand-in for the obvavo ads framework's BannerAdConfigBuildImpl (its maker's code, not served by any registry): holds the
// host's listener, set by the host and read by the adapter.
package com.obvavo.ads.impl;

import com.obvavo.ads.BannerAd;
import com.obvavo.ads.listen.BannerAdListener;
import com.obvavo.core.tool.ObjEmptySafety;

public class BannerAdConfigBuildImpl implements BannerAd.BannerAdConfigBuilder {
    private final ObjEmptySafety<BannerAdListener> listenerSafety = ObjEmptySafety.createEmpty();

    @Override
    public BannerAd.BannerAdConfigBuilder setAdListener(BannerAdListener listener) {
        listenerSafety.set(listener);
        return this;
    }

    public ObjEmptySafety<BannerAdListener> getAdListenerSafety() {
        return listenerSafety;
    }
}

// Stand-in for the obvavo ads framework's InterstitialAdConfigBuildImpl (its maker's code, not served by any registry): holds the
// host's listener, set by the host and read by the adapter.
package com.obvavo.ads.impl;

import com.obvavo.ads.InterstitialAd;
import com.obvavo.ads.listen.InterstitialAdListener;
import com.obvavo.core.tool.ObjEmptySafety;

public class InterstitialAdConfigBuildImpl implements InterstitialAd.InterstitialAdConfigBuilder {
    private final ObjEmptySafety<InterstitialAdListener> listenerSafety = ObjEmptySafety.createEmpty();

    @Override
    public InterstitialAd.InterstitialAdConfigBuilder setAdListener(InterstitialAdListener listener) {
        listenerSafety.set(listener);
        return this;
    }

    public ObjEmptySafety<InterstitialAdListener> getAdListenerSafety() {
        return listenerSafety;
    }
}

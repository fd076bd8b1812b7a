// Stand-in for the obvavo ads framework's SplashAdConfigBuilderImpl (its maker's code, not served by any registry): holds the
// host's listener, set by the host and read by the adapter.
package com.obvavo.ads.impl;

import com.obvavo.ads.SplashAd;
import com.obvavo.ads.listen.SplashAdListener;
import com.obvavo.core.tool.ObjEmptySafety;

public class SplashAdConfigBuilderImpl implements SplashAd.SplashAdConfigBuilder {
    private final ObjEmptySafety<SplashAdListener> listenerSafety = ObjEmptySafety.createEmpty();

    @Override
    public SplashAd.SplashAdConfigBuilder setAdListener(SplashAdListener listener) {
        listenerSafety.set(listener);
        return this;
    }

    public ObjEmptySafety<SplashAdListener> getSplashAdListenerSafety() {
        return listenerSafety;
    }
}

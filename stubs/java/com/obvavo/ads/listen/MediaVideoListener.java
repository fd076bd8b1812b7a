// Stand-in for the obvavo ads framework's MediaVideoListener (its maker's code, not served by any registry).
package com.obvavo.ads.listen;

import com.obvavo.ads.SelfRenderAd;
import com.obvavo.ads.core.AdError;

public interface MediaVideoListener {
    void onPlayStart(SelfRenderAd ad);

    void onPlayCompletion(SelfRenderAd ad);

    void onPlayError(AdError error);
}

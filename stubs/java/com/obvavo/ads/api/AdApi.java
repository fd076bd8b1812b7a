// Stand-in for the obvavo ads framework's AdApi (its maker's code, not served by any registry): what the host
// calls on every adapter ad.
package com.obvavo.ads.api;

import com.obvavo.ads.AdType;

public interface AdApi {
    void loadAd();

    boolean isReady();

    void destroyAd();

    String getPlacementId();

    AdType getAdType();
}

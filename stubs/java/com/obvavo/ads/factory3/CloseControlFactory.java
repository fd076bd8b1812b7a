// Stand-in for the obvavo ads framework's CloseControlFactory (its maker's code, not served by any registry):
// whether an ad's close control answers, per ad type, as the host set it.
package com.obvavo.ads.factory3;

import com.obvavo.ads.AdType;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CloseControlFactory {
    public static final Companion Companion = new Companion();

    private static final CloseControlFactory S_INSTANCE = new CloseControlFactory();

    private final Map<AdType, Boolean> strategies = new ConcurrentHashMap<>();

    public static final class Companion {
        public CloseControlFactory getS_INSTANCE() {
            return S_INSTANCE;
        }
    }

    /** Sets adType's strategy; null removes it. */
    public void setStrategy(AdType adType, Boolean respond) {
        if (respond == null) {
            strategies.remove(adType);
        } else {
            strategies.put(adType, respond);
        }
    }

    /** The strategy that the host set for adType, else defaultRespond. */
    public boolean nextStrategy(AdType adType, boolean defaultRespond) {
        return adType == null ? defaultRespond : strategies.getOrDefault(adType, defaultRespond);
    }
}

// Stand-in for the obvavo ads framework's ObvavoAdConfSyncManager (its maker's code, not served by any
// registry): the config that the host synced from its server, fed here by the host's part.
package com.obvavo.ads.manager;

import com.obvavo.ads.AdType;
import com.obvavo.core.net.RequestApiService;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ObvavoAdConfSyncManager {
    public static final Companion Companion = new Companion();

    private static final ObvavoAdConfSyncManager S_INSTANCE = new ObvavoAdConfSyncManager();
    private static final RequestApiService S_API_SERVICE = new RequestApiService();

    private volatile Map<String, String> platformConfMap;
    private final Map<AdType, Integer> maximumEffectiveShowCounts = new ConcurrentHashMap<>();

    public static final class Companion {
        public ObvavoAdConfSyncManager getS_INSTANCE() {
            return S_INSTANCE;
        }

        public RequestApiService getSApiService() {
            return S_API_SERVICE;
        }
    }

    /** What a sync brings: the platform config and the maximum show counts per ad type. */
    public void sync(Map<String, String> platformConf, Map<AdType, Integer> maximumShowCounts) {
        platformConfMap = platformConf;
        maximumEffectiveShowCounts.clear();
        maximumEffectiveShowCounts.putAll(maximumShowCounts);
    }

    /** The synced platform config, null before any sync. */
    public Map<String, String> readCachePlatformConfMap() {
        return platformConfMap;
    }

    public String readPlatformConfWithKey(String key, String defaultValue) {
        Map<String, String> conf = platformConfMap;
        return conf == null || conf.get(key) == null ? defaultValue : conf.get(key);
    }

    /** The synced count for adType, else defaultCount. */
    public int obtainAdMaximumEffectiveShowCount(AdType adType, int defaultCount) {
        return maximumEffectiveShowCounts.getOrDefault(adType, defaultCount);
    }
}

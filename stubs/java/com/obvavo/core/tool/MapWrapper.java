// Stand-in for the obvavo host framework's MapWrapper (its maker's code, not served by any registry):
// a placement config map with typed reads.
package com.obvavo.core.tool;

import java.util.HashMap;
import java.util.Map;

public class MapWrapper {
    private final Map<String, Object> map = new HashMap<>();

    public static MapWrapper create() {
        return new MapWrapper();
    }

    public MapWrapper put(String key, Object value) {
        map.put(key, value);
        return this;
    }

    /** The value under key, or defaultValue when the key is absent or holds null. */
    @SuppressWarnings("unchecked")
    public <T> T opt(String key, T defaultValue) {
        Object value = map.get(key);
        return value == null ? defaultValue : (T) value;
    }

    public void clean() {
        map.clear();
    }
}

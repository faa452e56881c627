// Stand-in for FlutterBoost's helpers (com.idlefish.flutterboost, not served): a Bundle read as a map.
package com.idlefish.flutterboost;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class FlutterBoostUtils {

    private FlutterBoostUtils() {
    }

    /** The bundle's entries, nested bundles as maps; null for a null bundle. */
    public static Map<String, Object> bundleToMap(Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        Map<String, Object> map = new HashMap<>();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            map.put(key, value instanceof Bundle ? bundleToMap((Bundle) value) : value);
        }
        return map;
    }
}

// Stand-in for GrowingIO SDK 2.x internals (vendor SDK, not served): called members only.
package com.growingio.android.sdk.collection;

import java.util.HashMap;
import java.util.Map;

public class DiagnoseLog {
    private static final Map<String, Integer> sCounters = new HashMap<>();

    public static void saveLogIfEnabled(String key) {
        saveLogIfEnabled(key, 1);
    }

    public static synchronized void saveLogIfEnabled(String key, int count) {
        Integer old = sCounters.get(key);
        sCounters.put(key, (old == null ? 0 : old) + count);
    }
}

// Stand-in for GrowingIO SDK 2.x internals (vendor SDK, not served): called members only.
package com.growingio.android.sdk.collection;

import android.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;

public class GConfig {
    public static boolean DEBUG = false;
    /** Whether the SDK's hooks are active; events are stored only then. */
    public static boolean sCanHook = true;
    private static final GConfig sInstance = new GConfig();

    private boolean enabled = true;
    private final HashMap<String, ArrayList<GConfigInstantFilter>> instantFilters = new HashMap<>();
    private final HashMap<String, Integer> esids = new HashMap<>();
    private int globalEsid;

    public static GConfig getInstance() {
        return sInstance;
    }

    public static boolean ISOP() {
        return false;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean shouldSendImp() {
        return enabled;
    }

    public boolean isCellularImpDisabled() {
        return false;
    }

    public boolean isThrottled() {
        return false;
    }

    public boolean prepareInstantFilters() {
        return true;
    }

    public HashMap<String, ArrayList<GConfigInstantFilter>> getInstantFilters() {
        return instantFilters;
    }

    /** Reserves incr ids: returns the first global id and the first id of this type, then moves both on. */
    public synchronized Pair<Integer, Integer> getAndAddEsid(String type, int incr) {
        Integer typed = esids.get(type);
        int first = typed == null ? 0 : typed;
        Pair<Integer, Integer> result = new Pair<>(globalEsid, first);
        globalEsid += incr;
        esids.put(type, first + incr);
        return result;
    }
}

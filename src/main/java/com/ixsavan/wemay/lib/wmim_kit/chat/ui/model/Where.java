/*
 * Tags the reason an update happened, falling back to NORMAL. It also holds one static map through
 * which AbstractMessage passes that tag to observers while a notification runs.
 */
package com.ixsavan.wemay.lib.wmim_kit.chat.ui.model;

import android.util.ArrayMap;

import java.util.Map;

@SuppressWarnings("unused")
public enum Where {
    NORMAL("normal"),
    // 生命周期变化
    LIFECYCLE("lifecycle");

    public static final String TAG = "Where";
    public static final boolean DEBUG = false;

    /**
     * A single static ArrayMap that is not synchronized; entries should be removed once the
     * notification that needs them ends.
     */
    public static final Map<String, Object> sharedParams = new ArrayMap<>();

    private final String val;

    Where(String val) {
        this.val = val;
    }

    /**
     * A null or unmatched string gives NORMAL rather than failing.
     */
    public static Where fromString(String val) {
        for (Where where : values()) {
            if (where.val.equals(val)) {
                return where;
            }
        }
        return NORMAL;
    }

    public String getValue() {
        return val;
    }

    @Override
    public String toString() {
        return val;
    }
}

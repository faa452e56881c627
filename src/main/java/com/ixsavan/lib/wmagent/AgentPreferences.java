/*
 * Reads and writes int settings in one private preferences file, treating a null context as
 * nothing stored: getInt then returns the default and putInt does nothing. putInt uses apply, so
 * the write finishes in the background.
 */
package com.ixsavan.lib.wmagent;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Agent settings kept across launches (the tracking switch).
 */
class AgentPreferences {

    private static final String NAME = "telnerex_agent";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    static int getInt(Context context, String key, int defValue) {
        return context == null ? defValue : preferences(context).getInt(key, defValue);
    }

    static void putInt(Context context, String key, int value) {
        if (context != null) {
            preferences(context).edit().putInt(key, value).apply();
        }
    }
}

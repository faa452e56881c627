/*
 * Static getters and setters over one private preferences file. Each call looks the file up
 * through the application context, so no caller context is kept. Reads return the given default
 * when the key is missing, and the two-argument getString uses null. Writes use apply, so they
 * take effect in memory at once and reach disk in the background.
 */
package com.renvitec.doctor.utils.privacy;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small per-app settings (push cid, drafts, keyboard height, guides) in the "config" preferences.
 */
public final class PrefsHelper {

    private static final String FILE = "config";

    private PrefsHelper() {
    }

    /**
     * The system keeps one SharedPreferences per file name, so looking it up on every call reuses
     * the same instance.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        return getString(context, key, null);
    }

    /**
     * A key stored with a different type, e.g. an int, makes the typed getters throw
     * ClassCastException.
     */
    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }
}

/*
 * Static key-value store over one private SharedPreferences file that the SDK classes share. Every
 * value is stored as a string, booleans included, and every write uses commit, so it is on disk
 * before the call returns. init must first run with a non-null context. Until then reads give null
 * or false and writes are silently dropped.
 */
package cn.org.bjca.sdk.core.v3.manage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SDK 的本地参数（证书、用户、免密等），存于 SharedPreferences。
 */
public final class ParamLogger {
    private static final String NAME = "bjca_ywx_params";
    private static SharedPreferences prefs;

    public static void init(Context context) {
        if (context != null) {
            prefs = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
        }
    }

    public static String get(String key) {
        return prefs == null ? null : prefs.getString(key, null);
    }

    public static String getString(String key) {
        return get(key);
    }

    public static boolean getBoolean(String key) {
        // "true" in any letter case reads as true; anything else, a missing key included, is
        // false.
        return prefs != null && Boolean.parseBoolean(prefs.getString(key, "false"));
    }

    public static void put(String key, Object value) {
        if (prefs != null) {
            // Putting null removes the key, since SharedPreferences treats a null string that way.
            prefs.edit().putString(key, value == null ? null : String.valueOf(value)).commit();
        }
    }

    public static String getParam(String key) {
        return get(key);
    }

    public static void saveParam(String key, String value) {
        put(key, value);
    }

    public static void remove(String key) {
        if (prefs != null) {
            prefs.edit().remove(key).commit();
        }
    }

    public static void d(String key) {
        remove(key);
    }

    public static void clear() {
        if (prefs != null) {
            prefs.edit().clear().commit();
        }
    }
}

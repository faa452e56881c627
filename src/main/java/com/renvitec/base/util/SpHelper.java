/*
 * Reads and writes preferences. The static helpers take any file name, while the singleton works
 * only on "telnerex_sp", which it fetches through Utils.getApp() on each access. Every instance
 * write goes through put, which picks the typed setter from the runtime type and commits with
 * apply.
 */
package com.renvitec.base.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

/**
 * 应用 SharedPreferences ("telnerex_sp") 的读写
 */
public class SpHelper {

    private static final String SP_NAME = "telnerex_sp";
    /**
     * volatile lets the double-checked locking in getInstance hand a fully built instance to other
     * threads.
     */
    private static volatile SpHelper instance;

    public static SpHelper getInstance() {
        // The outer check skips the lock once the instance exists. The inner check stops two
        // threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (SpHelper.class) {
                if (instance == null) {
                    instance = new SpHelper();
                }
            }
        }
        return instance;
    }

    public static SharedPreferences getSharedPreferences(String name) {
        return Utils.getApp().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String spName, String key, String defValue) {
        return context.getSharedPreferences(spName, Context.MODE_PRIVATE).getString(key, defValue);
    }

    public static void putString(Context context, String spName, String key, String value) {
        context.getSharedPreferences(spName, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    private SharedPreferences sp() {
        return getSharedPreferences(SP_NAME);
    }

    /** 按值的类型存储; null 删除该键 */
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = sp().edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Other types, such as Double, are stored as toString text, so reading one back needs
            // getString followed by parsing.
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    public void putString(String key, String value) {
        // A null value removes the key, so a later getString returns the caller's default.
        put(key, value);
    }

    public void setStringValue(String key, String value) {
        put(key, value);
    }

    public void putBoolean(String key, boolean value) {
        put(key, value);
    }

    public void putLong(String key, long value) {
        put(key, value);
    }

    public String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public String getStringValue(String key, String defValue) {
        return getString(key, defValue);
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return sp().getLong(key, defValue);
    }

    public void remove(String key) {
        sp().edit().remove(key).apply();
    }
}

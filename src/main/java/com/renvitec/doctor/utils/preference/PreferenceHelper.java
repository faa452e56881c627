/*
 * Reads and writes one private preferences file, picking the typed getter or setter from the
 * runtime type of the default or value. get returns the default only when the key is absent. put
 * turns null into a removal and stores any type outside the list as its toString. Writes use
 * apply, so they show in memory at once and reach disk in the background. getObject reads a Base64
 * string back into an object through Java deserialization.
 */
package com.renvitec.doctor.utils.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.util.HashSet;
import java.util.Set;

/**
 * The app's plain preferences (file "Preferences"): typed reads by the default's type, writes of
 * String, Boolean, Integer, Long, Float and string sets.
 */
public class PreferenceHelper {

    private final SharedPreferences preferences;

    private PreferenceHelper(Context context) {
        // The application context is used, so the helper never holds an activity.
        preferences = context.getApplicationContext().getSharedPreferences("Preferences", Context.MODE_PRIVATE);
    }

    /** A helper over the application's preferences (the system keeps one SharedPreferences per file). */
    public static PreferenceHelper getInstance(Context context) {
        return new PreferenceHelper(context);
    }

    /** The stored value read as the default's type; the default when the key is missing. */
    @SuppressWarnings("unchecked")
    public Object get(String key, Object defaultValue) {
        // Because of this check, the typed getters' defaults below are never actually used. A key
        // stored as another type than the default's, e.g. an int read with a Boolean default,
        // makes the typed getter throw ClassCastException.
        if (!preferences.contains(key)) {
            return defaultValue;
        }
        if (defaultValue instanceof Boolean) {
            return preferences.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return preferences.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return preferences.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return preferences.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Set) {
            // The set is copied because the set returned by SharedPreferences must not be
            // modified. The copy is the caller's to change.
            return new HashSet<>(preferences.getStringSet(key, (Set<String>) defaultValue));
        }
        // Strings and every other default type are read as a String. A Double default, for
        // example, reads a value that put stored as text, and a null default gives null when the
        // stored value is null.
        return preferences.getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    @SuppressWarnings("unchecked")
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Set) {
            // The set is copied so that later changes to the caller's set don't touch the stored
            // one.
            editor.putStringSet(key, new HashSet<>((Set<String>) value));
        } else if (value == null) {
            // Removing the key means a later get returns the caller's default.
            editor.remove(key);
        } else {
            // Types outside the list are stored as text, e.g. Double 1.5 becomes "1.5" and must be
            // read back with a String or Double default.
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    public void putBoolean(String key, boolean value) {
        put(key, value);
    }

    public void putInt(String key, int value) {
        put(key, value);
    }

    /**
     * This returns false when the key is missing.
     */
    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }

    /** An object kept as Base64 of its Java serialisation; null when missing or unreadable. */
    public Object getObject(String key) {
        String data = preferences.getString(key, null);
        // An empty string counts as missing, like no value at all.
        if (data == null || data.isEmpty()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(data, Base64.DEFAULT)))) {
            return in.readObject();
        } catch (Exception e) {
            return null;
        }
    }
}

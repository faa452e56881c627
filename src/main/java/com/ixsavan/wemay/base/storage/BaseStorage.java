/*
 * Stores objects as JSON in a private preferences file: each subclass gets one ObjectStore bound
 * to a file name and a base key, and each call builds the full key from that base key and the
 * given name/value pairs. Gson converts objects in both directions, and get returns null when
 * nothing is stored under the key.
 */
package com.ixsavan.wemay.base.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;

import java.util.Map;
import java.util.TreeMap;

/**
 * A small object store kept in the app's preferences: objects of T under keys made of
 * name/value pairs (e.g. targetId=12), as JSON.
 */
public abstract class BaseStorage<T> {

    protected final ObjectStore<T> objectStore;

    protected BaseStorage(String storageName, String storageKey, Class<T> type) {
        objectStore = new ObjectStore<>(storageName, storageKey);
    }

    public static class ObjectStore<T> {
        private final String storageName;
        private final String storageKey;
        private final Gson gson = new Gson();

        ObjectStore(String storageName, String storageKey) {
            this.storageName = storageName;
            this.storageKey = storageKey;
        }

        /**
         * The preferences are fetched from the application context on each call, so the store
         * holds no Context.
         */
        private SharedPreferences preferences() {
            return Utils.getApp().getSharedPreferences(storageName, Context.MODE_PRIVATE);
        }

        /**
         * The pairs are sorted by name first, so map order does not matter: base key draft with
         * {type=1, targetId=12} gives draft|targetId=12|type=1.
         */
        private String key(Map<String, String> keysValues) {
            StringBuilder key = new StringBuilder(storageKey);
            for (Map.Entry<String, String> e : new TreeMap<>(keysValues).entrySet()) {
                key.append('|').append(e.getKey()).append('=').append(e.getValue());
            }
            return key.toString();
        }

        public T get(Map<String, String> keysValues, Class<T> type) {
            String json = preferences().getString(key(keysValues), null);
            return json == null ? null : gson.fromJson(json, type);
        }

        public boolean put(Map<String, String> keysValues, T data, Class<T> type) {
            // A null object is refused with false instead of being stored; otherwise commit
            // reports whether the write succeeded.
            if (data == null) return false;
            return preferences().edit().putString(key(keysValues), gson.toJson(data, type)).commit();
        }

        public boolean remove(Map<String, String> keysValues, T data, Class<T> type) {
            String key = key(keysValues);
            // Returns false when the key holds nothing, so callers can tell a removal apart from a
            // no-op.
            if (!preferences().contains(key)) return false;
            return preferences().edit().remove(key).commit();
        }
    }
}

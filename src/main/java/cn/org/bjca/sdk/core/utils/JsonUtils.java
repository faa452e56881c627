/*
 * Serialises any object to JSON with a fresh Gson instance.
 */
package cn.org.bjca.sdk.core.utils;

import com.google.gson.Gson;

public final class JsonUtils {

    public static String getJsonFromObject(Object object) {
        return new Gson().toJson(object);
    }
}

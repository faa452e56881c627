/*
 * Wraps one shared Gson instance. The fromJson variants and toObj all go through fromJson(String,
 * Type), which returns null for empty text and logs and returns null on a parse error. The four
 * map-named helpers call toStringMap, which returns an empty map for invalid or non-object JSON.
 * toAnyMap keeps Gson's own value types.
 */
package com.renvitec.base.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * Gson 的 JSON 与对象/Map 互转; 解析失败时返回 null (Map 类返回空 Map)
 */
public class JsonUtils2 {

    /**
     * Gson instances are thread-safe, so this one instance serves every call.
     */
    private static final Gson GSON = new Gson();

    public static String toJson(Object obj) {
        return GSON.toJson(obj);
    }

    public static <T> T fromJson(String json, Type type) {
        if (TextUtils.isEmpty(json)) return null;
        try {
            return GSON.fromJson(json, type);
        } catch (Exception e) {
            XLog2.errorWithTag("JsonUtils2", "fromJson: " + e);
            return null;
        }
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return fromJson(json, (Type) clazz);
    }

    public static <T> T fromJson2(String json, Class<T> clazz) {
        return fromJson(json, (Type) clazz);
    }

    public static <T> T toObj(String json, Type type) {
        return fromJson(json, type);
    }

    public static <T> T elementToObj(JsonElement element, Type type) {
        // A JsonNull element returns null directly without asking Gson.
        if (element == null || element.isJsonNull()) return null;
        try {
            return GSON.fromJson(element, type);
        } catch (Exception e) {
            XLog2.errorWithTag("JsonUtils2", "elementToObj: " + e);
            return null;
        }
    }

    /** JSON 文本转为 JsonElement, 非法时为 null */
    public static JsonElement parse(String json) {
        try {
            // A null argument throws inside the try, so it also yields null.
            return JsonParser.parseString(json);
        } catch (Exception e) {
            return null;
        }
    }

    /** JSON 对象转为 String Map: 非字符串的值取其 JSON 文本 */
    public static Map<String, String> toStringMap(String json) {
        Map<String, String> map = new HashMap<>();
        JsonElement element = parse(json);
        if (element == null || !element.isJsonObject()) return map;
        JsonObject object = element.getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : object.entrySet()) {
            JsonElement v = e.getValue();
            // A JSON null stays null, primitives keep their plain text, and arrays or objects keep
            // their compact JSON. For example, {"a":1,"b":[2]} gives a="1" and b="[2]".
            map.put(e.getKey(), v.isJsonNull() ? null : v.isJsonPrimitive() ? v.getAsString() : v.toString());
        }
        return map;
    }

    public static Map<String, String> parseStringMap(String json) {
        return toStringMap(json);
    }

    public static Map<String, String> parseMap(String json) {
        return toStringMap(json);
    }

    public static Map<String, String> jsonToMap(String json) {
        return toStringMap(json);
    }

    public static Map<String, String> jsonToStringMap(String json) {
        return toStringMap(json);
    }

    /** JSON 对象转为 Map, 值保持 Gson 的类型 (数字为 Double, 数组为 List) */
    public static Map<String, Object> toAnyMap(String json) {
        // A null result, whether from empty text, invalid JSON or the literal null, becomes an
        // empty mutable map. {"n":1} gives n = 1.0 as a Double.
        Map<String, Object> map = fromJson(json, new TypeToken<Map<String, Object>>() {}.getType());
        return map == null ? new HashMap<>() : map;
    }
}

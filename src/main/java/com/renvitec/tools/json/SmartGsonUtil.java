/*
 * Static JSON helpers built on Gson. Most calls share one Gson instance whose adapters make reads
 * lenient: a JSON null in a String becomes an empty string, numbers are accepted as strings, and
 * blank or unreadable numeric and boolean values fall back to zero or false. The map readers build
 * their own Gson per call. Most readers swallow parse errors and return null or an empty map, so
 * callers must check results rather than catch. toH5RetStr wraps a payload in StandardH5V2Ret and
 * serializes it with the shared instance.
 */
package com.renvitec.tools.json;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.renvitec.tools.json.adapter.ObjectJsonAdapter;
import com.renvitec.tools.json.adapter.BooleanDefaultAdapter;
import com.renvitec.tools.json.adapter.DoubleDefaultAdapter;
import com.renvitec.tools.json.adapter.IntegerDefaultAdapter;
import com.renvitec.tools.json.adapter.LongDefaultAdapter;
import com.renvitec.tools.json.model.StandardH5V2Ret;
import com.renvitec.tools.log.XLog;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Gson 工具类
 */
public class SmartGsonUtil {

    /**
     * Primitive and boxed forms are both registered for each numeric and boolean type because Gson
     * looks adapters up by exact type; disableHtmlEscaping keeps characters such as < and &
     * literal in output.
     */
    private static final Gson GSON = new GsonBuilder()
            // 解析 String 数据， 如果 json 中是数字，可以转化为 string 字段
            .registerTypeAdapterFactory(new TypeAdapterFactory() {
                @Override
                public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
                    // Returning null for any type other than String tells Gson to keep looking, so
                    // this factory affects only String values.
                    Class<T> rawType = (Class<T>) type.getRawType();
                    if (rawType != String.class) {
                        return null;
                    }
                    return (TypeAdapter<T>) new TypeAdapter<String>() {
                        @Override
                        public void write(JsonWriter out, String value) throws IOException {
                            if (value == null) {
                                out.nullValue();
                            } else {
                                out.value(value);
                            }
                        }

                        @Override
                        public String read(JsonReader in) throws IOException {
                            if (in.peek() == JsonToken.NULL) {
                                in.nextNull();
                                // An explicit JSON null yields an empty string, while a key
                                // missing from the JSON leaves the field untouched.
                                return "";
                            }
                            // nextString also accepts a numeric token, so {"id": 12} fills a
                            // String field with "12".
                            return in.nextString();
                        }
                    };
                }
            }).registerTypeAdapter(int.class, new IntegerDefaultAdapter())
            .registerTypeAdapter(Integer.class, new IntegerDefaultAdapter())
            .registerTypeAdapter(long.class, new LongDefaultAdapter())
            .registerTypeAdapter(Long.class, new LongDefaultAdapter())
            .registerTypeAdapter(double.class, new DoubleDefaultAdapter())
            .registerTypeAdapter(Double.class, new DoubleDefaultAdapter())
            .registerTypeAdapter(boolean.class, new BooleanDefaultAdapter())
            .registerTypeAdapter(Boolean.class, new BooleanDefaultAdapter())
            .disableHtmlEscaping().create();

    /**
     * Parses a JSON array into a fixed-size list backed by the parsed array. Returns null when the
     * text is empty, does not start with "[" (after logging), parses to an empty array, or has a
     * syntax error; for example "[]" gives null, not an empty list.
     */
    public static <T> List<T> toList(String json, Class<T[]> clazz) {
        try {
            if (!TextUtils.isEmpty(json) && json.startsWith("[")) {
                T[] arr = GSON.fromJson(json, clazz);
                if (arr != null && arr.length > 0) {
                    return Arrays.asList(arr);
                }
            } else {
                XLog.e("SmartGsonUtil", "GsonUtil:convertList:78 ->json字符串必须是 []包裹的数据");
            }
        } catch (JsonSyntaxException e) {
        }
        return null;
    }

    public static Map<String, Object> toMapSO(String str) {
        Map<String, Object> rets;
        final Type type = new TypeToken<HashMap<String, Object>>() {
        }.getType();

        // 每个值保留为原始的 JsonElement
        JsonDeserializer<HashMap<String, Object>> deserializer = (json, typeOfT, context) -> {
            HashMap<String, Object> target = new HashMap<>();
            // getAsJsonObject throws for a top-level array or primitive, and the catch below turns
            // that into an empty map.
            JsonObject jsonObject = json.getAsJsonObject();
            Set<Map.Entry<String, JsonElement>> jsonEntrySet = jsonObject.entrySet();
            for (Map.Entry<String, JsonElement> entry : jsonEntrySet) {
                target.put(entry.getKey(), entry.getValue());
            }
            return target;
        };

        // A fresh Gson is used, so the shared lenient adapters don't apply; values stay
        // JsonElement trees, e.g. {"a":1} maps "a" to the JsonPrimitive 1.
        Gson gson = new GsonBuilder().registerTypeAdapter(type, deserializer).create();
        try {
            // A null input makes fromJson return null, which is passed through; only thrown errors
            // become an empty map.
            rets = gson.fromJson(str, type);
        } catch (Exception e) {
            e.printStackTrace();
            return new HashMap<>(4);
        }
        return rets;
    }

    public static Map<String, Object> toMapSO2(String str) {
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(new TypeToken<Map<String, Object>>() {
                }.getType(), new ObjectJsonAdapter())
                .create();
        Map<String, Object> rets = null;
        try {
            // Value conversion is left to ObjectJsonAdapter, registered for exactly this map type;
            // any failure yields an empty map.
            rets = gson.fromJson(str,
                    new TypeToken<Map<String, Object>>() {
                    }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            return new HashMap<>(4);
        }
        return rets;
    }

    public static Map<String, String> toMapSS(String str) {
        Map<String, String> rets = null;
        try {
            // Goes through the shared instance, so {"n":5,"s":null} gives n as "5" and s as ""
            // instead of failing.
            rets = GSON.fromJson(str,
                    new TypeToken<Map<String, String>>() {
                    }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Never returns null: a parse error or null input gives a new empty map.
        return rets == null ? new HashMap<>() : rets;
    }

    /**
     * Only syntax errors are caught and turned into null; other Gson exceptions, such as
     * JsonIOException, reach the caller.
     */
    public static <T> T toObj(String json, Type typeof) {
        try {
            return GSON.fromJson(json, typeof);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static <T> T toObj(JsonElement json, Type typeof) {
        // No catch here, so any parse exception propagates.
        return GSON.fromJson(json, typeof);
    }

    public static String toStr(Object obj, Type typeof) {
        return GSON.toJson(obj, typeof);
    }

    public static String toStr(Object obj) {
        // Uses the value's runtime class; null fields are left out because the shared instance
        // does not enable serializeNulls.
        return GSON.toJson(obj);
    }

    /**
     * 生成h5返回的标准数据
     *
     * @param code     状态码
     * @param obj      对象数据
     * <T> 统一声明方法级别的泛型
     */
    public static <T> String toH5RetStr(int code, T obj) {
        return toH5RetStr(code, obj, null);
    }

    /**
     * 生成h5返回的标准数据
     *
     * @param code     状态码
     * @param obj      对象数据
     * @param errorMsg 错误提示
     * <T> 统一声明方法级别的泛型
     */
    public static <T> String toH5RetStr(int code, T obj, String errorMsg) {
        return toH5RetStr(code, obj, errorMsg, null);
    }

    /**
     * 生成h5返回的标准数据
     *
     * @param code      状态码
     * @param obj       对象数据
     * @param errorMsg  错误提示
     * @param minVersion app最低支持版本
     * <T> 统一声明方法级别的泛型
     */
    public static <T> String toH5RetStr(int code, T obj, String errorMsg, String minVersion) {
        String ret = "";
        StandardH5V2Ret<T> h5Ret = new StandardH5V2Ret<T>(code, obj, errorMsg, minVersion);
        try {

            // T is erased at runtime, so the raw type is given and Gson falls back to the runtime
            // class of the value (a TypeToken of StandardH5V2Ret<T> is refused by Gson).
            Type type = StandardH5V2Ret.class;
            ret = toStr(h5Ret, type);
        } catch (JsonIOException e) {
            e.printStackTrace();
            // Falls back to an empty object so callers still get parseable JSON; other runtime
            // exceptions are not caught here.
            ret = "{}";
        }
        return ret;
    }

}

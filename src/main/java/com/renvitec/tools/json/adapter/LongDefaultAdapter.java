/*
 * Gson adapter that reads a Long leniently, turning unreadable values into 0, and writes it back
 * as a JSON number.
 */
package com.renvitec.tools.json.adapter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.renvitec.tools.log.XLog;

import java.lang.reflect.Type;

public class LongDefaultAdapter implements JsonSerializer<Long>, JsonDeserializer<Long> {
    @Override
    public Long deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // A value whose getAsString throws, such as an object, also yields 0, without the log
        // line.
        try {
            if ("".equals(json.getAsString()) || "null".equalsIgnoreCase(json.getAsString())) {//定义为long类型,如果后台返回""或者null,则返回0
                XLog.d("LongDefault", "Long数据返回值错误，已校正");
                return 0L;
            }
        } catch (Exception ignore) {
            return 0L;
        }
        // A non-numeric string such as "abc" throws NumberFormatException and yields 0, while "42"
        // yields 42.
        try {
            return json.getAsLong();
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return 0L;
        }
    }

    @Override
    public JsonElement serialize(Long src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src);
    }
}

/*
 * Gson adapter that reads ints leniently, turning blank or unreadable values into 0, and writes
 * them unchanged.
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

public class IntegerDefaultAdapter implements JsonSerializer<Integer>, JsonDeserializer<Integer> {
    @Override
    public Integer deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        try {
            if ("".equals(json.getAsString()) || "null".equalsIgnoreCase(json.getAsString())) {//定义为int类型,如果后台返回""或者null,则返回0
                // Only this blank case is logged; the other fallbacks to 0 are silent or just
                // print a stack trace.
                XLog.d("IntegerDefault", "Int数据返回值错误，已校正");
                return 0;
            }
        } catch (Exception ignore) {
            return 0;
        }
        try {
            // A string must parse as a whole int, so "12" gives 12 but "1.5" or "abc" throws
            // NumberFormatException and yields 0.
            return json.getAsInt();
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public JsonElement serialize(Integer src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src);
    }
}

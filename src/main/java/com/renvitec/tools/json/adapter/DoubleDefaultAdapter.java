/*
 * Gson adapter that reads doubles leniently, turning blank or unreadable values into 0.0, and
 * writes them unchanged.
 */
package com.renvitec.tools.json.adapter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class DoubleDefaultAdapter implements JsonSerializer<Double>, JsonDeserializer<Double> {
    @Override
    public Double deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        try {
            if ("".equals(json.getAsString()) || "null".equalsIgnoreCase(json.getAsString())) {//定义为double类型,如果后台返回""或者null,则返回0.00
                return 0.00;
            }
        } catch (Exception ignore) {
            // Reached when the element has no string form, for example a JSON object.
            return 0.00;
        }

        try {
            // Numbers are taken as is and strings are parsed, so "3.5" gives 3.5 while "abc" or
            // true throws NumberFormatException and yields 0.0.
            return json.getAsDouble();
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return 0.00;
        }

    }

    @Override
    public JsonElement serialize(Double src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src);
    }
}

/*
 * Gson adapter that reads booleans leniently, turning blank or unreadable values into false, and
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

public class BooleanDefaultAdapter implements JsonSerializer<Boolean>, JsonDeserializer<Boolean> {
    @Override
    public Boolean deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {

        try {
            // getAsString throws for a non-primitive such as an object, and the catch maps that to
            // false too.
            if ("".equals(json.getAsString()) || "null".equalsIgnoreCase(json.getAsString())) {//定义为boolean类型,如果后台返回""或者null,则返回false
                return false;
            }
        } catch (Exception ignore) {
            return false;
        }

        try {
            // A string is parsed with Boolean.parseBoolean, so "TRUE" gives true while "yes" or
            // the number 1 give false.
            return json.getAsBoolean();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public JsonElement serialize(Boolean src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src);
    }
}

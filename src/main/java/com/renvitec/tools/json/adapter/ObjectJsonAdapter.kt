/*
 * A Gson TypeAdapter for untyped values. Reading walks tokens recursively into Kotlin lists,
 * LinkedTreeMaps, strings, booleans and nulls, and every number becomes a string. Writing goes to
 * Gson's default Object adapter.
 */
package com.renvitec.tools.json.adapter

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class ObjectJsonAdapter : TypeAdapter<Any>() {

    /**
     * Comes from a fresh Gson with default settings and is used only by write.
     */
    private val delegate: TypeAdapter<Any> = Gson().getAdapter(Any::class.java)

    override fun read(jsReader: JsonReader): Any? {
        return when (jsReader.peek()) {
            JsonToken.BEGIN_ARRAY -> {
                val list = mutableListOf<Any?>()
                jsReader.beginArray()
                while (jsReader.hasNext()) list.add(read(jsReader))
                jsReader.endArray()
                list
            }
            JsonToken.BEGIN_OBJECT -> {
                val map = LinkedTreeMap<String, Any?>()
                jsReader.beginObject()
                // Keys keep their document order, and a repeated key replaces the earlier value.
                while (jsReader.hasNext()) map[jsReader.nextName()] = read(jsReader)
                jsReader.endObject()
                map
            }
            JsonToken.STRING -> {
                jsReader.nextString()
            }
            // 数字一律读成字符串，整数值不带小数部分
            JsonToken.NUMBER -> {
                // Reading as a double means integers above 2^53 can lose precision before they are
                // converted.
                val num = jsReader.nextDouble()
                // Values above Long.MAX_VALUE keep the double form, so 1e20 gives "1.0E20".
                if(num>Long.MAX_VALUE.toDouble()){
                   return num.toString()
                }
                val value = num.toLong()
                // Integral values print without a fraction: 3.0 gives "3", 3.5 gives "3.5" and -2
                // gives "-2".
                if (num == value.toDouble()) value.toString()
                else num.toString()
            }
            JsonToken.BOOLEAN -> {
                jsReader.nextBoolean()
            }
            JsonToken.NULL -> {
                jsReader.nextNull()
                null
            }
            else -> {
                // Any other token, such as END_DOCUMENT, is rejected.
                throw IllegalStateException()
            }
        }
    }

    override fun write(out: JsonWriter, value: Any?) {
        delegate.write(out,value)
    }
}

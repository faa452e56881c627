/*
 * Holds a server response envelope read by Gson, where the code and message fields each accept two
 * JSON key spellings. The raw data element is kept as is. A caller sets dataType and then calls
 * getData, which converts the element to that type once and caches the result. The transient
 * fields are skipped by Gson.
 */
package com.renvitec.net.base

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

import java.lang.reflect.Type

class HttpInfo {
    @SerializedName(value = "code", alternate = ["CodeID"])
    var resultCode: Int = -1
    @SerializedName(value = "message", alternate = ["Message"])
    var message :String = ""

    @SerializedName(value = "data")
    var dataElement: JsonElement? = null
    @Transient
    private var data: Any? = null
    @Transient
    var dataType: Type? = null

    constructor(resultCode: Int, message: String, dataElement: JsonElement?) {
        this.resultCode = resultCode
        this.message = message
        this.dataElement = dataElement
    }

    constructor(message: String) {
        this.message = message
    }

    companion object {
        private const val CODE_ZERO = 0
        private const val CODE_SUCCESS = 200
    }

    /**
     * If the conversion throws, the exception is swallowed and null is returned, and the next call
     * tries again because data stays null. The cast to T is unchecked.
     */
    fun <T> getData(): T? {
        if (data == null) {
            try {
                data = Gson().fromJson(dataElement, dataType)
            } catch (ignore: Exception) {
            }
        }
        return data as T?
    }

    /**
     * Both 0 and 200 count as success. The default of -1, kept by the message-only constructor,
     * does not.
     */
    val isSuccess: Boolean
        get() = resultCode == CODE_ZERO ||  resultCode == CODE_SUCCESS

    override fun toString(): String {
        return "HttpInfo{" +
                "resultCode=" + resultCode +
                ", message='" + message + '\'' +
                ", dataElement=" + dataElement +
                '}'
    }
}

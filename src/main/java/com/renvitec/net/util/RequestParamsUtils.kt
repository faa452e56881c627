/*
 * Puts the request key and the URL-encoded store name into the request headers, creating a HashMap
 * first when there are none.
 */
package com.renvitec.net.util

import android.util.ArrayMap
import com.renvitec.net.base.NetStoreParams
import com.renvitec.net.base.RequestParams
import java.net.URLEncoder
import java.util.HashMap

@PublishedApi
internal object RequestParamsUtils {
    const val KEY_NET_KEY: String = "netKey"
    const val KEY_NET_STORE_NAME: String = "netStoreName"

    fun putParams(paramsWrapper: RequestParams,netKey:String,moreParams:NetStoreParams){
        if (paramsWrapper.headers == null) {
            paramsWrapper.headers = hashMapOf()
        }
        // A missing store name becomes an empty string; UTF-8 URL encoding keeps non-ASCII names
        // header-safe.
        val encoderStoreName = URLEncoder.encode(moreParams.netStoreName ?: "","utf-8")
        // Only HashMap and ArrayMap headers get the two entries; any other map type is left as it
        // is.
        when(val headers = paramsWrapper.headers){
            is HashMap<String, String> -> {
                headers[KEY_NET_KEY] = netKey
                headers[KEY_NET_STORE_NAME] = encoderStoreName
            }
            is ArrayMap<String, String> -> {
                headers[KEY_NET_KEY] = netKey
                headers[KEY_NET_STORE_NAME] = encoderStoreName
            }
        }
    }
}

/*
 * Receives a nullable string, such as the one AndroidInterface.call passes on.
 */
package com.renvitec.base.web

interface JsCallback {
    fun onCallBack(data: String?)
}

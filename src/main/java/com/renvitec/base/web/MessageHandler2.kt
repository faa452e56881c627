/*
 * Contract for handling data under a handler name, with a possibly null JsCallback.
 */
package com.renvitec.base.web

interface MessageHandler2 {
    fun handle(handlerName: String?, data: String?, function: JsCallback?)
}

/*
 * Thin wrappers that pass a tag and message unchanged to android.util.Log at verbose, debug, info
 * or error level.
 */
package com.renvitec.log

import android.util.Log

internal object Logger {

    fun verbose(tag: String, msg: String) {
        Log.v(tag, msg)
    }

    fun debug(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    fun info(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    fun error(tag: String, msg: String) {
        Log.e(tag, msg)
    }

}

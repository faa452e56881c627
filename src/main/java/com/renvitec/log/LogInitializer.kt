package com.renvitec.log

import android.content.Context

object LogInitializer {

    /**
     * Both parameters are ignored; calling this has no effect.
     */
    fun init(context: Context, isDebug: Boolean) {
    }

}

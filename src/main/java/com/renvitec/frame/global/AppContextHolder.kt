/*
 * Holds the application Context and passes key lookups to ConfigStore. init must run before
 * appContext is read, or the lateinit field throws. get and handler also need ConfigStore.start to
 * have run first.
 */
package com.renvitec.frame.global

import android.content.Context
import android.os.Handler
import com.renvitec.frame.globalconfig.keys.ConfigKeys

object AppContextHolder {

    /**
     * Removes entries straight from the map, skipping ConfigStore's ready check.
     */
    fun remove(vararg key: Any) {
        for (o in key) ConfigStore.store.remove(o)
    }

    val handler: Handler?
        get() {
            // The safe cast gives null if the stored value is not a Handler.
            return get<Any?>(ConfigKeys.HANDLER) as? Handler
        }

    operator fun <T> get(key: Any): T? {
        return ConfigStore[key]
    }

    //初始化
    fun init(context: Context): ConfigStore {
        application = context
        return ConfigStore
    }


    private lateinit var application: Context

    val appContext: Context
        get() {
            return application
        }
}

/*
 * Global key-value map for app-wide settings. The init block sets CONFIG_READY to false and stores
 * a Handler, start sets it to true, and every get checks it first, so start must precede lookups.
 */
package com.renvitec.frame.global

import android.os.Handler
import android.os.Looper
import com.renvitec.frame.dialog.DialogController
import com.renvitec.frame.globalconfig.keys.ConfigKeys

/**
 * 总的用来注册配置的类
 */
object ConfigStore {

    val store = HashMap<Any, Any>()

    fun start() {
        store[ConfigKeys.CONFIG_READY] = true;
    }

    private fun checkReady() {
        val ready = this.store[ConfigKeys.CONFIG_READY]
        if (!(ready as Boolean)) {
            throw RuntimeException("configuration is not ready");
        }
    }

    operator fun <T> get(key: Any): T? {
        checkReady()
        // The cast is unchecked, so a wrong T fails where the caller uses the value, not here.
        return store[key] as T?
    }

    init {
        store[ConfigKeys.CONFIG_READY] = false
        // Looper.myLooper() is null on a thread without a looper, so this throws there. Otherwise
        // the Handler binds to the thread that first touches ConfigStore.
        store[ConfigKeys.HANDLER] = Handler(Looper.myLooper()!!)
    }

    /**
     * Returns the store itself so that setup calls can be chained.
     */
    fun withLoadingDialog(loadingDialog: DialogController): ConfigStore {
        store[ConfigKeys.LOADING_DIALOG] = loadingDialog
        return this
    }

}

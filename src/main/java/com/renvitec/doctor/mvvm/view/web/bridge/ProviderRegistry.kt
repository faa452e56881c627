/*
 * Keeps named web bridge providers plus activity-result and page-lifecycle listeners for one web
 * page, and fans events out to them. Providers are added by name, and registerAll then asks each
 * one for a fresh handler and registers it. getProvider and getPropData build a new handler or new
 * page data on every call rather than caching one. Lifecycle state names and activity results are
 * pushed in from outside and delivered to every registered listener.
 */
package com.renvitec.doctor.mvvm.view.web.bridge

import android.content.Intent
import com.renvitec.base.util.XLog2
import java.util.concurrent.ConcurrentHashMap

class ProviderRegistry {
    /**
     * A concurrent map lets lookups by name run alongside additions; each name is also mirrored
     * into providerNames, which is what hasProvider checks.
     */
    private val providers: MutableMap<String, WebBridgeProvider<*>> = ConcurrentHashMap(16)
    private val resultListeners: MutableSet<ActivityResultListener> = HashSet(4)
    private val lifecycleListeners: MutableSet<WebPageCallback> = HashSet(4)
    private val providerNames: MutableSet<String> = HashSet()

    fun addResultListener(listener: ActivityResultListener) {
        resultListeners.add(listener)
    }

    fun addLifecycleListener(listener: WebPageCallback) {
        lifecycleListeners.add(listener)
    }

    fun getProvider(providerName: String): JsBridgeHandler? {
        val provider = providers[providerName]
        return if (provider == null) {
            XLog2.error("No provider registerd with name$providerName")
            null
        } else {
            provider.createJsBridgeHandler()
        }

    }

    fun hasProvider(providerName: String): Boolean {
        return providerNames.contains(providerName)
    }

    /**
     * Maps onResume to onPageStarted, onPause to onPageFinished and onDestroy to onPageError; a
     * null name counts as onDestroy, and any other name is ignored.
     */
    fun dispatchLifeState(lifeStateName: String?) {
        if (lifecycleListeners.isEmpty()) {
            return
        }

        val name: String = lifeStateName ?: "onDestroy"

        for (listener in lifecycleListeners) {
            listener.apply {
                when (name) {
                    "onResume" -> {
                        this.onPageStarted()
                    }

                    "onPause" -> {
                        this.onPageFinished()
                    }
                    "onDestroy" -> {
                        this.onPageError()
                    }
                }
            }
        }


    }

    fun dispatchActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        if (resultListeners.isEmpty()) {
            return
        }

        resultListeners.forEach {
            it.onActivityResult(requestCode, resultCode, data)
        }

    }


    fun getPropData(providerName: String): WebPropData? {
        val provider: WebBridgeProvider<*>? = providers[providerName]
        return if (provider == null) {
            XLog2.error("No provider registerd with name $providerName")
            null
        } else {
            provider.createPageCallback()
        }
    }

    /**
     * Each call builds new handlers through getProvider; a name whose lookup returns null is
     * skipped by the safe call.
     */
    fun registerAll() {
        if (providers.isEmpty()) return
        providers.keys.forEach {
            val provider = getProvider(it)
            provider?.register()
        }
    }

    fun addProvider(
        name: String,
        p: WebBridgeProvider<*>
    ) {
        providers[name] = p
        providerNames.add(name)
    }

    fun clear() {
        providers.clear()
        providerNames.clear()
        lifecycleListeners.clear()
    }


}

/*
 * Keeps a process-wide table from names to dialog providers behind a lazily created singleton.
 * Callers register providers by name and later ask for a dialog view by that name.
 */
package com.renvitec.doctor.utils.dialog

import java.util.concurrent.ConcurrentHashMap

class ProviderRegistry private constructor() {

    private val providers: MutableMap<String, DialogProvider<*>> = ConcurrentHashMap()

    private object InstanceHolder {
        val registry = ProviderRegistry()
    }

    companion object {
        private val instance = InstanceHolder.registry

        @JvmStatic
        fun getInstance(): ProviderRegistry {
            return instance
        }
    }

    fun getDialog(name: String): DialogView {
        // An unregistered name throws, and each call asks the provider for its view again.
        val provider = providers[name] ?: throw IllegalArgumentException("No provider registerd with name$name")
        return provider.getDialogView()


    }

    //put into table
    fun register(name: String, provider: DialogProvider<*>) {
        providers[name] = provider
    }
}

/*
 * Passes each JsonObject result unchanged to the success callback given at construction.
 */
package com.renvitec.doctor.mvvm.vm.service

import com.google.gson.JsonObject

internal class VmWebViewModelUpdateUserPhotoClosure2(private val success: ((JsonObject) -> Unit)) : (JsonObject) -> Unit {
    override fun invoke(p1: JsonObject) {
        success(p1)
    }
}

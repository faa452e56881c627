/*
 * Adapts a no-argument success callback to a one-argument function, ignoring the passed data.
 */
package com.renvitec.doctor.mvvm.vm.audio

internal class VoiceRecordViewModelSaveFileInfo2ServerClosure(
    private val success: () -> Unit
) : ((Any) -> Unit) {

    fun runSuccess(data: Any) {
        success()
    }

    override fun invoke(p1: Any) {
        runSuccess(p1)
    }
}

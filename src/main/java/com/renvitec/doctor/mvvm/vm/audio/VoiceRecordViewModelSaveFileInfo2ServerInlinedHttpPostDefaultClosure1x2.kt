/*
 * Callback that accepts any value and does nothing.
 */
package com.renvitec.doctor.mvvm.vm.audio

class VoiceRecordViewModelSaveFileInfo2ServerInlinedHttpPostDefaultClosure1x2 : (Any) -> Unit {
	
	override fun invoke(p1: Any) = Unit
	
}

/*
 * Wraps a callback as an HttpInfo predicate that forwards every value, null included, and returns
 * true.
 */
package com.renvitec.doctor.views.prescription

import com.renvitec.net.base.HttpInfo

internal class SelectSinglePatientViewModelSearchPatientDataClosure2(
	private val callBack: (HttpInfo?) -> Unit
) : (HttpInfo?) -> Boolean {

	override fun invoke(info: HttpInfo?): Boolean {
		callBack(info)
		return true
	}
}

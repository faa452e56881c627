/*
 * Casts the result to String, and null or a non-String throws.
 */
package com.renvitec.doctor.views.social.choice

class GetChoosePatientCountOnResult : Function1<Any?, Unit> {
    override fun invoke(result: Any?) {
        result as String
    }
}

/*
 * A String? callback that ignores its argument, null included.
 */
package com.renvitec.doctor.mvvm.app

class PageInterceptorToCustomerServicePhoneInlinedHttpGetDefaultClosure1x2 : Function1<String?, Unit> {
    override fun invoke(t: String?) {
    }

}

/*
 * Data callback that only casts its argument to LoginStateInfo, throwing for null or other types.
 */
package com.renvitec.doctor.mvvm.vm.start

import com.renvitec.doctor.mvvm.vm.entitys.LoginStateInfo

class VMLaunchLoginCheckInlinedHttpPostDefaultClosure1x2 : (Any?) -> Unit {
    override fun invoke(data: Any?) {
        data as LoginStateInfo
    }
}

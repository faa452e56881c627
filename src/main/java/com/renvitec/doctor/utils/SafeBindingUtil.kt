/*
 * safeRelease takes a login binding and leaves it untouched.
 */
package com.renvitec.doctor.utils

import com.renvitec.doctor.binding.ActivityLoginBinding

object SafeBindingUtil {
    // 目前为空操作
    fun safeRelease(mBinding:ActivityLoginBinding){
        runCatching {
        }
    }
}

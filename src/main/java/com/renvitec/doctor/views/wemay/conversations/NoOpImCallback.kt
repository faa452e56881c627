/*
 * Implements the IM ResultCallback with bodies that ignore both success and the error code and
 * description.
 */
package com.renvitec.doctor.views.wemay.conversations

import com.ixsavan.wemay.lib.wmim_sdk.callback.ResultCallback

/**
 * 无操作的IM回调
 */
class NoOpImCallback internal constructor() : ResultCallback {
    override fun onSuccess() {
        // 无操作
    }

    override fun onError(code: Int, desc: String?) {
        // 无操作
    }
}

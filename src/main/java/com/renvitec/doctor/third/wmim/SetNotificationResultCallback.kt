/*
 * Reports the outcome of setting notification status to the optional ObjectCallback: true on
 * success, false on error. Only success is logged, and the error code and description are
 * discarded.
 */
package com.renvitec.doctor.third.wmim

import android.util.Log
import com.ixsavan.wemay.lib.wmim_sdk.callback.ResultCallback
import com.renvitec.doctor.widget.WidgetCallbacks.ObjectCallback

class SetNotificationResultCallback(
    private val callback: ObjectCallback?,
    private val targetId: String?,
    private val conversationType: Int
) : ResultCallback {
    override fun onError(code: Int, desc: String?) {
        callback?.accept(false)
    }

    override fun onSuccess() {
        Log.d("WmImSDK","配置 conversation notification status 状态正常： targetId: $targetId , conversationType: $conversationType")
        callback?.accept(true)
    }
}

/*
 * Last step of a notification status query: logs the status and passes it, possibly null, to the
 * optional ObjectCallback. On error it only logs, so the callback is not invoked.
 */
package com.renvitec.doctor.third.wmim

import android.util.Log
import com.ixsavan.wemay.lib.wmim_sdk.callback.ValueCallback2
import com.renvitec.doctor.widget.WidgetCallbacks.ObjectCallback

class NotificationStatusCallback(
    private val targetId: String?,
    private val conversationType: Int,
    private val callback: ObjectCallback?
) : ValueCallback2<Int> {
    override fun onSuccess(entity: Int?) {
        Log.d("WmImSDK", "查询 conversation notification status 状态正常： targetId: $targetId , conversationType: $conversationType ， 状态： $entity")
        callback?.accept(entity)
    }

    override fun onError(code: Int, desc: String?) {
        Log.d("WmImSDK", "查询 conversation notification status 状态错误：targetId: $targetId , conversationType: $conversationType , code: $code , desc: $desc")
    }
}

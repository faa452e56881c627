/*
 * Handles the result of sending an IM message: success and error both dismiss the presenter's
 * loading view. Success also tells the business card screen the save finished, and errors are
 * logged.
 */
package com.renvitec.doctor.presenters.wemay.conversation

import com.ixsavan.wemay.lib.wmim_sdk.callback.ProgressCallback
import com.ixsavan.wemay.lib.wmim_sdk.message.WMMessage
import com.renvitec.doctor.views.wemay.plugin.card.DoctorBusinessCardActivity
import com.lorritor.support.rxintegration.debug.DebugLogger

/**
 * 消息发送回调
 */
class MessageSendCallback(private val presenters: ConversationPresenters) : ProgressCallback<WMMessage> {
    override fun onSuccess(t: WMMessage?) {
        // The cast requires the presenter's view to be a DoctorBusinessCardActivity, otherwise it
        // throws ClassCastException.
        presenters.getView().dismissLoading()
        (presenters.getView() as DoctorBusinessCardActivity).onSaveSuccess()
    }

    override fun onProgress(progress: Int) {

    }

    override fun onError(code: Int, desc: String?) {
        presenters.getView().dismissLoading()
        DebugLogger.error("发送融云名片消息出错 >>> $code >>> $desc")
    }

}

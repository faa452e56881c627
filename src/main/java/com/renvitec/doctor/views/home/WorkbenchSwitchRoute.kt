/*
 * Handles the /switchWorkbench scheme path. The institutionId and isTelnerexWorkbench query
 * parameters must both be present, or an error toast is shown. When they are, the back stack is
 * unwound to HomeActivity and an InstitutionItem is built carrying "1" or "0". If that flag
 * differs from AppSessionManager.isSessionFlag(), a WorkBenchEvent is posted on the EventBus
 * instead of running the callback.
 */
package com.renvitec.doctor.views.home

import android.app.Activity
import android.net.Uri
import com.blankj.utilcode.util.ActivityUtils
import com.renvitec.base.entity.InstitutionItem
import com.renvitec.base.global.AppSessionManager
import com.renvitec.base.router.handler.SchemeHandler
import com.renvitec.doctor.widget.ConversationEvents
import com.renvitec.frame.toast.ToastHelper
import io.rong.eventbus.EventBus

class WorkbenchSwitchRoute(val callBack: (InstitutionItem) -> Unit) : SchemeHandler {
    companion object {
        const val PATH = "/switchWorkbench"
    }

    override fun handle(activity: Activity, uri: Uri) {
        val institutionId = uri.getQueryParameter("institutionId")
        val isTelnerexWorkbench = uri.getQueryParameter("isTelnerexWorkbench")
        if (institutionId != null && isTelnerexWorkbench != null) {
            ActivityUtils.finishToActivity(HomeActivity::class.java, false)
            // Android's getBooleanQueryParameter treats "false" or "0" (ignoring case) as false
            // and any other value as true. The default of true never applies because presence was
            // checked above. For example, isTelnerexWorkbench=0 gives false, so the item carries
            // "0".
            val isTelnerex = uri.getBooleanQueryParameter("isTelnerexWorkbench", true)
            val item = InstitutionItem(null, institutionId, if (isTelnerex) "1" else "0")
            // When the requested flag matches the current session flag, the switch is handled
            // through the callback. When it differs, the EventBus event handles it and the
            // callback is skipped.
            if (isTelnerex != AppSessionManager.isSessionFlag()) {
                EventBus.getDefault().post(ConversationEvents.WorkBenchEvent(item, isTelnerex))
                return
            }
            callBack(item)
            return
        }
        ToastHelper.showError("切换机构失败")
    }

    override val path = PATH

}

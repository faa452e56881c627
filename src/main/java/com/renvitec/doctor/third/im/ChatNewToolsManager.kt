package com.renvitec.doctor.third.im

import android.app.AlertDialog
import android.app.Dialog
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.ixsavan.wemay.lib.wmim_kit.utils.SendMessageUtils
import com.ixsavan.wemay.lib.wmim_sdk.BaseManager
import com.renvitec.base.entity.DistributionMessage
import com.renvitec.base.net.toPlatform4Url
import com.renvitec.doctor.models.entity.ActionInfo
import com.renvitec.doctor.models.entity.ChatPluginActionInfo
import com.renvitec.doctor.mvvm.app.PageInterceptor
import com.renvitec.doctor.mvvm.vm.entitys.OssEntity
import com.renvitec.doctor.widget.dialog.SureProLoadingDialog
import com.renvitec.frame.activity.BaseLceActivity
import com.renvitec.frame.toast.ToastHelper
import com.renvitec.frame.viewmodel.BaseLceViewModel
import com.renvitec.net.base.LceState
import com.renvitec.net.job.JobManagerHolder
import com.renvitec.net.util.createJobScope
import com.renvitec.tools.upload.OssUploadManager
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

/**
 * The chat's tool panel: runs a plugin action (web page, native tool, server-checked action),
 * keeps the OSS uploader of the chat's videos and sends distribution cards to the open chat.
 */
object ChatNewToolsManager {

    const val tagName = "ChatNewToolsManager"

    /**
     * A weak reference, so this singleton does not keep a closed chat screen alive.
     */
    internal var activityRef: WeakReference<FragmentActivity>? = null
    var conversationType = 0
    var targetId: String? = null
    var ossEntity: OssEntity? = null
    var ossUploadManager: OssUploadManager? = null
    /** The video being compressed or uploaded; the next waiting one goes after it. */
    var currentPath: String? = null
    /**
     * Videos wait here in arrival order. Only queueVideo and sendNextPending touch it, with no
     * locking, so call both from one thread.
     */
    private val pendingPaths = ArrayList<String>()
    var handler: Handler? = Handler(Looper.getMainLooper())
    private var loadingDialog: SureProLoadingDialog? = null
    private var customDialog: Dialog? = null

    fun getLoadingDialog(): SureProLoadingDialog? = loadingDialog

    fun getCustomDialog(): Dialog? = customDialog

    /**
     * Entry of every chat tool: keeps the conversation, then runs the action, asking the server
     * first when the action is of the "check" jump type.
     */
    fun startChatTools(
        activity: BaseLceActivity<*, *>, buttonCode: String, actionInfo: ActionInfo?,
        conversationType: Int, targetId: String?, viewModel: BaseLceViewModel
    ) {
        // The conversation is stored even when actionInfo is null, so later sends and uploads go
        // to this chat.
        activityRef = WeakReference(activity)
        this.conversationType = conversationType
        this.targetId = targetId
        if (actionInfo == null) return
        // The action carries the chat, so the page or server it reaches knows the target.
        actionInfo.targetId = targetId
        actionInfo.chatType = conversationType.toString()
        // A "check" button asks the server first; every other jump type runs at once.
        if (ActionInfo.JUMP_TYPE_CHECK == actionInfo.jumpType) {
            checkChatPluginAction(activity, buttonCode, actionInfo, viewModel)
        } else {
            dispatchChatPluginAction(this, activity, buttonCode, actionInfo, viewModel)
        }
    }

    /** GET /dprs/chat_tool/doctor/query decides the action to run for a "check" button. */
    private fun checkChatPluginAction(
        activity: BaseLceActivity<*, *>, buttonCode: String, actionInfo: ActionInfo, viewModel: BaseLceViewModel
    ) {
        val jobStore = JobManagerHolder.createGlobalTracker()
        val lce = LceState()
        // targetId and conversationType are the values just stored above.
        val params = mapOf<String, Any?>(
            "buttonCode" to buttonCode, "targetId" to targetId,
            "chatType" to conversationType, "actionCode" to actionInfo.actionCode
        )
        createJobScope(jobStore, lce).launch {
            // The server's answer runs only when its jumpType is no longer "check". Another
            // "check" answer does nothing, so a query cannot trigger itself again.
            ChatNewToolsManagerCheckChatPluginActionInlinedHttpGetDefaultClosure(
                "/dprs/chat_tool/doctor/query".toPlatform4Url(), jobStore, params, null, lce, null,
                ChatNewToolsManagerCheckChatPluginActionClosure, null, null,
                { info -> if (ActionInfo.JUMP_TYPE_CHECK != info.jumpType) ChatNewToolsManagerCheckChatPluginActionClosure2(activity, buttonCode, viewModel)(info) }
            ).invoke(this)
        }
    }

    /** Runs one resolved action: a web page, or a native tool chosen by its action code. */
    fun dispatchChatPluginAction(
        manager: ChatNewToolsManager, activity: BaseLceActivity<*, *>, buttonCode: String,
        entity: ChatPluginActionInfo, viewModel: BaseLceViewModel
    ) {
        // A web jump opens jumpData whatever the action code.
        if (ActionInfo.JUMP_TYPE_WEB == entity.jumpType) {
            PageInterceptor.openWebPageWithLife(activity, "", entity.jumpData, 0)
            return
        }
        when (entity.actionCode) {
            // This code does nothing on purpose.
            ActionInfo.ACTION_CODE_NONE -> {}
            // A null targetId is passed as an empty string.
            ActionInfo.ACTION_CODE_FAST_REPLY -> com.renvitec.doctor.views.wemay.plugin.reply.FastReplyActivity.start(activity, manager.targetId.orEmpty())
            ActionInfo.ACTION_CODE_COMPLETE_INFORMATION -> {
                val remind = ChatNewToolsManagerOnActionCode217CaseClosure2(entity)
                // Kept so callers can reach it through getCustomDialog. Only the latest dialog is
                // held.
                customDialog = AlertDialog.Builder(activity)
                    .setMessage("提醒患者完善病历信息？")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("提醒") { d, _ -> remind.onClick(d, View(activity)) }
                    .show()
            }
            else -> if (!entity.jumpData.isNullOrEmpty() && entity.jumpData.startsWith("http")) {
                // Unknown codes open jumpData only when it starts with "http", which covers https.
                // Anything else, empty included, shows the "being adjusted" toast.
                PageInterceptor.openWebPageWithLife(activity, "", entity.jumpData, 0)
            } else {
                ToastHelper.showDefault("该功能调整中")
            }
        }
    }

    /** Sends a goods or article recommendation card to the open chat. */
    fun sendDistributionMessage(message: DistributionMessage?) {
        // A null message sends nothing.
        if (message == null) return
        // The tag must match the one the receiving side registers for distribution cards.
        val wm = BaseManager.getInstance().createMessage("RCD:WMDistributionMsg", message)
        SendMessageUtils.sendCustomWithMessage("[推荐]", wm)
    }

    /** Uploading needs both the STS grant and the uploader built from it. */
    fun canUploadFor(manager: ChatNewToolsManager): Boolean =
        manager.ossEntity != null && manager.ossUploadManager != null

    /** Fetches a fresh STS grant and rebuilds the uploader from it. */
    fun initOssFor(manager: ChatNewToolsManager) {
        val jobStore = JobManagerHolder.createGlobalTracker()
        val lce = LceState()
        createJobScope(jobStore, lce).launch {
            ChatNewToolsManagerInitOssManagerInlinedHttpGetDefaultClosure(
                "/contentcenter/api/oss/sts".toPlatform4Url(), jobStore, null, null, lce, null, null, null, null,
                { data -> (data as? OssEntity)?.let { ChatNewToolsManagerInitOssManagerClosure(it) } }
            ).invoke(this)
        }
    }

    /** Queues a recorded video; it is uploaded when the one before it is done. */
    fun queueVideo(path: String) {
        // A null currentPath means no upload is running, so this path starts now. Otherwise it
        // waits, so only one upload runs at a time.
        if (currentPath == null) {
            currentPath = path
            // With no uploader, the path still becomes current and nothing uploads until
            // sendNextPending clears it.
            ossUploadManager?.executeUpload(path)
        } else {
            pendingPaths.add(path)
        }
    }

    /** Drops the finished path and starts the next waiting video, if any. */
    fun sendNextPending(finishedPath: String?) {
        // Removing a null or unknown path changes nothing.
        pendingPaths.remove(finishedPath)
        // Cleared before queueVideo, so the next path starts instead of waiting again.
        currentPath = null
        if (pendingPaths.isNotEmpty()) {
            // Oldest first. Queue a, b, c: a uploads while b and c wait. Finishing a starts b, and
            // c keeps waiting.
            queueVideo(pendingPaths.removeAt(0))
        }
    }
}

/*
 * Reacts to OSS video upload events by updating the shared loading dialog, and on success sends a
 * custom video message to the conversation held in ChatNewToolsManager. Both success and ordinary
 * upload failure end by calling sendNextPending with the manager's current path. An upload error
 * instead stops the upload manager, clears the cached OSS info and calls initOssFor to fetch it
 * again. The all-complete and tasks-failed callbacks do nothing.
 */
package com.renvitec.doctor.third.im

import com.ixsavan.wemay.lib.wmim_kit.utils.SendMessageUtils
import com.ixsavan.wemay.lib.wmim_sdk.BaseManager
import com.renvitec.base.util.XLog2
import com.renvitec.doctor.third.im.message.VideoMessage
import com.renvitec.doctor.third.oss.ArticleImgCallback
import com.renvitec.frame.toast.ToastHelper
import com.renvitec.tools.upload.oss.OssResult

class OssUploadListener : ArticleImgCallback {

    override fun onAllTaskComplete(succRets: MutableList<OssResult>?) {}

    override fun onTasksFailed(failureList: MutableList<OssResult>?) {}

    override fun onUploadFailed(failureList: MutableList<OssResult>?, errMsg: String?) {
        ChatNewToolsManager.getLoadingDialog()?.dismiss()
        ToastHelper.showError("视频上传失败，请重试!")
        XLog2.errorWithTag(ChatNewToolsManager.tagName, errMsg)
        ChatNewToolsManager.sendNextPending(ChatNewToolsManager.currentPath)
    }

    override fun onUploadSuccess(succList: MutableList<OssResult>?) {
        ChatNewToolsManager.getLoadingDialog()?.dismiss()
        //发消息
        val type = ChatNewToolsManager.conversationType
        val targetId = ChatNewToolsManager.targetId
        if (succList != null && !succList.isNullOrEmpty()) {
            val url = succList[0].completeResultUrl
            // A message is sent only when the first result has a URL, the conversation type is
            // non-zero and a target id exists; otherwise the upload ends without sending anything.
            if (!url.isNullOrEmpty() && type != 0 && !targetId.isNullOrEmpty()) {
                // The cover image URL is the video URL with a snapshot-processing query appended,
                // and the message carries both URLs.
                val imageUrl = "${url}?x-oss-process=video/snapshot,f_jpg,t_0,w_312,h_483,m_fast,ar_auto"
                val msg = VideoMessage.obtain(imageUrl, url)
                val message = BaseManager.getInstance().createMessage("RCD:WMVideoMsg", msg)
                SendMessageUtils.sendCustomWithMessage("[视频]", message)
            }
        }
        ChatNewToolsManager.sendNextPending(ChatNewToolsManager.currentPath)
    }

    override fun onProgressChanged(totalProgress: Int) {
        ChatNewToolsManager.getLoadingDialog()?.updateProgress("上传进度", totalProgress)
    }

    /**
     * 停止上传，清空oss信息并重新获取oss token
     */
    override fun onUploadError() {
        ChatNewToolsManager.getLoadingDialog()?.dismiss()
        ToastHelper.showError("视频上传失败，请重试!")
        ChatNewToolsManager.ossUploadManager?.stopSelf()

        ChatNewToolsManager.ossEntity = null
        ChatNewToolsManager.initOssFor(ChatNewToolsManager)
        XLog2.debugWithTag(
            ChatNewToolsManager.tagName,
            "upload Mgr stoped, ossInfo set null, restart get oss token API!!"
        )
    }
}

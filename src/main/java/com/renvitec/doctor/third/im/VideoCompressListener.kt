/*
 * Receives video compression callbacks, writes progress into a reference shared with its creator
 * and into the manager's loading dialog, then chooses which file to upload. On success it falls
 * back to the original input when the output is missing, too small or of a different duration. It
 * abandons the item when the input yields no frame. After a file is chosen, the upload runs only
 * if canUploadFor allows it, and the manager handler's queued callbacks and messages are removed.
 */
package com.renvitec.doctor.third.im

import com.renvitec.base.util.XLog2
import com.renvitec.doctor.utils.file.VideoUtils
import com.renvitec.doctor.utils.time.VideoCompressTask
import com.renvitec.frame.toast.ToastHelper
import java.io.File
import java.util.concurrent.atomic.AtomicReference

class VideoCompressListener(
    /**
     * 压缩进度，与创建方共享
     */
    private val progressRef: AtomicReference<Int?>
) : VideoCompressTask.CompressCallback {

    override fun onStart2(input: String, curIndex: Int, total: Int) {
        ChatNewToolsManager.getLoadingDialog()?.updateProgress("压缩进度", 0)
        XLog2.infoWithTag(ChatNewToolsManager.tagName, "onStart 开始压缩")
    }

    override fun onProgress2(input: String, percent: Float, curIndex: Int, total: Int) {
        // The float percent is truncated, so 42.9 becomes 42.
        val progress = percent.toInt()
        progressRef.set(progress)
        ChatNewToolsManager.getLoadingDialog()?.updateProgress("压缩进度", progress)
        XLog2.infoWithTag(ChatNewToolsManager.tagName, "onProgress 压缩进度变化；$percent")
    }

    override fun onSuccess4(input: String, output: String, curIndex: Int, total: Int) {
        XLog2.infoWithTag(ChatNewToolsManager.tagName, "compressVideoHigh onSucc")
        ChatNewToolsManager.getLoadingDialog()?.updateProgress("上传进度", 0)
        val file = File(output)
        val filePath: String
        // 1024 * 10 is 10240 bytes, so a 9000-byte output is treated as a failed compression.
        if (!file.exists() || file.length() < 1024 * 10) {
            XLog2.infoWithTag(ChatNewToolsManager.tagName, "压缩失败;原文件上传;【另外一个原因，录制的MP4文件损坏】")
            val frame = VideoUtils.getVideoFrame(input)
            // An input with no readable frame is treated as a broken recording: the dialog closes,
            // an error toast shows, and sendNextPending runs without any upload.
            if (frame == null) {
                ChatNewToolsManager.getLoadingDialog()?.dismiss()
                ToastHelper.showError("视频录制出错，请退出后再录制!")
                ChatNewToolsManager.sendNextPending(ChatNewToolsManager.currentPath)
                return
            }
            filePath = input
        } else {
            // 视频压缩后进行时长校验
            if (!VideoUtils.isDurationSimilar(input, output)) {
                XLog2.errorWithTag(ChatNewToolsManager.tagName, "压缩后视频文件时长不对，直接使用原文件上传")
                // 上传原文件
                filePath = input
            } else {
                filePath = output
                XLog2.infoWithTag(ChatNewToolsManager.tagName, "压缩后文件上传")
            }
        }

        if (ChatNewToolsManager.canUploadFor(ChatNewToolsManager)) {
            ChatNewToolsManager.ossUploadManager?.executeUpload(filePath)
        } else {
            ChatNewToolsManager.getLoadingDialog()?.dismiss()
        }
        // Passing a null token removes every callback and message queued on the manager's handler.
        ChatNewToolsManager.handler?.removeCallbacksAndMessages(null)
    }

    override fun onFail2(input: String, output: String, curIndex: Int, total: Int) {
        XLog2.infoWithTag(ChatNewToolsManager.tagName, "onFail 压缩失败")
        //如果压缩失败，就用原文件先进行上传
        ChatNewToolsManager.handler?.removeCallbacksAndMessages(null)
        // On failure the uncompressed input is uploaded instead, subject to the same canUploadFor
        // check.
        if (ChatNewToolsManager.canUploadFor(ChatNewToolsManager)) {
            ChatNewToolsManager.ossUploadManager?.executeUpload(input)
        } else {
            ChatNewToolsManager.getLoadingDialog()?.dismiss()
        }
    }
}

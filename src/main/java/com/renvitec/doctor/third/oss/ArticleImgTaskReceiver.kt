/*
 * Receives upload broadcasts and forwards only the overall events (total progress, all success,
 * all complete, all error, invalid access key) to an ArticleImgCallback. Per-task success and
 * error are only logged, and the pause, per-task progress and state-change events do nothing.
 * Before forwarding success, complete or error, the code checks the first result's taskId against
 * the ids given to updateTaskIds, so ids set before an upload starts keep out broadcasts from
 * other uploads. createIntentFilter builds the filter that this receiver is meant to be registered
 * with.
 */
package com.renvitec.doctor.third.oss

import android.content.IntentFilter
import com.renvitec.base.util.XLog2
import com.renvitec.tools.upload.boardcast.UploadTaskReceiver
import com.renvitec.tools.upload.oss.OssResult

/**
 * 使用boardcast接收上传结果广播
 */
class ArticleImgTaskReceiver(private var callback: ArticleImgCallback?) : UploadTaskReceiver() {
    // 上传任务ID
    var taskIds: List<String>? = null

    /**
     * 判定是否为自己的上传任务
     */
    private fun isOwnTask(tid: String?): Boolean {
        // An unset or empty id list accepts every task, so until updateTaskIds is called the
        // receiver reacts to all uploads.
        if (taskIds.isNullOrEmpty()) return true
        // A result with a null task id also counts as this receiver's own.
        tid ?: return true
        // Otherwise the id must be in the list; with taskIds ["a","b"] and tid "c", indexOf gives
        // -1 and the check returns false.
        return taskIds?.indexOf(tid)!! > -1
    }

    /**
     * 更新任务id
     */
    fun updateTaskIds(tids: List<String>?) {
        taskIds = tids
    }

    /**
     * 上传中...
     */
    override fun onTaskAllProgress(taskProgress: Int) {
        XLog2.infoWithTag(TAG, "总进度:$taskProgress")
        // Progress is forwarded with no ownership check, so progress from any upload reaches the
        // callback.
        callback?.onProgressChanged(taskProgress)
    }

    /**
     * 所有任务成功上传完成
     */
    override fun onTaskAllSuccess(ossSuccessResults: List<OssResult>) {
        XLog2.infoWithTag(TAG, "onTaskAllSuccess called, rowId=78, record=${ossSuccessResults.size}")
        // Expects a non-empty list, because index 0 is read. The first result's taskId alone
        // decides ownership for the whole list.
        if (isOwnTask(ossSuccessResults[0].taskId)) callback?.onUploadSuccess(ossSuccessResults)
        else XLog2.infoWithTag(TAG, "不是我的任务，不处理了")
    }

    /**
     * 一个成功任务
     */
    override fun onTaskEachSuccess(taskId: String, ossSuccessResult: OssResult) {
        XLog2.infoWithTag(TAG, "ArticleImgTaskReceiver:onTaskEachSuccess:27 ->taskId=$taskId ossSuccessResult=${ossSuccessResult}")
    }

    /**
     * 完成任务
     */
    override fun onTaskAllComplete(ossAllResults: List<OssResult>) {
        XLog2.infoWithTag(TAG, "onTaskAllComplete rowId=93;ossAllResults=${ossAllResults.size}")
        if (isOwnTask(ossAllResults[0].taskId)) callback?.onAllTaskComplete(ossAllResults)
        else XLog2.infoWithTag(TAG, "不是我的任务，不处理了")
    }

    /**
     * 任务失败
     */
    override fun onTaskAllError(ossErrorResults: List<OssResult>, errMsg: String?) {
        XLog2.infoWithTag(TAG, "文件上传失败任务数" + ossErrorResults.size)
        if (isOwnTask(ossErrorResults[0].taskId)) callback?.onUploadFailed(ossErrorResults, errMsg)
        else XLog2.infoWithTag(TAG, "不是我的任务，不处理了")
    }

    /**
     * accessKey无效
     */
    override fun accessKeyInvalidError() {
        // Forwarded with no ownership check, whichever upload raised it.
        callback?.onUploadError()
    }

    /**
     * 单个任务上传失败
     */
    override fun onTaskEachError(taskId: String, errorOssResult: OssResult, errMsg: String?) {
        XLog2.infoWithTag(TAG, "ArticleImgTaskReceiver:onTaskEachError:35 ->taskId=$taskId errorOssResult:${errorOssResult}")
    }

    /**
     * 所有任务暂停
     */
    override fun onTaskAllPause(ossPauseResults: List<OssResult>) {
    }

    /**
     * 单个任务暂停
     */
    override fun onTaskEachPause(taskId: String, pauseOssResult: OssResult) {
    }

    /**
     * 单个任务上传进度
     */
    override fun onTaskEachProgress(taskId: String, taskProgress: Int) {
    }

    /**
     * 任务状态变化
     */
    override fun onTaskStateChange(taskId: String, oldState: Int, currentState: Int) {
    }

    companion object {
        const val TAG = "ArticleImgTaskReceiver"

        /**
         * Registers all ten upload actions, including the per-task ones this class only logs or
         * ignores.
         */
        @JvmStatic
        fun createIntentFilter(): IntentFilter {
            val intentFilter = IntentFilter()
            intentFilter.addAction(UploadTaskReceiver.ACTION_TASK_UPLOAD_CHANGE_STATE)
            intentFilter.addAction(UploadTaskReceiver.ACTION_TASK_UPLOAD_TASK_EACH_SUCCESS)
            intentFilter.addAction(UploadTaskReceiver.ACTION_TASK_UPLOAD_TASK_EACH_FAILURE)
            intentFilter.addAction(UploadTaskReceiver.ACTION_TASK_UPLOAD_TASK_EACH_PAUSE)
            intentFilter.addAction(UploadTaskReceiver.ACTION_TASK_UPLOAD_TASK_EACH_PROGRESS)
            intentFilter.addAction(UploadTaskReceiver.ACTION_TASK_UPLOAD_TASK_ALL_PROGRESS)
            intentFilter.addAction(UploadTaskReceiver.ACTION_TASK_UPLOAD_TASK_ALL_PAUSE)
            intentFilter.addAction(UploadTaskReceiver.ACTION_TASK_UPLOAD_TASK_ALL_FAILURE)
            intentFilter.addAction(UploadTaskReceiver.ACTION_TASK_UPLOAD_TASK_ALL_SUCCESS)
            intentFilter.addAction(UploadTaskReceiver.ACTION_TASK_UPLOAD_TASK_ALL_COMPLETE)
            return intentFilter
        }
    }
}

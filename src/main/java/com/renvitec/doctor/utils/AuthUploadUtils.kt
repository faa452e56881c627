/*
 * Uploads one picker image to OSS for doctor verification. upload records the listener, then
 * either queues the image at once when the cached STS credential is still valid, or first fetches
 * credentials over HTTP. In that case it builds and starts an OssUploadManager and queues the
 * image through ReuploadCallback. The singleton holds the cached credential, the manager and the
 * listener. The notify methods pass task events to the most recently registered listener, and
 * release stops the service and drops the credential so the next upload fetches again.
 */
package com.renvitec.doctor.utils

import android.content.Context
import com.luck.picture.lib.entity.LocalMedia
import com.renvitec.base.net.toPlatform4Url
import com.renvitec.base.util.XLog2
import com.renvitec.doctor.mvvm.vm.entitys.OssEntity
import com.renvitec.doctor.third.oss.MediaTaskInfo
import com.renvitec.doctor.third.oss.ObjectKeyCreator
import com.renvitec.doctor.views.account.register.UploadImPicService
import com.renvitec.frame.toast.ToastHelper
import com.renvitec.net.base.notStarted
import com.renvitec.net.httpGet
import com.renvitec.net.job.JobManagerHolder
import com.renvitec.tools.upload.OssUploadManager
import com.renvitec.tools.upload.task.ITask
import com.renvitec.tools.upload.task.TaskExtraInfo
import java.util.Calendar

/**
 * 用于医生认证时的上传图片 操作
 *
 */
object AuthUploadUtils {

    /**
     * Each call replaces the stored listener, so only the latest caller receives task events.
     */
    fun upload(
        ctx: Context,
        image: LocalMedia,
        onUploadResultCB: UploadTaskListener?
    ) {
        AuthUploadUtils.uploadListener = onUploadResultCB
        if (hasValidToken()) {
           appendUploadTasks(listOf(image))
        } else {
            requestOssToken(ctx, image, ReuploadCallback(image))
        }
    }
    /**
     * Credential from the last successful token request, read by hasValidToken to skip refetching.
     */
    var cachedOssEntity: OssEntity? = null
    val TAG = "AuthUploadUtils"

    /**
     * 获取 OSS token，成功后创建上传任务管理实例并回调 onEndCall
     */
    private fun requestOssToken(
        context: Context?,
        image: LocalMedia,
        onEndCall: TokenReadyCallback?
    ) {
        val url = "/contentcenter/api/oss/sts".toPlatform4Url()
        val jobStore = JobManagerHolder.createGlobalTracker()
        val lce = notStarted()
        // Server errors only show a toast; neither path calls onEndCall, so the image is not
        // queued.
        httpGet<OssEntity>(
            url,
            jobStore = jobStore,
            lce = lce,
            isHttpError = { server ->
                ToastHelper.showDefault(server.message)
                true
            },
            isHttpCallExecuted = { result ->
                if (result != null) {
                    // The manager must be built before onTokenReady runs, because
                    // appendUploadTasks silently does nothing while uploadManager is null.
                    cachedOssEntity = result.getData<OssEntity>()
                    /**
                     * 创建OSS 上传任务管理实例
                     */
                    createUploadManager(context, cachedOssEntity)
                    onEndCall?.onTokenReady(image);
                } else {
                    ToastHelper.showError("文件服务token获取异常!")
                }
                true
            }
        )
    }

    private var uploadListener: UploadTaskListener? = null

    /**
     * 用来负责对上传图片重试的唯一回调
     */
    class ReuploadCallback internal constructor(private val image: LocalMedia) :
        TokenReadyCallback {
        /**
         * Queues the image captured at construction; the localMedia argument is not used.
         */
        override fun onTokenReady(localMedia: LocalMedia?) {
           appendUploadTasks(listOf(image))
        }
    }

    /**
     * 当前的上传任务管理实例
     */
    private var uploadManager: OssUploadManager? = null

    /**
     * 创建OSS 上传任务管理实例
     */
    private fun createUploadManager(context: Context?, ossEntity: OssEntity?) {
        // The object key prefix uses the creation date, not the upload date, and is not zero
        // padded, so a manager built on March 5 writes under year/3/5.
        if (ossEntity == null) return
        val calendar = Calendar.getInstance()
        val year = calendar[Calendar.YEAR]
        val month = calendar[Calendar.MONTH] + 1 //注意，月份是从0开始的
        val day = calendar[Calendar.DAY_OF_MONTH]


        // The bucket name is captured from this ossEntity, so it stays fixed until the next
        // manager is built.
        uploadManager = OssUploadManager.newBuilder(context)
            .ossAccessId(ossEntity.accessKeyId)
            .ossAccessKey(ossEntity.accessKeySecret)
            .token(ossEntity.securityToken)
            .ossEndPoint(ossEntity.ossEndPoint)
            .ossBucketNameValueCreator { ossEntity.bucketName }
            .ossObjectKeyValueCreator(ObjectKeyCreator("doctor-im-picture", "$year/$month/$day"))
            .enableNotification(true)
            .serviceClass(UploadImPicService::class.java)
            .builder()

        //启动服务
        uploadManager?.startService()
    }

    /**
     * 进行上传图片
     */
    private fun appendUploadTasks(selectList: List<LocalMedia>?) {
        // A null or empty list returns before any task is built.
        if (selectList == null || selectList.isEmpty()) return
        val tasks = ArrayList<TaskExtraInfo>()
        val paths = ArrayList<String>()
        val size: Int = selectList.size
        for (i in 0 until size) {
            val media = selectList[i]

            val taskInfo = MediaTaskInfo(MediaTaskInfo.TYPE_PICTURE_BATCH)
            // 构建额外的任务信息
            taskInfo.timeStamp =
                System.currentTimeMillis()
            tasks.add(taskInfo)
            // Uses the original file when the user chose original quality, otherwise the
            // compressed copy.
            val path = if (media.isOriginal) {
                media.path
            } else {
                media.compressPath
            }
            paths.add(path)
        }
        // 添加上传任务
        uploadManager?.let { uploadManager ->
            XLog2.debugWithTag(TAG, "即将上传图片")
            // tasks and paths are filled in the same loop, so entry i of each describes the same
            // image.
            uploadManager.appendTask(tasks, paths)
        }
    }

    /**
     * 确认是否有可用的token
     */
    fun hasValidToken(): Boolean {
        // Without a cached credential this returns false, which forces upload to request a token.
        cachedOssEntity?.let {
            return it.isTokenValid
        }
        return false
    }


    /**
     * Clearing the credential makes the next upload call request a new token and build a new
     * manager.
     */
    fun release() {
        uploadManager?.stopSelf()
        cachedOssEntity = null
    }

    /**
     * Invoked once a token has been fetched and the manager built.
     */
    interface TokenReadyCallback {
        fun onTokenReady(localMedia: LocalMedia?)
    }

    /**
     * These forwarders are no-ops when no listener has been registered.
     */
    fun notifyTaskError(errorTask: ITask) {
        uploadListener?.onTaskError(errorTask)
    }

    fun notifyTaskStart(task: ITask) {
        uploadListener?.onTaskStart(task)
    }

    fun notifyTaskDone(task: ITask) {
        uploadListener?.onTaskDone(task)
    }

    interface UploadTaskListener {
        fun onTaskStart(task: ITask)
        fun onTaskDone(task: ITask)
        fun onTaskError(errorTask: ITask)
    }
}

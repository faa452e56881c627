/*
 * Extra upload info that picks a storage bucket from the media type. Picture and batch-picture use
 * the picture bucket; every other value, TYPE_NONE included, uses the video bucket.
 */
package com.renvitec.doctor.third.oss

import com.renvitec.tools.upload.task.TaskExtraInfo

/**
 * 媒体任务信息 扩展上传信息
 */
class MediaTaskInfo(val mediaType: Int) : TaskExtraInfo() {
    // 存储bucket
    val bucketName: String? = when (mediaType) {
        TYPE_PICTURE, TYPE_PICTURE_BATCH -> BUCKET_PICTURE
        else -> BUCKET_VIDEO
    }
    // 媒体时间
    var timeStamp: Long = -1

    companion object {
        const val TYPE_NONE = 0
        // 图片
        const val TYPE_PICTURE = 1
        // 批量图片
        const val TYPE_PICTURE_BATCH = 2
        // 图片空间
        const val BUCKET_PICTURE = "doctor-im-picture"
        //视频空间
        const val BUCKET_VIDEO = "doctor-im-video"
    }
}

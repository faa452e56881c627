/*
 * Stores freshly fetched OSS credentials on ChatNewToolsManager and rebuilds its upload manager
 * from them. invoke only delegates to startUpload, so this object can be passed wherever a
 * callback taking an OssEntity is expected. The new manager uses today's date in its object-key
 * path and reports progress through MediaUploadTaskService notifications.
 */
package com.renvitec.doctor.third.im

import com.renvitec.doctor.mvvm.vm.entitys.OssEntity
import com.renvitec.doctor.third.oss.MediaUploadTaskService
import com.renvitec.doctor.third.oss.ObjectKeyCreator
import com.renvitec.tools.upload.OssUploadManager
import java.util.Calendar

internal object ChatNewToolsManagerInitOssManagerClosure : Function1<OssEntity, Unit> {
    override fun invoke(ossEntity: OssEntity) {
        startUpload(ossEntity)
    }

    fun startUpload(ossEntity: OssEntity) {
        ChatNewToolsManager.apply {
            this.ossEntity = ossEntity
            val calendar = Calendar.getInstance()
            val year = calendar.get(Calendar.YEAR)
            // Calendar.MONTH is zero-based, so a raw value of 2 becomes 3; there is no zero
            // padding, so day 5 appears as "5" in the key path.
            val month = calendar.get(Calendar.MONTH) + 1
            val dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH)

            val notificationClass = MediaUploadTaskService::class.java

            // Stops the previous manager before the field is overwritten; the safe call skips this
            // when none exists yet.
            ossUploadManager?.stopSelf()
            // 上传对象按 patient/chat/年/月/日 归档
            ossUploadManager = OssUploadManager.newBuilder(activityRef?.get())
                .ossAccessId(ossEntity.accessKeyId)
                .ossAccessKey(ossEntity.accessKeySecret)
                .token(ossEntity.securityToken)
                .ossEndPoint(ossEntity.ossEndPoint)
                .ossBucketNameValueCreator { ossEntity.bucketName }
                .ossObjectKeyValueCreator(ObjectKeyCreator("patient/chat", "$year/$month/$dayOfMonth"))
                .enableNotification(true).serviceClass(notificationClass).builder()
        }

    }
}

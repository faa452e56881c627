package com.renvitec.doctor.mvvm.vm.entitys

import androidx.annotation.Keep

/**
 * STS grant for direct uploads to OSS, as /contentcenter/api/oss/sts answers it.
 */
@Keep
data class OssEntity(
    var accessKeyId: String? = null,
    var accessKeySecret: String? = null,
    var securityToken: String? = null,
    var bucketName: String? = null,
    var ossEndPoint: String? = null,
    var expiration: Long = 0
) {
    /** The grant is still usable until its expiration (epoch milliseconds). */
    val isTokenValid: Boolean
        get() = expiration > System.currentTimeMillis()
}

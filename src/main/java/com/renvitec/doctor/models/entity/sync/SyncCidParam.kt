package com.renvitec.doctor.models.entity.sync

/**
 * @description: 同步cid接口参数
 */
data class SyncCidParam (
        /**手机号*/
        val phone: String,
        /**设备类型*/
        val deviceType: String,
        /**设备唯一id*/
        val equipmentId: String,
        /**客户端平台*/
        val clientType: String,
        /**客户端id*/
        val clientId: String?,
        /**渠道id*/
        val channelUid: String
)

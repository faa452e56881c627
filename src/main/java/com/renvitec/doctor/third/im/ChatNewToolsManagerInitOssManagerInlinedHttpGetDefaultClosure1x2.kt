/*
 * Casts the received value to OssEntity and discards it, so a null or any other value makes the
 * cast throw.
 */
package com.renvitec.doctor.third.im

import com.renvitec.doctor.mvvm.vm.entitys.OssEntity

/**
 * 将返回数据转换为oss信息
 */
class ChatNewToolsManagerInitOssManagerInlinedHttpGetDefaultClosure1x2 : (Any?) -> Unit {
    fun onOssEntityReceived(entity: Any?) {
        entity as OssEntity
    }

    override fun invoke(p1: Any?) {
        return onOssEntityReceived(p1)
    }

}

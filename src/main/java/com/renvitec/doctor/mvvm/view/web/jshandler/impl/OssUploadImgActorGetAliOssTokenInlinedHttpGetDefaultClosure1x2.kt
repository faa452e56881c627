/*
 * Casts a value to OssEntity and does nothing else; any other type makes the cast throw.
 */
package com.renvitec.doctor.mvvm.view.web.jshandler.impl

import com.renvitec.doctor.mvvm.vm.entitys.OssEntity

class OssUploadImgActorGetAliOssTokenInlinedHttpGetDefaultClosure1x2 : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // 只校验返回结果是OssEntity, 不做其他处理
        val entity = value as OssEntity
    }
}

package com.renvitec.doctor.views.answer

import com.renvitec.doctor.mvvm.vm.entitys.OssEntity

/**
 * The cast in accept throws ClassCastException when the result is null or not an OssEntity.
 */
class OssEntityHandler : (Any?) -> Unit {
    override fun invoke(entity: Any?) {
        accept(entity)
    }

    fun accept(entity: Any?) {
        // Only checks that the result is a non-null OssEntity
        entity as OssEntity
    }
}

/*
 * Casts the received data to WorkbenchTipInfo; null or any other type makes the cast throw.
 */
package com.renvitec.doctor.views.workbench

import com.renvitec.doctor.models.entity.WorkbenchTipInfo

/**
 * Describe: 首页信息回调
 */
class TipsAcceptCallback : (Any?) -> Unit {
    override fun invoke(data: Any?) {
        // 仅校验返回数据类型
        data as WorkbenchTipInfo
    }
}

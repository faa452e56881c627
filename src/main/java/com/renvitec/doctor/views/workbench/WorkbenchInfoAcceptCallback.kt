/*
 * Casts the received data to a nullable HomePage, so null passes and any other type throws.
 */
package com.renvitec.doctor.views.workbench

import com.renvitec.doctor.models.entity.HomePage

/**
 * Describe: 首页信息获取回调
 */
class WorkbenchInfoAcceptCallback : (Any?) -> Unit {
    override fun invoke(data: Any?) {
        // 仅校验返回数据类型
        data as HomePage?
    }
}

/*
 * Checks the response value by casting it to ChoosePatientParentInfo; a null value or any other
 * type makes the cast throw.
 */
package com.renvitec.doctor.views.social.choice

import com.renvitec.doctor.models.entity.ChoosePatientParentInfo

/**
 * 按标签获取患者列表，返回数据类型
 *
 */
class  ChoosePatientListByTagCallback : (Any?) ->Unit{

    override fun invoke(info: Any?) {
        info as ChoosePatientParentInfo
    }

}

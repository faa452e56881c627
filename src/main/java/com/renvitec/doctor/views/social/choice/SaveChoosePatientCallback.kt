/*
 * Casts the response value to String; null or non-String input makes it throw.
 */
package com.renvitec.doctor.views.social.choice

/**
 * 保存选择的患者，返回数据类型
 *
 */
class  SaveChoosePatientCallback : (Any?) ->Unit{

    override fun invoke(info: Any?) {
        info as String
    }

}

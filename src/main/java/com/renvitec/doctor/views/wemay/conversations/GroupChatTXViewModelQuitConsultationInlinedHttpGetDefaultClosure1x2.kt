/*
 * Callback for the quit-consultation reasons list that receives an untyped result and casts it to
 * ArrayList<CancelReasons>.
 */
package com.renvitec.doctor.views.wemay.conversations

import com.renvitec.doctor.models.entity.CancelReasons
import java.util.ArrayList

/*** 退出问诊原因列表的数据回调
 *
 * 该方法是一个SAM:
 *invoke: (result: Any?)->Unit
 * */
class GroupChatTXViewModelQuitConsultationInlinedHttpGetDefaultClosure1x2: Function1<Any?, Unit> {
    override fun invoke(result: Any?) {
        val list: ArrayList<CancelReasons> = result as ArrayList<CancelReasons>
    }

}

/*
 * Callback that only casts its data to non-null Any. It throws on null and otherwise does nothing.
 */
package com.renvitec.doctor.views.wemay.plugin.reply

/**
 * 回调：仅将返回数据转换为非空类型
 */
class FastReplyAddActivitySaveTempInlinedHttpPostDefaultClosure1x2 : (Any?) -> Unit {
    override fun invoke(data: Any?) {
        data as Any
    }
}

/*
 * Callback that only casts its result to non-null Any, throwing on null.
 */
package com.renvitec.doctor.views.wemay.conversations

class GroupChatTXViewModelCloseChatInlinedHttpPostDefaultClosure1x2 : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        // 结果必须为非空
        result as Any
    }
}

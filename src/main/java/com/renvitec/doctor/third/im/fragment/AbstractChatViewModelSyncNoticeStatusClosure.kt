package com.renvitec.doctor.third.im.fragment

import com.renvitec.doctor.third.wmim.WmImSDK
import com.renvitec.doctor.widget.WidgetCallbacks

/**
 * The server's notice status of a conversation (1 = do not disturb): applied to the IM receive
 * option, then reported to the caller as a boolean.
 */
internal class AbstractChatViewModelSyncNoticeStatusClosure(
    private val callBack: WidgetCallbacks.ValueCallback2<Boolean>?,
    private val targetId: String,
    private val conversationType: Int
) : (Any?) -> Unit {
    override fun invoke(data: Any?) {
        // The status may arrive as 1, "1" or 1.0; all mean silent. Null or other text means not
        // silent.
        val silent = data?.toString()?.toDoubleOrNull()?.toInt() == 1
        // The receive option is 0 when silent and 1 otherwise.
        WmImSDK.updateGroupOption(targetId, conversationType, if (silent) 0 else 1)
        callBack?.accept(silent)
    }
}

package com.renvitec.doctor.views.wemay.team

import com.renvitec.doctor.third.wmim.WmImSDK

/**
 * The switch state is captured when the listener is built; the callback's own boolean is ignored.
 */
internal class TeamChatSettingActivityInitViewClosure5x1x2(private val activity: TeamChatSettingActivity, private val isChecked: Boolean) : (Boolean?) -> Unit {
    override fun invoke(p1: Boolean?) {
        // Option 3 is stored as the inverse of the switch state
        WmImSDK.updateGroupOption(activity.teamId, 3, if (isChecked) 0 else 1)
    }
}

/*
 * HTTP callback that ignores its result and always returns false.
 */
package com.renvitec.doctor.views.wemay.team

import com.renvitec.net.base.HttpInfo

internal object TeamChatSettingActivityInitViewClosure5x1x1 : (HttpInfo,) -> Boolean {
    override fun invoke(it: HttpInfo): Boolean {
        return false
    }
}

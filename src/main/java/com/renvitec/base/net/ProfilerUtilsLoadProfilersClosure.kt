/*
 * Error callback for the profile configuration request: shows a failure message and returns false.
 */
package com.renvitec.base.net

import com.renvitec.frame.toast.showError
import com.renvitec.net.base.HttpInfo

internal object ProfilerUtilsLoadProfilersClosure : (HttpInfo) -> Boolean {
    override fun invoke(httpInfo: HttpInfo): Boolean {
        showError("获取配置接口失败")
        return false
    }
}

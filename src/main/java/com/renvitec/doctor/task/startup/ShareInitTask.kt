/*
 * Launch task that initializes Umeng sharing through ShareSdkInitializer with false as the second
 * argument, then has StatusBarUtil detect the OS type.
 */
package com.renvitec.doctor.task.startup

import com.renvitec.doctor.framework.BaseApplication
import com.renvitec.doctor.third.share.ShareSdkInitializer
import com.renvitec.frame.launchstarter.callback.LaunchTask
import com.renvitec.ui.utils.StatusBarUtil

class ShareInitTask : LaunchTask() {
    override fun run() {
        ShareSdkInitializer.initUmeng(BaseApplication.getInstance(), false)
        StatusBarUtil.initOsType()
    }
}

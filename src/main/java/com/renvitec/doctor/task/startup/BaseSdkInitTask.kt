/*
 * Launch task that initializes the agent layer by passing the application from Utils.getApp() to
 * AgentInitializer.
 */
package com.renvitec.doctor.task.startup

import com.blankj.utilcode.util.Utils
import com.renvitec.doctor.agent.AgentInitializer
import com.renvitec.frame.launchstarter.callback.LaunchTask

class BaseSdkInitTask : LaunchTask() {
    override fun run() {
        AgentInitializer.init(Utils.getApp())
    }
}

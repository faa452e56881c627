/*
 * Checks the received value by casting it to ChatPluginActionInfo; a null or any other value makes
 * the cast throw.
 */
package com.renvitec.doctor.third.im

import com.renvitec.doctor.models.entity.ChatPluginActionInfo

/**
 * 将返回数据转换为插件动作信息
 */
class ChatPluginActionEntityCallback : (Any?) -> Unit {
    fun onEntityReceived(entity: Any?) {
        entity as ChatPluginActionInfo
    }

   override fun invoke(p1: Any?) {
       return onEntityReceived(p1)
   }
}

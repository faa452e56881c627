/*
 * Contract for EventBus registration that depends on a ConfigBean's registerEventBus flag.
 */
package com.renvitec.frame.eventbus

import com.renvitec.frame.config.ConfigBean

interface EventBusRegistrationHandler {
    /**
     * 取消注册
     */
    fun unregisterEventBus(bean:ConfigBean,subscriber:Any)
    /**
     * 注册
     */
    fun registerEventBus(bean: ConfigBean, subscriber: Any)
}

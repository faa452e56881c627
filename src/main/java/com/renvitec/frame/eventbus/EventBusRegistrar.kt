/*
 * Registers or unregisters a subscriber on the default EventBus only when the ConfigBean's
 * registerEventBus flag is set.
 */
package com.renvitec.frame.eventbus

import com.renvitec.frame.config.ConfigBean
import io.rong.eventbus.EventBus

class EventBusRegistrar:EventBusRegistrationHandler {
    override fun unregisterEventBus(bean: ConfigBean, subscriber: Any) {
        // The isRegistered check makes repeated or unmatched calls do nothing instead of touching
        // the bus.
        if(bean.registerEventBus&& EventBus.getDefault().isRegistered(subscriber)){
            EventBus.getDefault().unregister(subscriber)
        }
    }

    override fun registerEventBus(bean: ConfigBean, subscriber: Any) {
        if(bean.registerEventBus&& !EventBus.getDefault().isRegistered(subscriber)){
            EventBus.getDefault().register(subscriber)
        }

    }
}

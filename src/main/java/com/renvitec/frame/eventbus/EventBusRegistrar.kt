package com.renvitec.frame.eventbus

import com.renvitec.frame.config.ConfigBean
import io.rong.eventbus.EventBus

class EventBusRegistrar:EventBusRegistrationHandler {
    override fun unregister2(bean: ConfigBean, o: Any) {
        // The isRegistered check makes unregistering twice a no-op instead of an error.
        if(bean.registerEventBus&& EventBus.getDefault().isRegistered(o)){
            EventBus.getDefault().unregister(o)
        }
    }

    override fun register2(bean: ConfigBean, o: Any) {
        // Skipping already-registered objects keeps repeated lifecycle calls from registering
        // twice.
        if(bean.registerEventBus&& !EventBus.getDefault().isRegistered(o)){
            EventBus.getDefault().register(o)
        }

    }
}

/*
 * Registers and unregisters a WmVivoPushReceiver on the held Context for the vivo push action,
 * creating the receiver on first use. registerIMPushReceiver builds a filter for four push actions
 * and logs.
 */
package com.renvitec.doctor.utils.biz

import android.content.Context
import android.content.IntentFilter
import android.util.Log
import com.renvitec.doctor.third.push.WmVivoPushReceiver

class VivoPushRegistrar(
    ctx: Context
) {
    var context: Context = ctx
    val tag = VivoPushRegistrar::class.java.simpleName
    var receiver: WmVivoPushReceiver? = null


    /**
     * 构建im推送广播的过滤器
     */
    fun registerIMPushReceiver() {
        Log.d(tag, "regIMPushReceiver")
        val intentFilter = IntentFilter()
        intentFilter.addAction("io.rong.push.intent.MESSAGE_ARRIVED")
        intentFilter.addAction("io.rong.push.intent.MESSAGE_CLICKED")
        intentFilter.addAction("io.rong.push.intent.MI_MESSAGE_ARRIVED")
        intentFilter.addAction("io.rong.push.intent.MI_MESSAGE_CLICKED")
        Log.d(tag, "regIMPushReceiver end")
    }

    /**
     * 注册vivo广播
     */
    fun registerVivoReceiver() {
        val intentFilter = IntentFilter()
        intentFilter.addAction("com.vivo.pushclient.action.RECEIVE")
        // An existing receiver is reused, so calling this twice registers the same instance again.
        receiver = receiver ?: WmVivoPushReceiver()
        context.registerReceiver(receiver!!, intentFilter)
    }

    /**
     * 去除vivo广播
     */
    fun unregisterVivoReceiver() {
        // Does nothing when no receiver is held; resetting it to null lets the next register call
        // create a fresh receiver.
        receiver?.let {
            context.unregisterReceiver(it)
            receiver = null
        }
        Log.d(tag, "regIMPushReceiver end")
    }
}

/*
 * Callback contract with two hooks: order updates identified by position and nullable IDs, and raw
 * custom JSON strings.
 */
package com.renvitec.doctor.third.tim.callback

interface OrderMessageListener {
    fun onOrderMessageUpdated(pos: Int, orderID: String?, msgID: String?)

    fun onCustomJsonReceived(jsonStr: String?)
}

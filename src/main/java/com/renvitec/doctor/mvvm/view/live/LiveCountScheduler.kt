/*
 * Polls a chat room's member count on a Timer, first after 2 seconds and then every 20 seconds;
 * saveRoomId stops any existing timer before starting a new one.
 */
package com.renvitec.doctor.mvvm.view.live

import java.util.Timer

object LiveCountScheduler{
    private var timer:Timer?=null

    fun stop(){
        timer?.cancel()
    }
    fun start(roomId: String){
        timer=Timer()
        timer?.schedule(LiveCountTask(roomId),2000,20000)
    }

    /** 记录加入的直播间并开始轮询它的在线人数; 离开时 clear 停止轮询 */
    object LiveChatRoomHelper {
        @JvmStatic
        fun saveRoomId(roomId: String) {
            stop()
            start(roomId)
        }

        @JvmStatic
        fun clear() = stop()
    }
}

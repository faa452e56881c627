package com.renvitec.doctor.mvvm.view.live

import androidx.collection.ArrayMap
import com.renvitec.doctor.third.im.IMEventDispatcher
import com.renvitec.net.httpGet
import com.renvitec.net.job.JobManagerHolder
import java.util.TimerTask

/**
 * @Description 直播的计时器
 */
class LiveCountTask(var roomId:String):TimerTask(){
    /**
     * Runs on the Timer thread; the response count is posted to IMEventDispatcher under event code 20204.
     */
    override fun run() {
        val params = ArrayMap<String, String>()
        // The room id is read on every tick, so changing roomId redirects later polls.
        params["chatRoomId"] = roomId
        httpGet<LiveCount>("imcenter/rongCloud/chatRoom/member_count", JobManagerHolder.createGlobalTracker(), params = params){num ->
            IMEventDispatcher.getInstance().dispatch(20204,num.memberCount)
        }
    }
}

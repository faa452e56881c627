/*
 * Builds the coloured status lines for a consultation chat from ChatStatusInfoData and writes them
 * into a TextView through SpanHonghuUtil. setWaitText shows how long the patient has waited plus
 * the auto-withdraw limit. setConsultStatusText picks its text by confirmStatus and clears the
 * view for any status it does not render.
 */
package com.renvitec.doctor.utils.biz

import android.graphics.Typeface
import android.widget.TextView
import com.renvitec.doctor.R
import com.renvitec.doctor.models.entity.ChatStatusInfoData
import com.renvitec.doctor.utils.DateUtils
import com.renvitec.doctor.utils.SpanHonghuUtil

object ConsultTextHelper {

    /**
     * 等待患者接诊状态文案格式设置
     */
    fun setWaitText(tvWaitView: TextView?, data: ChatStatusInfoData) {
        if (tvWaitView != null) {
            var timer = data!!.delayMinutes
            var waitTime: String? = null
            // Under 60 minutes the wait is shown in minutes; otherwise it is rounded up to whole
            // hours, so 45 gives "45 分钟" and 130 gives ceil(130/60) = "3 小时". timer is rewritten
            // to the shown number so the span below colours that number.
            if (timer!! < 60) {
                waitTime = timer.toString() + " 分钟"
            } else {
                timer = Math.ceil(timer / 60.toDouble()).toInt()
                waitTime = Math.ceil(data!!.delayMinutes / 60.toDouble())
                    .toInt().toString() + " 小时"
            }
            val tipText = "，请尽快接诊超过" + data.maxConfirmHour + "小时未接诊，系统将自动退诊"
            // Red and bold are applied to the last occurrence of the shown number in the built
            // text.
            SpanHonghuUtil.newBuilder()
                .append("患者已等待 $waitTime$tipText")
                .setForegroundColorOfLast(
                    timer.toString(),
                    tvWaitView.context.getColor(R.color.color_wm_com_error)
                )
                .setStyleOfLast(timer.toString(), Typeface.BOLD)
                .applyTo(tvWaitView)
        }
    }

    /**
     * 设置会诊进行时间文案格式
     */
    fun setConsultStatusText(tv: TextView?, data: ChatStatusInfoData) {
        // Stays 0 if parsing jieshusj with the minute pattern throws, so status "1" then still
        // renders "0小时".
        var confirmMillis: Long = 0
        try {
            confirmMillis = DateUtils.getMillisUntil(data.jieshusj, "yyyy-MM-dd HH:mm")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        var sTime = ""
        var milliseconds: Long = 0
        when (data.confirmStatus) {
            "1" -> {
                val leftRound = data.leftRound
                if (confirmMillis >= 0) {
                    milliseconds = confirmMillis
                    // 86400000 ms is one day: longer spans round up to days and shorter ones to
                    // hours, so 90,000,000 ms gives ceil(1.04) = 2天 and 5,400,000 ms gives 2小时. A
                    // negative value skips the time part.
                    sTime = if (confirmMillis > 86400000L) {
                        Math.ceil(milliseconds.toDouble() / 8.64E7)
                            .toInt().toString() + "天"
                    } else {
                        Math.ceil(milliseconds.toDouble() / 3.6E6).toInt()
                            .toString() + "小时"
                    }
                    // Rounds are appended only when leftRound is set and is neither "-1" nor "0",
                    // with "/" separating them from any time part, as in "2天/3回合".
                    if (!leftRound.isNullOrEmpty() && leftRound != "-1" && leftRound != "0") {
                        sTime += "/"
                    }
                }
                if (!leftRound.isNullOrEmpty() && leftRound != "-1" && leftRound != "0") {
                    sTime += data.leftRound + "回合"
                }
                if (sTime.isNotEmpty()) {
                    SpanHonghuUtil.newBuilder()
                        .append("将在 $sTime  后结束")
                        .setForegroundColorOfLast(
                            sTime,
                            tv!!.context.getColor(R.color.color_wm_com_orange_warm)
                        )
                        .applyTo(tv)
                } else {
                    tv?.setText("")
                }
            }
            "0" -> {
                // For status "0", jieshusj is shown in orange as the deadline for accepting the
                // consultation.
                val startTime = data.jieshusj
                if (startTime.isNullOrEmpty()) {
                    tv?.setText("")
                } else {
                    SpanHonghuUtil.newBuilder()
                        .append("${data.jieshusj} 前可接诊")
                        .setForegroundColorOfLast(
                            data.jieshusj,
                            tv!!.context.getColor(R.color.color_wm_com_orange_warm)
                        )
                        .applyTo(tv)
                }
            }
            "2" -> {
                tv?.setText("")
            }
            else -> {
                tv?.setText("")
            }
        }
    }
}

/*
 * Reports analytics events through EventReporter with a JSON payload carrying the current doctor
 * code and an optional questionnaire id.
 */
package com.renvitec.doctor.agent

import com.ixsavan.lib.wmagent.EventReporter
import com.renvitec.base.dao.UserSession
import org.json.JSONObject

object EventTracker {

    /**
     * 使用 EventReporter.report() 上报事件
     */
    fun track(eventName: String, questionnaireId: String? = null) {
        val params = JSONObject()
        params.put("doctor_id", UserSession.userCodeText)
        // With org.json, putting a null value removes the key, so the questionnaire id is simply
        // absent when it is null.
        params.put("questionnaire_id", questionnaireId)
        EventReporter.report(eventName, params)
    }

}

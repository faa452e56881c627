/*
 * Builds the message parameter map for sharing a ShareModel to patients. Every map carries msgId,
 * selectKey and msgType, and a "data" entry is added according to the share kind. A set corecipeId
 * makes it a link share of type 6; otherwise share2PatientStyle picks an image or PDF share (type
 * 7) or a questionnaire share (type 8). Each data payload is JSON text built from values passed
 * through JsonUtils2.toJson, then parsed back with JsonUtils2.parse.
 */
package com.renvitec.doctor.utils.biz

import android.content.Context
import com.renvitec.base.entity.ShareModel
import com.renvitec.base.util.JsonUtils2
import com.renvitec.base.util.XLog2
import com.renvitec.doctor.R
import java.util.HashMap

object ShareParamBuilder {
    fun buildShareParams(ctx: Context, data: ShareModel?, patientIDs: String?): Map<String, Any> {
        val params: MutableMap<String, Any> = HashMap()
        params["msgId"] = ""
        params["selectKey"] = patientIDs ?: ""
        params["msgType"] = "6"
        // A null model yields only the three base entries, with msgType "6".
        if (data == null) return params
        if (data.corecipeId != null) {
            val drsTxt = ctx.resources.getString(R.string.distributionDefTxt)
            var shareContent: String? = drsTxt
            if (data.description != null) shareContent = data.description
            params["msgType"] = "6"
            // 链接分享
            var shareType = "1"
            var shareUrl = data.url
            // iShareMode "1" switches to an image share, sending imgUrl with shareType "2" instead
            // of url with "1".
            if ("1" == data.iShareMode) {
                shareType = "2"
                shareUrl = data.imgUrl
            }
            val jStr = ("{\"msgId\":" + JsonUtils2.toJson(data.corecipeId)
                    + ",\"title\":" + JsonUtils2.toJson(data.title)
                    + ",\"content\":" + JsonUtils2.toJson(shareContent)
                    + ",\"shareUrl\":" + JsonUtils2.toJson(shareUrl)
                    + ",\"shareType\":\"" + shareType + "\"}")
            params["data"] = JsonUtils2.parse(jStr)
        } else {
            // Styles other than "1", "2" and "4" leave msgType "6" and add no "data" entry.
            if ("1" == data.share2PatientStyle) {
                params["msgType"] = "7"
                // 图片分享
                val jStr: String =
                    "{\"shareType\":\"2\",\"shareParam\":" + JsonUtils2.toJson(data.imgUrl) + "}"
                params["data"] = JsonUtils2.parse(jStr)
            } else if ("2" == data.share2PatientStyle) {
                params["msgType"] = "7"
                // pdf分享
                val jStr: String =
                    "{\"shareType\":\"1\",\"shareParam\":" + JsonUtils2.toJson(data.slaBizID) + "}"
                params["data"] = JsonUtils2.parse(jStr)
            } else if ("4" == data.share2PatientStyle) {
                params["msgType"] = "8"
                // 问卷分享
                val jStr: String =
                    "{\"questionnaireId\":" + JsonUtils2.toJson(data.questionnaireId) + ",\"title\":" + JsonUtils2.toJson(data.title) + ",\"pushId\":" + JsonUtils2.toJson(data.questionnairePushId) + "}"
                params["data"] = JsonUtils2.parse(jStr)
            }
        }
        XLog2.debugWithTag("Share2UserParamBuild", "输入Map:" + params)
        return params
    }
}

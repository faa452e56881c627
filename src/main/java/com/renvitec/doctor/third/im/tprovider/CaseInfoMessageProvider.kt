/*
 * Renders a case-information chat message of type "RCD:WMCaseInfoMsg" by filling the case layout
 * from a CaseInfoMessage. Past history and allergy show "无" when empty. Liver, kidney and
 * pregnancy are string lists: the first item is the text and an optional second item is a
 * "#"-prefixed colour, read by parseColorOrDefault. The diagnosis row is shown or hidden as one
 * group based on the diagnosis text.
 */
package com.renvitec.doctor.third.im.tprovider

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import com.ixsavan.wemay.lib.wmim_kit.base.protocol.custom.render.BaseMessageProvider
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.view.WMIMUIViewDirection
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.view.WMIMUIViewHolder
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawCustomMessage
import com.renvitec.base.util.StringUtils
import com.renvitec.base.util.ViewUtils
import com.renvitec.doctor.R
import com.renvitec.doctor.third.im.message.CaseInfoMessage

/**
 * 病例信息
 *
 * @see CaseInfoMessage
 */
class CaseInfoMessageProvider : BaseMessageProvider<CaseInfoMessage>() {
    /**
     * A null message returns at once. Otherwise the three status texts are cleared before being
     * filled, so an empty or null list shows a blank field instead of text from an earlier bind.
     */
    override fun bindMessage(direction: WMIMUIViewDirection?, holder: WMIMUIViewHolder?, data: RawCustomMessage?, message: CaseInfoMessage?) {
        if(message == null) {
            return
        }
        val frameLayout = holder!!.frameContainer

        val pastTextView             = frameLayout.findViewById<TextView>(R.id.textViewPastMedicalInfo)
        val allergy                  = frameLayout.findViewById<TextView>(R.id.textViewAllergyInfo)
        val liverFunction            = frameLayout.findViewById<TextView>(R.id.textViewLiverFunction)
        val kidneyFunction           = frameLayout.findViewById<TextView>(R.id.textViewKidneyFunction)
        val pregnancy                = frameLayout.findViewById<TextView>(R.id.textViewPregnancyInfo)
        val clinicInfo               = frameLayout.findViewById<TextView>(R.id.textViewClinicInfo)
        val diagnosedInfoTextView    = frameLayout.findViewById<TextView>(R.id.textViewDiagnosedInfo)
        val diagnosedInfoGroupView   = frameLayout.findViewById<Group>(R.id.groupDiagnosedInfo)

        // normalColor is the fallback colour for the three status fields. It is used when a list
        // has no second item or when that item fails to parse.
        var normalColor = ContextCompat.getColor(frameLayout.context, R.color.img_txt_recpie_normal_color)

        // 既往史
        pastTextView.text = if(!TextUtils.isEmpty(message.pastMedicalInfo)) message.pastMedicalInfo else NO_VALUE_TEXT
        // 过敏既往
        allergy.text = if(!TextUtils.isEmpty(message.allergyInfo)) message.allergyInfo else NO_VALUE_TEXT
        // 肝功能
        liverFunction.text = ""
        // With ["正常", "#ff0000"] the text is 正常 in red. With ["正常"] it uses normalColor. A null or
        // empty list keeps the blank text set just above.
        val liver: MutableList<String>? = message.liverFunction
        if(null != liver && liver.size > 0) {
            liverFunction.text = StringUtils.normalize(liver[0])
            val color = if(liver.size > 1) parseColorOrDefault(liver[1], normalColor) else normalColor
            liverFunction.setTextColor(color)
        }
        // 肾功能
        kidneyFunction.text = ""
        // Uses the same list layout as the liver field: index 0 is the text and index 1 is an
        // optional colour.
        val kidney: MutableList<String>? = message.kidneyFunction
        if(null != kidney && kidney.size > 0) {
            kidneyFunction.text = StringUtils.normalize(kidney[0])
            val color = if(kidney.size > 1) parseColorOrDefault(kidney[1], normalColor) else normalColor
            kidneyFunction.setTextColor(color)
        }
        // 孕期
        pregnancy.text = ""
        // Pregnancy status follows the same text-then-colour list layout as liver and kidney.
        val pregnancyStatus: MutableList<String>? = message.pregnancyInfo
        if(null != pregnancyStatus && pregnancyStatus.size > 0) {
            pregnancy.text = StringUtils.normalize(pregnancyStatus[0])
            val color = if(pregnancyStatus.size > 1) parseColorOrDefault(pregnancyStatus[1], normalColor) else normalColor
            pregnancy.setTextColor(color)
        }
        // 临床表现
        clinicInfo.text = message.clinicInfo
        // 诊断信息
        val diagnosed: String? = message.diagnosedInfo
        diagnosedInfoTextView.text = diagnosed
        // The Group's visibility is applied to every view it references, so the diagnosis label
        // and text appear or disappear together, as decided by ViewUtils.visibleIfNotEmpty on the
        // diagnosis text.
        diagnosedInfoGroupView.visibility = ViewUtils.visibleIfNotEmpty(diagnosed)
    }

    override fun getName(): String {
        return "RCD:WMCaseInfoMsg"
    }

    override fun getLayoutId(context: Context?, inflater: LayoutInflater?, holder: WMIMUIViewHolder?, position: WMIMUIViewDirection?, viewType: Int): Int {
        return R.layout.layout_case_info_message
    }

    override fun toSummary(data: CaseInfoMessage?): Spanned? {
        // The summary is a fixed label that ignores the message contents, so it is the same even
        // for null data.
        return SpannableString("[病例信息]")
    }


    /**
     * Returns defaultColor unless the string is non-empty, starts with "#" and is accepted by
     * Color.parseColor. For example, "#1A2B3C" parses. "red" is never passed to parseColor because
     * it lacks "#". "#12" makes parseColor throw, the exception is printed, and the default is
     * returned.
     */
    private fun parseColorOrDefault(color: String, defaultColor: Int): Int {
        var result = defaultColor
        if(!TextUtils.isEmpty(color) && color.startsWith("#")) {
            try {
                result = Color.parseColor(color)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return result
    }


    companion object {
        /**
         * Placeholder text for empty past-history and allergy fields.
         */
        const val NO_VALUE_TEXT = "无"
    }

}

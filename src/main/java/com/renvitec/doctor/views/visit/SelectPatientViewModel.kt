/*
 * Builds query maps for patient-selection screens and sends them as GET requests to platform URLs,
 * passing each HttpInfo result to the caller's callback. Every request carries the session's
 * userCode. Search also sends encoded keywords and paging fields, and the label lookup sends the
 * chosen group's id and type.
 */
package com.renvitec.doctor.views.visit

import android.app.Application
import android.net.Uri
import com.renvitec.base.dao.UserSession
import com.renvitec.base.net.toPlatform0Url
import com.renvitec.doctor.models.entity.LabelPatientInfo
import com.renvitec.doctor.models.entity.SelectPatientInfo
import com.renvitec.frame.viewmodel.BaseLceViewModel
import com.renvitec.net.base.HttpInfo
import com.renvitec.net.base.LceState
import com.renvitec.net.httpGet
import com.renvitec.net.util.createJobScope
import com.renvitec.ui_library.widget.ClearableEditText
import kotlinx.coroutines.launch
import java.util.Locale

class SelectPatientViewModel(application: Application) : BaseLceViewModel(application) {

    fun searchPatientData(
        pageNo: Int,
        editTextSearch: ClearableEditText,
        callBack: (HttpInfo?) -> Unit
    ) {
        val textMap = HashMap<String, String>()
        textMap["userCode"] = UserSession.userCodeText
        // The trim drops leading and trailing spaces and control characters before
        // percent-encoding, so typed padding never reaches the query.
        textMap["keywords"] = Uri.encode(editTextSearch.text.toString().trim { it <= ' ' })
        // Page number is formatted with the root locale, so digits are always ASCII
        // whatever the device locale.
        textMap["pageNum"] = String.format(Locale.ROOT, "%d", pageNo)
        // Page size is fixed at 10 whatever pageNo is.
        textMap["pageSize"] = String.format(Locale.ROOT, "%d", 10)
        val url = "/flup/patients/query".toPlatform0Url()
        // The caller's callBack is wrapped here and passed to the request closure as its
        // onExecuted argument.
        val onExecuted = SelectPatientViewModelSearchPatientDataClosure2(callBack)
        // A new LceState is made for each search and given to both the job scope and the request
        // closure, so the two share one state object.
        val lce = LceState()
        createJobScope(this, lce).launch(
            block = SelectPatientViewModelSearchPatientDataInlinedHttpGetDefaultClosure(
                url, this, textMap, null, lce, null, null, onExecuted, null, null
            )
        )
    }

    /**
     * 加载基本数据
     */
    fun onLoadFirstData(callBack: (HttpInfo?) -> Unit) {
        val textMap = HashMap<String, String>()
        textMap["userCode"] = UserSession.userCodeText
        // The lambda forwards the HttpInfo to callBack and returns true; getLabelPatientData uses
        // the same pattern.
        httpGet<SelectPatientInfo>(
            "/flup/circleInformation".toPlatform0Url(), this@SelectPatientViewModel,
            params = textMap,
            isHttpCallExecuted = {
                callBack(it)
                true
            }
        )
    }

    /**
     * 获取标签患者列表
     */
    fun getLabelPatientData(labelBean: SelectPatientInfo.LabelBean, callBack: (HttpInfo?) -> Unit) {
        val textMap = HashMap<String, String>()
        textMap["userCode"] = UserSession.userCodeText
        // Both values come from the chosen label, so the request is scoped to that one group.
        textMap["groupId"] = labelBean.groupId
        textMap["groupType"] = labelBean.groupType
        httpGet<LabelPatientInfo>(
            "/flup/tagPatients/query".toPlatform0Url(), this@SelectPatientViewModel,
            params = textMap,
            isHttpCallExecuted = {
                callBack(it)
                true
            }
        )
    }

}

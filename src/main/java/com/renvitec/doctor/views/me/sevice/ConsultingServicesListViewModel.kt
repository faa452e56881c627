/*
 * Loads a paged list of consulting service conversations for one customer, filtered by practice
 * institution and show type. parseIntent should run first, since it sets the patient, registration
 * and show type values that loadData sends as query parameters. showInstructionList fetches the
 * institutions once and puts an entry with id "0" at the front as the selection. selectInstitution
 * then clears the first page and reloads from it.
 */
package com.renvitec.doctor.views.me.sevice

import android.app.Application
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.CollectionUtils
import com.renvitec.base.entity.InstitutionItem
import com.renvitec.doctor.models.entity.ServiceConversationInfo
import com.renvitec.doctor.views.me.sevice.net.ConsultingServiceUrl
import com.renvitec.doctor.views.wemay.team.BaseWMListViewModel
import com.renvitec.net.annotation.ApiName
import com.renvitec.net.base.LceState
import com.renvitec.net.base.notStarted
import com.renvitec.net.httpGet
import kotlinx.coroutines.Deferred

/**
 *  @Description : 咨询服务列表
 */


@ApiName(name = "咨询服务")
class ConsultingServicesListViewModel(application: Application) :
    BaseWMListViewModel<ServiceConversationInfo>(application) {

    var job: Deferred<Unit>? = null
    private var patientId = ""
    private var customerId = ""
    private var customerRegId = ""
    /**
     * Stays "TW" until parseIntent reads an interface type of "1".
     */
    private var showType: String = "TW"

    companion object {
        const val INTERFACE_TYPE = "interfaceType"
        const val CUSTOMER_ID = "customerId"
        const val CUSTOMER_REG_ID = "customerRegId"
        const val CUSTOMER_PATIENT_ID = "customerPatientId"
    }

    override fun loadData(
        params: MutableMap<String, String>,
        lce: LceState,
        loadDataSuccess: (List<ServiceConversationInfo>, Boolean) -> Unit
    ) {
        // The patient id is sent under the familyCustomerId key; customerId is stored but not sent
        // here.
        params["familyCustomerId"] = patientId
        params["customerRegId"] = customerRegId
        // With no selection yet, "0" is sent, the same id given to the front entry of the
        // institution list.
        params["practiceInstitutionIds"] = selectedInstitution.value?.institutionId ?: "0"
        params["showTypeValues"] = showType
        // Cancels any request still running under the "loadData" tag set below, so a slower
        // earlier page cannot deliver results after a newer one.
        cancelByTag("loadData")
        val mListUrl = ConsultingServiceUrl.getConsultingServiceListUrl()
        httpGet<List<ServiceConversationInfo>>(
            url = mListUrl,
            jobStore = this,
            params = params,
            lce = lce.withNetTag("loadData"),
        ) {
            // A short page marks the end, e.g. pageSize 20 with 12 items passes true.
            loadDataSuccess(it, it.size < pageSize)
        }
    }

    fun parseIntent(intent: Intent?) {
        patientId = intent?.getStringExtra(CUSTOMER_PATIENT_ID).orEmpty()
        customerId = intent?.getStringExtra(CUSTOMER_ID).orEmpty()
        customerRegId = intent?.getStringExtra(CUSTOMER_REG_ID).orEmpty()
        val type = intent?.getStringExtra(INTERFACE_TYPE).orEmpty()
        // Only "1" maps to "BY"; a missing or other value gives "TW".
        showType = if (type == "1") "BY" else "TW"
    }

    fun showInstructionList() {
        // A null list means institutions were never fetched, so the request runs only once per
        // ViewModel.
        if (null == institutionList.value) {
            val instructionListUrl = ConsultingServiceUrl.getInstitutionListUrl()
            httpGet<List<InstitutionItem>>(
                url = instructionListUrl,
                jobStore = this,
                lce = notStarted()
            ) {
                if (CollectionUtils.isNotEmpty(it)) {
                    val institutionItem = InstitutionItem(
                        institutionId = "0",
                        name = "全部"
                    )
                    selectedInstitution.value = institutionItem
                    // 首位插入“全部”选项
                    (it as MutableList<InstitutionItem>).add(0, institutionItem)
                    institutionList.value = it
                }
            }
        } else {
            // Setting the same value again re-notifies observers, so the cached list is shown
            // without another request.
            institutionList.value = institutionList.value
        }
    }

    fun selectInstitution(institutionItem: InstitutionItem) {
        selectedInstitution.value = institutionItem
        // The first page is cleared only when it holds items; the reload runs either way.
        if (CollectionUtils.isNotEmpty(firstPageData.value?.first)) {
            clearFirstPage()
        }
        onLoadFirstData(false)
    }

    val institutionList = MutableLiveData<List<InstitutionItem>>()
    var selectedInstitution = MutableLiveData<InstitutionItem>()

}

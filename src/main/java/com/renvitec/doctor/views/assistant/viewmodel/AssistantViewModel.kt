/*
 * Backs the doctor-assistant workbench. Each method sends a request through get, which creates a
 * fresh LceState and launches a closure in createJobScope. The closure's success lambda writes the
 * result into one of the MutableLiveData fields that the getters expose. loadHospitals must
 * succeed first, because currentHospital supplies the institutionId for the list, filter and
 * remark requests. The filter selections and pageNum live here and are sent by listParams, and
 * lastDate lets every save or reception reload the list for the date last shown. Completing a
 * service takes two completeService calls with the same planId: the first checks for a checklist
 * and asks for confirmation, and the second saves.
 */
package com.renvitec.doctor.views.assistant.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.renvitec.doctor.views.assistant.bean.AssistantActionInfo
import com.renvitec.doctor.views.assistant.model.AssistantFilterData
import com.renvitec.doctor.views.assistant.model.AssistantLink
import com.renvitec.doctor.views.assistant.model.AssistantPage
import com.renvitec.doctor.views.assistant.model.InstitutionInfo
import com.renvitec.doctor.views.assistant.model.LabelInfo
import com.renvitec.doctor.views.assistant.url.AssistantUrl
import com.renvitec.frame.toast.ToastHelper
import com.renvitec.frame.viewmodel.BaseLceViewModel
import com.renvitec.net.base.HttpInfo
import com.renvitec.net.base.LceState
import com.renvitec.net.util.createJobScope
import kotlinx.coroutines.launch

/**
 * 医助工作台：当前机构与可切换的机构、头部入口与翻牌奖励、按日期和筛选条件分页的服务计划，
 * 以及设置到达时间、接待、完成服务、备注。
 */
class AssistantViewModel(application: Application) : BaseLceViewModel(application) {

    /**
     * Holds the page for the latest request; it is replaced, not appended, each time
     * loadServiceList succeeds.
     */
    private val serviceListData = MutableLiveData<AssistantPage?>()
    /**
     * Set to true after a plan is saved as complete, whether through completeService or
     * finishRecord.
     */
    private val completeServiceData = MutableLiveData<Boolean>()
    /**
     * Holds a planId the doctor must confirm; the same id is kept in confirmingPlanId.
     */
    private val completeConfirmData = MutableLiveData<String>()
    /**
     * Holds a planId whose checklist has to be filled before the plan can be completed.
     */
    private val checkListData = MutableLiveData<String>()
    /**
     * True only when the loaded institution has a non-empty institutionId; it is set to false when
     * loading fails.
     */
    private val hospitalLoadedData = MutableLiveData<Boolean>()
    /**
     * True while an institution switch is running; onError or a successful switch sets it back to
     * false.
     */
    private val loadingData = MutableLiveData<Boolean>()
    private val hospitalNameData = MutableLiveData<String>()
    private val filterLiveData = MutableLiveData<AssistantFilterData?>()
    /**
     * Pairs the planId from loadRemarks with its labels; updateRemark reads the planId back from
     * here.
     */
    private val remarkListData = MutableLiveData<Pair<String, List<LabelInfo>>>()
    private val headerItemsData = MutableLiveData<List<AssistantLink>>()
    private val rewardStateData = MutableLiveData<String?>()

    /**
     * Null until loadHospitals succeeds; until then every request that reads institutionId sends
     * null.
     */
    private var currentHospital: InstitutionInfo? = null
    private var hospitalList: List<InstitutionInfo.ServiceScope>? = null
    private var filterData: AssistantFilterData? = null
    /**
     * Stored only for the view; nothing in this class reads it.
     */
    private var showFilterAfterLoad = false
    /**
     * Each selection is a comma-separated id list, which getFilterCount splits on ",".
     * selectedMessage is stored and returned but is neither counted nor sent by listParams.
     */
    private var selectedDics: String? = null
    private var selectedLabels: String? = null
    private var selectedMedicals: String? = null
    private var selectedCategories: String? = null
    private var selectedStatus: String? = null
    private var selectedMessage: String? = null
    /**
     * Only resetPage writes it, so every list request from this class asks for page 1.
     */
    private var pageNum = 1
    /**
     * Set by loadHospitals, switchHospital and loadServiceList, and reused by every reload that
     * follows a save.
     */
    private var lastDate: String? = null

    fun getServiceListData(): LiveData<AssistantPage?> = serviceListData
    fun getCompleteServiceData(): LiveData<Boolean> = completeServiceData
    fun getCompleteConfirmData(): LiveData<String> = completeConfirmData
    fun getCheckListData(): LiveData<String> = checkListData
    fun getHospitalLoadedData(): LiveData<Boolean> = hospitalLoadedData
    fun getLoadingData(): LiveData<Boolean> = loadingData
    fun getHospitalNameData(): LiveData<String> = hospitalNameData
    fun getFilterLiveData(): LiveData<AssistantFilterData?> = filterLiveData
    fun getRemarkListData(): LiveData<Pair<String, List<LabelInfo>>> = remarkListData
    fun getHeaderItemsData(): LiveData<List<AssistantLink>> = headerItemsData
    fun getRewardStateData(): LiveData<String?> = rewardStateData

    fun getCurrentHospital(): InstitutionInfo? = currentHospital
    fun setCurrentHospital(hospital: InstitutionInfo?) {
        currentHospital = hospital
    }

    fun getHospitalList(): List<InstitutionInfo.ServiceScope>? = hospitalList
    fun getFilterData(): AssistantFilterData? = filterData
    fun setFilterData(data: AssistantFilterData?) {
        filterData = data
    }

    fun isShowFilterAfterLoad() = showFilterAfterLoad
    fun setShowFilterAfterLoad(show: Boolean) {
        showFilterAfterLoad = show
    }

    fun getSelectedDics() = selectedDics
    fun getSelectedLabels() = selectedLabels
    fun getSelectedMedicals() = selectedMedicals
    fun getSelectedCategories() = selectedCategories
    fun getSelectedStatus() = selectedStatus
    fun getSelectedMessage() = selectedMessage

    fun setFilterParams(dics: String?, labels: String?, medicals: String?, categories: String?, status: String?, message: String?) {
        selectedDics = dics
        selectedLabels = labels
        selectedMedicals = medicals
        selectedCategories = categories
        selectedStatus = status
        selectedMessage = message
        // A new filter always starts again from page 1.
        resetPage()
    }

    /** How many filter values are chosen, over all groups. */
    fun getFilterCount(): Int = listOf(selectedDics, selectedLabels, selectedMedicals, selectedCategories, selectedStatus)
        .sumOf { ids -> ids?.split(",")?.count { it.isNotBlank() } ?: 0 }

    fun resetPage() {
        pageNum = 1
    }

    /**
     * Shared failure handler: it clears the loading flag, shows the message and returns false to
     * the closure.
     */
    private val onError: (HttpInfo) -> Boolean = {
        loadingData.value = false
        ToastHelper.showError(it.message)
        false
    }

    private fun get(url: String, params: Map<String, Any?>?, block: (LceState) -> suspend (kotlinx.coroutines.CoroutineScope) -> Unit) {
        // A new LceState for each call, so parallel requests such as the two in loadHeaderData do
        // not share one.
        val lce = LceState()
        createJobScope(this, lce).launch(block = block(lce))
    }

    /** The assistant's current institution and the ones it may switch to. */
    fun loadHospitals(date: String?) {
        // Stored before the request, so later reloads use this date even if the request fails.
        lastDate = date
        get(AssistantUrl.assistantDetailUrl, null) { lce ->
            AssistantViewModelGetHospitalListInlinedHttpGetDefaultClosure(
                AssistantUrl.assistantDetailUrl, this, null, null, lce, null,
                { hospitalLoadedData.value = false; onError(it) }, null, null
            ) { info ->
                currentHospital = info
                // The list of institutions the assistant may switch to comes from the same
                // response as the current one.
                hospitalList = info?.serviceScopeS
                info?.institutionName?.let { hospitalNameData.value = it }
                // Example: an institutionId of null or "" posts false.
                hospitalLoadedData.value = !info?.institutionId.isNullOrEmpty()
            }
        }
    }

    fun switchHospital(hospital: InstitutionInfo.ServiceScope, date: String?) {
        lastDate = date
        loadingData.value = true
        get(AssistantUrl.changeHospitalUrl, null) { lce ->
            AssistantViewModelChangeHospitalInlinedHttpPostDefaultClosure(
                AssistantUrl.changeHospitalUrl, this, mapOf("institutionId" to hospital.institutionId), null, "file",
                null, false, null, lce, null, onError, null, null
            ) {
                // On success the cached filters are dropped because they were fetched for the old
                // institution's id, and the institution is then reloaded with the same date.
                loadingData.value = false
                filterData = null
                loadHospitals(date)
            }
        }
    }

    /** The header's entries and the reward state. */
    fun loadHeaderData() {
        get(AssistantUrl.assistantIndexIconListUrl, null) { lce ->
            AssistantViewModelGetActionListInlinedHttpGetDefaultClosure(
                AssistantUrl.assistantIndexIconListUrl, this, null, null, lce, null, onError, null, null
            ) { list: List<AssistantActionInfo>? -> headerItemsData.value = list.orEmpty() }
        }
        get(AssistantUrl.rewardRemindUrl, null) { lce ->
            AssistantViewModelGetRewardTipInlinedHttpGetDefaultClosure(
                AssistantUrl.rewardRemindUrl, this, null, null, lce, null, { false }, null, null
            ) { state -> rewardStateData.value = state }
        }
    }

    /**
     * Example: after setFilterParams("1,2", null, null, null, "0", null), this sends dics "1,2",
     * status "0", pageNum 1 and pageSize 20, with the other filter keys null.
     */
    private fun listParams(date: String?): Map<String, Any?> = mapOf(
        "institutionId" to currentHospital?.institutionId, "date" to date, "pageNum" to pageNum, "pageSize" to PAGE_SIZE,
        "dics" to selectedDics, "labelList" to selectedLabels, "medicals" to selectedMedicals,
        "categorys" to selectedCategories, "status" to selectedStatus
    )

    fun loadServiceList(date: String?) {
        lastDate = date
        // The params are built once per call, so a filter changed while the request runs does not
        // affect it.
        val params = listParams(date)
        get(AssistantUrl.assistantServiceListUrl, params) { lce ->
            AssistantViewModelGetServiceListInlinedHttpGetDefaultClosure(
                AssistantUrl.assistantServiceListUrl, this, params, null, lce, null, onError, null, null
            ) { page -> serviceListData.value = page as? AssistantPage }
        }
    }

    fun loadFilterData(date: String?) {
        val params = mapOf<String, Any?>("institutionId" to currentHospital?.institutionId, "date" to date)
        get(AssistantUrl.listAssistantItemByDateUrl, params) { lce ->
            AssistantViewModelGetFilterListInlinedHttpGetDefaultClosure(
                AssistantUrl.listAssistantItemByDateUrl, this, params, null, lce, null,
                AssistantViewModelGetFilterListClosure2, null, null
            ) { filters -> filterLiveData.value = filters }
        }
    }

    /** the plan whose completion the doctor is asked to confirm; the confirm calls completeService again */
    private var confirmingPlanId: String? = null

    /** Completing a service: a plan with a checklist opens it, otherwise the doctor confirms, then it is saved. */
    fun completeService(planId: String?) {
        // A null planId does nothing.
        val id = planId ?: return
        // Example: the first call with "p1" finds no checklist and posts "p1" to
        // completeConfirmData, arming confirmingPlanId. The view's second call with "p1" lands
        // here, disarms it and saves isComplete 1.
        if (id == confirmingPlanId) {
            confirmingPlanId = null
            savePlan(mapOf("planId" to id, "isComplete" to 1)) {
                completeServiceData.value = true
                resetPage()
                loadServiceList(lastDate)
            }
            return
        }
        // A call with another id, or before confirmation, starts the checklist check; if no
        // checklist is needed, confirmingPlanId is overwritten with that id.
        val params = mapOf<String, Any?>("planId" to id)
        get(AssistantUrl.completeChecklistUrl, params) { lce ->
            AssistantViewModelCheckCompleteByIdInlinedHttpGetDefaultClosure(
                AssistantUrl.completeChecklistUrl, this, params, null, lce, null, onError, null, null
            ) { result ->
                if ((result as? Map<*, *>)?.get("needCheckList") == true) checkListData.value = id
                else completeConfirmData.value = id.also { confirmingPlanId = it }
            }
        }
    }

    /**
     * done runs only in the success lambda, so a failed save leaves the list as it is and shows
     * onError's toast.
     */
    private fun savePlan(params: Map<String, Any?>, done: () -> Unit) {
        get(AssistantUrl.saveAssistantPlanUrl, params) { lce ->
            AssistantViewModelSaveTimeInlinedHttpPostDefaultClosure(
                AssistantUrl.saveAssistantPlanUrl, this, params, null, "file", null, false, null, lce, null, onError, null, null
            ) { done() }
        }
    }

    /**
     * The arrival time is saved as alertDate, and the list then reloads from page 1.
     */
    fun setArriveTime(planId: String?, time: String?) = savePlan(mapOf("planId" to planId, "alertDate" to time)) {
        resetPage()
        loadServiceList(lastDate)
    }

    /**
     * Saves the plan as complete directly, without the checklist check or the confirmation that
     * completeService goes through.
     */
    fun finishRecord(record: AssistantPage.AssistantPlan) = savePlan(mapOf("planId" to record.planId, "isComplete" to 1)) {
        completeServiceData.value = true
        resetPage()
        loadServiceList(lastDate)
    }

    fun receiveCustomer(userServiceTermId: String?) {
        val params = mapOf<String, Any?>("userServiceTermId" to userServiceTermId)
        get(AssistantUrl.assistantPlanReceptionUrl, params) { lce ->
            AssistantViewModelReceiveSomeOneInlinedHttpGetDefaultClosure(
                AssistantUrl.assistantPlanReceptionUrl, this, params, null, lce, null, onError, null, null
            ) {
                // After a reception the list reloads from page 1 for the last date.
                resetPage()
                loadServiceList(lastDate)
            }
        }
    }

    /** The labels offered for a plan's remark. */
    fun loadRemarks(planId: String) {
        // The planId is not sent; it is only paired with the returned labels.
        val params = mapOf<String, Any?>("institutionId" to currentHospital?.institutionId)
        get(AssistantUrl.listIndexUrl, params) { lce ->
            AssistantViewModelGetRemarkListInlinedHttpGetDefaultClosure(
                AssistantUrl.listIndexUrl, this, params, null, lce, null, onError, null, null
            ) { labels -> remarkListData.value = Pair(planId, labels.orEmpty()) }
        }
    }

    /**
     * planId comes from the last loadRemarks result and is null if none has arrived yet.
     */
    fun updateRemark(labelIds: ArrayList<String>, remark: String?, labels: List<LabelInfo>) {
        val planId = remarkListData.value?.first
        // institutionId is taken from the first label, or from the current institution when the
        // label list is empty.
        val json = mapOf("planId" to planId, "labelIds" to labelIds, "remark" to remark,
            "institutionId" to (labels.firstOrNull()?.institutionId ?: currentHospital?.institutionId))
        get(AssistantUrl.addRemarkUrl, null) { lce ->
            AssistantViewModelSaveRemarkInlinedHttpPostDefaultClosure(
                AssistantUrl.addRemarkUrl, this, json, null, "file", null, false, null, lce, null, onError, null, null
            ) {
                resetPage()
                loadServiceList(lastDate)
            }
        }
    }

    companion object {
        private const val PAGE_SIZE = 20
    }
}

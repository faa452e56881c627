/*
 * Backs a paged list of consultation conversations that can be filtered by institution and by
 * service type. The init block sets both filters, setFilter replaces them and reloads, and
 * loadData reads the current selections into the request parameters on every page request. The two
 * selection LiveData fields are therefore the state shared between the filter UI and paging.
 * checkPermissionIdentificationAndDoctorState holds back the first load until a service permission
 * check passes. showInstructionList and showServiceList fetch the filter choices once and then
 * re-emit the cached lists, with "0" used as the "all" value for both filters.
 */
package com.renvitec.doctor.views.me.sevice

import android.app.Activity
import android.app.Application
import android.util.ArrayMap
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.CollectionUtils
import com.renvitec.base.entity.InstitutionItem
import com.renvitec.base.global.AppSessionManager
import com.renvitec.base.net.organization.OrganizationNetUrl
import com.renvitec.base.net.service.DoctorServiceUtils
import com.renvitec.base.net.toPlatform0Url
import com.renvitec.doctor.models.entity.ServiceConfigEntity
import com.renvitec.doctor.models.entity.ServiceConversationInfo
import com.renvitec.doctor.views.me.sevice.entity.ServiceTypeEntity
import com.renvitec.doctor.views.me.sevice.net.ConsultingServiceUrl
import com.renvitec.doctor.views.wemay.team.BaseWMListViewModel
import com.renvitec.net.annotation.ApiName
import com.renvitec.net.base.LceState
import com.renvitec.net.base.dialogState
import com.renvitec.net.base.pullLoadingOrDefault
import com.renvitec.net.httpGet

@ApiName(name = "图文咨询(咨询服务)")
class ServiceConversationViewModel(application: Application): BaseWMListViewModel<ServiceConversationInfo>(application)  {
    /**
     * 机构列表
     */
    private val institutionList = MutableLiveData<List<InstitutionItem>>()

    /**
     * 当前选中的机构
     */
    var selectedInstitution = MutableLiveData<InstitutionItem>()

    /**
     * 服务类型列表
     */
    private val serviceTypeList = MutableLiveData<List<ServiceTypeEntity>>()

    /**
     * 当前选中的服务类型
     */
    var selectedServiceType = MutableLiveData<ServiceTypeEntity>()

    init {
        // The initial institution filter comes from the session; if the session has no
        // institution, selectedInstitution starts as null and loadData falls back to "0".
        val currentInstitution = AppSessionManager.getInstitution()
        selectedInstitution.value = when {
            // isWeiWeiDepartment 时默认选中“全部机构”（机构ID为"0"）
            currentInstitution?.isWeiWeiDepartment() == true -> {
                InstitutionItem(
                    institutionId = "0",
                    name = "全部机构"
                )
            }
            // 否则使用当前机构
            else -> currentInstitution
        }
        // Service type starts at the "all" entry, the same value showServiceList prepends, so the
        // default matches the first choice the picker shows.
        selectedServiceType.value = ServiceTypeEntity(
            showTypeDesc = "全部业务类型",
            showTypeValue = "0"
        )
    }

    /**
     * 更新筛选的机构和服务类型，并重新加载列表
     */
    fun setFilter(institutionItem: InstitutionItem?, serviceTypeEntity: ServiceTypeEntity?) {
        // A null argument keeps that filter's current value, so setFilter(null, type) changes only
        // the service type and leaves the institution as it was.
        institutionItem?.let { selectedInstitution.value = it }
        serviceTypeEntity?.let { selectedServiceType.value = it }
        clearFirstPage()
        // The reload runs after both assignments, so its params are built from the selections just
        // set.
        onLoadFirstData(false)
    }

    override fun loadData(
        params: MutableMap<String, String>,
        lce: LceState,
        loadDataSuccess: (List<ServiceConversationInfo>, Boolean) -> Unit
    ) {
        // 添加机构ID参数（未选择时为"0"）
        val practiceInstitutionIds = selectedInstitution.value?.institutionId ?: "0"
        // Both filters are sent on every page request, later pages included, using whatever
        // selection is in effect when loadData runs.
        params["practiceInstitutionIds"] = practiceInstitutionIds

        // 添加服务类型参数（未选择时为"0"）
        val showTypeValues = selectedServiceType.value?.showTypeValue ?: "0"
        params["showTypeValues"] = showTypeValues

        val url = ConsultingServiceUrl.getConsultingServiceListUrl().toPlatform0Url()
        // The Boolean is true when the page comes back short: with pageSize 20 and 12 items
        // returned, loadDataSuccess gets (list, true), while a full page of 20 gives false.
        httpGet<List<ServiceConversationInfo>>(
            url = url,
            jobStore = this@ServiceConversationViewModel,
            params = params,
            lce = lce,
            onDataBack = { list ->
                loadDataSuccess(list, list.size < pageSize)
            }
        )
    }


    /**
     * 检查权限、认证和医生状态
     * 已有会话标记时直接加载列表；否则先查询服务开通状态，
     * 已开通则继续检查医生状态，未开通则跳转到认证流程。
     */
    fun checkPermissionIdentificationAndDoctorState(activity: Activity) {
        // With the session flag set, the permission request is skipped and the list loads at once.
        if (AppSessionManager.isSessionFlag()) {
            onLoadFirstData(false)
        } else {
            val params = ArrayMap<String, Any>()
            // Without a session institution, the permission request is sent with no
            // practiceInstitutionId.
            AppSessionManager.getInstitution()?.institutionId?.let {
                params["practiceInstitutionId"] = it
            }
            val url = OrganizationNetUrl.HTTP_GET_DOCTOR_SERVICE_PERMISSION
            // Result code -1 opens identification verification and returns true to mark the error
            // as handled; any other error code returns false and is left to httpGet's own
            // handling.
            httpGet<ServiceConfigEntity?>(
                url = url,
                jobStore = this@ServiceConversationViewModel,
                params = params,
                lce = pullLoadingOrDefault(true),
                isHttpError = { httpInfo ->
                    // 返回码为 -1 时跳转到认证流程，并视为已处理
                    when (httpInfo.resultCode) {
                        -1 -> {
                            DoctorServiceUtils.navigateToIdentificationVerify(
                                activity = activity,
                                title = "咨询服务",
                                authStatus = "9000001"
                            )
                            true
                        }
                        else -> false
                    }
                },
                onDataBack = {
                    if (it?.serviceStatus == "1") {
                        // Only serviceStatus "1" continues to the doctor state check, and the list
                        // then loads only through its isAllOpen callback; a null body or any other
                        // status goes to identification verification instead.
                        DoctorServiceUtils.checkDoctorServiceOpenAndDoctorState(
                            jobStore = this@ServiceConversationViewModel,
                            lceParams = pullLoadingOrDefault(true),
                            type = 1,
                            activity = activity,
                            title = "咨询服务",
                            isAllOpen = { onLoadFirstData(false) }
                        )
                    } else {
                        DoctorServiceUtils.navigateToIdentificationVerify(
                            activity = activity,
                            title = "咨询服务",
                            authStatus = "9000001"
                        )
                    }
                }
            )
        }
    }

    /**
     * 获取机构列表数据
     */
    fun getInstitutionList(): MutableLiveData<List<InstitutionItem>> = institutionList

    /**
     * 获取服务类型列表数据
     */
    fun getServiceTypeList(): MutableLiveData<List<ServiceTypeEntity>> = serviceTypeList

    /**
     * 请求机构清单列表数据
     */
    fun showInstructionList() {
        // 只有列表尚未加载时才请求后端数据
        if (institutionList.value == null) {
            // The request runs only while the list is null, and an empty or null response is not
            // stored, so the next call requests again. Once a list is stored, the else branch sets
            // the same value again, which notifies observers without a new request.
            httpGet<List<InstitutionItem>>(
                url = ConsultingServiceUrl.getInstitutionListUrl(),
                jobStore = this@ServiceConversationViewModel,
                lce = dialogState(),
                onDataBack = {
                    if (CollectionUtils.isNotEmpty(it)) {
                        // 在返回的列表开头插入"全部机构"
                        (it as MutableList<InstitutionItem>).add(
                            0,
                            InstitutionItem(
                                institutionId = "0",
                                name = "全部机构"
                            )
                        )
                        // The "all institutions" entry with id "0" is prepended to match the init
                        // default and the loadData fallback; for example, a response of two
                        // institutions is stored as three entries.
                        getInstitutionList().value = it
                    }
                }
            )
        } else {
            // 已加载过则重新发送当前值
            institutionList.value = institutionList.value
        }
    }

    /**
     * 显示服务列表
     */
    fun showServiceList() {
        // 只有列表尚未加载时才请求后端数据
        if (serviceTypeList.value == null) {
            // Follows the same pattern as showInstructionList: it fetches once, stores only a
            // non-empty result, and otherwise re-emits the cached value.
            httpGet<List<ServiceTypeEntity>>(
                url = ConsultingServiceUrl.getServiceTypeUrl(),
                jobStore = this@ServiceConversationViewModel,
                lce = dialogState(),
                onDataBack = {
                    if (CollectionUtils.isNotEmpty(it)) {
                        // 在返回的列表开头插入"全部业务类型"
                        (it as MutableList<ServiceTypeEntity>).add(
                            0,
                            ServiceTypeEntity(
                                showTypeDesc = "全部业务类型",
                                showTypeValue = "0"
                            )
                        )
                        // The prepended "all business types" entry carries "0", the same value as
                        // the init default, so choosing it restores the initial filter.
                        getServiceTypeList().value = it
                    }
                }
            )
        } else {
            // 已加载过则重新发送当前值
            serviceTypeList.value = serviceTypeList.value
        }
    }
}

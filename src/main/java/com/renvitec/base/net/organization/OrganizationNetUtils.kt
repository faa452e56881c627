/*
 * Keeps the signed-in user's institution state in one process-wide object and wraps the requests
 * that read and change it. Both public list loaders pass through loadOrganizationList, which
 * serves the cached list when filtering leaves at least one item and otherwise fetches, stores and
 * filters a fresh list. switchPortalOrganization skips the request when the target matches the
 * selected institution, else posts the new id and hands the outcome to
 * OrganizationNetUtilsSwitchPortalOrganizationClosure. reset clears the selection, the listeners
 * and the cached list.
 */
package com.renvitec.base.net.organization

import com.blankj.utilcode.util.CollectionUtils
import com.renvitec.base.dao.UserSession
import com.renvitec.base.entity.DoctorDetailInfo
import com.renvitec.base.entity.InstitutionItem
import com.renvitec.net.base.HttpInfo
import com.renvitec.net.base.LceState
import com.renvitec.net.httpGet
import com.renvitec.net.httpPost
import com.renvitec.net.job.JobTracker

object OrganizationNetUtils {

    /**
     * Holds the full list from the last fetch, hidden items included; visibility filtering happens
     * on each read, not on storage.
     */
    internal var institutionList: List<InstitutionItem>? = null
    /**
     * A HashSet, so registering the same listener instance twice keeps only one entry.
     */
    internal val callBacks = HashSet<InstitutionChangeListener>()
    internal var selectedInstitution: InstitutionItem? = null

    /**
     * The cached list is emptied in place only when it is an ArrayList, and the reference stays;
     * an empty cache then makes the next load go to the network.
     */
    fun reset() {
        selectedInstitution = null
        callBacks.clear()
        (institutionList as? ArrayList)?.clear()
    }

    /**
     * Passes the response straight to the caller, possibly null, without caching it.
     */
    fun loadDoctorInfo(
        jobStore: JobTracker,
        lceParams: LceState,
        isHttpError: ((HttpInfo) -> Boolean)? = null,
        actionSuccess: ((DoctorDetailInfo?) -> Unit)? = null,
    ) {
        val businessUrl = OrganizationNetUrl.HTTP_GET_DOCTOR_INFO
        httpGet<DoctorDetailInfo?>(
            url = businessUrl,
            jobStore = jobStore,
            lce = lceParams,
            isHttpError = isHttpError,
            onDataBack = { info ->
                actionSuccess?.invoke(info)
            }
        )
    }


    fun loadOrganizations(
        jobStore: JobTracker,
        lceParams: LceState,
        isHttpError: ((HttpInfo) -> Boolean)? = null,
        actionSuccess: ((List<InstitutionItem>) -> Unit)? = null,
    ) {
        loadOrganizationList(
            needRefresh = false,
            jobStore = jobStore,
            lceParams = lceParams,
            isHttpError = isHttpError,
            actionSuccess = actionSuccess,
            needUnShowData = false
        )
    }

    /**
     * Unlike loadOrganizations, lets the caller include items that fail isVisible.
     */
    fun loadOrganizationsFiltered(
        jobStore: JobTracker,
        lceParams: LceState,
        isHttpError: ((HttpInfo) -> Boolean)? = null,
        actionSuccess: ((List<InstitutionItem>) -> Unit)? = null,
        needUnShowData: Boolean = false,
    ) {
        loadOrganizationList(
            needRefresh = false,
            jobStore = jobStore,
            lceParams = lceParams,
            isHttpError = isHttpError,
            actionSuccess = actionSuccess,
            needUnShowData = needUnShowData
        )
    }

    fun loadOrganizationList(
        needRefresh: Boolean = false,
        jobStore: JobTracker,
        lceParams: LceState,
        isHttpError: ((HttpInfo) -> Boolean)? = null,
        actionSuccess: ((List<InstitutionItem>) -> Unit)? = null,
        needUnShowData: Boolean = false,
    ) {
        val userSession = UserSession
        // These user types only get the fixed platform institution
        if (userSession.isUserType50000 || userSession.isUserType140000) {
            // No request is made and nothing is cached, so needRefresh and needUnShowData have no
            // effect for these users.
            actionSuccess?.invoke(
                listOf(
                    InstitutionItem(
                        name = "示例平台",
                        visible = "1"
                    )
                )
            )
            return
        }

        // If the cached list is null, or filtering empties it (for example two cached items, both
        // hidden, with needUnShowData false), control falls through to a fresh request.
        if (needRefresh.not()) {
            val currentList = institutionList?.filter {
                needUnShowData || it.isVisible()
            }
            if (CollectionUtils.isNotEmpty(currentList)) {
                actionSuccess?.invoke(currentList!!)
                return
            }
        }

        val businessUrl = OrganizationNetUrl.HTTP_GET_INSTITUTION_LIST
        httpGet<List<InstitutionItem>>(
            url = businessUrl,
            jobStore = jobStore,
            lce = lceParams,
            isHttpError = isHttpError,
            onDataBack = { list ->
                institutionList = list
                actionSuccess?.invoke(
                    institutionList?.filter {
                        // The unfiltered list is stored above, so a later call with needUnShowData
                        // true can still return hidden items from cache; a null response yields an
                        // empty ArrayList.
                        needUnShowData || it.isVisible()
                    } ?: ArrayList()
                )
            }
        )
    }


    fun addCallBack(callBack: InstitutionChangeListener) {
        callBacks.add(callBack)
    }

    fun switchPortalOrganization(
        jobStore: JobTracker,
        lceParams: LceState,
        institutionItem: InstitutionItem?,
        isHttpError: ((HttpInfo) -> Boolean)? = null,
        actionSuccess: ((Any?) -> Unit)? = null,
    ) {
        // Two null ids compare equal, so passing null while nothing is selected returns at once,
        // and the callback receives null.
        if (selectedInstitution?.institutionId == institutionItem?.institutionId) {
            actionSuccess?.invoke(null)
            return
        }

        // The form body carries only institutionId, which is null when no item is given.
        val formParams = HashMap<String, String?>()
        formParams["institutionId"] = institutionItem?.institutionId
        val businessUrl = OrganizationNetUrl.HTTP_GET_SWITCH_PORTAL
        // selectedInstitution is not updated in this method; the item and callback are passed on
        // to the closure with the response.
        httpPost<Any>(
            businessUrl,
            jobStore,
            formParams,
            null,
            "file",
            null,
            false,
            null,
            lceParams,
            null,
            isHttpError,
            null,
            null,
            OrganizationNetUtilsSwitchPortalOrganizationClosure(institutionItem, actionSuccess)
        )
    }

    fun removeCallBack(callBack: InstitutionChangeListener) {
        callBacks.remove(callBack)
    }

}

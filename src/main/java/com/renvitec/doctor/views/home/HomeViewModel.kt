/*
 * Runs the doctor home screen: it picks the active institution, switches the portal to it, and
 * loads navigation, upgrade and launch-ad data, publishing results through LiveData. Control
 * enters through loadOrganizationDetail or selectInstitution, and both end in dispatchEvent, which
 * has two paths. WM workbench events go straight to switchOrganization. Other events first fetch
 * navigation data and then pass through handleSwitchResult. The success callback of
 * switchOrganization reads the session flag in AppSessionManager to decide what to post, then
 * overwrites that flag with the event's workbench kind, so each switch sees the kind chosen by the
 * switch before it.
 */
package com.renvitec.doctor.views.home

import android.app.Application
import android.text.TextUtils
import androidx.collection.ArrayMap
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.CollectionUtils
import com.renvitec.base.entity.AdsInfo
import com.renvitec.base.entity.DoctorDetailInfo
import com.renvitec.base.entity.InstitutionDetail
import com.renvitec.base.entity.InstitutionItem
import com.renvitec.base.global.AppSessionManager
import com.renvitec.base.net.organization.OrganizationNetUtils
import com.renvitec.base.net.toPlatform0Url
import com.renvitec.base.net.toPlatform2Url
import com.renvitec.base.util.SpHelper
import com.renvitec.doctor.dao.ReplayDao
import com.renvitec.doctor.framework.BaseApplication
import com.renvitec.doctor.models.entity.UpgradeInfo
import com.renvitec.doctor.utils.preference.PreferenceHelper
import com.renvitec.doctor.views.home.bean.BottomDataBean
import com.renvitec.doctor.views.workbench.news.NewWorkbenchUrl
import com.renvitec.doctor.widget.ConversationEvents
import com.renvitec.frame.toast.ToastHelper
import com.renvitec.frame.viewmodel.BaseLceViewModel
import com.renvitec.net.annotation.ApiName
import com.renvitec.net.base.HttpInfo
import com.renvitec.net.base.dialogLoading
import com.renvitec.net.base.dialogState
import com.renvitec.net.base.notStarted
import com.renvitec.net.util.createJobScope
import kotlinx.coroutines.launch

@ApiName(name = "首页-Activity")
class HomeViewModel(application: Application) : BaseLceViewModel(application) {

    val upgradeInfoLiveData = MutableLiveData<UpgradeInfo?>()
    val bottomDataLiveData = MutableLiveData<BottomDataBean?>()
    /**
     * Only ever posted with null, when switching into a WM workbench while the previous switch was
     * not one, so the emission itself, not its value, carries the signal.
     */
    val messageLiveData = MutableLiveData<String?>()


    /**
     * Null bottom data means neither the request nor the cache produced navigation; the session
     * flag is forced true so the next switch posts bottom data, and no portal switch happens.
     * isNeedInvalid is inverted before being passed on: when fetched data equals the cache,
     * switchOrganization gets false and posts only if the session flag is set.
     */
    private fun handleSwitchResult(bottomDataBean: BottomDataBean?, event: ConversationEvents.WorkBenchEvent,  isNeedInvalid: Boolean) {
        if (bottomDataBean == null) {
            showContent()
            AppSessionManager.setSessionFlag(true)
            ToastHelper.showError("切换机构失败请重试")
            return
        }
        switchOrganization(event, bottomDataBean, !isNeedInvalid)
    }

    /**
     * Used when the institution-detail request fails: it prefers the institution held in
     * AppSessionManager and otherwise takes the first entry of the organization list; an empty
     * list dispatches nothing.
     */
    private fun setDefaultInstitutionWhenLoadPortalDetailError(isWmWorkBench:Boolean) {
        val instance = AppSessionManager.getInstitution()
        if (instance != null) {
            val event = ConversationEvents.WorkBenchEvent(instance, instance.isTelnerexWorkbench == "1")
            dispatchEvent(event)
            instance.institutionId?.let { finalDefaultInstitutionId ->
                checkWmWorkBenchEnabled(isWmWorkBench, finalDefaultInstitutionId)
            }
            return
        }
        // No cached institution: fall back to the first one the doctor belongs to
        OrganizationNetUtils.loadOrganizations(
            this,
            dialogLoading(true),
            {
                showContent()
                false
            },
            { resultBeans ->
                if (CollectionUtils.isEmpty(resultBeans)) {
                    return@loadOrganizations
                }
                val institutionItem = resultBeans[0]
                val event = ConversationEvents.WorkBenchEvent(institutionItem, institutionItem.isTelnerexWorkbench == "1")
                dispatchEvent(event)
                institutionItem.institutionId?.let {
                    checkWmWorkBenchEnabled(isWmWorkBench, it)
                }
            }
        )
    }

    private fun switchOrganization(
        event:ConversationEvents.WorkBenchEvent,
        bottomDataBean: BottomDataBean?,
        isNeedInvalid:Boolean,
    ) {
        OrganizationNetUtils.switchPortalOrganization(this,
            dialogState(),
            event.institutionItem
        ) {
            showContent()
            // Example: previous flag false and a non-WM event with isNeedInvalid false matches
            // neither branch, so nothing is posted; with the previous flag true, the bottom data
            // is posted.
            if(event.isWmWorkBench && !AppSessionManager.isSessionFlag()){
                messageLiveData.postValue(null)
            }else if(isNeedInvalid || AppSessionManager.isSessionFlag()){
                bottomDataLiveData.postValue(bottomDataBean)
            }
            // Must come after the checks above, because they read the flag left by the previous
            // switch.
            AppSessionManager.setSessionFlag(event.isWmWorkBench)
            PreferenceHelper.getInstance(BaseApplication.getContext()).putBoolean("is_wm_work_bench", event.isWmWorkBench)
            // Doctor details are refreshed after every successful switch and stored through
            // saveDoctorInfo.
            getDoctorInfo()
        }
    }
    fun selectInstitution(institutionItem: InstitutionItem) {
        val event = ConversationEvents.WorkBenchEvent(institutionItem, institutionItem.isTelnerexWorkbench == "1")
        dispatchEvent(event)
    }
    /**
     * Re-checks the session institution against the server list, matching by id. The current item
     * wins if it is still listed, and the passed instance is dispatched rather than the fresh one;
     * next comes the default id, then the first entry. Example: list [A, B], current C, default B
     * → B is selected.
     */
    internal fun checkInstitutionEnable(currentInstitutionItem: InstitutionItem,defaultInstitutionId:String?) {
        OrganizationNetUtils.loadOrganizations(
            this,
            dialogLoading(true),
            {
                showContent()
                false
            },
            { resultBeans ->
                if (CollectionUtils.isEmpty(resultBeans)) {
                    return@loadOrganizations
                }
                var finalDefaultInstitutionItem: InstitutionItem? = null
                // Keep the current institution if it is still available, otherwise use the default one
                resultBeans.forEach {
                    if(currentInstitutionItem.institutionId == it.institutionId){
                        selectInstitution(currentInstitutionItem)
                        // Leaves the whole result lambda, so the fallback selection below is
                        // skipped.
                        return@loadOrganizations
                    }
                    if(defaultInstitutionId == it.institutionId){
                        finalDefaultInstitutionItem = it
                    }
                }
                selectInstitution(finalDefaultInstitutionItem?:resultBeans[0])
            }
        )

    }

    /**
     * Queries only when the WM flag is set and the id is non-empty; no loading UI and no error
     * handler are used.
     */
    private fun checkWmWorkBenchEnabled(isWmWorkBench:Boolean,defaultInstitutionId:String?){
        if(isWmWorkBench && !TextUtils.isEmpty(defaultInstitutionId)){
            OrganizationNetUtils.loadOrganizations(this,
                notStarted(),
                null,
                HomeViewModelCheckWmWorkBenchEnabledClosure(defaultInstitutionId))
        }
    }

    /**
     * An empty or null default id is replaced by the first entry's id, so the loop then matches
     * that entry. If nothing matches, the first entry is used anyway. An empty list shows an error
     * toast and onSuccess is never called.
     */
    private fun getDefaultInstitution(defaultInstitutionId:String?, onSuccess: (InstitutionItem) -> Unit) {
        var defaultInstitutionId = defaultInstitutionId
        OrganizationNetUtils.loadOrganizations(this,
            dialogLoading(true),
            {
                showContent()
                false
            }, {
                if (CollectionUtils.isEmpty(it)) {
                    showContent()
                    ToastHelper.showError("你暂时未入住任何机构，请联系管理员")
                    return@loadOrganizations
                }
                if (TextUtils.isEmpty(defaultInstitutionId)) {
                    defaultInstitutionId = it[0].institutionId ?: ""
                }
                var finalDefaultInstitutionItem: InstitutionItem? = null
                for (institutionItem in it) {
                    if (defaultInstitutionId == institutionItem.institutionId) {
                        finalDefaultInstitutionItem = institutionItem
                        break
                    }
                }
                onSuccess(finalDefaultInstitutionItem ?: it[0])
            })
    }
    private fun getDoctorInfo() {
        OrganizationNetUtils.loadDoctorInfo(this,
            notStarted()) {
            saveDoctorInfo(it)
        }
    }

    private fun getNavigationData(event:ConversationEvents.WorkBenchEvent){
        // The cache is read once before the request, so both callbacks compare against the same
        // snapshot.
        val cachedBottomData = HomeTabFactory.loadCachedBottomData()
        val url = "/api/cms/doctor_app/page/navigation".toPlatform2Url()
        val loading = dialogLoading(true)
        // On failure the cached data is used with isNeedInvalid false, so switchOrganization
        // always posts it, provided it is non-null.
        val onHttpError: (HttpInfo) -> Boolean = { httpInfo ->
            handleSwitchResult(cachedBottomData,event, false)
            true
        }
        // Unchanged navigation data does not need to be pushed to the UI again
        val onHttpSuccess: (BottomDataBean?) -> Unit = { bottomData ->
            handleSwitchResult(bottomData,event, cachedBottomData == bottomData)
        }
        createJobScope(this, loading).launch(
            block = HomeViewModelGetNavigationDataInlinedHttpGetDefaultClosure(
                url, this, null, null, loading, null, onHttpError, null, null, onHttpSuccess
            )
        )
    }

    /**
     * Entry point. With no institution in the session, the default institution is resolved and
     * handed to a closure; otherwise the session institution is re-validated. A null detail does
     * nothing, and a failed request falls back to the cached or first institution.
     */
    fun loadOrganizationDetail(isWmWorkBench:Boolean) {
        val url = NewWorkbenchUrl.getInstitutionDetailUrl()
        val loading = dialogLoading(true)
        val onHttpError: (HttpInfo) -> Boolean = {
            setDefaultInstitutionWhenLoadPortalDetailError(isWmWorkBench)
            false
        }

        val onHttpSuccess: (InstitutionDetail?) -> Unit = onSuccess@{ institutionDetail ->
            institutionDetail ?: return@onSuccess
            if (AppSessionManager.getInstitution() == null) {
                getDefaultInstitution(institutionDetail.defaultInstitutionId,
                    HomeViewModelLoadOrganizationDetailClosure2x1(this, institutionDetail))
            } else {
                checkInstitutionEnable(AppSessionManager.getInstitution()!!,institutionDetail.defaultInstitutionId)
            }
        }
        createJobScope(this, loading).launch(
            block = HomeViewModelLoadOrganizationDetailInlinedHttpGetDefaultClosure(
                url, this, null, null, loading, null, onHttpError, null, null, onHttpSuccess
            )
        )
    }

    /**
     * Sends the first element of each inner array as the contents list in a single batch-add
     * request. Each array needs at least one element, or indexing throws. No loading dialog is
     * shown.
     */
    fun updateFastReply(strings: List<Array<String>>, replayDao: ReplayDao){
        strings.reversed()
        val contents: MutableList<String> = ArrayList()
        for (schemaObjectBean in strings) {
            contents.add(schemaObjectBean[0])
        }
        val keyValueBodyMap = ArrayMap<String, Any>()
        keyValueBodyMap["contents"] = contents.toTypedArray()
        val url = "/doctor_reply/batch_add".toPlatform0Url()
        val loading = notStarted()
        val onHttpSuccess = HomeViewModelUpdateFastReplyClosure(strings, replayDao)
        createJobScope(this, loading).launch(
            block = HomeViewModelUpdateFastReplyInlinedHttpPostDefaultClosure(
                url, this, keyValueBodyMap, null, "file", null, false, null, loading,
                null, null, null, null, onHttpSuccess
            )
        )
    }
    /**
     * Every institution change goes through here, whether it comes from user selection,
     * re-validation or fallback.
     */
    fun dispatchEvent(event:ConversationEvents.WorkBenchEvent){
        if(event.isWmWorkBench){
            switchOrganization(event,null, isNeedInvalid = false)
        }else{
            getNavigationData(event)
        }
    }
    /**
     * The success callback assigns value, not postValue, which LiveData allows only on the main
     * thread.
     */
    fun checkMainApp() {
        val url = "/api/cms/doctor_app/upgrade".toPlatform2Url()
        val loading = notStarted()
        val onHttpSuccess: (UpgradeInfo?) -> Unit = { result ->
            upgradeInfoLiveData.value = result
        }
        createJobScope(this, loading).launch(
            block = HomeViewModelCheckMainAppInlinedHttpGetDefaultClosure(
                url, this, null, null, loading, null, null, null, null, onHttpSuccess
            )
        )
    }

    /** The launch page shows the saved ad image (LaunchActivity reads sp_key_launch_ad). */
    private fun saveLaunchAdImage(adsInfo: AdsInfo?) {
        // A null ad or a null image URL both store an empty string.
        SpHelper.getInstance().putString(KEY_LAUNCH_AD, adsInfo?.imageUrl ?: "")
    }

    /**
     * Any failure of the launch-ad request blanks the stored URL and returns false.
     */
    private fun clearLaunchAd(info: HttpInfo): Boolean {
        SpHelper.getInstance().putString(KEY_LAUNCH_AD, "")
        return false
    }

    private fun saveDoctorInfo(info: DoctorDetailInfo?) {
        AppSessionManager.updateDoctorDetail(info)
    }

    fun getLaunchAd(){
        val url = "/api/cms/doctor_app/start_page/get".toPlatform2Url()
        val loading = notStarted()
        createJobScope(this, loading).launch(
            block = HomeViewModelGetLaunchAdInlinedHttpGetDefaultClosure(
                url, this, null, null, loading, null,
                { clearLaunchAd(it) }, null, null,
                { saveLaunchAdImage(it) }
            )
        )
    }

    companion object {
        private const val KEY_LAUNCH_AD = "sp_key_launch_ad"
    }
}

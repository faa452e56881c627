/*
 * Loads the data for a micro page after switching the portal organization. onLoadFirstData
 * switches to the institution held by AppSessionManager under a pull-loading state, and from the
 * switch's success callback starts two requests: a GET for the page's PageAppDTO and a fetch of
 * the doctor's info. The page result is shown and passed to submitPageApp, while the doctor info
 * is saved into the session. Both requests pass this view model as their job store.
 */
package com.renvitec.doctor.views.mini

import android.app.Application
import com.renvitec.base.global.AppSessionManager
import com.renvitec.base.net.organization.OrganizationNetUtils
import com.renvitec.component.BaseComponentViewModel
import com.renvitec.component.entity.PageAppDTO
import com.renvitec.doctor.views.workbench.news.NewWorkbenchUrl
import com.renvitec.net.annotation.ApiName
import com.renvitec.net.base.dialogLoading
import com.renvitec.net.base.notStarted
import com.renvitec.net.base.pullLoading
import com.renvitec.net.httpGet

/**
 * @describe  微页面数据加载
 */
@ApiName(name = "首页-微页面")
open class MIniViewModel(application: Application) : BaseComponentViewModel(application) {

    /**
     * 获取医生基本信息并保存到会话中
     */
    private fun getDoctorInfo() {
        OrganizationNetUtils.loadDoctorInfo(
            this,
            notStarted()
        ) { payload ->
            AppSessionManager.updateDoctorDetail(payload)
        }
    }

    private fun loadListData(pageType: Int, pageId: String) {
        val map = HashMap<String, Any>()
        map["pageId"] = pageId
        map["pageType"] = pageType
        val byUrl = NewWorkbenchUrl.getWorkbenchIndexUrl()
        // 尚无数据时显示加载状态
        val isShowIndicator = pageAppLiveData.value == null
        // Only the first load, before pageAppLiveData holds a value, uses a dialog; later loads
        // such as refreshes pass notStarted().
        val startLce = if (isShowIndicator) dialogLoading(true) else notStarted()
        val handlerResult: (PageAppDTO) -> Unit = {
            showContent()
            submitPageApp(it)
        }
        httpGet<PageAppDTO>(
            url = byUrl,
            jobStore = this,
            params = map,
            lce = startLce,
            onDataBack = handlerResult
        )
    }

    fun onLoadFirstData(pageType: Int, pageId: String) {
        val lce = pullLoading(true)
        val disIndicator: (Any?) -> Unit = {
            loadListData(pageType, pageId)
            getDoctorInfo()
        }
        OrganizationNetUtils.switchPortalOrganization(this, lce, AppSessionManager.getInstitution(), actionSuccess = disIndicator)
    }
}

/*
 * Sends the doctor's profile and service-setting requests and hands each response back to the
 * current view. Each request method builds its parameters and a URL with toPlatform0Url, makes a
 * new global tracker and LceState, and launches a job scope on them that runs the request with an
 * onError and an onDataBack callback. All except getEvaluation show loading first and dismiss it
 * in both callbacks. The callbacks cast view to a concrete activity or interface, so the view
 * passed in must match the methods called. updateGender delegates to submitInfo.
 */
package com.renvitec.doctor.presenters.me.person

import android.util.ArrayMap
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.renvitec.base.net.toPlatform0Url
import com.renvitec.doctor.framework.BasePresenter
import com.renvitec.doctor.models.entity.MyEvaluationInfo
import com.renvitec.doctor.models.entity.ServiceSetting
import com.renvitec.doctor.views.account.register.EidtNameActivity
import com.renvitec.doctor.views.account.register.SelectDepartmentActivity
import com.renvitec.doctor.views.account.register.SelectOccupationActivity
import com.renvitec.doctor.views.me.order.OrderExplainViewInterface
import com.renvitec.doctor.views.me.person.EditInfoActivity
import com.renvitec.doctor.views.me.person.MyEvaluationActivity
import com.renvitec.doctor.views.me.sevice.ServiceSettingViewInterface
import com.renvitec.frame.toast.ToastHelper
import com.renvitec.net.base.HttpInfo
import com.renvitec.net.base.LceState
import com.renvitec.net.base.RequestHolder
import com.renvitec.net.base.RequestParams
import com.renvitec.net.job.JobManagerHolder
import com.renvitec.net.net.realCallAndAddToScope
import com.renvitec.net.util.DataCallbackUtils
import com.renvitec.net.util.JobStoreScopes
import com.renvitec.net.util.NetLogger
import com.lorritor.support.rxintegration.mvp.RxViewInterface
import kotlinx.coroutines.launch

/**
 * 描述：个人信息管理Presenter
 */
class PersonPresenter(view: RxViewInterface?) : BasePresenter(view), PersonContract {

    /**
     * Fetches the order explanation. The view receives showExplain only when the response's
     * "orderDesc" is a JsonArray with at least one element; in every other case loading is
     * dismissed and nothing else happens.
     */
    override fun getOrderDesc() {
        view.showLoading()
        val url = "/me/order_desc".toPlatform0Url()
        val jobStore = JobManagerHolder.createGlobalTracker()
        val onError: (HttpInfo) -> Boolean = {
            view.dismissLoading()
            ToastHelper.showDefault(it.message)
            false
        }
        val onDataBack: (JsonObject) -> Unit = {
            view.dismissLoading()
            val explain = it.get("orderDesc")
            if (explain is JsonArray) {
                val ja = explain.asJsonArray
                // An empty array such as [] fails the size check, so the view keeps whatever
                // explanation it already shows.
                if (null != ja && ja.size() > 0) {
                    (view as OrderExplainViewInterface).showExplain(ja)
                }
            }
        }
        val lce = LceState()
        // No query parameters are sent, so the parameter slot of the GET closure is null, while
        // the shared jobStore and lce tie the request to this scope.
        JobStoreScopes.createJobScope(jobStore, lce).launch(
                block = PersonPresenterGetOrderDescInlinedHttpGetDefaultClosure(url, jobStore, null, null, lce, null,
                        onError, null, null, onDataBack)
        )
    }

    /**
     * The page number decides the view callback. Page 1 goes to onPersonInfoLoaded and any other
     * page goes to onPersonInfoUpdated. For example, page 2 with pageSize 10 sends pageNum "2" and
     * pageSize "10" and ends in onPersonInfoUpdated.
     */
    override fun getEvaluation(page: Int, pageSize: Int) {
        val params = ArrayMap<String, String>()
        params["pageNum"] = page.toString()
        params["pageSize"] = pageSize.toString()
        val url = "/me/patient_comments".toPlatform0Url()
        val jobStore = JobManagerHolder.createGlobalTracker()
        val onError: (HttpInfo) -> Boolean = {
            ToastHelper.showError(it.message)
            false
        }
        val onDataBack: (MyEvaluationInfo) -> Unit = {
            if (page == 1) {
                (view as MyEvaluationActivity).onPersonInfoLoaded(it)
            } else {
                (view as MyEvaluationActivity).onPersonInfoUpdated(it)
            }
        }
        val lce = LceState()
        // Unlike the other methods, the request is written inline. The holder's type and callback
        // are set first, then realCallAndAddToScope runs the call in this coroutine, and only
        // after it returns are the result logged and dispatched.
        JobStoreScopes.createJobScope(jobStore, lce).launch {
            val holder = RequestHolder<MyEvaluationInfo>()
            // The anonymous TypeToken subclass captures the full MyEvaluationInfo type so the
            // response can be parsed into it.
            val type = object : TypeToken<MyEvaluationInfo>() {}.type
            holder.type = type
            // Parsed data must be of the requested type
            holder.callback = { it as MyEvaluationInfo }
            val requestParams = RequestParams(params, headers = null)
            realCallAndAddToScope(this, holder, url, 0, jobStore, requestParams, lce, null, onError, null)
            NetLogger.logMessage(holder.key, true, "httpGetBySuspend")
            // dispatchData hands the holder's parsed result to onDataBack.
            DataCallbackUtils.dispatchData("httpGet", holder, null, onDataBack)
        }
    }

    /**
     * 个人信息修改
     */
    override fun submitInfo(submitString: String, officeId: String, orgId: String, jobType: String, flag: Int) {
        view.showLoading()
        // The map holds Any because flag is sent as an Int under "key" while the other values are
        // strings.
        val params = HashMap<String, Any>()
        params["content"] = submitString
        params["key"] = flag
        params["officeId"] = officeId
        params["orgId"] = orgId
        params["jobType"] = jobType
        val url = "/me/account/content".toPlatform0Url()
        val jobStore = JobManagerHolder.createGlobalTracker()
        val onError: (HttpInfo) -> Boolean = {
            view.dismissLoading()
            ToastHelper.showError(it.message)
            false
        }
        // The follow-up is chosen by the view's runtime type, checked in this order. A view that
        // matches none of the four types only has its loading dismissed.
        val onDataBack: (JsonObject) -> Unit = {
            view.dismissLoading()
            if (view is EditInfoActivity) {
                (view as EditInfoActivity).onRefresh()
            } else if (view is EidtNameActivity) {
                (view as EidtNameActivity).saveName()
            } else if (view is SelectDepartmentActivity) {
                (view as SelectDepartmentActivity).submitSelection()
            } else if (view is SelectOccupationActivity) {
                (view as SelectOccupationActivity).finishWithResult()
            }
        }
        val lce = LceState()
        // Unlike the two GET requests, this one is sent with the PUT closure, carrying params.
        JobStoreScopes.createJobScope(jobStore, lce).launch(
                block = PersonPresenterSubmitInfoInlinedHttpPutDefaultClosure(url, jobStore, params, null, lce, null,
                        onError, null, null, onDataBack)
        )
    }

    /**
     * The inquiryType is sent as the only query parameter, and the parsed ServiceSetting goes to
     * onSettingInfoLoaded.
     */
    override fun getServiceSetting(inquiryType: String) {
        view.showLoading()
        val params = ArrayMap<String, String>()
        params["inquiryType"] = inquiryType
        val url = "/me/doctor_services_setting".toPlatform0Url()
        val jobStore = JobManagerHolder.createGlobalTracker()
        val onError: (HttpInfo) -> Boolean = {
            view.dismissLoading()
            ToastHelper.showError(it.message)
            false
        }
        val onDataBack: (ServiceSetting) -> Unit = {
            view.dismissLoading()
            (view as ServiceSettingViewInterface).onSettingInfoLoaded(it)
        }
        val lce = LceState()
        JobStoreScopes.createJobScope(jobStore, lce).launch(
                block = PersonPresenterGetServiceSettingInlinedHttpGetDefaultClosure(url, jobStore, params, null, lce,
                        null, onError, null, null, onDataBack)
        )
    }

    /**
     * Sends empty officeId, orgId and jobType, so a gender change takes submitInfo's full path,
     * including its view-type dispatch on success.
     */
    override fun updateGender(submitString: String, flag: Int) {
        submitInfo(submitString, "", "", "", flag)
    }

    override fun updateSevicePrice(custom: String, price: String, typeId: String) {
        view.showLoading()
        val params = ArrayMap<String, String>()
        params["custom"] = custom
        params["price"] = price
        params["typeId"] = typeId
        val url = "/me/update_service_price".toPlatform0Url()
        val jobStore = JobManagerHolder.createGlobalTracker()
        val onError: (HttpInfo) -> Boolean = {
            view.dismissLoading()
            ToastHelper.showError(it.message)
            false
        }
        // The view is updated only when both "custom" and "price" are present and not JSON null.
        // "custom" is read as an Int and "price" as a String, so {"custom":1,"price":"30"} gives
        // onCustomPriceChanged(1, "30").
        val onDataBack: (JsonObject) -> Unit = {
            view.dismissLoading()
            val isCusTom = it.get("custom")
            val cPrice = it.get("price")
            if (null != isCusTom && !isCusTom.isJsonNull && null != cPrice && !cPrice.isJsonNull) {
                (view as ServiceSettingViewInterface).onCustomPriceChanged(isCusTom.asInt, cPrice.asString)
            }
        }
        val lce = LceState()
        JobStoreScopes.createJobScope(jobStore, lce).launch(
                block = PersonPresenterUpdateSevicePriceInlinedHttpPutDefaultClosure(url, jobStore, params, null, lce,
                        null, onError, null, null, onDataBack)
        )
    }

    override fun openSevice(open: Boolean, typeId: String) {
        view.showLoading()
        val params = ArrayMap<String, String>()
        // The switch state is sent as "1" for open and "0" for closed.
        params["openService"] = if (open) "1" else "0"
        params["typeId"] = typeId
        val url = "/me/open_service".toPlatform0Url()
        val jobStore = JobManagerHolder.createGlobalTracker()
        // On failure the view is told the opposite of the requested state. For example, a failed
        // request with open = true reports 0.
        val onError: (HttpInfo) -> Boolean = {
            view.dismissLoading()
            // Restore the previous switch state on failure
            (view as ServiceSettingViewInterface).onOpenServiceChanged(if (open) 0 else 1)
            ToastHelper.showError(it.message)
            false
        }
        // On success the view shows the server's "openService" value rather than the requested
        // one, and it is not updated when that field is missing or null.
        val onDataBack: (JsonObject) -> Unit = {
            view.dismissLoading()
            val openService = it.get("openService")
            if (null != openService && !openService.isJsonNull) {
                (view as ServiceSettingViewInterface).onOpenServiceChanged(openService.asInt)
            }
        }
        val lce = LceState()
        JobStoreScopes.createJobScope(jobStore, lce).launch(
                block = PersonPresenterOpenSeviceInlinedHttpPutDefaultClosure(url, jobStore, params, null, lce, null,
                        onError, null, null, onDataBack)
        )
    }
}

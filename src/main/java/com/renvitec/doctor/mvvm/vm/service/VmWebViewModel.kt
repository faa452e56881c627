/*
 * Backs a web page screen with network calls. Most methods turn a path into an endpoint URL, put
 * query or body parameters in a map, and launch a request closure in a job scope built from this
 * view model with a fresh LceState. Results reach callers through the callbacks they pass in or
 * through the two LiveData fields. getLiveInfo records closeSelf before it sends its request, so
 * getCloseSelf reflects the latest getLiveInfo call. updateUserPhoto differs: it builds its scope
 * from a global tracker job instead of this view model.
 */
package com.renvitec.doctor.mvvm.vm.service

import android.app.Application
import androidx.collection.ArrayMap
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.renvitec.base.dao.UserSession
import com.renvitec.base.entity.DistributionMessage
import com.renvitec.base.entity.JsBridgeInfo
import com.renvitec.base.net.toPlatform0Url
import com.renvitec.base.net.toPlatform2Url
import com.renvitec.base.net.toPlatform3Url
import com.renvitec.base.net.toPlatform5Url
import com.renvitec.doctor.R
import com.renvitec.doctor.models.entity.BusinessCardInfo
import com.renvitec.doctor.models.entity.ShareContent
import com.renvitec.doctor.mvvm.vm.entitys.live.LivePushEntity
import com.renvitec.doctor.third.share.ShareHandler
import com.renvitec.frame.toast.ToastHelper
import com.renvitec.frame.viewmodel.BaseLceViewModel
import com.renvitec.net.base.HttpInfo
import com.renvitec.net.base.LceState
import com.renvitec.net.base.dialogState
import com.renvitec.net.httpGet
import com.renvitec.net.job.JobManagerHolder
import com.renvitec.net.util.JobStoreScopes
import com.renvitec.ui.utils.getCustomString
import java.io.File
import kotlinx.coroutines.launch

/**
 * Each request method returns at once, and its outcome arrives later through a callback or
 * LiveData.
 */
class VmWebViewModel(application: Application) : BaseLceViewModel(application) {

    /**
     * Set by getLiveInfo when a response is parsed; observers receive the live push details.
     */
    var livePushData: MutableLiveData<LivePushEntity> = MutableLiveData()
    /**
     * Set by getMyCard when the card data comes back.
     */
    var cardData: MutableLiveData<BusinessCardInfo> =
        MutableLiveData()

    private var closeSelf:Boolean = false  //直播是否是本页关闭

    /**
     * Sends querys as a GET to path on platform 2. callBack takes a nullable HttpInfo, so callers
     * must handle null.
     */
    fun getPrescriptionQrcode(path: String, querys: MutableMap<String, String>, callBack: (HttpInfo?) -> Unit) {
        val url = path.toPlatform2Url()
        val onCallExecuted = VmWebViewModelGetPrescriptionQrcodeClosure(callBack)
        val lce = LceState()
        // Each call creates its own LceState, which keeps this request's loading state apart from
        // other requests.
        JobStoreScopes.createJobScope(this, lce).launch(
            block = VmWebViewModelGetPrescriptionQrcodeInlinedHttpGetDefaultClosure(url, this, querys, null, lce,
                null, null, onCallExecuted, null, null))
    }

    /**
     * Follows the same flow as getPrescriptionQrcode, but path is resolved with toPlatform3Url.
     */
    fun openApiProxy(path: String, querys: MutableMap<String, String>, callBack: (HttpInfo?) -> Unit) {
        val url = path.toPlatform3Url()
        val onCallExecuted = VmWebViewModelOpenApiProxyClosure(callBack)
        val lce = LceState()
        JobStoreScopes.createJobScope(this, lce).launch(
            block = VmWebViewModelOpenApiProxyInlinedHttpGetDefaultClosure(url, this, querys, null, lce,
                null, null, onCallExecuted, null, null))
    }

    fun getLiveInfo(lessonId: String, isCloseSelf: Boolean) {
        // Stored before the request starts, so getCloseSelf reports this flag even if the request
        // fails.
        closeSelf = isCloseSelf
        val querys = ArrayMap<String, String>()
        querys["id"] = lessonId

        // On an HTTP error a toast is shown and the handler returns false. The trailing lambda
        // receives the parsed LivePushEntity.
        httpGet<LivePushEntity>("Api/Doctor/pushLVB".toPlatform5Url(), this, params = querys, isHttpError = {
            ToastHelper.showDefault("\u8bfe\u7a0b\u5df2\u4e0b\u67b6\u5566\uff01")
            false
        }) {
            // Assigning value calls setValue, which LiveData only allows on the main thread.
            livePushData.value = it
        }
    }

    fun getMyCard(){
        val url = "/me/card".toPlatform0Url()
        // This error handler only returns false and shows nothing.
        val onHttpError: (HttpInfo) -> Boolean = { false }
        val onDataBack: (BusinessCardInfo) -> Unit = {
            cardData.value = it
        }
        val lce = LceState()
        // Unlike the callback-based GETs, no query map is sent, and the result reaches callers
        // only through cardData.
        JobStoreScopes.createJobScope(this, lce).launch(
            block = VmWebViewModelGetMyCardInlinedHttpGetDefaultClosure(url, this, null, null, lce,
                null, onHttpError, null, null, onDataBack))
    }

    fun getCloseSelf(): Boolean {
        return closeSelf
    }

    /**
     * Looks up OAuth client info for the clientId in map and passes the result to callBack.
     */
    fun onAuthJsBiz(
        map: MutableMap<String, String>,
        callBack: (HttpInfo?) -> Unit
    ) {
        val clientId = map["clientId"]
        val params = HashMap<String, String>(1)
        // The server key is client_id. A missing clientId is sent as an empty string, not left
        // out.
        params["client_id"] = clientId ?: ""

        val url = "/oc/oauthcenter/client/info".toPlatform3Url()
        val onCallExecuted = VmWebViewModelOnAuthJsBizClosure(callBack)
        val lce = LceState()
        JobStoreScopes.createJobScope(this, lce).launch(
            block = VmWebViewModelOnAuthJsBizInlinedHttpGetDefaultClosure(url, this, params, null, lce,
                null, null, onCallExecuted, null, null))
    }

    /**
     * Posts a share message to groups and recipients. dismissLoading is passed to both the error
     * closure and the data closure.
     */
    fun saveAndPushMsgInfo(shareHandler: ShareHandler, groupList: ArrayList<String>?, recipientList: ArrayList<String>?,
                           dismissLoading: () -> Unit) {
        val params = HashMap<String, Any>()
        val shareModel = shareHandler.shareModel
        // Uses the default distribution text only when the share model has no description.
        var def = getCustomString(R.string.distributionDefTxt)
        val des = shareModel.description
        if (des != null) {
            def = des
        }
        // title and url are written as escaped JSON string literals
        val extra = "{\"type\":\"1\", \"newsTitle\":" + JsonPrimitive(def) + ",\"newsUrl\":" + JsonPrimitive("${shareModel.url}") + "}"
        // Title, image url, url and doctor url come from the share model, and extra carries the
        // JSON built above.
        val content = DistributionMessage.obtain(shareModel.title, shareModel.imgUrl, shareModel.url, shareModel.doctorUrl, extra)

        params["data"] = content
        params["doctorCode"] = UserSession.userCodeText
        // A null list becomes an empty list, so both keys are always present in the body.
        params["groupList"] = groupList ?: ArrayList<String>()
        params["recipientList"] = recipientList ?: ArrayList<String>()
        params["msgType"] = "2"

        val url = "/flup/saveAndPushMsgInfo".toPlatform0Url()
        // A dialog-loading state is used here while the GET calls use a plain LceState.
        val lce = dialogState()
        val onHttpError = VmWebViewModelSaveAndPushMsgInfoClosure(dismissLoading)
        val onDataBack = VmWebViewModelSaveAndPushMsgInfoClosure2(dismissLoading)
        // Uses the same POST closure as updateUserPhoto, but with params set and no file list.
        JobStoreScopes.createJobScope(this, lce).launch(
            block = VmWebViewModelSaveAndPushMsgInfoInlinedHttpPostDefaultClosure(url, this, params, null, "file",
                null, false, null, lce, null, onHttpError, null, null, onDataBack))
    }


    /**
     * Requests the recipe detail for the bridge's prescriptionId, sent as recipeId, and passes the
     * ShareContent result to success.
     */
    fun recipeShareInfo(bridgeInfo: JsBridgeInfo, success: (ShareContent) -> Unit){
        val params = HashMap<String, String>()
        val start = bridgeInfo.biz.prescriptionShareInfo.prescriptionId
        params["recipeId"] = start
        val transforByWechat = bridgeInfo.biz.prescriptionShareInfo.transforByWechat
        val url = "/api/saas/recipe/recipe_share/recipe_detail".toPlatform2Url()
        val onHttpError: (HttpInfo) -> Boolean = { false }
        val onDataBack = VmWebViewModelRecipeShareInfoClosure2(success)
        val lce = LceState()
        JobStoreScopes.createJobScope(this, lce).launch(
            block = VmWebViewModelRecipeShareInfoInlinedHttpGetDefaultClosure(url, this, params, null, lce,
                null, onHttpError, null, null, onDataBack))
    }
    /**
     * Uses the same endpoint and recipeId parameter as recipeShareInfo. Only the data closure that
     * wraps success differs.
     */
    public fun recipeDetail(bridgeInfo: JsBridgeInfo, success: (ShareContent) -> Unit){
        val params = HashMap<String, String>()
        val start = bridgeInfo.biz.prescriptionShareInfo.prescriptionId
        params["recipeId"] = start

        val url = "/api/saas/recipe/recipe_share/recipe_detail".toPlatform2Url()
        val onHttpError: (HttpInfo) -> Boolean = { false }
        val onDataBack = VmWebViewModelRecipeDetailClosure2(success)
        val lce = LceState()
        JobStoreScopes.createJobScope(this, lce).launch(
            block = VmWebViewModelRecipeDetailInlinedHttpGetDefaultClosure(url, this, params, null, lce,
                null, onHttpError, null, null, onDataBack))
    }

    /**
     * Uploads the image at resultPath as the account avatar and passes the JsonObject reply to
     * success.
     */
    public fun updateUserPhoto(resultPath: String, success: (JsonObject) -> Unit){

        val avatarUrl = "/me/account/avatar".toPlatform0Url()

        // Both the scope and the request closure use this global tracker in place of the view
        // model.
        val job = JobManagerHolder.createGlobalTracker()
        val files = arrayListOf<File>(File(resultPath))
        val onHttpError: (HttpInfo) -> Boolean = { false }
        val onDataBack = VmWebViewModelUpdateUserPhotoClosure2(success)
        val lce = LceState()
        JobStoreScopes.createJobScope(job, lce).launch(
            block = VmWebViewModelUpdateUserPhotoInlinedHttpPostDefaultClosure(avatarUrl, job, null, null, "file",
                files, false, null, lce, null, onHttpError, null, null, onDataBack))
    }
}

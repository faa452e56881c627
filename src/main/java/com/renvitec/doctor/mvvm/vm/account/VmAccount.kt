/*
 * Sends account registration, certification-material and business-card requests for the doctor app
 * and exposes their results to the UI. Each request goes through httpGet or httpPost with this
 * view model passed as jobStore. Registration and certification results are posted into LiveData
 * fields created with the object, and certification status goes into a lazily created LiveData.
 * The query and submit methods return their LiveData at once, before the request finishes, so
 * callers must observe it. getCardInfo instead hands its result to the caller's callbacks.
 */
package com.renvitec.doctor.mvvm.vm.account

import android.app.Application
import android.os.Build
import android.text.TextUtils
import android.util.ArrayMap
import androidx.lifecycle.MutableLiveData
import com.renvitec.base.dao.UserSession
import com.renvitec.base.net.AppScope
import com.renvitec.base.net.toPlatform0Url
import com.renvitec.base.net.toPlatform4Url
import com.renvitec.base.util.DeviceUtil
import com.renvitec.doctor.models.entity.AuthenticationStatusInfo
import com.renvitec.doctor.models.entity.MyCardInfo
import com.renvitec.doctor.third.push.PushHelper
import com.renvitec.frame.toast.ToastHelper
import com.renvitec.frame.viewmodel.BaseLceViewModel
import com.renvitec.net.base.HttpInfo
import com.renvitec.net.httpGet
import com.renvitec.net.httpPost

/**
 * 账户管理界面ViewModel
 */
class VmAccount(application: Application): BaseLceViewModel(application) {

    /**
     * Stays null until getCertificationStatus first runs, then that one instance is reused by the
     * getter and by queryCertificationStatus.
     */
    private var certificationStatus: MutableLiveData<AuthenticationStatusInfo>? = null

    /**
     * 注册结果
     */
    var registerResult: MutableLiveData<HttpInfo> = MutableLiveData<HttpInfo>()

    /**
     * 认证资料提交结果
     */
    var authorResult: MutableLiveData<HttpInfo> = MutableLiveData<HttpInfo>()

    /**
     * 获取认证状态，首次调用时创建
     */
    fun getCertificationStatus(): MutableLiveData<AuthenticationStatusInfo>? {
        if (certificationStatus == null) {
            certificationStatus = MutableLiveData()
        }
        return certificationStatus
    }

    /**
     * 查询医生认证状态
     */
    fun queryCertificationStatus(): MutableLiveData<AuthenticationStatusInfo>? {
        // The response's data object is posted into the shared status LiveData; postValue can be
        // called off the main thread.
        httpGet<AuthenticationStatusInfo>(url = "/certification/status".toPlatform0Url(),
            jobStore = this,
            isHttpCallExecuted = {
                getCertificationStatus()?.postValue(it.getData<AuthenticationStatusInfo>())
                return@httpGet true
            })
        // Returns the LiveData before the response arrives, so its value stays unset until the
        // request completes.
        return getCertificationStatus()
    }

    /**
     * 注册账号
     */
    fun registerAccount(
        phone: String, name: String, institutionId: String, departmentId: String, profession: String,
        professionTitle: String, employeeJobNum: String = ""
    ): MutableLiveData<HttpInfo> {
        // The device id is cached under "device_id"; when it is empty or null, it is computed once
        // and stored for later registrations.
        var deviceId = AppScope.getString2("device_id")
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = DeviceUtil.getDeviceId(getApplication())
            // The !! throws if DeviceUtil returns null here.
            AppScope.putValue("device_id", deviceId!!)
        }
        // Device details (for example "Android " plus the release, such as "Android 13") and the
        // push client id are sent with the form fields; employeeJobNum defaults to an empty
        // string.
        val params = mapOf("clientType" to "Android", "phoneModel" to Build.MODEL, "phoneOS" to "Android " + Build.VERSION.RELEASE,
            "cid" to PushHelper.getClientId(), "phoneId" to deviceId,
            "phone" to phone, "name" to name, "institutionId" to institutionId, "departmentId" to departmentId,
            "profession" to profession, "professionTitle" to professionTitle,"employeeJobNum" to employeeJobNum)
        httpPost<Any>(url = "/medicalprovider/practice/apply".toPlatform4Url(),
            jobStore = this,
            json = params,
            fileParamName = "file",
            isHttpCallExecuted = {
                registerResult.postValue(it)
                return@httpPost true
            })
        return registerResult
    }

    /**
     * 提交认证资料
     * @param certificateType String
     * @param idCard String 证件号码
     * @param imageUrl String 证件照片
     * @return MutableLiveData<HttpInfo>?
     */
    fun authorAccount(
        certificateType: String, idCard: String, imageUrl: String
    ): MutableLiveData<HttpInfo>? {
        // Unlike registerAccount, this request gives its own error handler, which shows the error
        // message as a toast.
        httpPost<Any>(url = "/medicalprovider/provider/auth-save".toPlatform4Url(),
            jobStore = this,
            json = mapOf("authMaterialIndex" to imageUrl, "certificateType" to certificateType, "idCard" to idCard),
            fileParamName = "file",
            isHttpError = {
                ToastHelper.showError(it.message)
                return@httpPost false
            },
            isHttpCallExecuted = {
                authorResult.postValue(it)
                return@httpPost true
            })
        return authorResult
    }

    /**名片列表*/
    fun getCardInfo(
        error: () -> Unit,
        success: (list: ArrayList<MyCardInfo>) -> Unit
    ) {
        // Capacity 1 fits the single doctorUserId parameter.
        val params: ArrayMap<String, Any?> = ArrayMap(1)
        params["doctorUserId"] = UserSession.userIdText
        // On error, the caller's error callback runs first and then a toast shows; on success, the
        // parsed list goes straight to success.
        httpGet<ArrayList<MyCardInfo>>(url = "/dprs/api/check_in/ehospital/mycard".toPlatform4Url(), jobStore = this, params = params,
            isHttpError = {
                error()
                ToastHelper.showDefault(it.message)
                return@httpGet false
            },
            onDataBack = {
                success(it)
            })
    }

}

/*
 * Handles a web-page bridge request to pick images and upload them to OSS, then answers the page
 * through its JsCallback. handleCall parses the JSON into OssUploadImgData, and handleEvent checks
 * the provider name and stores the callback in pendingCallback. It then asks for permissions; once
 * they are granted it shows the camera/gallery dialog, registers a local broadcast receiver that
 * is given this actor as its ArticleImgCallback, and fetches an STS token from which
 * OssUploadManager is built. The compressed paths of the picked images are queued on that manager,
 * and the success, failure and error callbacks answer pendingCallback once and then clear it.
 * sendResponse holds results in pendingResults while the page is paused; onPageFinished pauses it,
 * and onPageStarted resumes it and flushes the held results.
 */
package com.renvitec.doctor.mvvm.view.web.jshandler.impl

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.entity.LocalMedia
import com.renvitec.base.net.toPlatform4Url
import com.renvitec.base.util.JsonUtils2
import com.renvitec.base.util.ViewUtils
import com.renvitec.base.util.XLog2
import com.renvitec.doctor.R
import com.renvitec.doctor.mvvm.vm.entitys.OssEntity
import com.renvitec.doctor.mvvm.view.web.BridgeErrorEnum
import com.renvitec.doctor.mvvm.view.web.WMWebActivity
import com.renvitec.doctor.mvvm.view.web.bridge.ActivityResultListener
import com.renvitec.doctor.mvvm.view.web.bridge.JsBridgeHandler
import com.renvitec.doctor.mvvm.view.web.bridge.WebPageCallback
import com.renvitec.doctor.mvvm.view.web.bridge.WebPropData
import com.renvitec.doctor.mvvm.m.jsbridge.OssUploadImgData
import com.renvitec.doctor.mvvm.m.jsbridge.StandardH5V2Ret
import com.renvitec.doctor.third.oss.ArticleImgCallback
import com.renvitec.doctor.third.oss.ArticleImgTaskReceiver
import com.renvitec.doctor.third.oss.MediaUploadTaskService
import com.renvitec.doctor.third.oss.ObjectKeyCreator
import com.renvitec.doctor.utils.PermissionDialogUtil
import com.renvitec.doctor.widget.dialog.SureProLoadingDialog
import com.renvitec.frame.toast.ToastHelper
import com.renvitec.net.base.LceState
import com.renvitec.net.job.JobManagerHolder
import com.renvitec.net.httpGet
import com.renvitec.picture_selector.PictureSelectHelper
import com.renvitec.tools.upload.OssUploadManager
import com.renvitec.tools.upload.boardcast.UploadTaskReceiver
import com.renvitec.tools.upload.oss.OssResult
import com.renvitec.ui.customdialog.base.ClickListenerBean
import com.renvitec.ui.customdialog.base.CustomDialog
import com.telnerex.jsbridge.JsCallback
import com.telnerex.login.R as LoginR
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap

class OssUploadImgActor(private var propData: WebPropData?) : JsBridgeHandler, ActivityResultListener,
    ArticleImgCallback, WebPageCallback {
    val TAG: String = OssUploadImgActor::class.java.simpleName
    /**
     * The callback of the latest request. Each new request replaces it, and it is cleared after a
     * success or failure answer, but not after a cancel.
     */
    private var pendingCallback: JsCallback? = null
    /**
     * Starts as true, so results that arrive before any page event go straight to the caller.
     */
    private var resumed = true

    /**
     * key为JsCallback， 缓存等待传递的结果，在主web页面恢复后重新传递回去。
     */
    private var pendingResults: HashMap<JsCallback, StandardH5V2Ret<*>?> = HashMap(4)

    /**
     * A single instance serves both the camera and the gallery pick.
     */
    private val pictureCallback = PictureCallback()
    /**
     * Cached STS credentials, reused while isTokenValid holds. onUploadError nulls them so that
     * the next fetch is not skipped.
     */
    var ossEntity: OssEntity? = null
    var loadingDialog: SureProLoadingDialog? = null
    /**
     * Stays null until the token request returns; PictureCallback.onResult treats null as a
     * failure.
     */
    var ossUploadManager: OssUploadManager? = null
    var uploadTaskReceiver: UploadTaskReceiver? = null
    val invalidKeyMessage = "InvalidAccessKeyId"

    override fun handleCall(handlerName: String?, data: String?, result: JsCallback?): Boolean {
        // A null data string is parsed as an empty JSON object instead.
        val oData: OssUploadImgData = JsonUtils2.fromJson(data ?: "{}", OssUploadImgData::class.java)
        return handleEvent(handlerName,result,oData);
    }

    override fun handleEvent(handlerName: String?, result: JsCallback?, ossUploadImgData: Any?): Boolean {
        XLog2.debugWithTag(TAG,"我已接受到${handlerName} 的请求")
        // Only calls whose name equals the configured providerName are taken; returning false
        // reports that this handler did not take the call.
        if (null == handlerName || handlerName != propData?.providerName) {
            XLog2.errorWithTag(TAG, handlerName + " 跟指定的providerName=" + propData?.providerName + "不一致，当前类无法处理!")
            return false
        }

        if(ossUploadImgData != null && ossUploadImgData is OssUploadImgData) {
            // A maxCount of 0 becomes 1, while 3 stays 3; any other value, negative ones included,
            // passes through unchanged.
            val maxCount = if(ossUploadImgData.maxCount != 0){
                ossUploadImgData.maxCount
            } else {
                1
            }
            // 检查权限, 然后打开图库
            checkPermissionsAndPick(maxCount)
            pendingCallback = result
            return true
        }else {
            // Payloads of any other type are answered at once with ARGUMENTS_ERROR, and the call
            // still counts as handled.
            sendResponse(result, StandardH5V2Ret(BridgeErrorEnum.ARGUMENTS_ERROR, "", propData?.supportMinVer))
            return true
        }
    }

    private fun showChooseDialog(requestCode: Int) {
        val activity: Context = propData?.activity as Context
        // A bottom sheet as wide as the screen. The camera and gallery buttons both report to
        // pictureCallback, and the cancel button has no listener.
        CustomDialog.Builder(activity, R.style.CustomDialog)
            .setGravity(Gravity.BOTTOM)
            .setCancelable(true)
            .bgTransparent(true)
            .setParams(ViewUtils.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT)
            .setView(LayoutInflater.from(activity).inflate(R.layout.dialog_recipe_choose_img, null))
            .addClickListener(ClickListenerBean.obtain(R.id.textViewCamera,true,object: com.renvitec.ui.customdialog.base.OnClickListener{
                override fun onClick(dialog: DialogInterface, view: View) {
                    PictureSelectHelper.openCameraImage(propData?.activity,pictureCallback)
                }
            }))
            .addClickListener(ClickListenerBean.obtain(R.id.textViewGallery,true,object: com.renvitec.ui.customdialog.base.OnClickListener{
                override fun onClick(dialog: DialogInterface, view: View) {
                    // requestCode here is the maxCount value from handleEvent.
                    PictureSelectHelper.openImageGallery(propData?.activity,requestCode, arrayListOf(),pictureCallback)
                }
            }))
            .addClickListener(ClickListenerBean.obtain(LoginR.id.textViewCancel,true,null))
            .build()
            .show()
    }

    private fun showLoading(host: WMWebActivity) {
        // Calls made off the main thread do nothing.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            return
        }
        // The dialog is created once and reused for later uploads.
        if (loadingDialog == null) {
            loadingDialog = SureProLoadingDialog(host)
        }
        // It is not shown over a finishing or destroyed activity, and never shown twice.
        if (!host.isFinishing
            && !host.isDestroyed
            && !loadingDialog!!.isShowing()
        ) {
            loadingDialog?.show()
        }
    }

    private fun dismissLoading() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            return
        }
        // Dismissal is skipped when the dialog is hidden or the activity is finishing or
        // destroyed.
        if (loadingDialog != null && loadingDialog!!.isShowing() && !propData?.activity!!.isFinishing && !propData?.activity!!.isDestroyed) {
            loadingDialog?.dismiss()
        }
    }

    override fun onProgressChanged(totalProgress: Int) {
        // Progress only reaches a dialog that already exists.
        loadingDialog?.let {
            val isShow = it.isShowing
            it.setProgress(totalProgress)
        }
    }

    override fun register() {
        propData?.let {
            it.bridgeView?.registerHandler(it.providerName, it.activity)
        }
    }

    /**
     * 注册一个BroadcastReceiver, 将其会跟OssUploadManager的Service关联起来，并传递上传进度和结果回来。
     */
    fun registerUploadReceiver(host: WMWebActivity?) {
        // The previous receiver is removed first, so each permission grant leaves only one
        // receiver registered.
        val old = uploadTaskReceiver
        if (null != old) {
            host?.let { LocalBroadcastManager.getInstance(it).unregisterReceiver(old) }
        }
        val receive = ArticleImgTaskReceiver(this)
        uploadTaskReceiver = receive
        host?.let {
            LocalBroadcastManager.getInstance(it).registerReceiver(receive, ArticleImgTaskReceiver.createIntentFilter())
        }
    }

    override fun sendResponse(result: JsCallback?, standardH5V2Ret: StandardH5V2Ret<*>?) {
        // When the page is paused, results are keyed by their callback, so a second result for the
        // same callback replaces the first. A null callback is dropped.
        if (resumed) {
            //如果已经回到我们的h5页面,直接返回结果给调用者
            XLog2.debugWithTag(TAG, "主web 已经resumed，  直接发送上传结果")
            // A null result is sent as "{}".
            result?.onCallBack(if(standardH5V2Ret == null){"{}"} else JsonUtils2.toJson(standardH5V2Ret))
        } else {
            XLog2.debugWithTag(TAG, "主web还没 resume,将待发送结果缓存起来")
            if(null != result) {
                pendingResults[result] = standardH5V2Ret
            }
        }
    }

    override fun onPageStarted() {
        XLog2.debugWithTag(TAG, "onResumed()")
        // The flag is set before flushing, so results that arrive from now on go out directly.
        resumed = true
        flushPendingResults()
    }

    private fun flushPendingResults() {
        if(pendingResults.size == 0) {
            return;
        }
        // Each cached callback is called once, in HashMap iteration order rather than arrival
        // order.
        for(item in pendingResults) {
            val callback = item.key
            val ret = item.value
            callback.onCallBack(if(ret == null){"{}"} else JsonUtils2.toJson(ret))
        }
        pendingResults.clear()
    }

    /**
     * Tears down the upload. uploadTaskReceiver and ossUploadManager keep their references after
     * this; they are not nulled.
     */
    override fun onPageError() {
        dismissLoading()
        val v = uploadTaskReceiver
        if(null != v) {
            propData?.activity?.let { LocalBroadcastManager.getInstance(it).unregisterReceiver(v) }
        }
        loadingDialog?.dismiss()
        ossUploadManager?.stopSelf()
    }

    override fun onPageFinished() {
        XLog2.debugWithTag(TAG, "onPaused()")
        // From here on, results are queued until onPageStarted.
        resumed = false
    }

    protected fun checkPermissionsAndPick(requestCode: Int) {
        // Both permissions are required, and onGranted only acts when all of them are granted.
        val permissionGroup = arrayOf(Manifest.permission.CAMERA, Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        XXPermissions.with(propData?.activity).permission(permissionGroup)
                .request(object : OnPermissionCallback {
                    override fun onDenied(permissions: MutableList<String>?, never: Boolean) {
                        // A denial sends the page no bridge answer here; a permanent denial also
                        // shows the settings dialog.
                        if (never) {
                            PermissionDialogUtil.showPermissionDialog(propData?.activity,"文件读写、相机权限被拒绝，请设置")
                        }
                    }

                    override fun onGranted(permissions: MutableList<String>?, all: Boolean) {
                        // Dialog, receiver and token fetch start together; a pick finished before
                        // the token arrives finds ossUploadManager null and is answered as failed.
                        if (all) {
                            //打开对话框
                            showChooseDialog(requestCode)
                            // 注册广播接收器
                            registerUploadReceiver(propData?.activity)
                            // 获取OSS Key
                            fetchAliOssToken()
                        }
                    }
                })
    }
    
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }

    private inner class PictureCallback : PictureSelectHelper.SelectCallback {
        override fun onCancel() {
            super.onCancel()
            // A cancelled pick is reported as NATIVE_INNER_ERROR with a message, and
            // pendingCallback is kept.
            val standardH5V2Ret = StandardH5V2Ret(BridgeErrorEnum.NATIVE_INNER_ERROR, "用户终止上传", propData?.supportMinVer)
            sendResponse(pendingCallback, standardH5V2Ret)
        }

        override fun onResult(result: ArrayList<LocalMedia>) {
            // The token has not arrived or failed to arrive; the failure path answers the page and
            // clears pendingCallback.
            if (null == ossUploadManager) {
                onUploadFailed(null, "OSS upload manager not ready")
                return
            }
            propData?.activity?.let { showLoading(it) }
            ossUploadManager?.let { uploadMgr ->
                val imagePaths = ArrayList<String>(result.size)
                result.forEach {
                    // The compressed file path is uploaded, not the original path.
                    val compressPath = it.compressPath
                    imagePaths.add(compressPath)
                }
                uploadMgr.appendTask(imagePaths)
            }
        }
    }


    // ========= OSS的相关实现
    private fun fetchAliOssToken() {

        // While the cached token is valid, no request is made and the existing manager is reused.
        if(null != ossEntity && ossEntity!!.isTokenValid) {
            XLog2.infoWithTag(TAG, "OSS文件服务的token 有限，不重复请求")
            return;
        }
        val params = HashMap<String,Any?>()
        // The relative path is turned into a full URL by toPlatform4Url.
        val url = "/contentcenter/api/oss/sts".toPlatform4Url()
        val client = JobManagerHolder.createGlobalTracker()
        val state = LceState()

        // 异步请求OSS STS token, 成功后初始化上传管理器
        httpGet<OssEntity>(url, client, params, lce = state, isHttpError = OssUploadImgActorGetAliOssTokenClosure) {
            // The fetched entity is cached before the manager is built from it.
            this.ossEntity = it
            // The manager is built from the entity that was just cached.
            this@OssUploadImgActor.initUploadManager(this.propData?.activity, this@OssUploadImgActor.ossEntity)
        }
    }

    fun initUploadManager(context: Context?, ossEntity: OssEntity?) {
        // A null entity leaves any existing manager untouched.
        if(null == ossEntity) {
            return
        }
        val time = Calendar.getInstance()
        val year = time.get(Calendar.YEAR)
        // Calendar months count from 0, hence the +1. Nothing is zero-padded, so the third month
        // gives "3", not "03".
        val month = 1 + time.get(Calendar.MONTH)
        val day = time.get(Calendar.DAY_OF_MONTH)
        this.ossUploadManager =  OssUploadManager.newBuilder(context)
            .ossAccessId(ossEntity.accessKeyId)
            .ossAccessKey(ossEntity.accessKeySecret)
            .token(ossEntity.securityToken)
            .ossEndPoint(ossEntity.ossEndPoint)
            .ossBucketNameValueCreator({
                // The bucket name is read from the captured entity each time the creator is
                // called.
                ossEntity.bucketName
            })
            .ossObjectKeyValueCreator(ObjectKeyCreator("recipe", "${year}/${month}/${day}"))
            .enableNotification(true)
            .serviceClass(MediaUploadTaskService::class.java)
            .builder()
    }

    /**
     * Nothing is done here; URLs are returned through onUploadSuccess.
     */
    override fun onAllTaskComplete(succRets: MutableList<OssResult>?) {}

    override fun onUploadError() {
        dismissLoading() // 只取消掉进度条对话框,失败的结果仍然通知到调用端
        ToastHelper.showError("上传图片出错，请重试!")
        // The stopped manager stays assigned until a new token builds its replacement.
        ossUploadManager?.stopSelf()
        // Clearing the entity stops fetchAliOssToken from skipping the request as still valid.
        ossEntity = null
        fetchAliOssToken()
        XLog2.debugWithTag(TAG, "upload Mgr stoped, ossInfo set null, restart get oss token API!!")
        if(null != pendingCallback) {
            // The failure answer carries an empty list.
            val standardH5V2Ret = StandardH5V2Ret<ArrayList<Any>>(BridgeErrorEnum.NATIVE_INNER_ERROR, ArrayList<Any>(), propData?.supportMinVer)
            sendResponse(pendingCallback, standardH5V2Ret)
            pendingCallback = null
        }
    }

    override fun onUploadSuccess(succList: MutableList<OssResult>?) {
        dismissLoading() // 只取消掉进度条对话框,失败的结果仍然通知到调用端
        val urlList = ArrayList<String>()
        // A null success list produces an empty URL list that is still reported with code 0.
        succList?.let {
            it.forEach {
                urlList.add(it.completeResultUrl)
            }
        }
        if(null != pendingCallback) {
            // Code 0 marks success, and the data is the list of result URLs in success-list order.
            val standardH5V2Ret = StandardH5V2Ret<List<String>?>(0, urlList, "图片上传成功!", propData?.supportMinVer)
            sendResponse(pendingCallback, standardH5V2Ret)
            pendingCallback = null
        }
    }

    override fun onTasksFailed(failureList: MutableList<OssResult>?) {
        // Delegates with no message, so the failure is logged as null.
        onUploadFailed(failureList, null)
    }
    override fun onUploadFailed(failureList: MutableList<OssResult>?, errMsg: String?) {
        dismissLoading() // 只取消掉进度条对话框,失败的结果仍然通知到调用端
        ToastHelper.showError("上传图片出错，请重试!")
        XLog2.errorWithTag(TAG, errMsg)
        // Only the first failure or success reaches the page; later events find pendingCallback
        // null and only show the toast.
        if(null != pendingCallback) {
            val standardH5V2Ret = StandardH5V2Ret<ArrayList<Any>>(BridgeErrorEnum.NATIVE_INNER_ERROR, ArrayList<Any>(), propData?.supportMinVer)
            sendResponse(pendingCallback, standardH5V2Ret)
            pendingCallback = null
        }
    }
}

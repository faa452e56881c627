/*
 * Routes named calls from an H5 page's JavaScript bridge to native actions on the hosting
 * WMWebActivity, and sends data back into the page. shareWebExecNativeFunc dispatches by handler
 * name to recipe editing, sharing, returning a result and closing, a one-time guide popup, or
 * image saving, and returns false for names it does not handle. Names collected through
 * setPermissions and setTitle2 are registered on the web view in onDestroyBridge, so bindWebView
 * has to be called before that. Sharing reuses one ShareHandler, and the recipe editor's result
 * comes back through onActivityResultHandled and is forwarded to the page.
 */
package com.renvitec.doctor.mvvm.app.impl

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.Gravity
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AlertDialog
import com.google.gson.reflect.TypeToken
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.renvitec.base.entity.JsBridgeInfo
import com.renvitec.base.entity.ShareModel
import com.renvitec.base.util.JsonUtils2
import com.renvitec.base.util.XLog2
import com.renvitec.doctor.R
import com.renvitec.doctor.mvvm.common.widget.WMWebView
import com.renvitec.doctor.mvvm.model.SaveImgData
import com.renvitec.tools.json.model.StandardH5Ret
import com.renvitec.doctor.mvvm.view.recipe.CnRecipeEditActivity
import com.renvitec.doctor.mvvm.view.web.WMWebActivity
import com.renvitec.doctor.mvvm.view.web.WebBridgeHost
import com.renvitec.doctor.third.share.ShareHandler
import com.renvitec.doctor.utils.biz.PictureDownloadUtil
import com.renvitec.doctor.utils.preference.PreferenceHelper
import com.renvitec.doctor.widget.QuickPrescriptionPop
import com.renvitec.frame.toast.ToastHelper
import com.telnerex.jsbridge.JsCallback
import io.reactivex.internal.functions.ObjectHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class WebRegisterProxyImpl(activity: WMWebActivity) : WebBridgeHost {


    val TAG = WebRegisterProxyImpl::class.java.simpleName
    var activity: WMWebActivity = activity
    private val handlerMap = HashMap<String, JsCallback>(4)
    /**
     * Handler names waiting to be registered on the web view; the list only grows and may hold
     * duplicates.
     */
    var handlerNames = ArrayList<String>(8)

    /**
     * Set by bindWebView; while it is null, callHandler and callWeb do nothing.
     */
    var webView: WMWebView? = null

    // 分享
    private var shareHelper: ShareHandler? = null

    /**
     * Creates the ShareHandler on first use with the activity as its listener; later calls keep
     * that instance and only swap in the new model, so getShareModel reports the last model
     * shared.
     */
    private fun prepareShareHelper(model: ShareModel): ShareHandler? {
        if (shareHelper == null) {
            shareHelper = ShareHandler(activity, model).setListener(activity)
        } else if (shareHelper != null) {
            shareHelper!!.shareModel = model
        }
        shareHelper?.run {
            setShareModel(model)
        }
        return shareHelper
    }


    /**
     * Rejects null, the empty string and the literal "{}" with an error toast; any other text
     * passes, even if it is not valid JSON.
     */
    private fun checkData(data: String?): Boolean {
        if (data == null || data.isEmpty() || data == "{}") {
            XLog2.error("data入参 is null")
            ToastHelper.showError("交互入参为空")
            return false
        }
        return true
    }

    /**
     * Starts the editor with RECIPE_REQUEST_CODE so that onActivityResultHandled can pick out its
     * result.
     */
    private fun openRecipeEditor(data: String?) {
        CnRecipeEditActivity.start(activity, data, RECIPE_REQUEST_CODE)
    }



    /**
     * Shares a live entry by parsing the JSON into a ShareModel and calling shareByType(4) on the
     * shared handler.
     */
    private fun shareLive(json: String?) {
        if (!checkData(json)) {
            return
        }
        // Parse errors are logged and swallowed, as in shareBroadcast.
        try {
            val liveModel: ShareModel = JsonUtils2.fromJson(json, object : TypeToken<ShareModel>() {}.type)
            prepareShareHelper(liveModel)?.run {
                setListener(activity)?.shareByType(4)
            }
        } catch (e: Exception) {
            XLog2.error(e.message)
        }
    }

    /**
     * Expects JSON with a data object, which becomes the share model, and a platform value, which
     * is passed to shareByPlatforms.
     */
    private fun shareBroadcast(data: String?) {
        if (!checkData(data)) {
            return
        }
        try {
            val model: JsBridgeInfo.Func.MultiShareParams =
                JsonUtils2.fromJson(data, object : TypeToken<JsBridgeInfo.Func.MultiShareParams>() {}.type)
            val shareInfo = model.data
            val multiShare = model.platform

            prepareShareHelper(shareInfo)?.run {
                shareByPlatforms(multiShare)
            }
        } catch (e: Exception) {
            XLog2.error(e.message)
        }
    }


    /**
     * Serializes the whole StandardH5Ret to JSON before sending it, unlike callWeb, which sends
     * the string unchanged.
     */
    override fun callHandler(handlerName: String?, standardH5Ret: StandardH5Ret<*>?, callBack: JsCallback?) {
        webView?.callHandler(handlerName, JsonUtils2.toJson(standardH5Ret), callBack)
        XLog2.debugWithTag(TAG, "Call H5 | handlerName==" + handlerName)
    }

    /**
     * Registers every collected name with the activity as its handler, so later bridge calls under
     * those names reach the activity; it does nothing when no names were collected.
     */
    override fun onDestroyBridge() {
        if (handlerNames.isEmpty()) {
            return
        }
        // Throws NullPointerException when no web view has been bound, so no name is silently
        // dropped.
        ObjectHelper.requireNonNull(webView, "mWebView is null")
        for (methodName in handlerNames) {
            webView?.registerHandler(methodName, activity)
        }
        XLog2.debugWithTag("WebRegister","我已成功帮你注册了" + handlerNames.size + "个js方法")
    }



    /**
     * Returns true when the name was handled here and false for null, empty or unknown names, so
     * the caller can fall back to other handling.
     */
    override fun shareWebExecNativeFunc(handlerName: String?, data: String?, result: JsCallback?): Boolean {
        if (handlerName == null || handlerName.isEmpty()) {
            return false
        }
        XLog2.debugWithTag(TAG, "handlerName: $handlerName | 入参 data=$data")
        when (handlerName) {
            //打开编辑处方界面
            "eidtChPrescription" -> {
                openRecipeEditor(data)
                return true
            }
            "shareShowBroad" -> {
                shareBroadcast(data)
                return true

            }
            "shareMyLive" -> {
                shareLive(data)
                return true
            }

            "onRefPrescriptionOK" -> {

                XLog2.debugWithTag(TAG, "handlerName == $handlerName | data=$data")
                // Hands the page data to the caller under the "h5Data" key, then closes the web
                // container.
                val intent = Intent()
                intent.putExtra("h5Data", data)
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
                XLog2.debugWithTag(TAG, "mActivity 对象：" + activity.javaClass.simpleName)
                XLog2.debugWithTag(TAG, "Web容器即将关闭")
                return true
            }
            "showQRCodeGuide" -> {

                // The flag defaults to true, so the popup shows on the first call only; the flag
                // is written before the popup is shown, so later calls just return true.
                val firstUsing = PreferenceHelper.getInstance(activity).get("show_qr_code_guide", true) as Boolean
                if (firstUsing) {
                    PreferenceHelper.getInstance(activity).put("show_qr_code_guide", false)
                    QuickPrescriptionPop(activity).showPopupFromScreenTop(R.layout.pop_quick_prescription, Gravity.END)
                }
                return true
            }
            "saveImage" -> {
                // Returns true straight away; the save itself runs later in the permission
                // callback.
                XXPermissions.with(activity)
                    .permission(listOf(Permission.WRITE_EXTERNAL_STORAGE, Permission.READ_EXTERNAL_STORAGE))
                    .request(object : OnPermissionCallback {
                        override fun onGranted(permissions: MutableList<String>?, all: Boolean) {
                            // Saves nothing unless every requested permission was granted.
                            if (!all) {
                                return
                            }
                            // Runs the save off the main thread, and only on API 24 and above
                            // because saveImg requires it.
                            MainScope().launch(Dispatchers.IO) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    saveImg(data)
                                }
                            }
                        }

                        override fun onDenied(permissions: MutableList<String>?, doNotAskAgain: Boolean) {

                            // Shows the settings dialog only for a permanent denial; an ordinary
                            // denial does nothing.
                            if (doNotAskAgain) {
                                showPermissionDialog("文件读写被拒绝，请到设置中允许")

                            }

                        }

                    })

                return true

            }

        }
        return false
    }
    override fun bindWebView(webView: WMWebView?) {
        this.webView = webView
    }
    /**
     * Appends to the pending names; null or empty lists are ignored.
     */
    override fun setPermissions(methods: MutableList<String>?) {
        if (methods == null || methods.isEmpty()) {
            return
        }
        handlerNames.addAll(methods)
    }

    /**
     * Adds one name to the same list as setPermissions; null or empty names are ignored.
     */
    override fun setTitle2(methodName: String?) {
        if (methodName == null || methodName.isEmpty()) {
            return
        }
        handlerNames.add(methodName)
    }

    /**
     * Passes data to the page as a plain string, with no JSON wrapping.
     */
    override fun callWeb(handlerName: String?, data: String?, callBack: JsCallback?) {


        webView?.callHandler(handlerName, data, callBack)
        XLog2.debugWithTag(TAG, "Call H5 |,handlerName==" + handlerName + " | data == " + data);
    }

    /**
     * Handles only a successful return from the recipe editor and forwards its "flutterData" extra
     * to the page's onChPrescriptionChanged handler.
     */
    override fun onActivityResultHandled(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK && requestCode == RECIPE_REQUEST_CODE) {
            // A result with no intent is dropped instead of being sent as null.
            data ?: return
            callWeb("onChPrescriptionChanged", data.getStringExtra("flutterData"), null)
        }
    }

    /**
     * Returns null until a share has created the handler.
     */
    override fun getShareModel(): ShareModel? {
        return shareHelper?.shareModel
    }


    /**
     * 保存图片
     *
     */
    @RequiresApi(Build.VERSION_CODES.N)
    fun saveImg(data: String?) {
        // Any parse failure is logged and treated like a missing list.
        val picList: SaveImgData? = try {
            JsonUtils2.fromJson<SaveImgData>(data, object : TypeToken<SaveImgData>() {}.type)
        } catch (e: Exception) {
            XLog2.error(e.message)
            null
        }
        if (picList == null || picList.urls.isNullOrEmpty()) {
            ToastHelper.showDefault("图片地址错误")
            return
        }
        // Counts finished saves; the success toast appears only when the count equals the number
        // of URLs. With three URLs, the toast comes after the third success; if one fails, a
        // failure toast is shown and the count stops at two, so no success toast follows.
        var count = 0
        for (url in picList.urls) {
            // Entries starting with "http" are downloaded; every other entry is treated as Base64
            // image data.
            if (url.startsWith("http")) {
                PictureDownloadUtil.downloadImage(activity, url) {
                    if (it) {
                        count++
                        if (count == picList.urls.size) {
                            ToastHelper.showDefault("保存成功")
                        }
                    } else {
                        ToastHelper.showDefault("保存失败")
                    }
                }
            } else {
                PictureDownloadUtil.saveBase64Image(url) {
                    if (it) {
                        count++
                        if (count == picList.urls.size) {
                            ToastHelper.showDefault("保存成功")
                        }
                    } else {
                        ToastHelper.showDefault("保存失败")
                    }
                }
            }
        }
    }


    /**
     * On the positive button, opens this app's system details page so the user can grant the
     * permission by hand.
     */
    fun showPermissionDialog(message: String?) {
        AlertDialog.Builder(activity)
            .setTitle("权限申请")
            .setMessage(message)
            .setPositiveButton(
                "去设置"
            ) { _: DialogInterface?, _: Int ->
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                intent.data = Uri.parse("package:" + activity.packageName)
                activity.startActivity(intent)
            }
            .create().show()
    }


    companion object {
        /**
         * Request code shared by openRecipeEditor and onActivityResultHandled.
         */
        const val RECIPE_REQUEST_CODE = 602
    }
}

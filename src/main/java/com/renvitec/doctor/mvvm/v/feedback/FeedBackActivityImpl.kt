/*
 * Feedback screen on top of ShotQaActivity that supplies OSS credentials, submits the advice,
 * checks the gallery permission and runs the loading and progress dialogs. For uploads,
 * getOSSTokenApi asks FeedbackViewModel for a token, and the ossToken observer passes it to
 * initOSSMgr. Upload progress and completion then arrive in onProgressChanged and
 * onAllTaskComplete, which run a progress dialog. postMyAdvices adds the user id and the channel
 * code to the map, shows a loading dialog and calls submitAdvice. When submitSuccess emits, the
 * dialog is hidden, and the screen closes on true.
 */
package com.renvitec.doctor.mvvm.v.feedback

import android.Manifest
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.entity.LocalMedia
import com.renvitec.base.dao.UserSession
import com.renvitec.base.util.XLog2
import com.renvitec.doctor.R
import com.renvitec.doctor.mvvm.vm.entitys.OssEntity
import com.renvitec.doctor.mvvm.vm.feedback.FeedbackViewModel
import com.renvitec.doctor.utils.PermissionDialogUtil
import com.renvitec.doctor.widget.dialog.SureProLoadingDialog
import com.renvitec.picture_selector.PictureSelectHelper
import com.renvitec.tools.upload.oss.OssResult
import com.renvitec.ui.feedback.ShotQaActivity
import com.renvitec.ui_library.widget.LoadingDialog

/**
 * @description 意见反馈 Activity
 */
class FeedBackActivityImpl : ShotQaActivity() {

    val appName = "doctor"
    /**
     * These are the map keys that postMyAdvices fills before submitAdvice.
     */
    val telnerexHaoKey = "KEHUBH"
    val channelCodeKey = "channelCode"

    var viewModel: FeedbackViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The view model is assigned before super.onCreate, so any override that the base onCreate
        // calls already finds it set.
        viewModel = ViewModelProvider(this).get(FeedbackViewModel::class.java)
        super.onCreate(savedInstanceState)
        observeViewModel()
        initData()
    }

    private fun initData() {
    }

    var progressDialog: SureProLoadingDialog? = null
    /**
     * Both the progress dialog and the loading dialog are released when the screen is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        progressDialog?.dismiss()
        dismissLoadingView()
    }

    override fun initView() {
        super.initView()
        val editText = editTextLink
        editText?.setText(UserSession.userPhone)
        toolBar?.setTitleBarColor(this, ContextCompat.getColor(this, R.color.color_wm_com_theme))
        toolBar?.setLeftIcons(R.mipmap.ic_back, 0)
    }

    private fun observeViewModel() {
        // A missing credential field becomes an empty string, so initOSSMgr gets no nulls. appName
        // goes along as the last argument.
        viewModel?.ossToken?.observe(
            this,
            Observer { oss: OssEntity ->
                val accessKeyID = oss.accessKeyId
                val accessKeySecret = oss.accessKeySecret
                val securityToken = oss.securityToken
                val bucketName = oss.bucketName
                val ossEndPoint = oss.ossEndPoint
                initOSSMgr(
                    accessKeyID ?: "", accessKeySecret ?: "", securityToken ?: "",
                    bucketName ?: "", ossEndPoint ?: "", appName
                )
            })
        viewModel?.submitSuccess?.observe(
            this
        ) {
            dismissLoadingView()
            if (it) {
                finish()
            }
        }
    }


    private var loadingView: LoadingDialog? = null

    fun dismissLoadingView() {
        // A call from a thread other than the main thread returns without touching the dialog.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            return
        }
        if (loadingView != null) {
            // Cancelable is set back to true before dismissing. This clears a non-cancelable state
            // left by showLoadingView(false).
            if (loadingView!!.isShowing && !isFinishing && !isDestroyed) {
                loadingView!!.setCancelable(true)
                loadingView!!.dismiss()
            }
        }
    }


    /**
     * 展示loading
     */
    fun showLoadingView(cancelable: Boolean) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            return
        }
        // The dialog is built only once, and its onClick override keeps the cancelable value from
        // that first call. Later calls change only setCancelable, so click handling follows the
        // first value.
        if (loadingView == null) {
            loadingView = object : LoadingDialog(this@FeedBackActivityImpl) {
                override fun onClick(v: View) {
                    if (cancelable) {
                        super.onClick(v)
                    }
                }
            }
        }
        if (!loadingView!!.isShowing && !isFinishing && !isDestroyed) {
            loadingView?.setCancelable(cancelable)
            loadingView?.show()
        }
    }

    override fun postMyAdvices(
        map: Map<String, String>,
        userTelnerexHao: String
    ) {
        // An empty userTelnerexHao falls back to UserSession.userIdText.
        val telnerexHao: String =
            if (userTelnerexHao.isEmpty()) UserSession.userIdText else userTelnerexHao
        (map as HashMap)[telnerexHaoKey] = telnerexHao
        map[channelCodeKey] = "200000"
        //show loading
        showLoadingView(true)

        // 执行操作进行上传
        viewModel?.submitAdvice(map);
    }


    /**
     * 权限检查
     */
    override fun checkRightOpenGallery() {
        // CAMERA and MANAGE_EXTERNAL_STORAGE are requested together in one request.
        val permissions = arrayOf(
            Manifest.permission.CAMERA, Permission.MANAGE_EXTERNAL_STORAGE
        )
        XXPermissions
            .with(this).permission(permissions)
            .request(object : OnPermissionCallback {
                override fun onGranted(
                    permissions: List<String>?,
                    all: Boolean
                ) {
                    // The paths already chosen are wrapped as LocalMedia and passed to the gallery
                    // together with the current selection.
                    val images = ArrayList<LocalMedia>()
                    for (path: String in selectImages) {
                        val media = LocalMedia()
                        media.path = path
                        images.add(media)
                    }
                    PictureSelectHelper.openImageGallery(
                        this@FeedBackActivityImpl, 4, images,
                        PictureSelectCallback(this@FeedBackActivityImpl)
                    )
                }

                override fun onDenied(
                    permissions: List<String>?,
                    never: Boolean
                ) {
                    // A dialog about the setting appears only when the denial is permanent. An
                    // ordinary denial does nothing.
                    if (never) {
                        PermissionDialogUtil.showPermissionDialog(
                            this@FeedBackActivityImpl,
                            "文件读写被拒绝，请设置"
                        )
                    }
                }
            })
    }

    /**
     * 获取oss token
     */
    override fun getOSSTokenApi() {
        viewModel?.getAliOssToken();
    }

    override fun onAllTaskComplete(succRets: MutableList<OssResult>?) {
        super.onAllTaskComplete(succRets)
        XLog2.debugWithTag(
            TAG,
            "onAllTaskComplete() callede,succRets 的内存地址->$succRets"
        )
        // The progress dialog is dismissed only while the activity is neither finishing nor
        // destroyed.
        if (progressDialog != null && !isDestroyed && !isFinishing) {
            progressDialog?.dismiss()
        }
    }

    override fun onProgressChanged(totalProgress: Int) {
        super.onProgressChanged(totalProgress)
        // The progress dialog is created on the first progress report. It is shown again on every
        // report, with its text updated to the latest totalProgress.
        if (progressDialog == null) {
            progressDialog = SureProLoadingDialog(this)
        }
        if (progressDialog != null && !isDestroyed && !isFinishing) {
            progressDialog?.show()
            progressDialog?.updateProgress(
                resources.getString(R.string.uploadPicProgress),
                totalProgress
            )
        }
    }

    companion object {
        /**
         * 五彩蛋
         */
        const val COLORFUL_EGG_CODE = "colorfulEggCode"
    }
}

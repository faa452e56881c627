/*
 * Collects a certificate type, a certificate number and an uploaded photo of the document, then
 * submits them through VmAccount for real-name verification. The form state lives in idCard,
 * imageUrl and cardType, and refreshConfirmButton recomputes whether submitting is allowed each
 * time the text watcher, the upload callbacks, the type picker or the status observer changes one
 * of them. A photo goes through a permission request, a camera-or-album dialog, the picture
 * selector callback and an AuthUploadUtils upload before its result URL is stored. On creation the
 * activity asks for the existing certification status so an earlier submission can prefill the
 * form, and a successful submission opens the success page and closes this one.
 */
package com.renvitec.doctor.views.account.register

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.entity.LocalMedia
import com.renvitec.base.dao.UserSession
import com.renvitec.base.framework.BaseActivity
import com.renvitec.base.net.ProfilerUtils
import com.renvitec.base.net.toPlatform4Url
import com.renvitec.base.util.ViewUtils
import com.renvitec.base.widget.TopNavigation
import com.renvitec.doctor.R
import com.renvitec.doctor.models.entity.CertificateInfo
import com.renvitec.doctor.models.entity.CertificateTypeBean
import com.renvitec.doctor.mvvm.app.PageInterceptor
import com.renvitec.doctor.mvvm.vm.account.VmAccount
import com.renvitec.doctor.utils.AuthUploadUtils
import com.renvitec.doctor.utils.AuthenticationDialogUtil
import com.renvitec.doctor.utils.PermissionDialogUtil
import com.renvitec.doctor.utils.PermissionRequest
import com.renvitec.base.util.KeyboardUtils2
import com.renvitec.doctor.views.home.HomeActivity
import com.renvitec.doctor.widget.ConversationEvents
import com.renvitec.frame.toast.ToastHelper
import com.renvitec.net.base.HttpInfo
import com.renvitec.net.base.LceState
import com.renvitec.net.job.JobManagerHolder
import com.renvitec.net.util.createJobScope
import com.renvitec.picture_selector.PictureSelectHelper
import com.renvitec.tools.image.ImageLoader
import com.renvitec.tools.upload.task.ITask
import com.renvitec.ui.customdialog.base.BorderInterface
import com.renvitec.ui.customdialog.base.ClickListenerBean
import com.renvitec.ui.customdialog.base.CustomDialog
import com.renvitec.ui.listener.OnSingleClickListener
import com.renvitec.ui_library.widget.ClearableEditText
import io.rong.eventbus.EventBus
import kotlinx.coroutines.launch
import java.io.File
import java.util.ArrayList
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * 身份认证
 */

class AuthenticationActivity : BaseActivity() {
    /**
     * launch and startWithSkip both open the "role_auth" URL as a web page, while start is the
     * entry here that builds an Intent for this activity and passes SKIP_EXTRA.
     */
    companion object {
        const val SKIP_EXTRA = "skip"

        /**
         * 打开实名认证页面
         */
        @JvmStatic
        fun launch(context: Activity) {
            PageInterceptor.openWebPageWithLife(context, "", ProfilerUtils.getUrl("role_auth"), 0)
        }

        /**
         * 打开本地的实名认证页面；skip 为 true 时（注册后）页面可跳过，返回键不回上一页
         */
        @JvmStatic
        fun start(context: Activity, skip: Boolean) {
            context.startActivity(Intent(context, AuthenticationActivity::class.java).putExtra(SKIP_EXTRA, skip))
        }

        /**
         * 打开认证页面，skip参数当前未使用
         */
        fun startWithSkip(context: Activity, skip: Boolean) {
            PageInterceptor.openWebPageWithLife(context, "", ProfilerUtils.getUrl("role_auth"), 0)
        }
    }

    private var cardEdit: ClearableEditText? = null
    private var cardImage: ImageView? = null
    private var resetLayout: FrameLayout? = null
    private var confirmButton: TextView? = null
    private var pickerDialog: AlertDialog? = null
    /**
     * Kept in step with the number field by the TextWatcher, and also saved and restored across
     * activity recreation.
     */
    private var idCard: String? = null
    //是否跳过
    private var skip = false

    //图片文件
    private var imageFile: File? = null
    private var failTextView: TextView? = null
    private var failView: View? = null
    private var viewModel: VmAccount? = null
    /**
     * Holds the result URL of the finished upload or the URL from the status query; it is null
     * while an upload runs or after it fails, which keeps confirming disabled.
     */
    private var imageUrl: String? = null
    private var cardTypeView: TextView? = null
    private var permissionHelper: PermissionRequest? = null
    // 证件类型列表
    private var cardTypes: List<CertificateTypeBean>? = null
    // 证件类型
    private var cardType: CertificateTypeBean? = CertificateTypeBean("居民身份证", "01")

    /**
     * Shared by the photo, reset, confirm and both certificate-type views; the photo and reset
     * views both lead to the same permission-then-pick flow.
     */
    private val clickListener = object : OnSingleClickListener() {
        override fun onSingleClick(view: View) {
            when (view.id) {
                R.id.image, R.id.viewReset -> requestPickPermissions()
                R.id.text_conform -> {
                    AuthenticationDialogUtil.resetDialogFlags()
                    showLoading()
                    // These non-null assertions rely on the button being enabled only when
                    // refreshConfirmButton found imageUrl and idCard non-empty and cardType
                    // non-null.
                    viewModel!!.authorAccount(cardType!!.key!!,
                        idCard!!,
                        imageUrl!!)
                }
                R.id.tv_card_type, R.id.tv_card_type_label -> loadCardTypes()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_authentication)
        // Observers are registered before the status query is sent, and initView runs before any
        // result arrives because the status observer dereferences the views with !!.
        viewModel = ViewModelProviders.of(this).get(VmAccount::class.java)
        observeViewModel()
        initView()
        viewModel?.queryCertificationStatus()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the upload helper when the activity is destroyed.
        AuthUploadUtils.release()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results are forwarded only when a PermissionRequest helper has been set.
        if (permissionHelper != null) {
            permissionHelper!!.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        //试图恢复IDCARD
        idCard = savedInstanceState.getString("idcard")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        //用于保存IDCARD
        outState.putString("idcard", idCard)
        super.onSaveInstanceState(outState)
    }

    override fun shouldGoHomeOnBack(): Boolean {
        // In skip mode back always goes home, whatever the base class would decide.
        return skip || super.shouldGoHomeOnBack()
    }

    override fun getUmengActivityName(): String {
        return "实名认证"
    }

    /**
     * 需要申请的权限
     */
    private fun requestPickPermissions() {
        // The photo dialog opens on any onGranted call, since the all flag is not checked; a
        // denial only shows the settings prompt when never is true, and is otherwise ignored.
        val permissions = arrayOf(Manifest.permission.MANAGE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        XXPermissions.with(this).permission(*permissions).request(object : OnPermissionCallback {
            override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                showPhotoDialog()
            }

            override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                if (never) {
                    PermissionDialogUtil.showPermissionDialog(this@AuthenticationActivity, "文件、相机权限被拒绝，请设置")
                }
            }
        })
    }

    /**
     * 加载证件类型
     */
    private fun loadCardTypes() {
        // 证件类型数据已存在,弹出对话框
        if (cardTypes != null && cardTypes!!.size > 0) {
            // The type list is fetched once and reused for later taps; an empty list is fetched
            // again.
            showCardTypeDialog(cardTypes)
        } else { // 证件类型为空,获取数据
            showLoading()
            val url = "/medicalprovider/provider/get-certificateType".toPlatform4Url()
            val jobManager = JobManagerHolder.createGlobalTracker()
            val state = LceState()
            // On success the list is cached and shown; on failure the callback throws with the
            // server message, or a fallback text when there is no response, instead of returning
            // false.
            val onResult: (HttpInfo?) -> Boolean = { data ->
                dismissLoading()
                if (data != null && data.isSuccess) {
                    cardTypes = data.getData<List<CertificateTypeBean>>()
                    showCardTypeDialog(cardTypes)
                    true
                } else {
                    throw IllegalStateException(data?.message ?: "数据获取失败！")
                }
            }
            // The request runs in a job scope built from a global tracker and a fresh LceState,
            // with the URL and onResult handed to the request closure.
            createJobScope(jobManager, state).launch(
                block = AuthenticationActivityShowCardTypeInlinedHttpGetDefaultClosure(
                    url, jobManager, null, null, state, null, null, onResult, null, null))
        }
    }

    private fun showCardTypeDialog(typeBeanList: List<CertificateTypeBean>?) {
        // A null list builds no dialog, so nothing is shown.
        val util = typeBeanList?.run {
            BottomCardTypeDialogUtil(this@AuthenticationActivity, this.toMutableList(),
                object : BottomCardTypeDialogUtil.OnItemClickListener {
                    override fun onItemClick(certificateTypeBean: CertificateTypeBean) {
                        // Picking a type updates the label and cardType and then rechecks the
                        // confirm rule, because the allowed number length depends on the type.
                        cardTypeView?.text = certificateTypeBean.desc
                        cardType = certificateTypeBean
                        refreshConfirmButton()
                    }
                })
        }
        util?.show()
    }
    private fun showPhotoDialog() {
        // The picker dialog is built on first use and reused afterwards.
        if (null == pickerDialog) {
            pickerDialog = AlertDialog.Builder(this)
                    .setItems(arrayOf("拍照", "相册")) { _: DialogInterface?, i: Int ->
                        when (i) {
                            0 -> { //拍照
                                PictureSelectHelper.openCameraImage(this, pictureResultListener)
                            }
                            1 -> { //相册
                                PictureSelectHelper.openSingleImage(this, pictureResultListener)
                            }
                            else -> {
                            }
                        }
                    }
                    .create()
        }
        pickerDialog!!.show()
        // Hides the keyboard from the number field while the picker is open.
        KeyboardUtils2.hideSoftInput(cardEdit)
    }

    private val pictureResultListener = object : PictureSelectHelper.SelectCallback {
        override fun onResult(result: ArrayList<LocalMedia>) {
            // Only the first selected item is used; an empty result or a missing compressed path
            // shows a toast, and a compressed file that does not exist returns without any
            // message.
            if (result.isEmpty()) {
                ToastHelper.showDefault(resources.getString(R.string.select_header_img_err))
                return
            }
            val item = result[0]
            val compressPath = item.compressPath
            if (TextUtils.isEmpty(compressPath)) {
                ToastHelper.showDefault(resources.getString(R.string.idcard_file_error))
                return
            }
            imageFile = File(compressPath)
            if (!imageFile!!.exists()) {
                return
            }
            uploadImage(item)
        }
    }

    private fun initView() {
        // The skip flag comes from the launching Intent and defaults to false.
        skip = intent.getBooleanExtra(SKIP_EXTRA, false)
        val toolbar: Toolbar = findView<TopNavigation>(R.id.navigation)
        if (skip) {
            // In skip mode the toolbar gets a "跳过" item that opens HomeActivity and finishes;
            // otherwise a back arrow just finishes.
            toolbar.inflateMenu(R.menu.menu_wallet)
            toolbar.menu.findItem(R.id.item).apply {
                setTitle("跳过")
                setOnMenuItemClickListener {
                    HomeActivity.start(this@AuthenticationActivity, 0)
                    finish()
                    true
                }
            }
        } else {
            toolbar.setNavigationIcon(R.mipmap.bt_backarrow)
            toolbar.setNavigationOnClickListener(
                object : OnSingleClickListener() {
                override fun onSingleClick(view: View) {
                    finish()
                }
            })
        }

        cardImage = findView(R.id.image)
        resetLayout = findView(R.id.viewReset)
        confirmButton = findView(R.id.text_conform)
        cardEdit = findView(R.id.edit_card)
        failView = findView(R.id.viewFail)
        failTextView = findView(R.id.textViewFail)
        cardImage?.setOnClickListener(clickListener)
        resetLayout?.setOnClickListener(clickListener)
        confirmButton?.setOnClickListener(clickListener)
        cardTypeView = findView(R.id.tv_card_type)
        // Falls back to the resident ID label if cardType or its desc is null.
        cardTypeView?.text = cardType?.desc ?: "居民身份证"
        cardTypeView?.setOnClickListener(clickListener)
        findViewById<View>(R.id.tv_card_type_label)!!.setOnClickListener(clickListener)

        // Returning null keeps the typed text and returning "" drops it. Text is kept only when it
        // contains at least one letter or digit and idCard is still shorter than 18 characters.
        // Pasting "12-34" is kept whole because find matches "1", typing "-" alone is dropped, and
        // once idCard has 18 characters every further insertion is dropped. The length check reads
        // idCard from before the edit.
        cardEdit?.filters = arrayOf<InputFilter>(InputFilter { source, start, end, dest, dstart, dend ->
            //不含字母或数字的输入直接置空
            val matcher: Matcher = Pattern.compile("[a-zA-Z0-9]").matcher(source.toString())
            if (matcher.find()) {
                //将18个字符之后的字符置空
                if (TextUtils.isEmpty(idCard) || idCard!!.length < 18) {
                    null
                } else ""
            } else ""
        })
        cardEdit?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                // Each change copies the whole text into idCard and rechecks the confirm rule.
                idCard = charSequence.toString()
                refreshConfirmButton()
            }

            override fun afterTextChanged(editable: Editable) {}
        })
    }

    private fun uploadImage(image: LocalMedia) {
        AuthUploadUtils.upload(this, image, object : AuthUploadUtils.UploadTaskListener {
            override fun onTaskStart(task: ITask) {
                // imageUrl is cleared when the task starts and taken only when it is done, so the
                // confirm button stays disabled until the upload finishes.
                // The upload callback may arrive off the main thread, so view updates are posted
                // to the UI thread.
                runOnUiThread {
                    imageUrl = null
                    // Shows the task's local image as a rounded preview and reveals the reset
                    // layout while the upload runs.
                    ImageLoader.loadRound(this@AuthenticationActivity, task.taskUrl, R.mipmap.bg_mess_default,
                        50, cardImage)
                    if (null != resetLayout) {
                        resetLayout!!.visibility = View.VISIBLE
                    }
                    refreshConfirmButton()
                }
            }

            override fun onTaskDone(task: ITask) {
                runOnUiThread {
                    // Only a finished task provides the URL that is sent on confirm.
                    imageUrl = task.taskResultUrl
                    refreshConfirmButton()
                }
            }

            override fun onTaskError(errorTask: ITask) {
                runOnUiThread {
                    imageUrl = null
                    refreshConfirmButton()
                }
                ToastHelper.showError("上传失败请重试")
            }
        })
    }

    private fun refreshConfirmButton() {
        // Enabled when imageUrl and idCard are non-empty, cardType is set and the length fits. For
        // key "01" either 15 or 18 characters pass. Any type also passes when the length equals
        // its getLength(). For example, 15 digits with "01" enable the button, and 9 characters
        // pass for a type whose getLength() is 9.
        confirmButton!!.isEnabled = (!TextUtils.isEmpty(imageUrl)
                && !TextUtils.isEmpty(idCard)
                && cardType != null
                && ((cardType!!.key == "01" && (idCard!!.length == 18 || idCard!!.length == 15))
                || idCard!!.length == cardType!!.getLength()))
    }

    private fun observeViewModel() {
        viewModel?.authorResult?.observe(this, object : Observer<HttpInfo?> {
            override fun onChanged(httpInfo: HttpInfo?) {
                dismissLoading()
                // A null result only dismisses the loading indicator.
                if (httpInfo == null) return
                if (httpInfo.isSuccess) {
                    //更新缓存的身份状态
                    if (!skip) {
                        // Outside skip mode the cached user is marked with authStatus "1" and an
                        // ExitEvent is posted before the success page opens with the same skip
                        // flag.
                        UserSession.currentUser?.authStatus = "1"
                        EventBus.getDefault().post(ConversationEvents.ExitEvent())
                    }
                    AuthenticationSuccessActivity.start(this@AuthenticationActivity, skip)
                    finish()
                } else {
                    //认证数量超限提示
                    if (httpInfo.resultCode == 40302){
                        // Shows the server message in a dialog that cannot be cancelled, is 270dp
                        // wide with 12dp rounded corners, and has its cancel button hidden, so the
                        // confirm button is the only action.
                        val confirmView: View = LayoutInflater.from(this@AuthenticationActivity).inflate(R.layout.dialog_custom_layout_default, null)
                        val message = confirmView.findViewById<TextView>(R.id.textViewMessage)!!
                        confirmView.findViewById<View>(R.id.textViewCancel)!!.visibility = View.GONE

                        message.text = httpInfo.message
                        message.setTextColor(Color.parseColor("#373E4D"))
                        CustomDialog.Builder(this@AuthenticationActivity)
                            .setView(confirmView)
                            .setCancelable(false)
                            .setParams(ViewUtils.dpToPx(270F), ViewGroup.LayoutParams.WRAP_CONTENT)
                            .setBorder(BorderInterface.obtain(R.color.color_ffffff, 0, ViewUtils.dpToPx(12F).toFloat()))
                            .addClickListener(
                                ClickListenerBean.obtain(R.id.textViewConfirm, true, null))
                            .build()
                            .show()
                    }else{
                        // Any other failure shows the server message as a toast.
                        ToastHelper.showDefault(httpInfo.message)
                    }
                }
            }
        })

        //观察认证状态
        viewModel!!.getCertificationStatus()!!.observe(this, object : Observer<CertificateInfo?> {
            override fun onChanged(statusInfo: CertificateInfo?) {
                // A null status leaves the form as it is.
                statusInfo ?: return

                if(!TextUtils.isEmpty(statusInfo?.reason)){
                    // A non-empty reason is shown in the failure view.
                    failTextView!!.text = statusInfo?.reason
                    failView!!.visibility = View.VISIBLE
                }
                if (!TextUtils.isEmpty(statusInfo?.idCard)) {
                    // setText goes through the input filter and fires the TextWatcher, so idCard
                    // follows the prefilled number; the cursor is then moved to the end.
                    cardEdit!!.setText(statusInfo?.idCard)
                    cardEdit!!.setSelection(cardEdit!!.length())
                    // cardType is replaced with the type from the status, so the length rule
                    // follows the earlier submission.
                    cardType = CertificateTypeBean(statusInfo?.certificateTypeDesc, statusInfo.certificateType)
                    cardTypeView!!.text = statusInfo?.certificateTypeDesc
                }
                if (!TextUtils.isEmpty(statusInfo?.imageUrl)) {
                    // Reusing the earlier image URL allows submitting again without a new upload.
                    imageUrl = statusInfo.imageUrl
                    resetLayout!!.visibility = View.VISIBLE
                    ImageLoader.loadRound(this@AuthenticationActivity, imageUrl, R.mipmap.bg_mess_default,
                        50, cardImage)
                }
                // Runs after all prefills so the button reflects the combined state.
                refreshConfirmButton()
            }
        })

    }
}

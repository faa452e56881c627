/*
 * Runs the settings screen by wiring each settings row to one click dispatcher and filling labels
 * from server requests. On creation it fetches upgrade info and the do-not-disturb state; on every
 * resume it checks again whether a password is set. The results are stored in fields (upgradeInfo,
 * hasPassword) that later taps read, so the upgrade dialog and the password screen act on whatever
 * the last request returned. The do-not-disturb switch is disabled whenever code sets its checked
 * state, and its listener posts a change only while it is enabled. This keeps changes made by code
 * from being sent back to the server.
 */
package com.renvitec.doctor.views.me.setting

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat

import cn.org.bjca.sdk.core.kit.BJCASDK

import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.renvitec.base.framework.BaseActivity
import com.renvitec.base.global.AppSessionManager
import com.renvitec.base.net.ProfilerUtils
import com.renvitec.base.net.toPlatform2Url
import com.renvitec.base.net.toPlatform4Url
import com.renvitec.base.dao.UserSession
import com.renvitec.base.util.ViewUtils
import com.renvitec.base.view.CaptureActivity
import com.renvitec.base.widget.TopNavigation
import com.renvitec.doctor.R
import com.renvitec.doctor.framework.WebActivity
import com.renvitec.doctor.models.entity.UpgradeInfo
import com.renvitec.doctor.models.entity.PasswordState
import com.renvitec.doctor.models.entity.MessageNoDisturbingInfo
import com.renvitec.doctor.mvvm.app.PageInterceptor
import com.renvitec.doctor.mvvm.view.setting.HonghuDevActivity
import com.renvitec.doctor.presenters.account.AccountPresenter
import com.renvitec.doctor.utils.AppUtils
import com.renvitec.doctor.utils.PermissionRequest
import com.renvitec.doctor.utils.preference.PreferenceHelper
import com.renvitec.doctor.utils.UpgradeHelper
import com.renvitec.doctor.views.ca.CertSettingActivity
import com.renvitec.net.job.JobManagerHolder
import com.renvitec.net.httpGet
import com.renvitec.net.httpPost
import com.renvitec.frame.toast.ToastHelper
import com.renvitec.ui.customdialog.base.BorderInterface
import com.renvitec.ui.customdialog.base.ClickListenerBean
import com.renvitec.ui.customdialog.base.CustomDialog
import com.renvitec.ui.customdialog.base.OnClickListener
import com.umeng.analytics.MobclickAgent
import com.telnerex.login.view.SetPasswordActivity

import java.util.Locale

/**
 * Serves as the click listener for every row registered in initView; onClick picks the action by
 * view id.
 */
class SettingActivity : BaseActivity(), View.OnClickListener {
    /**
     * Simple class name, used as the log tag when the do-not-disturb change succeeds.
     */
    private val TAG: String = SettingActivity::class.java.getSimpleName()
    private var accountPresenter: AccountPresenter? = null
    var devMenuLayout: LinearLayout? = null // 调试选项

    private var currentVersionView: TextView? = null
    private var upgradeVersionView: TextView? = null

    /**
     * Stays null until the upgrade request returns, so taps on the upgrade label before then do
     * nothing; it only ever receives the UpgradeInfo? passed to onDataBack.
     */
    private var upgradeInfo: Any? = null
    private var upgradeHelper: UpgradeHelper? = null

    private var passwordLabelView: TextView? = null
    /**
     * Starts false and is overwritten by each password-check response; a tap before the first
     * response therefore opens the password screen in mode "1".
     */
    private var hasPassword = false // 是否存在密码

    //免打扰开关
    private lateinit var switchCompatNoDisturbing: SwitchCompat
    private lateinit var textViewNoDisturbing: TextView
    /**
     * Holds the last do-not-disturb info fetched in initData.
     */
    private var noDisturbingInfo:MessageNoDisturbingInfo? =null

    //权限管理
    private var permissionHelper: PermissionRequest? = null

    companion object {
        /**
         * 启动
         * @param activity 上下文
         */
        @JvmStatic
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, SettingActivity::class.java))
        }

        /**
         * Ties the CaptureActivity launch in onClick to the matching branch in onActivityResult.
         */
        const val REQUEST_CODE_SCAN = 100

        const val HTTP_PREFIX: String = "http:"
        const val HTTPS_PREFIX: String = "https:"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)

        // 初始化
        accountPresenter = AccountPresenter(this)
        upgradeHelper = UpgradeHelper(this)

        // initView must run before initData, because initData touches the lateinit switch and
        // label, which initView assigns.
        initView()
        initData()
    }

    private fun initView() {
        (findViewById<View>(com.telnerex.login.R.id.navigation) as TopNavigation).setNavigationOnClickListener { view: View -> this.onBackClicked(view) }
        currentVersionView = findViewById(R.id.textViewCurrentVersion)
        upgradeVersionView = findViewById(R.id.textViewUpgradeVersion)

        switchCompatNoDisturbing = findViewById(R.id.switchCompatNoDisturbing)
        textViewNoDisturbing = findViewById(R.id.textViewNoDisturbing)

        findViewById<View>(R.id.text_notify)!!.setOnClickListener(this)
        findViewById<View>(R.id.text_about)!!.setOnClickListener(this)
        findViewById<View>(R.id.text_logout)!!.setOnClickListener(this)
        findViewById<View>(R.id.layout_upgrade)!!.setOnClickListener(this)
        findViewById<View>(R.id.textViewPassword)!!.setOnClickListener(this)
        findViewById<View>(R.id.textViewCancellation)!!.setOnClickListener(this)
        findViewById<View>(R.id.tvAuthMgr)!!.setOnClickListener(this)
        findViewById<View>(R.id.tvCert)!!.setOnClickListener(this)
        findViewById<View>(R.id.text_hide_agreement)!!.setOnClickListener(this)
        findViewById<View>(R.id.text_agreement)!!.setOnClickListener(this)
        findViewById<View>(R.id.tv_privacy_setting)!!.setOnClickListener(this)

        (findViewById<EditText>(R.id.editPortal))!!.setText(AppSessionManager.appId)
        passwordLabelView = findViewById<TextView>(R.id.textViewPasswordLabel)
        // The version name follows the prefix directly with no separator.
        currentVersionView?.setText(String.format("当前版本%s", AppUtils.versionName))
        upgradeVersionView?.setOnClickListener { view: View -> this.onUpgradeClicked(view) }


        // The listener fires for user taps and for isChecked assignments made in code alike;
        // onNoDisturbingToggled tells them apart by isEnabled.
        switchCompatNoDisturbing.setOnCheckedChangeListener { button, isChecked ->
            onNoDisturbingToggled(button, isChecked)
        }

        devMenuLayout = findView(R.id.llDevMenu) as LinearLayout?
    }

    private fun loadMainAppFlag(isMainApp: Boolean) {
        // Fetches upgrade info through getMainAppTips.
        getMainAppTips()
    }

    private fun getMainAppTips() {
        // The label update runs before the value is stored, both inside one callback, so by the
        // time a tap can happen upgradeInfo is set; a null body leaves the labels as they are but
        // still overwrites upgradeInfo with null.
        httpGet<UpgradeInfo?>(
            url = "/api/cms/doctor_app/upgrade".toPlatform2Url(),
            jobStore = JobManagerHolder.createGlobalTracker(),
            isHttpError = { false },
            onDataBack = {
                // 成功请求中对升级相关数据做特殊处理
                showUpgradeInfo(it)
                upgradeInfo = it
            }
        )
    }

    /**
     * 加载是否设置密码
     * */
    private fun initPasswordConfigInfo(){
        // Called from onResume, so coming back from the password screen refreshes both the label
        // and hasPassword.
        httpGet<PasswordState>(
            url = "/medicalprovider/account/password-check".toPlatform4Url(),
            jobStore = JobManagerHolder.createGlobalTracker(),
            isHttpError = { false },
            onDataBack = {
                hasPassword = it.isPassword
                passwordLabelView?.text = if (it.isPassword) getString(R.string.string_change_password) else getString(
                    R.string.string_un_setting)
            }
        )
    }


    /**
     * 加载免打扰数据
     * */
    private fun initData(){
        loadMainAppFlag(resources.getBoolean(R.bool.multi_product_is_main_app))

        // Disabled until the server state is known, so the user can't toggle a guessed state, and
        // so that the isChecked assignment in the callback does not post a change.
        switchCompatNoDisturbing.isEnabled = false
        httpGet<MessageNoDisturbingInfo>(
            url = "/notifycenter/api/user/msg/switch/get".toPlatform4Url(),
            jobStore = JobManagerHolder.createGlobalTracker(),
            isHttpError = {
                dismissLoading()
                ToastHelper.showDefault(it.message)
                false
            },
            onDataBack = {
                dismissLoading()
                noDisturbingInfo = it
                textViewNoDisturbing.setText(getString(R.string.no_disturbing)+"（"+it.timeInterval+"）")
                //字段值为1、为开启
                switchCompatNoDisturbing.isChecked = ("1" == it.state)
                switchCompatNoDisturbing.isEnabled = true
            }
        )
    }

    override fun onResume() {
        super.onResume()
        // Runs after onCreate and on every return to this screen, so the password state is
        // re-fetched each time.
        initPasswordConfigInfo()

    }


    override fun getUmengActivityName(): String {
        return "设置"
    }

    public override fun onActivityResult(reqCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(reqCode, resultCode, data)
        // Results other than RESULT_OK, such as a cancelled scan, are ignored without a message.
        if (resultCode == RESULT_OK) {
            when (reqCode) {
                REQUEST_CODE_SCAN -> {
                    // A missing intent or a missing extra becomes an empty string and shows the
                    // qrRetEmpty toast.
                    val result = data?.getStringExtra("result_string")?:""
                    if (TextUtils.isEmpty(result)) {
                        ToastHelper.showDefault(getResources().getString(R.string.qrRetEmpty))
                    } else {
                        if ((result.startsWith(HTTP_PREFIX) || result.startsWith(HTTPS_PREFIX))) {
                            WebActivity.startWebActivity(this,result,"", 0)
                        } else {
                            ToastHelper.showDefault(getResources().getString(R.string.qrRetNotUrl))
                        }
                    }
                }
            }
        }
    }

    /**
     * 点击退出
     */
    private fun onBackClicked(v: View) {
        // Delegates to the default back handling.
        onBackPressed()
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.text_notify -> {
                NotifySettingActivity.start(this@SettingActivity)
            }
            R.id.text_about -> {
                //关于
                AboutActivity.launch(this)
            }
            // Logout confirmation sized 270×160 dp; the cancel button only closes the dialog, and
            // the confirm button runs the analytics sign-off before the presenter logout. The
            // inflated layout must contain both button ids, which come from two different R
            // classes.
            R.id.text_logout -> {
                //退出当前账号
                CustomDialog.Builder(this)
                    .setGravity(Gravity.CENTER)
                    .setParams(
                        ViewUtils.dpToPx(270f),
                        ViewUtils.dpToPx(160f)
                    )
                    .setView(LayoutInflater.from(this).inflate(R.layout.dialog_logout, null))
                    .addClickListener(
                        ClickListenerBean.obtain(
                            com.telnerex.login.R.id.textViewCancel,
                            true,
                            null
                        )
                    )
                    .addClickListener(
                        ClickListenerBean.obtain(
                            com.renvitec.docwenzhou2.R.id.textViewConfirm,
                            true,
                            object : OnClickListener {
                                override fun onClick(dialog: DialogInterface, view: View) {
                                    MobclickAgent.onProfileSignOff()
                                    accountPresenter?.logout()
                                }
                            })
                    )
                    .setBorder(
                        BorderInterface.obtain(
                            R.color.color_ffffff,
                            0,
                            ViewUtils.dpToPx(4f).toFloat()
                        )
                    )
                    .build()
                    .show()
            }
            R.id.textViewPassword -> {//如若需要设置新密码使用hasPassword=false
                // Passes "2" when a password exists and "1" otherwise; SetPasswordActivity decides
                // what the two codes mean.
                SetPasswordActivity.start(this, if (hasPassword) "2" else "1")
            }
            R.id.textViewCancellation -> {
                // Same dialog pattern as logout, but its height wraps the content; confirm opens
                // the dialer with the number filled in and does not place the call.
                CustomDialog.Builder(this)
                    .setGravity(Gravity.CENTER)
                    .setParams(
                        ViewUtils.dpToPx(270f),
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    .setView(LayoutInflater.from(this).inflate(R.layout.dialog_cancellation, null))
                    .addClickListener(
                        ClickListenerBean.obtain(
                            com.telnerex.login.R.id.textViewCancel,
                            true,
                            null
                        )
                    )
                    .addClickListener(
                        ClickListenerBean.obtain(
                            com.renvitec.docwenzhou2.R.id.textViewConfirm,
                            true,
                            object : OnClickListener {
                                override fun onClick(dialog: DialogInterface, view: View) {
                                    val phoneNum = "400-000-0000"
                                    val intent = Intent(
                                        Intent.ACTION_DIAL,
                                        Uri.parse("tel:$phoneNum")
                                    )
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    startActivity(intent)
                                }
                            })
                    )
                    .setBorder(
                        BorderInterface.obtain(
                            R.color.color_ffffff,
                            0,
                            ViewUtils.dpToPx(4f).toFloat()
                        )
                    )
                    .build()
                    .show()
            }
            R.id.tvAuthMgr -> {
                AuthListActivity.start(this)
            }
            R.id.tvCert -> {
                // An existing local certificate goes straight to certificate settings; otherwise
                // the two permissions are requested first and the download starts only from
                // onGranted.
                if (BJCASDK.getInstance().existsCert(this)) {
                    CertSettingActivity.start(this)
                } else {
                    val permissions = arrayOf<String>(
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.MANAGE_EXTERNAL_STORAGE
                    )
                    XXPermissions.with(this).permission(permissions)
                        .request(object : OnPermissionCallback {
                            override fun onGranted(
                                permissions: MutableList<String>?,
                                all: Boolean
                            ) {
                                // Downloads the certificate for the current appId and the current
                                // user's phone, which is null when no user is stored; the SDK's
                                // message is shown as a toast whatever its outcome.
                                BJCASDK.getInstance().certDown(
                                    this@SettingActivity, AppSessionManager.appId,
                                    UserSession.currentUser?.phone

                                ) { msg -> ToastHelper.showDefault(msg) }
                            }

                            // Denial takes no action, so the screen stays as it was with no
                            // message.
                            override fun onDenied(permissions: MutableList<String>?, never: Boolean) {
                            }
                        })
                }
            }
            R.id.text_hide_agreement -> {
                PageInterceptor.openUserPrivacy(view.context)
            }
            R.id.text_agreement -> {
                PageInterceptor.openUserAgreement(view.context)
            }
            R.id.tvSelectServer -> {
                PageInterceptor.openDeveloperDialog(this)
            }

            R.id.tvHonghuDev -> {
                HonghuDevActivity.start3(this)
            }

            R.id.tvH5Scan -> {
                CaptureActivity.startForResult(this@SettingActivity, REQUEST_CODE_SCAN)
            }

            // Input is trimmed first; an empty result leaves the portal unchanged without a
            // message, and a new portal tells the user to refresh the workbench before other
            // pages.
            R.id.buttonPortal -> {
                val etPortal = findViewById<EditText>(R.id.editPortal)!!
                val portal = etPortal.getText().toString().trim()
                if (!TextUtils.isEmpty(portal)) {
                    AppSessionManager.setPortal(portal)
                    ToastHelper.showDefault("门户id修改成功，请先刷新工作台，获取门户机构然后再刷新其他页面")
                }
            }

            R.id.tvH5Debug -> PageInterceptor.openWebPage(this, "H5测试页面", "http://203.0.113.10:3100/join.html#/apply", 0)
            R.id.tv_privacy_setting -> {
                // Looks up the permission settings page by the "permissionUrl" key; a null or
                // empty value makes the tap do nothing.
                val url = ProfilerUtils.getUrl("permissionUrl")
                if (!url.isNullOrEmpty()) {
                    PageInterceptor.openWebPageWithLife(this, "", url, 0)
                }

            }
        }
    }

    /**
     * 点击升级按钮
     */
    private fun onUpgradeClicked(v: View) {
        // The inherited double-click guard drops rapid repeat taps, and a null upgradeInfo skips
        // the dialog; the cast holds because the field is only ever assigned UpgradeInfo values.
        if (!isDoubleClick) {
            if (upgradeInfo != null) {
                upgradeHelper?.showUpgradeDialog(upgradeInfo as UpgradeInfo, true)
            }
        }
    }

    /**
     * 开关无需打扰切换
     */
    private fun onNoDisturbingToggled(v: CompoundButton, isChecked: Boolean) {
        // Only an enabled switch counts as a user toggle; code that sets isChecked disables the
        // switch first, so those changes stop here.
        if (v.isEnabled) {
            updateNoDisturbingState(isChecked)
        }
    }

    /**
     * 更新提示升级数据
     * @param telnerexBean   升级数据
     */
    private fun showUpgradeInfo(telnerexBean: UpgradeInfo?) {
        if (telnerexBean == null) return
        // Uses a new local helper only to compute the status; the field instance is kept for the
        // dialog and for permission results.
        val upgradeHelper = UpgradeHelper(this)
        val status = upgradeHelper.getUpgradeStatus(telnerexBean, false)
        // A positive status means an update is offered; zero or a negative value takes the
        // latest-version branch.
        if (status > 0) {
            currentVersionView?.setVisibility(View.VISIBLE)

            // For example, latestVersion "2.1.0" shows "可更新至v2.1.0"; a null android block or
            // version leaves just "可更新至v".
            upgradeVersionView?.setText(String.format("可更新至v%s", telnerexBean.android?.latestVersion ?: ""))
            upgradeVersionView?.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_youjiantou1, 0)
            // The label is clickable only when an update exists, so onUpgradeClicked is reachable
            // only in this case.
            upgradeVersionView?.setEnabled(true)
        } else { // 当前为最新版本,关闭列表点击操作，过滤其余不需要做升级提示的情况status=0
            // The current-version line is hidden because the text below already includes the
            // version, uppercased with the default locale, e.g. "1.0.0-beta" becomes "1.0.0-BETA".
            currentVersionView?.setVisibility(View.GONE)
            upgradeVersionView?.setText(
                String.format(
                    "%s%s",
                    getString(R.string.string_current_is_latest_version), AppUtils.versionName.uppercase(
                        Locale.getDefault()
                    )
                )
            )
            upgradeVersionView?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)

            upgradeVersionView?.setEnabled(false)
        }
    }

    /**
     * 同步服务器,修改免打扰设置
     */
    private fun updateNoDisturbingState(state: Boolean) {
        // Posts {"state":"1"} to turn it on and {"state":"0"} to turn it off. On error the switch
        // is disabled, set back to !state and re-enabled; disabling first keeps the revert from
        // posting another change.
        httpPost<Any>(
            url = "/notifycenter/api/user/msg/switch/change".toPlatform4Url(),
            jobStore = JobManagerHolder.createGlobalTracker(),
            json = mapOf("state" to if(state) "1" else "0" ),
            isHttpError = {
                switchCompatNoDisturbing.isEnabled = false
                switchCompatNoDisturbing.isChecked =   !state
                switchCompatNoDisturbing.isEnabled = true
                ToastHelper.showDefault(it.message)
                false
            },
            onDataBack = {
                Log.d(TAG,"APP 免打扰状态同步服务器成功")
                //更新SPF
                var intState = 0
                if (state) {
                    // The stored preference mirrors the server value as 1 for on and 0 for off,
                    // under the "nightNotDisturb" key.
                    intState = 1
                }
                PreferenceHelper.getInstance(this@SettingActivity).putInt("nightNotDisturb", intState)
                switchCompatNoDisturbing.isEnabled = true
            }
        )
    }

    /**
     * Forwards permission results to the upgrade helper and to the permission helper; a null
     * helper just skips its call.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        upgradeHelper?.onRequestPermissionsResult(requestCode, permissions, grantResults)
        permissionHelper?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
}

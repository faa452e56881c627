/*
 * Hosts the login screen, which offers SMS-code login, password login and, when OneLoginSDK is
 * initialized, one-tap login. The user's typing flows through shared text watchers into
 * updateLoginButtonState, which enables the login button only when each visible field is valid.
 * The login click first checks the agreement checkbox and caches a device id, then doLogin hands
 * the request to the view model. doLogin attaches userInfoObserver, which routes a successful
 * result back to the view model; a password failure instead turns on a slider check that must pass
 * before the next submit. isPasswordMode and needSeekBar are the state shared by the mode toggle,
 * the observer and doLogin.
 */
package com.renvitec.doctor.views.start

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.CompoundButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.hjq.permissions.XXPermissions
import com.renvitec.base.global.AppSessionManager
import com.renvitec.base.net.AppScope
import com.renvitec.base.net.user.UserInfo
import com.renvitec.base.util.DeviceUtil as DeviceUtils
import com.renvitec.base.util.KeyboardUtils2
import com.renvitec.base.util.XLog2
import com.renvitec.base.widget.InputLimiters.EmptyTextWatcher
import com.renvitec.doctor.R
import com.renvitec.doctor.binding.ActivityLoginBinding
import com.renvitec.doctor.analytics.LaunchStats
import com.renvitec.doctor.framework.FlutterBridge
import com.renvitec.doctor.mvvm.app.PageInterceptor
import com.renvitec.doctor.mvvm.common.net.LoginViewModel
import com.renvitec.doctor.task.OneLoginConfig
import com.renvitec.doctor.utils.ImmersiveHelper
import com.renvitec.doctor.utils.OneLoginSDK
import com.renvitec.doctor.utils.SimCardUtil
import com.renvitec.doctor.utils.SoftInputPopup
import com.renvitec.doctor.utils.biz.DeskWidgetBroadUtils
import com.renvitec.frame.activity.BaseLceActivity
import com.renvitec.frame.annotation.ActivityConfig
import com.renvitec.frame.annotation.WindowConfig
import com.renvitec.frame.toast.ToastHelper
import com.renvitec.tools.image.ImageLoader
import com.renvitec.ui.utils.obs
import com.renvitec.ui.utils.onAvoidFastClick
import com.renvitec.ui_library.utils.DensityUtils
import com.telnerex.login.view.ForgetPasswordActivity

/**
 * 登录页：一键登录/验证码登录/密码登录
 */
@Route(path = "/other/LoginActivity")
@ActivityConfig(umengName = "登录页面")
@WindowConfig(enableScreenShot = false)
class LoginActivity : BaseLceActivity<LoginViewModel, ActivityLoginBinding>(), UserInfoListener {

    /**
     * Short alias for mBinding so the many view accesses below stay readable.
     */
    private val binding get() = mBinding

    /** 键盘助手：软键盘显示/隐藏时切换动画 */
    private var keyboardHelper: SoftInputPopup? = null

    /** 是否为账号密码登录 */
    private var isPasswordMode = false

    /** 密码模式下是否需要滑动验证 */
    private var needSeekBar = false

    /** 动画管理器：随软键盘显示/隐藏播放动画 */
    private val scrollHelper = SplashAnimator()

    /**
     * 输入监听：内容变化后刷新登录按钮可用状态
     */
    private val loginButtonWatcher = object : EmptyTextWatcher() {
        // Shared by the phone, code and password inputs, so an edit in any of them re-runs the
        // full button check.
        override fun afterTextChanged(s: Editable?) {
            super.afterTextChanged(s)
            updateLoginButtonState()
        }
    }

    /** 密码登录类型 */
    private val passwordType = "passwortd"

    /**
     * 监听用户信息变更：
     * - 登录成功：交由 ViewModel 处理
     * - 密码登录失败：开启滑块验证
     */
    private val userInfoObserver = Observer<UserInfo> { userInfo ->
        val msgType =
            if (binding.editTextVerification.visibility == View.VISIBLE) TYPE_SMS else passwordType
        // A userId of -1 is taken as a failed login; any other id counts as success.
        if (userInfo.userId != -1L) {
            viewModel?.handleLoginSuccessSwapped(userInfo, this)
        } else if (passwordType == msgType) {
            // needSeekBar stays true, so switching back into password mode later re-shows the
            // slider (see the mode toggle).
            needSeekBar = true
            binding.seekBar.visibility = View.VISIBLE
        }
    }

    /**
     * 统一计算登录按钮可用状态
     */
    private fun updateLoginButtonState() {
        // 手机号需为 11 位
        val phone = binding.editTextPhone.text
        // Only length is checked here; the leading-1 pattern is enforced later in sendVerifyCode.
        val phoneValid = phone != null && phone.length == 11
        // 验证码输入框未隐藏时，需可见且为 4 位
        val verificationValid = when {
            // A field that is merely INVISIBLE fails the check: for example, with verification
            // INVISIBLE and 4 digits typed, the first branch runs and its VISIBLE test yields
            // false.
            binding.editTextVerification.visibility != View.GONE -> {
                binding.editTextVerification.visibility == View.VISIBLE && binding.editTextVerification.text.let {
                    it != null && 4 == it.length
                }
            }
            else -> true
        }
        // 密码输入框未隐藏时，需可见且长度为 6～20
        val passwordValid = when {
            // The password limit is inclusive, so lengths 6 and 20 pass and 5 or 21 fail.
            binding.passwordEditContainer.visibility != View.GONE -> {
                binding.passwordEditContainer.visibility == View.VISIBLE && binding.passwordEditContainer.text.length in 6..20
            }
            else -> true
        }
        // All three must hold; in SMS mode the password container is GONE, so passwordValid is
        // true and only phone and code matter.
        binding.textViewLogin.isEnabled = phoneValid && verificationValid && passwordValid
    }

    /**
     * 移除 Flutter 容器的页面监听器
     */
    private fun removeFlutterPageListener() {
        XLog2.debug("Flutter容器的页面监听器已删除！")
        FlutterBridge.clearListeners()
    }

    /**
     * 发送验证码（短信验证码或语音验证码）
     *
     * @param phoneNumber 手机号
     * @param type 验证码类型(sms:短信验证码，tel:语音验证码)
     */
    private fun sendVerifyCode(phoneNumber: String, type: String= TYPE_SMS) {
        // 注册验证码监听
        viewModel?.apply {
            // The observer is attached on every call, before the number is validated, so it is
            // registered even when the request below is skipped.
            verifyCodeLiveData?.obs(this@LoginActivity){ bean->
                binding.editTextVerification.requestFocus()
                // SMS requests start the countdown on the send button, while voice requests only
                // show the server message, as the two branches below show.
                if (TYPE_SMS==type) {
                    binding.textViewVerification.start()
                }
                if (TYPE_TEL == type) {
                    ToastHelper.showDefault(bean.message)
                }
            }
        }

        // 手机号校验
        if (!phoneNumber.matches("[1]\\d{10}".toRegex())) {
            // The pattern requires exactly 11 digits starting with 1, so an 11-digit value
            // starting with 2 is rejected here.
            ToastHelper.showDefault("请输入正确的手机号")
            return
        }

        viewModel?.requestVerifyCode(phoneNumber, type)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // 加载应用信息图片
        ImageLoader.load(
            binding.textViewAppInfo, OneLoginConfig.loginLogoUrl, R.drawable.ic_empty,
            binding.textViewAppInfo, true
        )

        // 手机号输入框监听（登录按钮状态）
        binding.editTextPhone.addTextChangedListener(loginButtonWatcher)

        // 手机号为 11 位时启用验证码输入框和发送按钮
        binding.editTextPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Unlike loginButtonWatcher, this watcher only gates the code input and the send
                // button; the login button is handled separately.
                val result = binding.editTextPhone.text != null && binding.editTextPhone.text!!.length == 11
                binding.editTextVerification.isEnabled = result
                binding.textViewVerification.isEnabled = result
            }
        })
        binding.editTextVerification.addTextChangedListener(loginButtonWatcher)
        binding.passwordEditContainer.passwordEditView.addTextChangedListener(loginButtonWatcher)

        // 禁用输入框长按复制粘贴
        binding.editTextPhone.isLongClickable = false
        // Long-press and selection are turned off on both the phone and code inputs, which removes
        // the copy and paste menus.
        binding.editTextVerification.isLongClickable = false
        binding.editTextPhone.setTextIsSelectable(false)
        binding.editTextVerification.setTextIsSelectable(false)

        // 协议勾选状态变化时切换提示
        binding.textViewSelect.setOnCheckedChangeListener { buttonView, isChecked ->
            onPasswordSwitchChanged(buttonView, isChecked)
        }

        // 登录方式切换按钮：验证码/密码模式切换
        val params = binding.textViewSelect.layoutParams as ConstraintLayout.LayoutParams
        // Each click flips the mode and then rebuilds the whole visible set of fields, so the two
        // branches must stay mirror images of each other.
        binding.textViewChangeLoginMethod.onAvoidFastClick {
            isPasswordMode = !isPasswordMode
            if (isPasswordMode) {
                // goneTopMargin applies only while the view that textViewSelect is anchored to is
                // GONE, giving 48dp of spacing in password mode and 28dp in SMS mode.
                params.goneTopMargin = DensityUtils.dpToPx(baseContext, 48f)
                binding.textViewTitle.text = "密码登录"
                // The slider reappears only if an earlier password login failed.
                if(needSeekBar) binding.seekBar.visibility = View.VISIBLE
                binding.textViewChangeLoginMethod.text = getString(R.string.string_use_verification_to_login)
                binding.textViewVerification.visibility = View.GONE
                binding.editTextVerification.visibility = View.GONE
                binding.passwordEditContainer.visibility = View.VISIBLE
                binding.textViewForgetPassword.visibility = View.VISIBLE
                // Focus jumps to the secret field only when the phone number is already complete,
                // so a partial number keeps its focus.
                if (binding.editTextPhone.text != null && 11 == binding.editTextPhone.text!!.length) {
                    binding.passwordEditContainer.passwordEditView.requestFocus()
                }
            } else {
                binding.textViewTitle.text = "验证码登录"
                params.goneTopMargin = DensityUtils.dpToPx(baseContext, 28f)
                binding.seekBar.visibility = View.GONE
                binding.textViewChangeLoginMethod.text = getString(R.string.string_use_password_to_login)
                binding.textViewVerification.visibility = View.VISIBLE
                binding.editTextVerification.visibility = View.VISIBLE
                binding.passwordEditContainer.visibility = View.GONE
                binding.textViewForgetPassword.visibility = View.GONE
                if (binding.editTextPhone.text != null && 11 == binding.editTextPhone.text!!.length) {
                    binding.editTextVerification.requestFocus()
                }
            }
            // Reassigning the mutated params is what makes the new margin take effect in the
            // layout.
            binding.textViewSelect.layoutParams = params
            // Visibility just changed, so the button must be re-evaluated against the newly shown
            // field.
            updateLoginButtonState()
        }

        // 协议文案与勾选
        binding.textViewAgreement.highlightColor = Color.TRANSPARENT
        // The prefix is 8 characters, 《用户协议》 is 6 and 《隐私权政策》 is 7, so the spans cover 8..14 and
        // 14..21 of the 21-character text.
        val style = SpannableStringBuilder("我已阅读并同意：" + "《用户协议》" + "《隐私权政策》")
        // LinkMovementMethod is required for ClickableSpan taps to be delivered; the transparent
        // highlight above hides the tap background it would otherwise draw.
        binding.textViewAgreement.movementMethod = LinkMovementMethod.getInstance()
        style.setSpan(object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = -0xe75d01
                ds.isUnderlineText = false
            }

            override fun onClick(widget: View) {
                PageInterceptor.openUserAgreement(this@LoginActivity)
            }
        }, 8, ("我已阅读并同意：" + "《用户协议》").length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        style.setSpan(object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                ds.color = -0xe75d01
                ds.isUnderlineText = false
            }

            override fun onClick(widget: View) {
                PageInterceptor.openUserPrivacy(this@LoginActivity)
            }
        }, ("我已阅读并同意：" + "《用户协议》").length, ("我已阅读并同意：" + "《用户协议》" + "《隐私权政策》").length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.textViewAgreement.text = style

        // Tapping the agreement text toggles the checkbox, which in turn fires
        // onPasswordSwitchChanged.
        binding.textViewAgreement.onAvoidFastClick {
            binding.textViewSelect.isChecked = !binding.textViewSelect.isChecked
        }

        // 点击事件与一键登录
        initClickListeners()

        // 初始化动画管理器
        scrollHelper.setupAnimators(binding)
        // 初始化键盘助手，键盘显隐时切换动画
        keyboardHelper = object : SoftInputPopup(this@LoginActivity) {
            // The view's keyboard state drives the animator; the width and height values are
            // ignored.
            override fun onKeyboardChanged(isShow: Boolean, height: Int) {
                scrollHelper.playAnimation(isShow)
            }
        }

        // 首次进入界面，输入框获取焦点
        binding.editTextPhone.post { focusPhoneInput() }
        // Asks for the permissions only when one-tap login is available; see
        // requestPhonePermission.
        requestPhonePermission()
        // 沉浸式适配
        ImmersiveHelper.adjust(binding)
    }

    /**
     * 设置页面点击事件
     */
    private fun initClickListeners() {
        // 键盘外的页面点击，用于收起输入软键盘
        binding.layoutContent.onAvoidFastClick(l = {
            KeyboardUtils2.hideKeyboard(binding.layoutContent)
        })
        // 忘记密码
        binding.textViewForgetPassword.onAvoidFastClick(l = {
            ForgetPasswordActivity.start(this@LoginActivity, binding.editTextPhone.text.toString())
        })
        // 获取短信验证码
        binding.textViewVerification.onAvoidFastClick(l = {
            this.sendVerifyCode(binding.editTextPhone.text.toString(), TYPE_SMS)
        })
        // 登录
        binding.textViewLogin.onAvoidFastClick(l = {
            if (!binding.textViewSelect.isChecked) {
                // The checkbox is disabled during the 2000ms delay and re-enabled together with
                // the tip, so it cannot be toggled while the prompt is pending.
                binding.textViewSelect.isEnabled = false
                ToastHelper.showDefault("您需要同意《用户协议》和《隐私权政策》才能进行下一步操作，请进行勾选")
                binding.checkTip.postDelayed({
                    binding.checkTip.visibility = View.VISIBLE
                    binding.textViewSelect.isEnabled = true
                }, 2000)
                return@onAvoidFastClick
            }
            var deviceId = AppScope.getString2(KEY_DEVICE_ID)
            if (TextUtils.isEmpty(deviceId)) {
                // The device id is generated once and stored under KEY_DEVICE_ID, so later logins
                // reuse the same value.
                deviceId = DeviceUtils.getDeviceId(this@LoginActivity)
                AppScope.putValue(KEY_DEVICE_ID, deviceId)
            }
            AppSessionManager.setDeviceId(deviceId)
            KeyboardUtils2.hideKeyboard(window.decorView)
            doLogin(
                binding.editTextPhone.text.toString(),
                binding.editTextVerification.text.toString(),
                binding.passwordEditContainer.text,
                deviceId,
            )
        })

        // 一键登录
        initOneLogin()
    }

    /**
     * 一键登录相关设置
     */
    private fun initOneLogin() {
        // Without a view model neither the auth view nor the button can be wired, so the one-tap
        // entry stays hidden.
        if (viewModel == null) {
            return
        }
        // When the SDK is ready, the auth view is shown right away on entry, and the button is
        // shown so it can be reopened.
        if (OneLoginSDK.initialized) {
            OneLoginSDK.showAuthView(viewModel!!)
            binding.textViewOneLoginBtn.visibility = View.VISIBLE
            OneLoginSDK.registerLoginCallback(this)
            // tryPreGetToken runs only when isDualSimReady returns false; in every other case the
            // user gets the failure toast.
            binding.textViewOneLoginBtn.onAvoidFastClick(l = {
                if (!SimCardUtil.isDualSimReady() && OneLoginSDK.tryPreGetToken()) {
                    OneLoginSDK.showAuthView(viewModel!!)
                    return@onAvoidFastClick
                }
                ToastHelper.showDefault("预取号失败，请使用其他登录方式")
            })
        }
    }

    /**
     * 是否勾选协议
     */
    private fun onPasswordSwitchChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Despite the name, this reacts to the agreement checkbox and shows the tip only while it
        // is unchecked.
        if (!isChecked){
            binding.checkTip.visibility = View.VISIBLE
        }else{
            binding.checkTip.visibility = View.GONE
        }
    }

    /**
     * 首次进入：聚焦手机号输入框
     */
    private fun focusPhoneInput() {
        // Called through post from initView, so focus is requested after the current setup has
        // finished running.
        binding.editTextPhone.requestFocus()
    }

    /**
     * 一键登录可用时请求读取手机状态与号码的权限
     */
    private fun requestPhonePermission() {
        // These permissions matter only for one-tap login, so nothing is requested when the SDK is
        // not initialized.
        if (!OneLoginSDK.initialized) {
            return
        }
        val permissions = arrayOf(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_NUMBERS)
        XXPermissions.with(this).permission(permissions).request(PermissionCallback())
    }

    /**
     * 处理登录
     *
     * 提交登录请求；密码登录失败后会显示滑块验证，需完成验证后再次点击登录提交。
     *
     * @param phoneNumber 手机号
     * @param verifyCode 验证码（短信模式时有效）
     * @param password 账号密码（密码模式时有效）
     * @param phoneId 设备标识
     */
    private fun doLogin(phoneNumber: String, verifyCode: String, password: String, phoneId: String) {
        viewModel?.apply {
            // userInfoObserver is attached on each submit, before the slider check, so it is in
            // place even when this attempt is blocked below.
            userInfoLiveData?.observe(this@LoginActivity, userInfoObserver)
        }
        // 登录类型（短信验证码/密码）
        val msgType =
            if (binding.editTextVerification.visibility == View.VISIBLE) TYPE_SMS else passwordType
        // 密码模式下若已展示滑块且未解锁，提示完成后重新提交
        if (passwordType == msgType && binding.seekBar.visibility == View.VISIBLE && !binding.seekBar.isVerified()) {
            // This blocks a password retry until the slider is solved; the user must then press
            // login again.
            ToastHelper.showError(getString(R.string.tips_verification))
            return
        }
        // The slider is reset on every accepted submit, so after another failure it has to be
        // solved again.
        binding.seekBar.reset()

        // 发送登录请求
        viewModel?.postLogin(isPasswordMode, phoneNumber, verifyCode, password, phoneId, msgType)
    }

    /**
     * The one-tap callback path goes to handleLoginSuccess, while form logins go to
     * handleLoginSuccessSwapped through userInfoObserver.
     */
    override fun onUserInfo(userInfo: UserInfo) {
        viewModel?.handleLoginSuccess(this,userInfo)
    }

    /**
     * 处理页面收到的 Extras
     *
     * @param extra 传递过来的 Bundle 数据
     */
    override fun onExtrasReady(extra: Bundle) {
        // Bundle.getInt returns 0 for a missing key, so only an explicit 1 counts as a widget
        // launch.
        if (extra.getInt("bootFromDeskApp") == 1) {
            XLog2.debug("从桌面小组件启动登录页")
            LaunchStats.trackWidgetClick(3)
        }

        // 刷新桌面组件
        DeskWidgetBroadUtils.sendUpdateBroadcast(this, 0)

        // 移除 Flutter 页面监听器
        removeFlutterPageListener()
    }

    /**
     * Pairs with onWindowFocusChanged, which calls show on the same helper.
     */
    override fun onDestroy() {
        super.onDestroy()
        keyboardHelper?.hide()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // The helper is shown on every regain of window focus, not only the first one.
        if (hasFocus) {
            // 窗口获得焦点时通知键盘助手
            keyboardHelper?.show()
        }
    }

    /**
     * Forwards to the overload with null options.
     */
    override fun startActivities(intents: Array<out Intent>) {
        startActivities(intents, null)
    }

    /**
     * Extras from a re-delivered intent go through the same handling as the initial ones.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.extras?.let { onExtrasReady(it) }
    }

    /**
     * TYPE_SMS and TYPE_TEL are private, while KEY_DEVICE_ID and start can be reached from outside
     * the class.
     */
    companion object Launcher {
        /** 短信验证码登录 */
        private const val TYPE_SMS = "sms"
        /** 语音验证码登录 */
        private const val TYPE_TEL = "tel"
        /** 本地存储中设备 ID 的键名 */
        const val KEY_DEVICE_ID = "device_id"

        fun start(context: Context) {
            // Does nothing when called from a LoginActivity, so the screen never launches a copy
            // of itself.
            if (context is LoginActivity) return
            context.startActivity(Intent(context, LoginActivity::class.java))
        }
    }
}

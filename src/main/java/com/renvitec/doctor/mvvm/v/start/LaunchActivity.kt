/*
 * Launch screen flow. It shows the launch image and stores the URI it was opened with in
 * BaseApplication.launchUrl. It then observes the login state and, with consent already given,
 * checks login at once. Otherwise it fetches the agreement text and shows the consent dialog.
 * Agreeing saves consent, starts the third-party tasks, reports the channel with a device id and
 * checks login. Refusing opens a second dialog that either reopens consent or finishes.
 * onLoginChecked routes to home, then to the stored link, or to login, and finishes in both cases.
 */
package com.renvitec.doctor.mvvm.v.start

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.renvitec.base.net.AppScope
import com.renvitec.base.util.DeviceUtil
import com.renvitec.base.util.SpHelper
import com.renvitec.doctor.R
import com.renvitec.doctor.binding.ActivityLaunchBinding
import com.renvitec.doctor.binding.DialogPrivacyAgreementBinding
import com.renvitec.doctor.binding.DialogPrivacyAgreementDoubleCheckBinding
import com.renvitec.doctor.framework.BaseApplication
import com.renvitec.doctor.mvvm.app.PageInterceptor
import com.renvitec.doctor.mvvm.vm.start.VMLaunch
import com.renvitec.doctor.util.router.SchemaRouter
import com.renvitec.doctor.utils.privacy.PrivacyAgreement
import com.renvitec.doctor.views.home.HomeActivity

/**
 * 启动页: the launch image, the privacy consent the first time (on consent the third-party SDKs
 * start), then the login check: home when logged in (and a wmdoctor:// link it was opened with),
 * else the login page.
 */
class LaunchActivity : AppCompatActivity() {

    private lateinit var binding: ActivityLaunchBinding
    private lateinit var viewModel: VMLaunch
    /**
     * Holds whichever dialog is current, consent or double-check, so a second consent dialog is
     * not stacked.
     */
    private var privacyDialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLaunchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        showLaunchImage()
        // Stored before any check, so the link survives the consent dialogs until onLoginChecked
        // reads it.
        intent?.dataString?.let { BaseApplication.instance.launchUrl = it }
        viewModel = ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(application))
            .get(VMLaunch::class.java)
        // Registered in both branches; a null state counts as not logged in.
        viewModel.loginState.observe(this) { loggedIn -> onLoginChecked(loggedIn == true) }
        if (PrivacyAgreement.isAgreed(this)) {
            viewModel.checkLogin()
        } else {
            // A null or empty text falls back to the built-in message in showPrivacyDialog.
            viewModel.fetchPrivacyAgreement().observe(this) { text -> showPrivacyDialog(text) }
        }
    }

    /** The saved launch ad (HomeViewModel.getLaunchAd keeps its url), else the app's logo. */
    private fun showLaunchImage() {
        // Forces the image to fill the screen whatever the layout sets.
        binding.imageLaunch.layoutParams = binding.imageLaunch.layoutParams.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        val adUrl = SpHelper.getInstance().getString("sp_key_launch_ad", "")
        if (TextUtils.isEmpty(adUrl)) {
            binding.imageLaunch.setImageResource(R.mipmap.logo_final)
        } else {
            // The logo stays as the placeholder while the ad loads.
            Glide.with(this).load(adUrl).placeholder(R.mipmap.logo_final).into(binding.imageLaunch)
        }
        binding.imageBottom.setImageResource(R.mipmap.ic_launcher)
    }

    private fun showPrivacyDialog(message: String?) {
        // Skips a duplicate when a tracked dialog is already showing or the activity is closing.
        if (isFinishing || privacyDialog?.isShowing == true) return
        val dialogBinding = DialogPrivacyAgreementBinding.inflate(layoutInflater)
        dialogBinding.textViewTitle.text = "用户协议与隐私政策"
        dialogBinding.textViewMessage.text = if (TextUtils.isEmpty(message))
            "请您仔细阅读《用户协议》与《隐私政策》，同意后开始使用我们的服务。" else message
        dialogBinding.textViewUserAgreement.text = "《用户协议》"
        dialogBinding.textViewAgreement.text = "《隐私政策》"
        dialogBinding.textViewUserAgreement.setOnClickListener {
            PageInterceptor.openWebPage(this, "用户协议", getString(R.string.url_user_agreement), 0)
        }
        dialogBinding.textViewAgreement.setOnClickListener {
            PageInterceptor.openWebPage(this, "隐私政策", getString(R.string.url_privacy_policy), 0)
        }
        dialogBinding.textViewNo.text = "不同意"
        dialogBinding.textViewYes.text = "同意"
        // Created before the buttons are wired, so their lambdas can dismiss it.
        val dialog = createDialog(dialogBinding.root)
        dialogBinding.textViewYes.setOnClickListener {
            dialog.dismiss()
            onPrivacyAgreed()
        }
        dialogBinding.textViewNo.setOnClickListener {
            dialog.dismiss()
            // The same text is passed along, so a reopened consent dialog needs no new fetch.
            showDoubleCheckDialog(message)
        }
        privacyDialog = dialog
        dialog.show()
    }

    /** Refusing is asked once more; a second refusal closes the app, consent not given. */
    private fun showDoubleCheckDialog(message: String?) {
        val checkBinding = DialogPrivacyAgreementDoubleCheckBinding.inflate(layoutInflater)
        checkBinding.messageText.text = "不同意协议将无法使用本应用的服务，是否再次查看协议？"
        checkBinding.noText.text = "退出应用"
        checkBinding.yesText.text = "再次查看"
        val dialog = createDialog(checkBinding.root)
        checkBinding.yesText.setOnClickListener {
            dialog.dismiss()
            showPrivacyDialog(message)
        }
        checkBinding.noText.setOnClickListener {
            dialog.dismiss()
            // Consent is never saved on this path, so the next launch asks again.
            finish()
        }
        privacyDialog = dialog
        dialog.show()
    }

    private fun createDialog(content: View): Dialog {
        return Dialog(this).apply {
            setContentView(content)
            // Back presses and outside taps cannot close the dialog, so the user must pick a
            // button.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
    }

    private fun onPrivacyAgreed() {
        // Saved first, so later launches skip the dialog.
        PrivacyAgreement.setAgreed(this, true)
        BaseApplication.instance.startThirdInitTasks()
        // the download channel goes up once, with the device id, after consent
        val deviceId = AppScope.getString2("device_id").ifEmpty { DeviceUtil.getDeviceId(this).also { AppScope.putValue("device_id", it) } }
        viewModel.fetchChannelInformation(deviceId)
        // Login is checked only after consent, so routing waits for the user's choice.
        viewModel.checkLogin()
    }

    private fun onLoginChecked(loggedIn: Boolean) {
        // A result that arrives after the activity began finishing is ignored.
        if (isFinishing) return
        if (loggedIn) {
            HomeActivity.start(this, 0)
            val url = BaseApplication.instance.launchUrl
            // Cleared before it is handled, so the link is acted on only once.
            BaseApplication.instance.launchUrl = null
            if (!TextUtils.isEmpty(url)) {
                SchemaRouter.handleUrl(this, url)
            }
        } else {
            PageInterceptor.openLogin(this)
        }
        // Finishes in both branches, so back does not return to the launch screen.
        finish()
    }
}

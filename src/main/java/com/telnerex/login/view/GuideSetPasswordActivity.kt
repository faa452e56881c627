/*
 * Screen that lets a user set a password, or skip doing so. Typing into the password field turns
 * the submit button on or off by length. Submitting encrypts the text and posts it to a
 * password-update endpoint, and a successful post shows a toast and closes the screen. Skipping
 * shows a hint and leaves after a short delay. The agreement link opens a web page through an
 * ARouter route.
 */
package com.telnerex.login.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import androidx.collection.ArrayMap
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.renvitec.base.net.toPlatform4Url
import com.renvitec.base.util.CryptoUtil2
import com.renvitec.base.widget.InputLimiters
import com.renvitec.frame.activity.BaseLceActivity
import com.renvitec.frame.annotation.ActivityConfig
import com.renvitec.frame.toast.ToastHelper
import com.renvitec.frame.toolbar.TitleConfig
import com.renvitec.frame.toolbar.ToolBarConfig
import com.renvitec.frame.toolbar.style.ToolBarStyle
import com.renvitec.frame.viewmodel.DefaultLceViewModel
import com.renvitec.net.base.dialogState
import com.renvitec.net.httpPost
import com.renvitec.ui.utils.getWhiteColor
import com.telnerex.login.R
import com.telnerex.login.databinding.GuideSetPasswordBinding

/**
 * 引导设置密码页面
 */
@ActivityConfig(umengName = "引导设置密码页面")
@Route(path = "/login/GuideSetPasswordActivity")
class GuideSetPasswordActivity : BaseLceActivity<DefaultLceViewModel, GuideSetPasswordBinding>() {
    /**
     * Changes the toolbar config it is given and returns that same object: normal style, a title,
     * and white title text.
     */
    override fun customizeToolBarConfig(toolBarConfig: ToolBarConfig): ToolBarConfig {
        toolBarConfig.style = ToolBarStyle.NORMAL
        toolBarConfig.titleItem = TitleConfig("设置密码")
        toolBarConfig.titleItem?.textColor = getWhiteColor()
        return toolBarConfig
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.userAgreementLink.setOnClickListener { openUserAgreement() }
        // Checks the length again after every edit, counting both ends of 6..20. For example, 5
        // characters disables submit, 6 or 20 enables it, and 21 disables it again.
        mBinding.passwordInput.passwordEditView.addTextChangedListener(object : InputLimiters.EmptyTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                mBinding.submitButton.isEnabled = mBinding.passwordInput.text.length in 6..20
            }
        })
        mBinding.submitButton.setOnClickListener { onSubmitClick() }
        mBinding.userAgreementLink.setOnClickListener { openUserAgreementLink() }
        mBinding.skipButton.setOnClickListener { onSkipClick() }
    }

    private fun openUserAgreement() {
        val url = baseContext.getString(R.string.url_user_agreement)
        ARouter.getInstance().build("/web/WMWebActivity").withString("bundle_key_url", url).navigation()
    }

    private fun onSubmitClick() {
        updatePassword(mBinding.passwordInput.text)
    }


    /**
     * 更新密码
     */
    private fun updatePassword(text: String) {
        // The request body has one entry, newPassword, which holds the encrypted text. The plain
        // password is never put in the map.
        val map = ArrayMap<String, Any>()
        map["newPassword"] = CryptoUtil2.encrypt(text)
        val url = "/medicalprovider/account/password-update".toPlatform4Url()
        // `viewModel!!` throws if the view model is null. The trailing block shows a success toast
        // and then finishes the activity.
        httpPost<Any>(
            url,
            viewModel!!,
            json = map,
            lce = dialogState()
        ) {
            ToastHelper.showDefault(getString(R.string.string_password_setting_success))
            finish()
        }
    }

    /**
     * Reads the agreement URL from string resources and passes it to the web route under the key
     * bundle_key_url.
     */
    private fun openUserAgreementLink() {
        val url = baseContext.getString(R.string.url_user_agreement)
        ARouter.getInstance().build("/web/WMWebActivity").withString("bundle_key_url", url).navigation()
    }

    /**
     * Shows the hint first, then waits 2000 ms on the main looper before leaving, so the toast is
     * on screen before the page closes.
     */
    private fun onSkipClick() {
        ToastHelper.showDefault("您稍后可在『我的-设置』中设置密码")
        Handler(Looper.getMainLooper()).postDelayed({
            goBack()
        }, 2000)
    }

    /**
     * Goes through onBackPressed, so skipping takes the same path as the system back action.
     */
    private fun goBack() {
        onBackPressed()
    }

    companion object {
        fun start(activity: Activity) {
            activity.startActivity(createIntent(activity))
        }

        /**
         * Builds an Intent with no extras. start uses it, and callers can also build it
         * themselves.
         */
        fun createIntent(activity: Activity): Intent =
            Intent(activity, GuideSetPasswordActivity::class.java)
    }
}

/*
 * Lets a user set a first password or change an existing one, with the mode read once from a
 * start-type extra. initView titles the screen, shows or hides the old-password field, and
 * attaches one shared watcher to both inputs, so submit is enabled only while both lengths are in
 * range. Submitting encrypts the passwords and posts them as form fields, then shows a
 * mode-specific toast and closes the screen.
 */
package com.telnerex.login.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.View
import androidx.collection.ArrayMap
import com.alibaba.android.arouter.facade.annotation.Route
import com.renvitec.base.net.toPlatform4Url
import com.renvitec.base.util.CryptoUtil2
import com.renvitec.base.widget.InputLimiters
import com.renvitec.frame.activity.BaseLceActivity
import com.renvitec.frame.annotation.ActivityConfig
import com.renvitec.frame.toast.ToastHelper
import com.renvitec.frame.toolbar.ToolBarWhiteAnnotation
import com.renvitec.frame.viewmodel.DefaultLceViewModel
import com.renvitec.net.base.dialogState
import com.renvitec.net.httpPost
import com.telnerex.login.R
import com.telnerex.login.databinding.ActivitySetPasswordBinding

@ToolBarWhiteAnnotation(
    title = "修改密码",
    customBackPop = true,
    customToolBarBackGround = true
)
@ActivityConfig(umengName = "设置/修改密码页面")
@Route(path = "/login/SetPasswordActivity")
class SetPasswordActivity : BaseLceActivity<DefaultLceViewModel, ActivitySetPasswordBinding>() {

    companion object Launcher {

        const val START_TYPE_KEY = "start_type"

        const val TYPE_SET = "1"
        const val TYPE_CHANGE = "2"

        /**
         * 启动方法
         */

        fun start(context: Context, type: String = TYPE_CHANGE) {
            val intent = Intent(context, SetPasswordActivity::class.java)
            intent.putExtra(START_TYPE_KEY, type)
            context.startActivity(intent)
        }

    }

    private val changePassword by lazy {
        // Elvis binds tighter than ==, so this tests (extra ?: TYPE_CHANGE) == TYPE_CHANGE: a
        // missing extra or "2" gives change mode, and "1" or any other value gives set mode.
        intent.getStringExtra(START_TYPE_KEY) ?: TYPE_CHANGE == TYPE_CHANGE
    }

    private fun setPassword(oldPassword: String, newPassword: String) {
        val params: ArrayMap<String, String> = ArrayMap()

        // In set mode the old field is hidden and normally empty, so the request carries only
        // newPassword.
        if (oldPassword.isNotEmpty()) {
            params["password"] = CryptoUtil2.encrypt(oldPassword)
        }
        params["newPassword"] = CryptoUtil2.encrypt(newPassword)

        val url = "/medicalprovider/account/password-update".toPlatform4Url()
        httpPost<Any>(url, viewModel!!, formParams = params, lce = dialogState()) {
            // Set mode shows the setting-success string and change mode shows the reset-success
            // string; finish then closes the screen.
            ToastHelper.showDefault(
                if (!changePassword)
                    getString(R.string.string_password_setting_success)
                else
                    getString(R.string.string_password_reset_success)
            )
            finish()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // This runtime title replaces the annotation's fixed title, so set mode reads "设置密码".
        titleView?.text = if (changePassword) "修改密码" else "设置密码"
        if (changePassword) {
            mBinding.oldPasswordInput.setMaxEms(1000)
        } else {
            mBinding.oldPasswordInput.setMaxEms(20)
        }
        mBinding.oldPasswordContainer.visibility = if (changePassword) View.VISIBLE else View.GONE

        mBinding.oldPasswordInput.passwordEditView.addTextChangedListener(passwordWatcher)
        mBinding.newPasswordInput.passwordEditView.addTextChangedListener(passwordWatcher)
        // 点击提交按钮 设置/修改密码
        mBinding.submitButton.setOnClickListener {
            setPassword(mBinding.oldPasswordInput.text, mBinding.newPasswordInput.text)
        }
    }

    /**
     * The watcher is declared after initView but is created along with the instance, so it exists
     * when initView attaches it.
     */
    private val passwordWatcher = PasswordWatcher()

    private inner class PasswordWatcher : InputLimiters.EmptyTextWatcher() {

        override fun afterTextChanged(s: Editable?) {
            super.afterTextChanged(s)
            // A hidden old field counts as valid, and a shown one needs 1 to 1000 characters. For
            // example, old "abc" with a 5-character new password leaves submit disabled, while a
            // 6-character new password enables it.
            val oldPwd = if (mBinding.oldPasswordContainer.visibility == View.GONE) true else
                mBinding.oldPasswordInput.text.length in 1..1000
            val newPwd = mBinding.newPasswordInput.text.length in 6..20
            mBinding.submitButton.isEnabled = oldPwd && newPwd
        }
    }

}

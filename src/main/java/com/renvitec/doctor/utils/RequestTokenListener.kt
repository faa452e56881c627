/*
 * Drives the OneLogin authorization page through the app's own BodyOneLoginBinding views. When the
 * page is created, the custom login button is wired to the SDK's submit layout, gated by the
 * agreement checkbox, and it shows a loading dialog. The SDK later reports through onResult, which
 * passes the JSON and view model to OneLoginSDK.handleLoginResult and dismisses that dialog in its
 * callback. The dialog field is the state shared between the click and the result.
 */
package com.renvitec.doctor.utils

import android.app.Activity
import android.util.Log
import android.view.View
import com.geetest.onelogin.OneLoginHelper
import com.geetest.onelogin.listener.AbstractOneLoginListener
import com.renvitec.doctor.R
import com.renvitec.doctor.binding.BodyOneLoginBinding
import com.renvitec.doctor.mvvm.common.net.LoginViewModel
import com.renvitec.frame.dialog.LoadingDialog
import com.renvitec.frame.toast.ToastHelper
import org.json.JSONObject

class RequestTokenListener(private val model: LoginViewModel, private val binding: BodyOneLoginBinding) : AbstractOneLoginListener() {

    var dialog: LoadingDialog? = null

    override fun onAuthActivityCreate(activity: Activity) {
        super.onAuthActivityCreate(activity)
        binding.let {
            binding.buttonLogin.setOnClickListener {
                // With the agreement unchecked, the click shows a toast and the tip icon and
                // stops. Otherwise it is forwarded to the SDK's submit layout, so the SDK performs
                // the token request.
                if (!binding.checkSelect.isChecked) {
                    ToastHelper.showDefault("请阅读并勾选页面底部协议")
                    binding.ivTip.visibility = View.VISIBLE
                    return@setOnClickListener
                }

                //调用SDK原生的登录
                val gtOneLoginSubmitLayout =
                    activity.findViewById<View>(R.id.gt_one_login_submit_layout)
                // Each click creates a new dialog, replacing the reference that onResult
                // dismisses.
                dialog = LoadingDialog(activity)
                dialog!!.show()
                gtOneLoginSubmitLayout.performClick()
            }

            binding.checkSelect.setOnCheckedChangeListener { buttonView, isChecked ->
                binding?.ivTip?.visibility = if (!isChecked) View.VISIBLE else View.GONE
            }

            binding.textPhoneLogin.setOnClickListener {
                OneLoginHelper.with().dismissAuthActivity()
            }

            binding.textPasswordLogin.setOnClickListener {
                OneLoginHelper.with().dismissAuthActivity()
            }
        }
    }

    override fun onBackButtonClick() {
        //返回键、虚拟键、侧滑事件关闭one login弹窗
        OneLoginHelper.with().dismissAuthActivity()
    }

    /**
     * 本机掩码,可直接用于UI显示使用
     */
    override fun onRequestTokenSecurityPhone(phone: String) {
        super.onRequestTokenSecurityPhone(phone)
        binding.textPhone.text = phone
    }

    override fun onResult(jsonObject: JSONObject) {
        OneLoginSDK.authEnabled = true
        Log.d("OneLoginSDK", jsonObject.toString())
        OneLoginSDK.handleLoginResult(jsonObject, model) {
            dialog?.dismiss()
        }
    }
}

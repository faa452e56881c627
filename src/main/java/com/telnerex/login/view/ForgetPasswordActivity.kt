/*
 * Resets a password in two requests. The verification button checks the phone number and posts a
 * code request. The submit button checks the new password's length and posts the phone, the code
 * and the encrypted password. Both requests are tracked by jobs, and the page finishes once the
 * reset succeeds.
 */
package com.telnerex.login.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.collection.ArrayMap
import com.renvitec.base.net.toPlatform4Url
import com.renvitec.base.util.CryptoUtil2
import com.renvitec.frame.toast.ToastHelper
import com.renvitec.net.base.dialogState
import com.renvitec.net.httpPost
import com.renvitec.net.job.JobManagerHolder
import com.telnerex.login.R

/**
 * 忘记密码: the login page's phone gets an SMS code, and the code sets a new password (6-20 characters,
 * sent encrypted as SetPasswordActivity sends it); the page closes back to the login page.
 */
class ForgetPasswordActivity : AppCompatActivity() {

    companion object {
        private const val EXTRA_PHONE = "phone"

        @JvmStatic
        fun start(context: Context, phone: String?) {
            context.startActivity(Intent(context, ForgetPasswordActivity::class.java).putExtra(EXTRA_PHONE, phone))
        }
    }

    private val jobs = JobManagerHolder.createGlobalTracker()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forget_password)
        val phone = findViewById<EditText>(R.id.editTextPhone)
        val code = findViewById<EditText>(R.id.editTextVerification)
        val password = findViewById<EditText>(R.id.newPasswordInput)
        phone.setText(intent.getStringExtra(EXTRA_PHONE))
        findViewById<TextView>(R.id.textViewVerification).setOnClickListener {
            val number = phone.text.toString()
            // Must match the whole string: a 1 followed by ten more digits. 13812345678 passes,
            // while 1381234567 and +8613812345678 fail.
            if (!number.matches("[1]\\d{10}".toRegex())) {
                ToastHelper.showDefault("请输入正确的手机号")
                return@setOnClickListener
            }
            val params = ArrayMap<String, String>()
            params["phone"] = number
            params["client"] = "doctor"
            params["device"] = "android"
            params["from"] = "forget"
            params["type"] = "sms"
            httpPost<Any>("/medicalprovider/account/verify-code".toPlatform4Url(), jobs, formParams = params) {
                ToastHelper.showDefault("验证码已发送")
                // On success, the cursor moves to the code field so the SMS code can be typed.
                code.requestFocus()
            }
        }
        findViewById<Button>(R.id.submitButton).setOnClickListener {
            val newPassword = password.text.toString()
            // Length is counted in characters: 5 is refused, while 6 and 20 pass.
            if (newPassword.length !in 6..20) {
                ToastHelper.showDefault("密码须为6-20位")
                return@setOnClickListener
            }
            val params = ArrayMap<String, String>()
            params["phone"] = phone.text.toString()
            params["verifyCode"] = code.text.toString()
            // Only the password goes through CryptoUtil2.encrypt; the phone and code are sent as
            // typed.
            params["newPassword"] = CryptoUtil2.encrypt(newPassword)
            // Unlike the code request, this one passes dialogState() as lce.
            httpPost<Any>("/medicalprovider/account/password-forget".toPlatform4Url(), jobs, formParams = params,
                lce = dialogState()) {
                ToastHelper.showDefault(getString(R.string.string_password_setting_success))
                // finish closes this page only after the reset request succeeds.
                finish()
            }
        }
    }
}

/*
 * Wraps the OneLogin one-tap login SDK. init2 initializes the helper once and starts a token
 * pre-fetch, and the pre-fetch listener sets authEnabled when the result status is 200.
 * tryPreGetToken reuses a still-valid pre-fetch or starts a new one. showAuthView builds the auth
 * page theme and a custom body showing the SIM operator's policy and agreement links, then
 * requests a token. handleLoginResult takes a token result JSON and posts it to the server,
 * handing the user to the callback stored by registerLoginCallback. All state lives in this
 * singleton, so init2 must succeed before the other calls do anything.
 */
package com.renvitec.doctor.utils

import android.content.Context
import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.annotation.RequiresApi
import com.blankj.utilcode.util.ActivityUtils
import com.geetest.onelogin.OneLoginHelper
import com.geetest.onelogin.config.AuthRegisterViewConfig
import com.geetest.onelogin.config.OneLoginThemeConfig
import com.geetest.onelogin.listener.AbstractOneLoginListener
import com.renvitec.base.net.toPlatform4Url
import com.renvitec.base.net.user.UserInfo
import com.renvitec.base.util.XLog2
import com.renvitec.doctor.R
import com.renvitec.doctor.binding.BodyOneLoginBinding
import com.renvitec.doctor.framework.BaseApplication
import com.renvitec.doctor.mvvm.app.PageInterceptor
import com.renvitec.doctor.mvvm.common.net.LoginViewModel
import com.renvitec.doctor.task.OneLoginConfig
import com.renvitec.doctor.views.start.UserInfoListener
import com.renvitec.frame.toast.ToastHelper
import com.renvitec.net.base.HttpInfo
import com.renvitec.net.base.notStarted
import com.renvitec.net.httpPost
import com.renvitec.tools.image.ImageLoader
import org.json.JSONException
import org.json.JSONObject
import java.util.HashMap

object OneLoginSDK {
    private const val TAG = "OneLoginSDK"
    /**
     * Set only by init2 and never reset, so a second init2 with a different appId is ignored.
     */
    var initialized: Boolean = false
        private set
    /**
     * Overwritten by TokenResultListener on every pre-fetch result; showAuthView does nothing
     * while this is false.
     */
    var authEnabled: Boolean = false
    /**
     * Stays null until init2 accepts a non-empty id; tryPreGetToken needs it to restart a
     * pre-fetch.
     */
    private var preGetAppId: String? = null
    private val application: BaseApplication = BaseApplication.getInstance()
    private var loginCallback: UserInfoListener? = null

    private const val KEY_NAME = "name"
    private const val KEY_POLICY = "policy"
    private const val KEY_POLICY_URL = "policyUrl"

    /**
     * Rebuilt from the SIM operator on every read. A null operator, or a code other than CM, CU or
     * CT, yields an empty map, so every lookup returns null.
     */
    private val operatorPolicyMap: Map<String, String>
        get() {
            val operatorType = OneLoginHelper.with().getSimOperator(application)
            val policyMap: MutableMap<String, String> = HashMap()
            if (operatorType != null) {
                when (operatorType) {
                    "CM" -> {
                        policyMap[KEY_NAME] = "中国移动提供认证服务"
                        policyMap[KEY_POLICY] = "《中国移动认证服务条款》"
                        policyMap[KEY_POLICY_URL] = "http://wap.cmpassport.com/resources/html/contract.html"
                    }
                    "CU" -> {
                        policyMap[KEY_NAME] = "认证服务由联通统一认证提供"
                        policyMap[KEY_POLICY] = "《联通统一认证服务条款》"
                        policyMap[KEY_POLICY_URL] = "https://opencloud.wostore.cn/authz/resource/html/disclaimer.html?fromsdk=true"
                    }
                    "CT" -> {
                        policyMap[KEY_NAME] = "天翼账号提供认证服务"
                        policyMap[KEY_POLICY] = "《天翼账号服务与隐私协议》"
                        policyMap[KEY_POLICY_URL] = "https://e.189.cn/sdk/agreement/detail.do?hidetop=true"
                    }
                }
            }
            return policyMap
        }

    @RequiresApi(value = 22)
    private fun startPreGetToken(appId: String) {
        val tokenResultListener = TokenResultListener()
        // The timeout is 5000 ms, and the result arrives later in TokenResultListener rather than
        // being returned here.
        OneLoginHelper.with().preGetToken(appId, 5000, tokenResultListener)
    }

    private fun isPreGetTokenValid(): Boolean {
        return OneLoginHelper.with().isPreGetTokenResultValidate
    }

    @RequiresApi(value = 22)
    fun init2(appId: String?) {
        // An empty or null id returns without setting initialized, so a later call with a real id
        // can still initialize.
        if (appId.isNullOrEmpty()) {
            return
        }

        if (initialized) {
            return
        }

        // Set before the SDK init so that repeated calls return early.
        initialized = true
        preGetAppId = appId
        OneLoginHelper.with().setLogEnable(false).init(application)
        startPreGetToken(appId)
    }

    @RequiresApi(22)
    fun tryPreGetToken(): Boolean {
        XLog2.debugWithTag(TAG, "preGetToken one")
        val appId = preGetAppId
        if (appId.isNullOrEmpty()) {
            return false
        }
        XLog2.debugWithTag(TAG, "preGetToken two")
        // A still-valid cached result returns true at once. Otherwise a new pre-fetch starts and
        // false is returned, because its outcome only reaches authEnabled later.
        if (isPreGetTokenValid()) {
            return true
        }
        XLog2.debugWithTag(TAG, "preGetToken three")
        startPreGetToken(appId)
        return false
    }

    fun registerLoginCallback(callback: UserInfoListener) {
        loginCallback = callback
    }

    private fun postOneLogin(
        processId: String,
        token: String,
        authcode: String,
        viewModel: LoginViewModel,
        dissmissDialog: ()->Unit
    ) {
        Log.d(TAG, "post login")
        val map: MutableMap<String, String> = HashMap()
        map["oneLoginProcessId"] = processId
        map["oneLoginToken"] = token
        map["oneLoginAuthCode"] = authcode
        val loginLce = notStarted()

        // On an HTTP error the message is shown and the auth page is closed. isHttpCallExecuted
        // dismisses the caller's dialog, and the last lambda handles the returned UserInfo.
        httpPost<UserInfo>(
            "/medicalprovider/account/oneClick/login".toPlatform4Url(), viewModel, formParams = map, lce = loginLce,
            isHttpError = { info: HttpInfo ->
                ToastHelper.showError(info.message)
                OneLoginHelper.with().dismissAuthActivity()
                false
            },
            isHttpCallExecuted = {
                dissmissDialog()
                return@httpPost false
            }
        ) { data: UserInfo? ->
            if (loginCallback != null) {
                loginCallback!!.onUserInfo(data)
            }
            // The auth page is closed after success even when no callback was registered.
            OneLoginHelper.with().dismissAuthActivity()
        }
    }

    fun handleLoginResult(
        jsonObject: JSONObject,
        viewModel: LoginViewModel,
        dissmissDialog: ()->Unit
    ) {
        try {
            // getInt throws JSONException when status is missing or not numeric, and getString
            // does the same for process_id or token. In those cases nothing is posted. optString
            // lets authcode be absent.
            val `object` = jsonObject.getInt("status")
            if (`object` > 0 && `object` == 200) {
                Log.d(TAG, "do login")
                val processId = jsonObject.getString("process_id")
                val token = jsonObject.getString("token")
                val authcode = jsonObject.optString("authcode")
                postOneLogin(processId, token, authcode, viewModel, dissmissDialog)
            } else if (`object` == 200) {
            }
        } catch (e: JSONException) {
            // Parse errors are only printed, so the caller gets no signal.
            e.printStackTrace()
        }
    }

  /**
   * Draws its text in color_18a2ff without underline. A click opens the user agreement over the
   * current top activity, not over the span's context.
   */
  private class UserAgreementSpan(private val context: Context) : ClickableSpan() {
      override fun onClick(widget: View) {
          PageInterceptor.openUserAgreement(ActivityUtils.getTopActivity())
      }

      override fun updateDrawState(ds: TextPaint) {
          ds.color = context.getColor(R.color.color_18a2ff)
          ds.isUnderlineText = false // 取消下划线
      }
  }

  /**
   * Same styling as the user agreement span; a click opens the privacy page over the top activity.
   */
  private class PrivacyPolicySpan(private val context: Context) : ClickableSpan() {
      override fun onClick(widget: View) {
          PageInterceptor.openUserPrivacy(ActivityUtils.getTopActivity())
      }

      override fun updateDrawState(ds: TextPaint) {
          ds.color = context.getColor(R.color.color_18a2ff)
          ds.isUnderlineText = false
      }
  }

  /**
   * Opens the operator's policy url, which may be null, from the application context. Starting an
   * activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK.
   */
  private class PolicyUrlSpan(private val url: String?, private val context: Context) :
      ClickableSpan() {
      override fun onClick(widget: View) {
          PageInterceptor.openWebPage(application, "", url, Intent.FLAG_ACTIVITY_NEW_TASK)
      }

      override fun updateDrawState(ds: TextPaint) {
          ds.color = context.getColor(R.color.color_18a2ff)
          ds.isUnderlineText = false
      }
  }

    private fun setupPolicyText(
        maps: Map<String, String>,
        statement: TextView
    ) {
        val policy = maps[KEY_POLICY]
        val policyUrl = maps[KEY_POLICY_URL]
        // len is 0 when the operator has no policy, which collapses the operator span to an empty
        // range.
        val len = if (TextUtils.isEmpty(policy)) 0 else policy!!.length
        val prefix = "我已阅读并同意："
        val userAgreement = "《用户协议》"
        val privacyPolicy = "《隐私权政策》"
        // With a 10-character operator policy, the operator span covers 8–18, the user agreement
        // 18–24 and the privacy policy 24–31. With no policy the spans are 8–8, 8–14 and 14–21.
        val totalText = prefix + policy.orEmpty() + userAgreement + privacyPolicy
        val m1 = prefix.length
        val m1m2 = m1 + len
        val m1m2m3 = m1m2 + userAgreement.length
        val context = statement.context
        val spannableString = SpannableString(totalText)

        // 为运营商协议设置点击事件
        val userAgreementSpan: ClickableSpan = PolicyUrlSpan(policyUrl, context)
        spannableString.setSpan(userAgreementSpan, m1, m1m2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // 为“用户协议”设置点击事件
        val m1m2m3Span: ClickableSpan = UserAgreementSpan(context)
        spannableString.setSpan(m1m2m3Span, m1m2, m1m2m3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // 为“隐私协议”设置点击事件
        val privacyPolicySpan: ClickableSpan = PrivacyPolicySpan(context)
        spannableString.setSpan(privacyPolicySpan, m1m2m3, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // 设置TextView为可点击
        statement.text = spannableString
        // Without LinkMovementMethod the TextView would not deliver clicks to the ClickableSpans.
        statement.movementMethod = LinkMovementMethod.getInstance()
    }

    fun showAuthView(viewModel: LoginViewModel) {
        // The whole page is skipped until a pre-fetch has reported status 200.
        if (authEnabled) {
            // The clause links point at the user agreement and privacy policy URLs from string
            // resources, matching the spans in the custom body.
            val oneLoginThemeConfig = OneLoginThemeConfig.Builder()
                .setPrivacyUnCheckedToastText(false, "")
                .setAuthNavLayout(0, 0, true, true)
                .setPrivacyClauseText(
                    "《用户协议》",
                    application.getString(R.string.url_user_agreement),
                    "《隐私权政策》",
                    application.getString(R.string.url_privacy_policy),
                    "",
                    ""
                )
                .setStatusBar(application.getColor(R.color.white), application.getColor(R.color.black), true)
                .build()
            // The body is inflated with the application context and no parent; the binding fills
            // in the operator name, logo and statement.
            val customView = View.inflate(application, R.layout.body_one_login, null)
            val binding: BodyOneLoginBinding = BodyOneLoginBinding.bind(customView)
            val map = operatorPolicyMap
            // Shows nothing when the operator is unknown, since the map lookup returns null.
            binding.textOperator.text = map[KEY_NAME]
            ImageLoader.load(
                binding.textViewAppInfo, OneLoginConfig.loginLogoUrl,
                R.drawable.ic_empty, binding.textViewAppInfo, true
            )
            val statement = binding.textViewSelect
            setupPolicyText(map, statement)
            val config = AuthRegisterViewConfig
                .Builder()
                .setView(customView)
                .setRootViewId(0)
                .build()
            // The custom view is registered before requestToken so that the auth page opened by
            // that call includes it.
            OneLoginHelper.with().addOneLoginRegisterViewConfig("", config)
            OneLoginHelper.with().requestToken(oneLoginThemeConfig, RequestTokenListener(viewModel, binding))
        }
    }

    /**
     * Any status other than 200, or a missing or invalid status, leaves valid false. A failed
     * later pre-fetch therefore switches authEnabled back off.
     */
    private class TokenResultListener : AbstractOneLoginListener() {
        override fun onResult(jsonObject: JSONObject) {
            XLog2.infoWithTag(TAG, "result is " + jsonObject.toString())
            var valid = false
            try {
                if (jsonObject.getInt("status") == 200) {
                    valid = true
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            authEnabled = valid
        }
    }
}

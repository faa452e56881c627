/*
 * Agreement screen shown before face liveness verification. The user must tick a checkbox
 * accepting the face-verification agreement before the start button launches FaceLivenessLauncher
 * with the name and ID number read from the intent extras. The activity registers on EventBus in
 * onCreate and unregisters in onDestroy, and the liveness outcome arrives as a FaceResultEvent.
 * Both that event and a back press go through setFaceResult, which packs the score and message
 * into an Intent, sets the result code and finishes, so the caller receives a result on either
 * path.
 */
package com.renvitec.doctor.third.bdface

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.growingio.android.sdk.agent.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.renvitec.base.util.XLog2
import com.renvitec.base.widget.TopNavigation
import com.renvitec.doctor.R
import com.renvitec.doctor.face.event.FaceResultEvent
import com.renvitec.doctor.mvvm.app.AppActivity
import com.renvitec.doctor.mvvm.app.PageInterceptor
import com.renvitec.frame.toast.ToastHelper
import com.renvitec.ui_library.utils.StatusBarHelper
import io.rong.eventbus.EventBus

class FaceAgreementActivity : AppActivity(), View.OnClickListener {
    val TAG = FaceAgreementActivity::class.java.simpleName
    /**
     * If extras is null, both fields stay null and are passed to startLiveness as null.
     */
    override fun getIntentData(extra: Bundle?) {
        super.getIntentData(extra)
        // 姓名
        personName = extra?.getString(WmFaceLivenessActivity.KEY_USER_NAME)
        // 身份证号码
        idNumber = extra?.getString(WmFaceLivenessActivity.KEY_ID_CARD)
    }

    private fun addAgreeLink() {
        val tvAgreement = findViewById<TextView>(R.id.tvAgreement)
        // A highlight color of 0 is fully transparent, so tapping the link shows no background
        // flash.
        tvAgreement.highlightColor = 0
        val ss = SpannableStringBuilder(TAG_AGREEMENT + "《人脸验证协议》")
        tvAgreement.movementMethod = LinkMovementMethod.getInstance()
        ss.setSpan(object : ClickableSpan() {
            @Instrumented
            override fun onClick(from: View) {
                VdsAgent.onClick(this, from)
                PageInterceptor.openWebPage(this@FaceAgreementActivity, "", tvAgreement.resources.getString(R.string.face_bd_agreement_link), 0)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // The link is drawn in the theme color without an underline.
                ds.color = tvAgreement.resources.getColor(R.color.color_wm_com_theme)
                ds.isUnderlineText = false
            }
        }, 2, (TAG_AGREEMENT + "《人脸验证协议》").length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvAgreement.text = ss
    }

    private fun initTitle(title: String) {
        val navigation = findViewById<TopNavigation>(R.id.navigation)
        navigation.setNavigationOnClickListener { onBackPressed() }
        navigation.setBackgroundResource(R.color.white)
        navigation.setTitleTextColor(resources.getColor(R.color.color_wm_com_header_dark))
        navigation.title = title
    }

    /**
     * Every exit from this screen funnels through here, and finish() is called right after the
     * result is set.
     */
    private fun setFaceResult(code: Int, score: Double?, msg: String?) {
        val intent = Intent()
        // A null score is sent as the string "0", while a Double such as 0.0 is sent as "0.0".
        intent.putExtra("score", score?.toString() ?: "0")
        intent.putExtra("msg", msg)
        setResult(code, intent)
        finish()
    }

    /**
     * 身份证号码
     */
    var idNumber: String? = null

    /**
     * 姓名
     */
    var personName: String? = null
    override fun onBackPressed() {
        // Both the system back key and the navigation back button end here, closing the screen
        // with RESULT_CANCELED.
        setFaceResult(Activity.RESULT_CANCELED, 0.0, "用户取消认证")
    }

    override fun getUmengActivityName(): String {
        return "人脸识别用户协议"
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_face_agreement)
        setUpStatusBar()
        EventBus.getDefault().register(this)
        initTitle(resources.getString(R.string.faceTitle))
        findViewById<TextView>(R.id.btnStart).setOnClickListener(this)
        // The start button is enabled only while the checkbox is ticked.
        findViewById<CheckBox>(R.id.checkBox).setOnCheckedChangeListener { buttonView, isChecked -> findViewById<TextView>(R.id.btnStart).isEnabled = isChecked }
        addAgreeLink()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Handles FaceResultEvent posts while the activity is registered. It replies RESULT_OK
     * whatever the event's code, so callers must read msg and score to tell success from failure.
     */
    fun onEventMainThread(event: FaceResultEvent?) {
        XLog2.debugWithTag(TAG, "状态码： " + event?.code + ";识别结果得分=" + event?.score + ' ')
        // A null event or code 0 counts as success; any other code forwards the event's own msg,
        // which may be null.
        val msg = if (event == null || event.code == 0) {
            "识别成功"
        } else {
            event.msg
        }
        setFaceResult(Activity.RESULT_OK, event?.score, msg)
    }

    @Instrumented
    override fun onClick(from: View?) {
        VdsAgent.onClick(this, from)
        when (from?.id) {
            com.renvitec.docwenzhou2.R.id.btnStart -> {
                // The checkbox is checked again here even though the button's enabled state
                // already follows it.
                if (!findViewById<CheckBox>(R.id.checkBox).isChecked) {
                    ToastHelper.showDefault("请先同意《人脸采集协议》")
                    return
                }
                FaceLivenessLauncher.startLiveness(this, personName, idNumber)
            }
            else ->{}
        }
    }

    private fun setUpStatusBar() {
        StatusBarHelper.setTranslucentStatusBar(this, R.color.white)
    }

    private companion object {
        const val TAG_AGREEMENT = "同意"
    }
}

/*
 * Registration screen that sends a new doctor's name, hospital, department, occupation and job
 * number, plus the phone number from the launching intent, to VmAccount.registerAccount. The
 * hospital and department pickers report back through EventBus, and their HospitalDepartmentInfo
 * is kept in the views' tags. The occupation picker reports back through onActivityResult and is
 * packed into contentDescription. The confirm button is enabled only when the name, hospital,
 * department and occupation fields all hold text. On success the returned user is saved to
 * UserSession, and the screen opens AuthenticationActivity and finishes.
 */
package com.renvitec.doctor.mvvm.v.account

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.renvitec.base.dao.UserSession
import com.renvitec.base.framework.BaseActivity
import com.renvitec.base.global.AppSessionManager
import com.renvitec.base.net.ProfilerUtils
import com.renvitec.base.net.user.UserInfo
import com.renvitec.base.widget.InputLimiters
import com.renvitec.doctor.binding.RegisterNewBinding
import com.renvitec.doctor.mvvm.app.PageInterceptor
import com.renvitec.doctor.mvvm.vm.account.VmAccount
import com.renvitec.doctor.utils.SoftInputPopup
import com.renvitec.doctor.views.account.register.AuthenticationActivity
import com.renvitec.doctor.views.account.register.SelectDepartmentActivity
import com.renvitec.doctor.views.account.register.SelectHospitalActivity
import com.renvitec.doctor.views.account.register.SelectOccupationActivity
import com.renvitec.doctor.widget.ConversationEvents
import com.renvitec.frame.toast.ToastHelper
import com.renvitec.ui.listener.OnSingleClickListener
import com.umeng.analytics.MobclickAgent
import io.rong.eventbus.EventBus
import java.util.regex.Pattern

class RegisterNewActivity : BaseActivity() {

    lateinit var binding: RegisterNewBinding
    /**
     * Created in onCreate, shown whenever the window gains focus and hidden in onDestroy.
     */
    private var keyboardHelper: SoftInputPopup? = null
    lateinit var vmAccount: VmAccount

    override fun getUmengActivityName(): String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(RegisterNewBinding.inflate(layoutInflater).also { binding = it }.root)
        // Paired with unregister in onDestroy; picker events arrive in onEventMainThread.
        EventBus.getDefault().register(this)
        vmAccount = ViewModelProvider(this)[VmAccount::class.java]
        // When the soft keyboard closes, focus is cleared from both edit fields so neither keeps a
        // cursor.
        keyboardHelper = object : SoftInputPopup(this) {
            override fun onKeyboardChanged(showing: Boolean, keyboardHeight: Int) {
                if (!showing) {
                    binding.editTextName.clearFocus()
                    binding.editTextJobNumber.clearFocus()
                }
            }
        }
        binding.navigation.setNavigationOnClickListener { onBackPressed() }
        binding.textViewConfirm.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                // The loading state stays up until the registerResult observer dismisses it.
                showLoading()
                // contentDescription 保存 "jobLevel;jobType"
                val contentDescriptions =
                    binding.textViewProfessional.contentDescription.toString().split(";")
                // If a tag holds no HospitalDepartmentInfo, an empty hospital or department id is
                // sent.
                vmAccount.registerAccount(
                    intent.getStringExtra(PARAMS_PHONE) ?: "",
                    binding.editTextName.text.toString(),
                    (binding.textViewHospital.tag as? ConversationEvents.HospitalDepartmentInfo)?.hospitalId
                        ?: "",
                    (binding.textViewDepartment.tag as? ConversationEvents.HospitalDepartmentInfo)?.departmentId
                        ?: "",
                    contentDescriptions[1],
                    contentDescriptions[0],
                    binding.editTextJobNumber.text.toString()
                )
            }
        })
        binding.textViewProfessional.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                SelectOccupationActivity.start(this@RegisterNewActivity, REQUEST_JOB_CODE, false)
            }
        })
        binding.textViewHospital.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                // The chosen hospital comes back as an EventBus event, not through
                // onActivityResult.
                SelectHospitalActivity.launch(this@RegisterNewActivity, "", false)
            }
        })
        binding.textViewDepartment.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                val hospitalDepartmentInfo =
                    binding.textViewHospital.tag as? ConversationEvents.HospitalDepartmentInfo
                // The department list needs a hospital id, so without a chosen hospital the user
                // is sent to the hospital picker instead.
                if (hospitalDepartmentInfo != null && !TextUtils.isEmpty(hospitalDepartmentInfo.hospitalId)) {
                    SelectDepartmentActivity.launch(
                        this@RegisterNewActivity,
                        false,
                        hospitalDepartmentInfo.hospitalId,
                        hospitalDepartmentInfo.hospitalName,
                        hospitalDepartmentInfo.levelName,
                        hospitalDepartmentInfo.level,
                        false
                    )
                } else {
                    SelectHospitalActivity.launch(this@RegisterNewActivity, "", false)
                }
            }
        })
        binding.editTextName.apply {
            // Each insertion first passes InputCharFilter, and the whole name is then capped at 30
            // characters.
            filters = arrayOf(InputCharFilter(), InputFilter.LengthFilter(30))
            addTextChangedListener(object : InputLimiters.EmptyTextWatcher() {
                override fun afterTextChanged(s: Editable?) {
                    super.afterTextChanged(s)
                    // Every edit re-checks whether the confirm button may be enabled.
                    refreshSubmitButton()
                }
            })
        }
        vmAccount.registerResult.observe(this) { info ->
            dismissLoading()
            if (info.isSuccess) {
                com.google.gson.Gson().fromJson(info.dataElement, UserInfo::class.java)?.let { userInfo ->
                    if (TextUtils.isEmpty(userInfo.token)) {
                        userInfo.token = AppSessionManager.getToken()
                    }
                    UserSession.saveCurrentUser(userInfo)
                    // The sign-in is reported to analytics under the saved user's id.
                    MobclickAgent.onProfileSignIn(UserSession.userIdText)
                    AuthenticationActivity.start(this, true)
                    finish()
                }
            } else {
                // On failure the screen stays open with its fields intact, so the user can retry.
                ToastHelper.showDefault(info.message)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        keyboardHelper?.hide()
        EventBus.getDefault().unregister(this)
    }

    /**
     * 医院、科室选择事件接收
     */
    fun onEventMainThread(event: ConversationEvents.HospitalDepartmentInfo?) {
        if (event == null) return
        val hospitalId = event.hospitalId
        val hospitalName = event.hospitalName
        val departmentId = event.departmentId
        val departmentName = event.departmentName
        // An event is applied only when it has both a hospital id and a hospital name.
        if (!TextUtils.isEmpty(hospitalId) && !TextUtils.isEmpty(hospitalName)) {
            binding.textViewHospital.text = hospitalName
            binding.textViewHospital.tag = event
            if (!TextUtils.isEmpty(departmentId) && !TextUtils.isEmpty(departmentName)) {
                binding.textViewDepartment.text = departmentName
                binding.textViewDepartment.tag = event
            } else {
                binding.textViewDepartment.text = ""
                binding.textViewDepartment.tag = null
            }
        }
        // The check runs even when the event was ignored.
        refreshSubmitButton()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            // Re-attaches the keyboard listener each time the window regains focus.
            keyboardHelper?.show()
        }
    }

    private fun refreshSubmitButton() {
        // A name made only of spaces, such as "  ", counts as blank and keeps the button disabled.
        binding.textViewConfirm.isEnabled = !binding.editTextName.text.isNullOrBlank()
                && !binding.editTextName.text.isNullOrEmpty()
                && binding.textViewHospital.text.isNotEmpty()
                && binding.textViewDepartment.text.isNotEmpty()
                && binding.textViewProfessional.text.isNotEmpty()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && data != null) {
            when (requestCode) {
                REQUEST_JOB_CODE -> {
                    val jobName = data.getStringExtra("jobName")
                    val jobLevel = data.getStringExtra("jobLevel")
                    // -1 marks a missing jobType. The result is ignored unless the name, level and
                    // type are all present, so the previous selection stays.
                    val jobType = data.getIntExtra("jobType", -1)
                    if (!TextUtils.isEmpty(jobName) && !TextUtils.isEmpty(jobLevel) && jobType != -1) {
                        binding.textViewProfessional.text = jobName
                        // Stored as "level;type" and split back apart by the confirm handler.
                        binding.textViewProfessional.contentDescription = "$jobLevel;$jobType"
                    }
                    refreshSubmitButton()
                }
            }
        }
    }

    /**
     * Lets an inserted chunk through only if the whole chunk is made of ASCII letters, '.', '·',
     * '•' or CJK ideographs in U+4E00–U+9FA5, with at most 30 characters.
     */
    private class InputCharFilter : InputFilter {
        override fun filter(
            source: CharSequence?,
            start: Int,
            end: Int,
            dest: Spanned?,
            dstart: Int,
            dend: Int
        ): CharSequence {
            // Returning source keeps the typed or pasted text, and returning "" drops the whole
            // insertion. For example, pasting "Li" is kept, but pasting "Li3" is dropped entirely,
            // not trimmed to "Li".
            return if (Pattern.matches(
                    "[a-zA-Z.·•\\u4E00-\\u9FA5]{0,30}", source.toString()
                ) && source != null
            ) source else ""
        }
    }

    companion object {
        private const val PARAMS_PHONE = "phone"
        /**
         * Request code for the occupation picker, matched again in onActivityResult.
         */
        private const val REQUEST_JOB_CODE = 0X02

        fun createIntent(context: Context, phone: String) =
            Intent(context, RegisterNewActivity::class.java).putExtra(PARAMS_PHONE, phone)
                .also { intent ->
                    if (context !is Activity) {
                        // Starting an activity from a context that is not an Activity requires a
                        // new task.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                }

        /**
         * Opens the "role_auth" web page. The context is cast to Activity, so a non-Activity
         * context throws ClassCastException.
         */
        fun openRoleAuth(context: Context, phone: String) {
            PageInterceptor.openWebPageWithLife(
                context as Activity,
                "",
                ProfilerUtils.getUrl("role_auth"),
                0
            )
        }
    }
}

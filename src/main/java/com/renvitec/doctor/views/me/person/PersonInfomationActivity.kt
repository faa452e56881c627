/*
 * Shows the doctor's profile as read by PersonInfomationViewModel.onLoadFirstData. load runs on
 * create, and again in onRestart each time the page returns from being stopped, but only when the
 * needRefresh extra was true. show then fills the header fields and rebuilds one text row per
 * medical practice.
 */
package com.renvitec.doctor.views.me.person

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.renvitec.base.framework.BaseActivity
import com.renvitec.doctor.R
import com.renvitec.doctor.binding.ActivityPersonBinding
import com.renvitec.doctor.models.entity.PersonalInfo
import com.renvitec.tools.image.ImageLoader

/**
 * 个人资料（旧版）：头像、姓名、职称、认证状态、执业机构、擅长与简介（/me/account/info）。
 * 从后台回来时可要求刷新（startWithRefresh）。
 */
class PersonInfomationActivity : BaseActivity() {

    private lateinit var binding: ActivityPersonBinding
    private lateinit var viewModel: PersonInfomationViewModel
    /**
     * Set only from the start intent: start leaves it false, and startWithRefresh passes whatever
     * the caller chose.
     */
    private var refreshOnResume = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPersonBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel = ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(application))
            .get(PersonInfomationViewModel::class.java)
        refreshOnResume = intent.getBooleanExtra(EXTRA_REFRESH, false)
        binding.toolBar.title = "个人资料"
        binding.toolBar.setNavigationOnClickListener { finish() }
        load()
    }

    override fun onRestart() {
        super.onRestart()
        // onRestart does not run on the first start, so the first load always comes from onCreate.
        if (refreshOnResume) load()
    }

    private fun load() {
        viewModel.onLoadFirstData { info ->
            val person = info?.takeIf { it.isSuccess }?.getData<PersonalInfo>() ?: return@onLoadFirstData
            // runOnUiThread puts the view updates on the main thread, whichever thread the
            // callback runs on.
            runOnUiThread { show(person) }
        }
    }

    private fun show(person: PersonalInfo) {
        binding.textName.text = person.name
        binding.textTitle.text = person.title
        // "2" shows 已认证, "1" shows 审核中, and anything else, null included, shows 未认证.
        binding.textStatus.text = when (person.certificationStatus) {
            "2" -> "已认证"
            "1" -> "审核中"
            else -> "未认证"
        }
        binding.textGoodAtContent.text = person.skill
        binding.textIntroductionContent.text = person.intro
        ImageLoader.loadRound(this, person.photo, R.mipmap.bg_mess_default, 50, binding.imageViewPhoto)
        // The old rows are removed first, so a reload does not stack a second copy.
        binding.layoutPractice.removeAllViews()
        for (practice in person.medicalPracticesInfoList.orEmpty()) {
            val row = TextView(this)
            // Null names are dropped before joining with two spaces, so institution "A" with no
            // department gives "A". An isCurrentPractice of 1 appends （当前执业）.
            row.text = listOfNotNull(practice.institutionName, practice.departmentName).joinToString("  ") +
                if (practice.isCurrentPractice == 1) "（当前执业）" else ""
            binding.layoutPractice.addView(row)
        }
        // A null or empty practice list hides the whole block.
        binding.layoutPractice.visibility = if (person.medicalPracticesInfoList.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    override fun getUmengActivityName(): String = "个人资料"

    companion object {
        private const val EXTRA_REFRESH = "needRefresh"

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, PersonInfomationActivity::class.java))
        }

        @JvmStatic
        fun startWithRefresh(activity: Activity, needRefresh: Boolean) {
            activity.startActivity(Intent(activity, PersonInfomationActivity::class.java).putExtra(EXTRA_REFRESH, needRefresh))
        }
    }
}

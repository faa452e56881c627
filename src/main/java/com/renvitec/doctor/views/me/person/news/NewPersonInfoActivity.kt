/*
 * Shows a doctor's profile screen. onLoadData asks NewPersonViewModel to load the details, and
 * onViewModelReady observes doctorInfoLiveData. Each value that arrives is cached in doctorInfo
 * and bound to the views, including one row per medical practice. Click handling then reads the
 * cached skill and summary to open the editor.
 */
package com.renvitec.doctor.views.me.person.news

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.renvitec.base.entity.DoctorDetailInfo
import com.renvitec.doctor.R
import com.renvitec.doctor.binding.NewPersonInfoBinding
import com.renvitec.doctor.views.me.person.EditInfoActivity
import com.renvitec.frame.activity.BaseLceActivity
import com.renvitec.frame.toolbar.ToolBarWhiteAnnotation
import com.tencent.qcloud.tim.uikit.utils.ToastUtil

@ToolBarWhiteAnnotation(title = "个人信息", customBackPop = true)
class NewPersonInfoActivity :
    BaseLceActivity<NewPersonViewModel, NewPersonInfoBinding>() {
    /**
     * Stays null until the first value arrives, so before loading mClick passes null text to the
     * editor.
     */
    private var doctorInfo: DoctorDetailInfo? = null
    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun onLoadData() {
        super.onLoadData()
        // The loaded result comes back through the LiveData observer, not as a return value.
        viewModel?.loadDoctorInfo()
    }

    override fun onViewModelReady() {
        super.onViewModelReady()
        // The observer is bound to this activity's lifecycle, so updates stop once the activity is
        // destroyed.
        viewModel?.doctorInfoLiveData?.observe(this) { info ->
            onInfoLoaded(info)
        }
    }

    private fun onInfoLoaded(info: DoctorDetailInfo) {
        // The info is cached before binding so that later clicks see the latest values.
        this.doctorInfo = info
        bindDoctorInfo(info)
    }

    private fun bindDoctorInfo(info: DoctorDetailInfo) {
        // In the returned pair, first is the left drawable and second is the right drawable.
        val statusImg = info.statusImg(R.mipmap.ic_certification, R.mipmap.ic_youjiantou1)
        val authStatus = info.authStatus
        // "2" maps to certified and "1" to certification in progress. Any other value, including
        // null, maps to not certified.
        val statusText = if (authStatus == "2") "已认证" else if (authStatus == "1") "认证中" else "未认证"
        mBinding.nameText.text = (info.name)
        mBinding.statusText.text = (statusText)
        mBinding.statusText.setCompoundDrawablesWithIntrinsicBounds(
            statusImg.first,
            0,
            statusImg.second,
            0
        )
        // A certified status is disabled and drawn at 12sp. Every other status stays enabled at
        // 16sp.
        mBinding.statusText.isEnabled = ("2" != info.authStatus)
        mBinding.statusText.textSize = if ("2" == info.authStatus) 12f else 16f
        mBinding.titleText.text = (info.professionTitleName)
        // A null skill gives null, and whitespace-only text trims to empty. For example, "  "
        // becomes "", which hides the view.
        info.skill?.trim()?.toString().let {
            if (it.isNullOrEmpty()) {
                mBinding.goodAtContentText.visibility = View.GONE
            } else {
                mBinding.goodAtContentText.visibility = View.VISIBLE
                mBinding.goodAtContentText.text = (it)
            }
        }
        info.summary?.trim()?.toString().let {
            if (it.isNullOrEmpty()) {
                mBinding.introductionContentText.visibility = View.GONE
            } else {
                mBinding.introductionContentText.visibility = View.VISIBLE
                mBinding.introductionContentText.text = (it)
            }
        }
        // A null list adds no rows. A practice with isCurrentPractice equal to 1 gets the inflated
        // layout, and every other practice gets a TextView styled in code.
        info.medicalPractices?.forEach { practice ->
            val currentPractice = practice.isCurrentPractice
            if (currentPractice != null && 1 == currentPractice) {
                val infoView = layoutInflater.inflate(
                    R.layout.layout_person_infomation_current_practice,
                    null
                )
                infoView.findViewById<TextView>(R.id.practices)!!
                    .setText(
                        String.format(
                            "%s, %s",
                            practice.institutionName,
                            practice.departmentName
                        )
                    )
                infoView.findViewById<TextView>(R.id.practices)!!
                    .gravity = Gravity.START or Gravity.CENTER_VERTICAL
                // The !! throws if the layout has no layoutNewPractice container.
                findViewById<LinearLayoutCompat>(R.id.layoutNewPractice)!!.addView(
                    infoView,
                    LinearLayoutCompat.LayoutParams.WRAP_CONTENT,
                    LinearLayoutCompat.LayoutParams.WRAP_CONTENT
                )
            } else {
                val textView = TextView(this)
                textView.text = String.format(
                    "%s, %s",
                    practice.institutionName,
                    practice.departmentName
                )
                // The Long literal is narrowed to the Int ARGB value that setTextColor expects.
                textView.setTextColor(0xFF373E4D.toInt())
                textView.includeFontPadding = false
                textView.textSize = 14f
                // No extra spacing is added, and lines are spaced at a 1.2 multiplier.
                textView.setLineSpacing(0f, 1.2f)
                textView.gravity = Gravity.START or Gravity.CENTER_VERTICAL
                findViewById<LinearLayoutCompat>(R.id.layoutNewPractice)!!.addView(
                    textView,
                    LinearLayoutCompat.LayoutParams.WRAP_CONTENT,
                    LinearLayoutCompat.LayoutParams.WRAP_CONTENT
                )
            }
        }
        mBinding.photoImage.setImageUrl(info.avatarUrl)
    }

    companion object {
        /**
         * No extras are passed, because the screen loads its own data.
         */
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, NewPersonInfoActivity::class.java))
        }
    }

    fun mClick(view: View) {
        when (view.id) {
            R.id.text_good_at -> {
                // The good-at and introduction entries both open the editor with the current
                // cached text.
                EditInfoActivity.start(this, 3, doctorInfo?.skill, "199")
            }

            R.id.text_introduction -> {
                EditInfoActivity.start(this, 3, doctorInfo?.summary, "199")
            }

            else -> {
                // Any other clicked id only shows a toast asking the user to contact the
                // institution administrator.
                ToastUtil.toastShortMessage("请联系机构管理员修改")
            }
        }
    }


}

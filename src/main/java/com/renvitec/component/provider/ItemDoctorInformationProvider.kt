/*
 * Renders a list row with the doctor's profile, reading the doctor detail from AppSessionManager
 * rather than from the bound item. convert stores the latest binding, item and holder in fields,
 * registers a local broadcast receiver and calls update; attaching the view repeats both steps and
 * detaching unregisters. update resets every optional view, then picks one of three layouts: a
 * join prompt when no doctor detail exists, a disabled notice when the account status is not
 * normal, or the full profile whose parts are chosen by the item's source codes. A broadcast with
 * the update action re-runs update against the stored fields.
 */
package com.renvitec.component.provider

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.text.TextUtils
import android.view.ViewGroup

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.Utils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renvitec.base.router.handler.UrlRouter
import com.renvitec.base.entity.DoctorDetailInfo
import com.renvitec.base.global.AppSessionManager
import com.renvitec.base.net.ProfilerUtils
import com.renvitec.component.R
import com.renvitec.component.binding.ItemUserInfo
import com.renvitec.component.provider.base.MarginItemBindingProvider
import com.renvitec.component.provider.entity.DoctorInfoItem
import com.renvitec.component.provider.entity.ProviderItem
import com.renvitec.component.util.setImageUrlOrDefault
import com.renvitec.frame.utils.isGone
import com.renvitec.frame.utils.onClick
import com.renvitec.frame.utils.setVisible
import com.renvitec.ui.textview.BorderTextView
import com.renvitec.ui.utils.dp
import com.renvitec.ui.utils.themeBlueColor

/**
 * 医生信息布局
 */
class ItemDoctorInformationProvider : MarginItemBindingProvider<ItemUserInfo, ProviderItem>() {
    /**
     * Hold the row passed to the most recent convert; update and the receiver read these fields,
     * so a broadcast refreshes only that row.
     */
    private var binding: ItemUserInfo? = null
    private var item: DoctorInfoItem? = null
    private var helper: BaseViewHolder? = null

    /**
     * Uses the application context, not the row's context, to get the manager.
     */
    private val localBroadcastManager: LocalBroadcastManager by lazy {
        LocalBroadcastManager.getInstance(Utils.getApp())
    }
    /**
     * One receiver per provider; it ignores the intent and re-runs update, so any broadcast
     * matching the registered action refreshes the stored row.
     */
    private val localReceiver: LocalReceiver by lazy {
        LocalReceiver {
            update()
        }
    }

    /**
     * 账号资质认证状态 0：未认证 1：审核中 2：已认证
     */
    private fun updateCertification(
        userInfo: DoctorDetailInfo,
        binding: ItemUserInfo
    ) {
        // Statuses 0 and 3 both show the modify group and route its button to the join page,
        // differing only in button text; 1 and 2 hide the group. Any other value leaves the mark
        // text and the modify group as update last set them.
        when (userInfo.authStatus) {
            // 0：未认证
            "0" -> {
                binding.tvCertificationMark.text = "未认证"
                binding.modifyGroup.setVisible(true)
                setCertificationColor(
                    binding.tvCertificationMark,
                    Color.parseColor("#FF7E14")
                )
                binding.btnModify.text = "立即认证"
                binding.btnModify.onClick {
                    openDoctorJoinPage()
                }
            }

            // 1：审核中
            "1" -> {
                binding.tvCertificationMark.text = "审核中"
                setCertificationColor(
                    binding.tvCertificationMark,
                    Color.parseColor("#FF7E14")
                )
                binding.modifyGroup.setVisible(false)
            }
            // 2：已认证
            "2" -> {
                binding.tvCertificationMark.text = "已认证"
                setCertificationColor(
                    binding.tvCertificationMark,
                    themeBlueColor
                )
                binding.modifyGroup.setVisible(false)
            }
            // 3：未认证
            "3" -> {
                binding.tvCertificationMark.text = "未认证"
                binding.modifyGroup.setVisible(true)
                setCertificationColor(
                    binding.tvCertificationMark,
                    Color.parseColor("#FF7E14")
                )
                binding.btnModify.text = "去修改"
                binding.btnModify.onClick {
                    openDoctorJoinPage()
                }
            }
            else -> {

            }
        }
    }

    /**
     * Does nothing when context is not an Activity, since UrlRouter is given an Activity.
     */
    private fun openDoctorJoinPage() {
        (context as? Activity)?.let {
            UrlRouter.openUrl(it, ProfilerUtils.getUrl("doctorJoin"))
        }
    }

    /**
     * Called from both convert and onViewAttachedToWindow, each time with the same receiver and
     * the same single-action filter.
     */
    private fun registerReceiver() {
        val filter = IntentFilter()
        filter.addAction("intent_update_doctor_information")
        localBroadcastManager.registerReceiver(localReceiver, filter)
    }

    private fun setCertificationColor(
        tvCertificationMark: BorderTextView,
        color: Int
    ) {
        // Border and text always share one color.
        tvCertificationMark.setStrokeColor(color)
        tvCertificationMark.setTextColor(color)
    }

    private fun unregisterReceiver() {
        // LocalBroadcastManager drops every filter registered for this receiver, so one call
        // undoes all earlier registerReceiver calls.
        localBroadcastManager.unregisterReceiver(localReceiver)
    }

    private fun update() {
        val binding = this.binding
        val item = this.item
        // A broadcast can arrive before the first convert; then the fields are null and nothing is
        // drawn.
        if (binding == null || item == null || helper == null) {
            return
        }
        // Skips drawing when the row's context is no longer a live activity.
        if (!ActivityUtils.isActivityAlive(context)) {
            return
        }
        val doctorDetailInfo = AppSessionManager.getDoctorDetail()
        // Reset every optional view first, because the holder may be reused and the branches below
        // mostly only turn views on.
        binding.ivBg.radius = item.radius
        binding.imageLogo.setVisible(false)
        binding.imageLogoBg.setVisible(false)
        binding.textName.setVisible(false)
        binding.textJobTitle.setVisible(false)
        binding.tvCertificationMark.setVisible(false)
        binding.tvNoInHospital.setVisible(false)
        binding.modifyGroup.setVisible(false)
        binding.tvHospitalAndDepartment.text = ""
        // The handler checks the doctorDetailInfo captured now, but reads item at click time, so
        // it uses whichever item the last convert stored.
        binding.root.onClick {
            //有认证信息，且状态正常，才可以跳转
            if (doctorDetailInfo != null && context is Activity && doctorDetailInfo.isStatusNormal()) {
                UrlRouter.openUrl(context as Activity, this@ItemDoctorInformationProvider.item?.linkUrl)
            }
        }
        // No doctor detail: show the join prompt, fix the hospital line at 40dp and stop before
        // any profile data is read.
        if (doctorDetailInfo == null) {
            binding.ivArrowRight.setVisible(false)
            binding.tvNoInHospital.setVisible(true)
            binding.modifyGroup.setVisible(true)
            binding.tvHospitalAndDepartment.layoutParams.height = 40.dp()
            binding.imageLogo.setVisible(true)
            binding.imageLogoBg.setVisible(true)
            binding.imageLogo.setImageResource(R.mipmap.ic_user_item_user_default_logo)
            binding.btnModify.text = "立即认证"
            binding.tvNoInHospital.text = "您还未申请入驻此医院"
            binding.btnModify.onClick {
                openDoctorJoinPage()
            }
            return
        }
        // Account exists but is not in normal status: show only the logo and the disabled notice;
        // the row click does nothing in this state.
        if (!doctorDetailInfo.isStatusNormal()) {
            binding.imageLogo.setVisible(true)
            binding.imageLogoBg.setVisible(true)
            binding.ivArrowRight.setVisible(false)
            binding.tvNoInHospital.setVisible(true)
            binding.tvNoInHospital.text = "您当前机构账号已被停用"
            return
        }
        // Undo the fixed height the no-detail branch may have left on a reused view.
        binding.tvHospitalAndDepartment.layoutParams.height =
            ViewGroup.LayoutParams.WRAP_CONTENT
        binding.ivArrowRight.setVisible(true)
        var mIsShowHospital = false
        var mIsShowDept = false
        // Each source code turns on one part; institution and department only set flags used below
        // when building the hospital line. Unknown codes and a null list show none of these parts.
        item.doctorInfoSources?.forEach {
            when (it) {
                SOURCE_NAME -> {
                    binding.textName.setVisible(true)
                    binding.textName.text = doctorDetailInfo.name
                }

                SOURCE_AVATAR -> {
                    binding.imageLogo.setVisible(true)
                    binding.imageLogoBg.setVisible(true)
                    binding.imageLogo.setImageUrlOrDefault(
                        doctorDetailInfo.avatarUrl,
                        R.mipmap.ic_user_item_user_default_logo
                    )
                }

                SOURCE_CERTIFICATION -> {
                    binding.tvCertificationMark.setVisible(true)
                    updateCertification(doctorDetailInfo, binding)
                }

                SOURCE_INSTITUTION -> {
                    mIsShowHospital = true
                }

                SOURCE_DEPARTMENT -> {
                    mIsShowDept = true
                }

                SOURCE_JOB_TITLE -> {
                    binding.textJobTitle.setVisible(true)
                    binding.textJobTitle.text = doctorDetailInfo.professionTitleName
                }
            }
        }

        // The top row hides when name, job title and certification mark are all gone, and shows
        // again otherwise.
        if (binding.textName.isGone() && binding.textJobTitle.isGone() && binding.tvCertificationMark.isGone()) {
            //名字和头像上职称隐藏的时候同时隐藏
            binding.llTop.setVisible(false)
        } else {
            binding.llTop.setVisible(true)
        }
        if (CollectionUtils.isEmpty(doctorDetailInfo.medicalPractices)) {
            binding.tvHospitalAndDepartment.text = ""
        } else {
            val sb = StringBuilder()
            doctorDetailInfo.medicalPractices?.forEachIndexed { index, value ->
                val institutionName = value.institutionName

                // Only the first practice contributes its institution, while every practice may
                // contribute its department, each part followed by two spaces. Example: practices
                // (A, Cardiology) and (B, Neurology) with both flags set give "A  Cardiology
                // Neurology  ".
                if (index == 0 && mIsShowHospital && !TextUtils.isEmpty(institutionName)) {
                    sb.append(institutionName).append("  ")
                }
                if (mIsShowDept) {
                    val departmentName = value.departmentName
                    if (!TextUtils.isEmpty(departmentName)) {
                        sb.append(departmentName).append("  ")
                    }
                }
            }
            binding.tvHospitalAndDepartment.text = sb.toString()
        }

        // Runs in every normal-status case after the loop, so the mark text and the modify group
        // follow authStatus even when the certification source was not listed; the mark itself
        // stays hidden then.
        updateCertification(doctorDetailInfo, binding)
    }


    private class LocalReceiver(
        private val action: () -> Unit
    ) : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            action()
        }
    }

    override fun convert(binding: ItemUserInfo, helper: BaseViewHolder, item: ProviderItem) {
        super.convert(binding, helper, item)
        this.binding = binding
        // The cast throws if this provider is given anything other than a DoctorInfoItem.
        this.item = item as DoctorInfoItem
        this.helper = helper
        registerReceiver()
        update()
    }

    override fun onViewDetachedFromWindow(binding: ItemUserInfo, holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(binding, holder)
        // Stops broadcast refreshes while the row is off screen.
        unregisterReceiver()
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Re-registers and redraws on return, since the doctor detail may have changed while
        // detached.
        registerReceiver()
        update()
    }

    override val itemViewType: Int get() {
        return ProviderItem.TYPE_DOCTOR_INFORMATION
    }

    companion object {
        /**
         * Codes matched against item.doctorInfoSources in update; each selects one part of the
         * profile row.
         */
        private const val SOURCE_NAME = 12000
        private const val SOURCE_AVATAR = 12001
        private const val SOURCE_CERTIFICATION = 12002
        private const val SOURCE_INSTITUTION = 12003
        private const val SOURCE_DEPARTMENT = 12004
        private const val SOURCE_JOB_TITLE = 12005
    }
}

/*
 * Binds one doctor business card item: it widens the card root to 84% of the screen width, fills
 * the photo, name, title, hospital plus department line and QR image, then caps the name and title
 * widths as fractions of the card's measured width. The two cap helpers read `measuredWidth`, so
 * `convert` posts them instead of calling them while binding.
 */
package com.renvitec.doctor.mvvm.cardinfo.adapter

import android.annotation.SuppressLint
import com.renvitec.base.util.ViewUtils
import com.renvitec.component.util.setImageUrlOrDefault
import com.renvitec.doctor.R
import com.renvitec.doctor.binding.ItemNewMyInfoCardBinding
import com.renvitec.doctor.mvvm.cardinfo.model.CheckInDoctorQrCodeInfoVOItem as CardInfo
import com.renvitec.ui.adapter.BaseBindingAdapter
import com.renvitec.ui.adapter.VBViewHolder

/**
 * 我的-名片-名片
 */
class NewMyInfoCardAdapter: BaseBindingAdapter<ItemNewMyInfoCardBinding,CardInfo>() {

    /**
     * 控制NameText 宽度，最多允许他占用卡片宽度的40%
     */
    private fun limitNameWidth(holder: VBViewHolder<ItemNewMyInfoCardBinding>) {
        // `runCatching` swallows any exception, so a failed measurement leaves the previous
        // `maxWidth` in place; for example, a 900 px root gives a 360 px cap.
        runCatching {
            val parentRealWidth = holder.viewBinding.root.measuredWidth
            val wantWidth = parentRealWidth * 0.4
            holder.viewBinding.tvTextName.maxWidth = wantWidth.toInt()
        }
    }

    /**
     * 控制Title 宽度，最多允许太占用卡片宽度的28.8888888%
     */
    private fun limitTitleWidth(holder: VBViewHolder<ItemNewMyInfoCardBinding>) {
        // Same pattern as the name cap with a smaller factor; for example, a 1000 px root gives
        // 288.88…, which `toInt` truncates to 288 px.
        runCatching {
            val parentRealWidth = holder.viewBinding.root.measuredWidth
            val wantWidth = parentRealWidth * 0.28888888888888886
            holder.viewBinding.tvSubTitle.maxWidth = wantWidth.toInt()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun convert(holder: VBViewHolder<ItemNewMyInfoCardBinding>, item: CardInfo) {
        val homeAdapterLayoutParams = holder.viewBinding.root.layoutParams

        //按屏幕宽度比例调整卡片宽度
        homeAdapterLayoutParams.width = (ViewUtils.getScreenWidth() * 0.84).toInt()
        // Reassigning `layoutParams` makes the view request a new layout, so the changed width
        // takes effect.
        holder.viewBinding.root.layoutParams = homeAdapterLayoutParams
        holder.viewBinding.imageViewIcon.apply {
            setImageUrl(item.photo)
        }
        holder.viewBinding.tvTextName.apply {
            text = item.doctorName
        }
        holder.viewBinding.tvSubTitle.apply {
            text = item.professionTitleName
        }
        holder.viewBinding.textViewHospital.apply {
            text = "${item.hospitalName} ${item.departmentName}"
        }
        holder.viewBinding.imageViewQRCode.apply {
            // `R.mipmap.bg_mess_default` is passed as the fallback image for the QR code URL.
            setImageUrlOrDefault(item.qrcode, R.mipmap.bg_mess_default)
        }
        holder.viewBinding.textViewTip.apply {
            text = item.hospitalName
        }

        // Posted so it runs later on the UI thread instead of during bind, when the root may not
        // be measured yet; each bind posts again for the reused holder.
        holder.viewBinding.tvTextName.post {
            limitNameWidth(holder)
        }
        holder.viewBinding.tvSubTitle.post {
            limitTitleWidth(holder)
        }
    }
}

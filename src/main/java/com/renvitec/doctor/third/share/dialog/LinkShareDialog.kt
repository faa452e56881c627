/*
 * Shows the share dialog with a doctor QR card: it supplies its own bound layout in place of the
 * base one and reworks the base size calculation. The base constructor calls createContentView
 * before initView, so mBinding is set before setPlatforms reaches updateSize. Sizing goes onto the
 * rlPlatforms panel while the window wraps content. The card fields are filled from the share
 * model's qrInfo in the same pass.
 */
package com.renvitec.doctor.third.share.dialog

import android.content.Context
import android.view.View
import android.view.WindowManager
import com.renvitec.doctor.R
import com.renvitec.doctor.binding.DialogPrescriptionShareBinding
import com.renvitec.doctor.third.share.ShareDelegate
import com.renvitec.doctor.third.share.data.WmSharePlatData
import com.renvitec.tools.image.ImageLoader
import com.renvitec.ui.utils.Dp2pxUtils

/**
 * 带医生二维码名片的分享弹窗
 */
class LinkShareDialog(context: Context, plats: ArrayList<WmSharePlatData>, realShareDelegate: ShareDelegate) :
    ShareDialog(context, plats, realShareDelegate) {

    private lateinit var mBinding: DialogPrescriptionShareBinding
    private val dismissOnRootClick: Boolean = true

    override fun createContentView(): View {
        mBinding = DialogPrescriptionShareBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun initView(root: View) {
        super.initView(root)
        mBinding.constraintRoot.setOnClickListener(this)
    }

    /**
     * A tap on constraintRoot closes the dialog; any other view, such as the cancel text, falls
     * through to the base handler.
     */
    override fun onClick(v: View?) {
        if (null == v) return
        if (v.id == R.id.constraintRoot) {
            if (dismissOnRootClick) dismiss()
        } else {
            super.onClick(v)
        }
    }

    /**
     * This uses the same row math as the base, with 5dp extra under the grid and 5dp more below
     * the cancel row. For example, 5 grid items give 5 % 4 = 1 and 5 / 4 = 1, so the grid is 2
     * rows of platItemWidth plus 5dp.
     */
    override fun updateSize(
        platformSize: Int,
        noPlatformSize: Int,
        cancelOutSide: Boolean,
        cancelable: Boolean,
    ) {
        val horBlankSize: Int = platformSize % 4
        val col: Int = platformSize / 4
        var totalRow = if (horBlankSize == 0) col else col + 1
        val platHeight: Float = platItemWidth * totalRow + Dp2pxUtils.toPx(shareContext, 5f)
        val unPlatHeight: Float =
            Dp2pxUtils.toPx(shareContext, 0.5f) * (noPlatformSize - 1) + itemHeight * noPlatformSize
        val titleHeight: Float = Dp2pxUtils.toPx(shareContext, 40f).toFloat()
        val cacelHeight: Float = Dp2pxUtils.toPx(shareContext, 45f).toFloat()
        var totalHeight: Float = titleHeight + platHeight + verticalSpace
        if (noPlatformSize > 0) {
            totalHeight += unPlatHeight + verticalSpace
        }
        totalHeight += cacelHeight + Dp2pxUtils.toPx(shareContext, 5f)
        // The computed height sizes only rlPlatforms; the window is set to wrap content further
        // down, so the card adds to its height.
        mBinding.rlPlatforms.layoutParams.height = totalHeight.toInt()
        mBinding.rlPlatforms.requestLayout()

        val qrInfo = realShareDelegate.getShareModel().qrInfo
        // Without qrInfo the card views are left untouched.
        if (qrInfo != null) {
            ImageLoader.load(mBinding.root, qrInfo.qrCodeUrl, -1, mBinding.ivBig)
            ImageLoader.loadCircle(
                mBinding.root,
                qrInfo.doctorAvatar,
                R.mipmap.ic_head_default,
                mBinding.ivHead
            )
            mBinding.apply {
                tvName.text = qrInfo.doctorName
                tvJobTitle.text = qrInfo.rank + "/" + qrInfo.department
                tvWorkHospital.text = qrInfo.hospital
            }
        }

        val dialogWindow = window
        val lp: WindowManager.LayoutParams? = dialogWindow?.attributes
        lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialogWindow?.attributes = lp
        setCancelable(cancelable)
        setCanceledOnTouchOutside(cancelOutSide)
    }
}

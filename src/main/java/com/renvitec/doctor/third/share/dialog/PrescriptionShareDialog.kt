/*
 * Share sheet for a prescription that shows a QR code of the share URL above the platform and
 * action lists. initView finds the views and wires the root click. updateSize sizes the list area
 * with the same four-per-row arithmetic as the big-picture sheet, draws a 188 by 188 QR code, and
 * lets the window wrap its content instead of computing a height. Tapping the constraint root
 * dismisses the sheet; other clicks go to the parent's onClick.
 */
package com.renvitec.doctor.third.share.dialog

import android.content.Context
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.renvitec.base.util.QrCodeHelper
import com.renvitec.doctor.R
import com.renvitec.doctor.third.share.ShareDelegate
import com.renvitec.doctor.third.share.data.WmSharePlatData
import com.renvitec.ui.utils.Dp2pxUtils
import java.util.ArrayList

/**
 * 处方单单独封装分享
 */
class PrescriptionShareDialog(
    context: Context,
    plats: ArrayList<WmSharePlatData>,
    realShareDelegate: ShareDelegate
) : ShareDialog(context, plats, realShareDelegate) {

    val dismissOnRootClick: Boolean =
        true // 是否点击根布局，或者空白布局的根布局（constraint）的时候能dismiss 当前分享页
    var qrImageView: ImageView? = null
    var platformsLayout: RelativeLayout? = null
    var rootLayout: ConstraintLayout? = null  //分享页最外层的布局
    var footerView: View? = null

    override fun getLayoutId(): Int {
        return R.layout.dialog_bot_prescription_share
    }

    override fun initView(root: View) {
        super.initView(root)
        qrImageView = root.findViewById(R.id.ivBig)
        platformsLayout = root.findViewById(R.id.rlPlatforms)
        rootLayout = root.findViewById(R.id.constraintRoot)
        rootLayout?.setOnClickListener(this)
        footerView = root.findViewById(R.id.view)
    }

    override fun onClick(v: View?) {
        if (v == null) return
        if (v.id == R.id.constraintRoot) {
            if (dismissOnRootClick) {
                dismiss()
            }
        } else {
            super.onClick(v)
        }
    }

    /**
     * 布局最外层的两个布局，分别测高
     */
    override fun updateSize(
        platformSize: Int,
        noPlatformSize: Int,
        cancelOutSide: Boolean,
        cancelable: Boolean
    ) {
        //平台区域高度 = 平台行数 * item高度 + 平台icon间距
        val platRemain = platformSize % 4
        // Four platforms per row, rounded up: 5 platforms give 1 + 1 = 2 rows, 4 give 1.
        val platfromRows = platformSize / 4 + if (platRemain == 0) 0 else 1
        val platfromSectionHeight =
            platfromRows * platItemWidth + Dp2pxUtils.toPx(shareContext, 5f)

        //无平台icon间距按 0.5dp 计算
        val noPlatIconSize = Dp2pxUtils.toPx(shareContext, 0.5f)
        //无平台区域高度 = 无平台数 * 无平台item高度 + 无平台icon间距
        val noPlatformSectionHeight =
            noPlatformSize * itemHeight + (noPlatformSize - 1) * noPlatIconSize
        val btSaveHeight = Dp2pxUtils.toPx(shareContext, 40f) //保存到手机的按钮高度
        val cancelBtnLayout = Dp2pxUtils.toPx(shareContext, 45f)
        //总高度 = 平台icon高度 + 无平台icon高度 + 取消与保存菜单高度 + 过渡高度
        var totalHeight =
            platfromSectionHeight + verticalSpace + btSaveHeight + cancelBtnLayout + Dp2pxUtils.toPx(
                shareContext,
                5f
            )
        // Skipped for 0 items, where the section formula would subtract one 0.5 dp gap and go
        // below zero.
        if (noPlatformSize > 0) {
            totalHeight += noPlatformSectionHeight + verticalSpace
        }

        val lpPlat = platformsLayout?.layoutParams
        if (lpPlat != null) {
            // Only the list container gets a fixed height; the dialog window is left to wrap its
            // content below.
            lpPlat.height = totalHeight.toInt()
        }
        platformsLayout?.requestLayout()

        // 二维码图片
        qrImageView?.setImageBitmap(QrCodeHelper.createQrBitmap(realShareDelegate.getShareModel().url, 188, 188, null))

        //改变最外层对话框的高度
        val window = window
        val lp = window?.attributes
        // WRAP_CONTENT lets the QR image and lists set the window height, unlike the big-picture
        // sheet, which computes one from the screen size.
        lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
        window?.attributes = lp

        // Set on every updateSize call, so the most recent cancel flags replace earlier ones.
        setCancelable(cancelable)
        setCanceledOnTouchOutside(cancelOutSide)
    }
}

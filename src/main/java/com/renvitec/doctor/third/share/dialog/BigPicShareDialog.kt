/*
 * Share sheet that shows a large image above the platform and action lists. initView finds the
 * views and wires their clicks. updateSize then measures the list area from the platform and
 * non-platform counts, sizes the image from its width-to-height ratio and the space left on
 * screen, loads it, and sets the window height to match. Tapping the constraint root dismisses the
 * sheet, tapping the image calls handleCommand with 1, and other clicks go to the parent's
 * onClick.
 */
package com.renvitec.doctor.third.share.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.renvitec.base.util.XLog2
import com.renvitec.doctor.R
import com.renvitec.doctor.third.share.ShareDelegate
import com.renvitec.doctor.third.share.data.WmSharePlatData
import com.renvitec.tools.image.ImageLoader
import com.renvitec.ui.utils.Dp2pxUtils
import com.renvitec.ui.utils.StatusBarUtil
import java.util.ArrayList
import kotlin.math.min

/**
 * 没有二维码的分享面板
 */
class BigPicShareDialog(
    context: Context,
    plats: ArrayList<WmSharePlatData>,
    realShareDelegate: ShareDelegate,
    width2HeightRatio: Float = 9 * 1.0f / 16,
    cornerRoundDp: Float = 8f
) : ShareDialog(context, plats, realShareDelegate) {

    val logTag: String = BigPicShareDialog::class.java.simpleName
    val defaultRatio: Double = 0.5625
    /**
     * Used in updateSize as the margin on each side of the image: 60 dp is taken off the screen
     * width twice.
     */
    val cornerRadiusDp: Float = 60f
    val dismissOnRootClick: Boolean =
        true // 是否点击根布局，或者空白布局的根布局（constraint）的时候能dismiss 当前分享页

    /**
     * 分享大图
     */
    var bigImageView: ImageView? = null
    var platformsLayout: RelativeLayout? = null
    var rootLayout: ConstraintLayout? = null  //分享页最外层的布局
    /**
     * Width divided by height; the constructor default 9/16 is 0.5625, so a 720 px wide image gets
     * 1280 px of height.
     */
    var width2HeightRatio: Float = width2HeightRatio//大图宽高比，默认是0.5625
    var cornerRoundDp: Float = cornerRoundDp//大图圆角半径

    override fun getLayoutId(): Int {
        return R.layout.dialog_bot_share_new_big_pic
    }

    /**
     * 加载大图，圆角为0时不做圆角处理
     *
     * @param cornerDp 圆角半径
     */
    fun loadImage(cornerDp: Float) {
        // Exactly 0 loads the image unrounded; any other value, including the default 8, goes
        // through loadRound with that radius.
        if (cornerDp == 0.0f) {
            ImageLoader.load(
                bigImageView, realShareDelegate.getShareModel().imgUrl,
                R.mipmap.ic_image_loadel_fail_default, bigImageView, true
            )
        } else {
            ImageLoader.loadRound(
                bigImageView,
                realShareDelegate.getShareModel().imgUrl,
                R.mipmap.ic_image_loadel_fail_default,
                cornerDp,
                bigImageView
            )
        }
    }

    override fun initView(root: View) {
        super.initView(root)
        // Must run before updateSize, which changes these views' layout params; a view that is
        // missing stays null and those steps are skipped.
        bigImageView = root.findViewById(R.id.ivBig)
        platformsLayout = root.findViewById(R.id.rlPlatforms)
        rootLayout = root.findViewById(R.id.constraintRoot)
        rootLayout?.setOnClickListener(this)
        bigImageView?.setOnClickListener { handleCommand(1) }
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
        // Rows are the count divided by four, rounded up: 6 platforms give 1 + 1 = 2 rows, 8 give
        // 2, 0 give 0.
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
        // With 0 non-platform items the section formula would come out one 0.5 dp gap below zero,
        // so it is added only for at least one item.
        if (noPlatformSize > 0) {
            totalHeight += noPlatformSectionHeight + verticalSpace
        }

        val lpPlat = platformsLayout?.layoutParams
        if (lpPlat != null) {
            lpPlat.height = totalHeight.toInt()
        }
        platformsLayout?.requestLayout()

        val toolbarH = Dp2pxUtils.toPx(shareContext, 28f).toFloat()
        //剩下的空间 = 屏幕高度 - 总高度 - toolbarH - statusBar
        val remainSpace =
            Dp2pxUtils.getScreenHeight(shareContext) - totalHeight - toolbarH - StatusBarUtil.getStatusBarHeight(
                shareContext
            ) //去掉一个状态栏的高度
        //大图的高度 = (屏幕宽度 - 两侧边距) / 宽高比，且不超过剩下的空间
        var desireBigImageH =
            (Dp2pxUtils.getScreenWidth(shareContext) - Dp2pxUtils.toPx(shareContext, cornerRadiusDp) * 2) / width2HeightRatio
        // The width is derived from the capped height, so the ratio holds: with 1280 px wanted but
        // 1000 px left, the width becomes 562.5 px, cut to 562 by toInt.
        desireBigImageH = min(desireBigImageH, remainSpace)
        val desireBigImageW = desireBigImageH * width2HeightRatio
        XLog2.debugWithTag(
            logTag,
            "大图的真实宽高属性： " + desireBigImageW + " * " + desireBigImageH
        )
        val bigImgLp = bigImageView?.layoutParams
        if (bigImgLp != null) {
            bigImgLp.width = desireBigImageW.toInt()
            bigImgLp.height = desireBigImageH.toInt()
        }
        bigImageView?.requestLayout()
        loadImage(cornerRoundDp)
        //改变最外层对话框的高度
        val window = window
        val lp = window?.attributes
        XLog2.debugWithTag(
            logTag,
            "Dp2pxUtils.getScreenHeight(shareContext) == " + Dp2pxUtils.getScreenHeight(
                shareContext
            ) + ";" + "lp?.height==" + lp?.height
        )
        // Window height is the list area plus toolbar plus image; the status bar taken off the
        // free space is not added back.
        lp?.height = (totalHeight + toolbarH + desireBigImageH).toInt()
        window?.attributes = lp

        // Applied at the end of every updateSize call, so the latest flags replace earlier ones.
        setCancelable(cancelable)
        setCanceledOnTouchOutside(cancelOutSide)
    }
}

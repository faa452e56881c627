/*
 * Base dialog fragment that keeps layout and look settings in fields set through chainable
 * setters, then applies them as the fragment's lifecycle runs. onCreateDialog builds a
 * transparent, untitled NoLeakDialog. onCreateView creates or reuses the view binding and paints
 * its root background, corners and alpha, and onViewCreated then hands that binding to the
 * subclass's initView followed by initData. onStart pushes the cancel rules, size, gravity,
 * offsets, padding, animation and dim into the window before the dialog appears. Each value is
 * read only at these lifecycle steps, so a setter called after they have run changes nothing until
 * they run again.
 */
package com.renvitec.ui.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager

import androidx.annotation.ColorInt
import androidx.annotation.FloatRange
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentTransaction
import androidx.viewbinding.ViewBinding

import com.blankj.utilcode.util.ScreenUtils
import com.renvitec.ui.drawable.RectangleDrawable
import com.renvitec.ui.utils.ViewBindingCreateUtils

/**
 * @description :新的的dialog 页面基类，实现基本功能封装
 */

abstract class NewBaseDialog<Binding : ViewBinding>(private val activity: AppCompatActivity? = null) :
    DialogFragment() {

    /**
     * Null until setViewBinding supplies one or onCreateView creates it, and then reused for every
     * later view creation of this fragment.
     */
    protected var mBinding: Binding? = null

    /**
     * 设置对齐方式
     */
    private var mGravity: Int = Gravity.CENTER

    /**
     * 设置x轴偏移
     */
    private var mOffsetX = 0

    /**
     * 设置y轴偏移
     */
    private var mOffsetY = 0

    /**
     * 设置 Y 偏移量为屏幕高度的百分比 （-1...1）
     */
    private var mScreenPercentageOffsetY = 0f

    /**
     * 点击外部是否可以取消
     */
    private var mCanceledOnTouchOutside = false

    /**
     * 设置返回键是否可以取消
     */
    private var mCanceledBack = true

    /**
     * 设置 Dialog 动画
     */
    private var mAnimStyle = 0

    /**
     * 设置窗口是否变暗
     */
    private var mDimEnabled = true

    /**
     * 设置窗口背景阴影度
     * @param Float （0 完全透明，1 完全不透明）
     */
    private var mDimAmount = -1.0f

    /**
     * 整体透明度 （0 完全透明，1 完全不透明）
     */
    private var mAlpha = 1f

    /**
     * 设置决定一个dialog大小的四个变量  如果设置了固定大小 大小比例就不生效 宽高可定其中一种
     */
    private var mWidth: Int? = null
    private var mHeight: Int? = null
    /**
     * Ratios multiply the full screen size from ScreenUtils, e.g. 0.8 of a 1080 px wide screen
     * gives 864 px; with neither size nor ratio set, that axis keeps the layout value its theme
     * gives it.
     */
    private var mWidthRatio: Float? = null
    private var mHeightRatio: Float? = null

    /**
     * 设置左右上下的内间距
     */
    private var mPadding: IntArray? = null

    /**
     * 设置背景色
     */
    private var mBackgroundColor: Int? = null

    /**
     * 设置圆角
     */
    private var mLeftTopRadius = 0
    private var mRightTopRadius = 0
    private var mLeftBottomRadius = 0
    private var mRightBottomRadius = 0

    /**
     * STYLE_NO_TITLE with theme 0 keeps the default theme, and setStyle has to run here, before
     * onCreateDialog reads the theme.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //设置dialog 没有title theme 样式
        setStyle(STYLE_NO_TITLE, 0)
        // A dialog the framework re-creates after a rotation or restore has lost its binding, settings
        // and callbacks, so it closes.
        if (savedInstanceState != null) dismiss()
    }

    /**
     * The transparent window background lets the root view's own background and rounded corners
     * show as the dialog's shape.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // NoLeakDialog's message handler holds the cancel and dismiss listeners weakly, so a posted
        // message cannot keep this fragment alive.
        return NoLeakDialog(requireActivity(), theme).apply {
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));//设置window背景透明
            // requestFeature must come before the dialog's content is set, which happens later
            // when the DialogFragment attaches the view.
            window?.requestFeature(Window.FEATURE_NO_TITLE)
        }
    }

    /**
     * Settings go in before super.onStart because DialogFragment shows the dialog there, so the
     * window is sized and placed before it first appears; they are applied again on every start.
     */
    override fun onStart() {
        //在onStart中设置窗口属性
        dialog?.apply {
            setCanceledOnTouchOutside(mCanceledOnTouchOutside)
            setCancelable(mCanceledBack)
            setDialog(this)
        }
        super.onStart()
    }

    /**
     * Returns without changes when the dialog has no window.
     */
    private fun setDialog(dialog: Dialog) {
        val window: Window = dialog.window ?: return
        //把 Dialog 的背景设置成透明
        window.setBackgroundDrawableResource(android.R.color.transparent)
        val params = window.attributes
        //设置宽度
        if (mWidth == null) {
            if (mWidthRatio != null) {
                params.width = (ScreenUtils.getScreenWidth() * mWidthRatio!!).toInt()
            }
        } else {
            //使用固定值设置对话框宽度
            params.width = mWidth!!
        }
        //设置高度
        if (mHeight == null) {
            if (mHeightRatio != null) {
                params.height = (ScreenUtils.getScreenHeight() * mHeightRatio!!).toInt()
            }
        } else {
            //使用固定值设置对话框高度
            params.height = mHeight!!
        }
        //设置对齐方式和偏移
        params.gravity = mGravity
        params.x = mOffsetX
        params.y = mOffsetY
        // A non-zero screen percentage replaces mOffsetY: 0.1 on a 2340 px tall screen gives y =
        // 234.
        if (mScreenPercentageOffsetY != 0f) {
            params.y = (ScreenUtils.getScreenHeight() * mScreenPercentageOffsetY).toInt()
        }
        // Padding forces full width, overriding any fixed width or ratio, and the insets go on the
        // decor view in left, top, right, bottom order.
        if (mPadding != null) {
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            window.decorView.setPadding(
                mPadding!![0],
                mPadding!![1],
                mPadding!![2],
                mPadding!![3]
            )
        }

        //设置动画
        if (mAnimStyle != 0) {
            window.setWindowAnimations(mAnimStyle)
        }
        // A negative mDimAmount, the default -1, leaves the theme's dim amount in place; with
        // dimming off the flag is cleared even if the theme set it.
        if (mDimEnabled) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            if (mDimAmount >= 0) {
                window.attributes.dimAmount = mDimAmount
            }
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        // Writing the attributes back is what makes the size, gravity and offset changes take
        // effect.
        window.attributes = params
    }

    /**
     * The binding is created once and reused; if an earlier view creation left its root attached
     * to a parent, it is detached first because a view can have only one parent.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (mBinding == null) {
            mBinding =
                ViewBindingCreateUtils.createActivityBinding<Binding>(this, inflater)!!
        }
        (mBinding!!.root.parent as? ViewGroup)?.removeView(mBinding!!.root)
        // An explicit background color wins and is drawn with the four corner radii; without it,
        // radii are applied only when the layout's own background is a plain ColorDrawable,
        // keeping its color, and any other background is left as is.
        if (mBackgroundColor != null) {
            mBinding!!.root.background = RectangleDrawable(
                mBackgroundColor!!,
                leftTopRadius = mLeftTopRadius,
                rightTopRadius = mRightTopRadius,
                leftBottomRadius = mLeftBottomRadius,
                rightBottomRadius = mRightBottomRadius
            )
        } else if (mLeftTopRadius != 0 || mRightTopRadius != 0 || mLeftBottomRadius != 0 || mRightBottomRadius != 0) {
            if (mBinding!!.root.background is ColorDrawable) {
                mBinding!!.root.background = RectangleDrawable(
                    (mBinding!!.root.background as ColorDrawable).color,
                    leftTopRadius = mLeftTopRadius,
                    rightTopRadius = mRightTopRadius,
                    leftBottomRadius = mLeftBottomRadius,
                    rightBottomRadius = mRightBottomRadius
                )
            }
        }
        mBinding!!.root.alpha = mAlpha
        return mBinding!!.root
    }

    /**
     * initView receives the same binding whose root onCreateView returned, and initData runs after
     * it, so data code can rely on views already being set up.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(mBinding!!)
        initData()
    }

    /**
     *  初始化视图 findViewById 或者dataBinding
     */
    protected abstract fun initView(binding: Binding)

    /**
     * 初始化数据
     */
    protected open fun initData() {}

    /********************************************* 提供的对外方法 **********************************************/

    /**
     * 显示 Dialog
     */
    fun show(tag: String? = null) {
        // A fragment already added is not added again, so repeated calls do nothing. The activity
        // passed to the constructor is required here; commitNowAllowingStateLoss runs the
        // transaction at once and does not throw when the activity has already saved its state.
        if (!isAdded) {
            val manager = activity!!.supportFragmentManager
            val transaction = manager.beginTransaction()
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            transaction.add(this, tag ?: "BaseDialog")
            transaction.commitNowAllowingStateLoss()
        }
    }

    /**
     * 关闭 Dialog
     */
    override fun dismiss() {
        //允许状态丢失时关闭
        dismissAllowingStateLoss()
    }

    /**
     * 判断 Dialog 是否显示
     */
    fun isShowing(): Boolean {
        // False before the dialog exists as well as while it is hidden.
        return dialog?.isShowing == true
    }


    /**
     * 设置ViewBinding
     */
    fun setViewBinding(viewBinding: Binding): NewBaseDialog<*> {
        // A binding given here is used by onCreateView instead of creating a new one.
        this.mBinding = viewBinding
        return this
    }

    /**
     * 设置窗口对齐方式
     */
    open fun setGravity(gravity: Int): NewBaseDialog<*> {
        mGravity = gravity
        return this
    }

    /**
     * 设置窗口 x 轴偏移
     */
    open fun setOffsetX(offsetX: Int): NewBaseDialog<*> {
        mOffsetX = offsetX
        return this
    }

    /**
     * 设置窗口 y 轴偏移
     */
    open fun setOffsetY(offsetY: Int): NewBaseDialog<*> {
        mOffsetY = offsetY
        return this
    }

    /**
     * 设置 Y 偏移量为屏幕高度的百分比 （-1...1）
     */
    open fun setScreenPercentageOffsetY(@FloatRange(from = -1.0, to = 1.0) screenPercentageOffsetY: Float): NewBaseDialog<*> {
        // Takes priority over setOffsetY whenever non-zero; setting it back to 0 restores the
        // pixel offset.
        mScreenPercentageOffsetY = screenPercentageOffsetY
        return this
    }

    /**
     * 设置宽度
     */
    open fun setWidth(width: Int?): NewBaseDialog<*> {
        // Passing null lets the width ratio count again.
        mWidth = width
        return this
    }

    /**
     * 设置宽度比例
     * 0..1
     */
    open fun setWidthRatio(widthRatio: Float?): NewBaseDialog<*> {
        mWidthRatio = widthRatio
        return this
    }

    /**
     * 设置高度
     */
    open fun setHeight(height: Int?): NewBaseDialog<*> {
        mHeight = height
        return this
    }

    /**
     * 设置高度比例
     * 0..1
     */
    open fun setHeightRatio(heightRatio: Float?): NewBaseDialog<*> {
        mHeightRatio = heightRatio
        return this
    }

    /**
     * 设置点击外部是否可以取消
     */
    open fun setCanceledOnTouchOutside(cancel: Boolean): NewBaseDialog<*> {
        mCanceledOnTouchOutside = cancel
        return this
    }

    /**
     * 设置返回键是否可以取消
     */
    open fun setCanceledBack(cancel: Boolean): NewBaseDialog<*> {
        mCanceledBack = cancel
        return this
    }

    /**
     * 设置 Dialog 动画
     */
    open fun setAnimations(animStyle: Int): NewBaseDialog<*> {
        mAnimStyle = animStyle
        return this
    }

    /**
     * 设置是否窗口变暗
     */
    open fun setDimEnabled(dimEnabled: Boolean): NewBaseDialog<*> {
        this.mDimEnabled = dimEnabled
        return this
    }

    /**
     * @param Float 窗口背景不透明度  （0 完全透明，1 完全不透明）
     */
    open fun setDimAmount(dimAmount: Float): NewBaseDialog<*> {
        // Negative values keep the theme's dim amount, and the value only matters while dimming is
        // enabled.
        mDimAmount = dimAmount
        return this
    }

    /**
     * 设置整体透明度
     */
    open fun setAlpha(@FloatRange(from = 0.0, to = 1.0) alpha: Float): NewBaseDialog<*> {
        mAlpha = alpha
        return this
    }

    /**
     * 设置左右上下的内间距
     */
    open fun setPadding(left: Int, top: Int, right: Int, bottom: Int): NewBaseDialog<*> {
        // Setting padding also makes the window full width when it is applied.
        mPadding = intArrayOf(left, top, right, bottom)
        return this
    }

    /**
     * 设置背景色
     */
    open fun setBackgroundColor(@ColorInt color: Int?): NewBaseDialog<*> {
        // Passing null goes back to the layout's own background.
        mBackgroundColor = color
        return this
    }

    /**
     * 设置圆角
     */
    open fun setRadius(radius: Int): NewBaseDialog<*> {
        // Sets all four corners through their own setters; a later per-corner setter can still
        // change one of them.
        setLeftTopRadius(radius)
        setRightTopRadius(radius)
        setLeftBottomRadius(radius)
        setRightBottomRadius(radius)
        return this
    }

    open fun setLeftTopRadius(radius: Int): NewBaseDialog<*> {
        mLeftTopRadius = radius
        return this
    }

    open fun setRightTopRadius(radius: Int): NewBaseDialog<*> {
        mRightTopRadius = radius
        return this
    }

    open fun setLeftBottomRadius(radius: Int): NewBaseDialog<*> {
        mLeftBottomRadius = radius
        return this
    }

    open fun setRightBottomRadius(radius: Int): NewBaseDialog<*> {
        mRightBottomRadius = radius
        return this
    }
}

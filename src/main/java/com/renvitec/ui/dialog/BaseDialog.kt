/*
 * Base DialogFragment that builds or reuses a view binding, shapes its root background, and sizes
 * and places the dialog window. The chainable setters only record values. onCreateView reads the
 * colour, corner radii and alpha. onStart applies the cancel flags and window layout before the
 * base class shows the dialog. Subclasses fill in the binding in initView, which onViewCreated
 * calls before initData.
 */
package com.renvitec.ui.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.annotation.ColorInt
import androidx.annotation.FloatRange
import androidx.annotation.IntRange
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentTransaction

import androidx.viewbinding.ViewBinding

import com.renvitec.ui.drawable.RectangleDrawable
import com.renvitec.ui.utils.ViewBindingCreateUtils

@Deprecated(message = "user NewBaseDialog")
abstract class BaseDialog<Binding : ViewBinding>(
    private val activity: AppCompatActivity? = null
) : DialogFragment() {

    /**
     * Set through setViewBinding, or built by ViewBindingCreateUtils on the first view creation;
     * it is kept when the view is rebuilt.
     */
    protected var mBinding: Binding? = null

    private var mGravity = Gravity.CENTER

    private var mOffsetX = 0
    private var mOffsetY = 0

    /**
     * Corner radii passed to RectangleDrawable; any non-zero value rounds the root background,
     * even without a custom colour.
     */
    private var mLeftTopRadius = 0
    private var mRightTopRadius = 0
    private var mLeftBottomRadius = 0
    private var mRightBottomRadius = 0

    /**
     * Left, top, right, bottom padding for the window's decor view; once set, the window width
     * becomes MATCH_PARENT.
     */
    private var mPadding: IntArray? = null

    private var mCanceledBack = true
    private var mCanceledOnTouchOutside = false

    /**
     * Here MATCH_PARENT means the size is derived from the screen and the matching ratio in
     * setDialog, e.g. width ratio 0.9 on a 1080 px screen gives 972 px.
     */
    private var mHeight = ViewGroup.LayoutParams.MATCH_PARENT
    private var mWidth = ViewGroup.LayoutParams.MATCH_PARENT

    /**
     * At 0 the window height is left as it is.
     */
    private var mHeightRatio = 0f
    private var mWidthRatio = 0.9f
    private var mAnimStyle = 0 // window show or dismiss form style
    /**
     * A negative value keeps the theme's dim amount; only values of 0 or more are written to the
     * window.
     */
    private var mDimAmount = -1f
    private var mDimEnabled = true
    private var mAlpha = 1f

    /**
     * Fraction of the screen height used as the y offset; when non-zero it replaces mOffsetY.
     */
    private var mScreenPercentageOffsetY = 0f

    // Int.MAX_VALUE means no custom background color was set
    private var mBackgroundColor = Int.MAX_VALUE


    /**
     * Every dismiss uses the state-loss variant, so closing after the activity has saved its state
     * does not throw.
     */
    override fun dismiss() {
        dismissAllowingStateLoss()
    }

    /**
     * False when no dialog has been created yet.
     */
    fun isShowing() = dialog?.isShowing == true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 0)
        // A dialog the framework re-creates after a rotation or restore has lost its binding, settings
        // and callbacks, so it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // With a transparent window background and no title, the binding root is the only visible
        // surface.
        val dialog = NoLeakDialog(requireActivity(), theme)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    /**
     * The binding is created only when none exists, so a rebuilt view reuses the same root. The
     * root is detached from any old parent first, because adding a view that still has a parent
     * throws.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (mBinding == null) {
            mBinding = ViewBindingCreateUtils.createActivityBinding(
                this,
                inflater
            )!!
        }
        (mBinding!!.root.parent as? ViewGroup)?.removeView(mBinding!!.root)

        // A custom colour always gets a RectangleDrawable with the four radii. Without one, the
        // radii apply only when the root's own background is a plain ColorDrawable, whose colour
        // is kept; any other background stays as it is.
        if (mBackgroundColor != Int.MAX_VALUE) {
            mBinding!!.root.background = RectangleDrawable(
                mBackgroundColor,
                leftTopRadius = mLeftTopRadius,
                rightTopRadius = mRightTopRadius,
                rightBottomRadius = mRightBottomRadius,
                leftBottomRadius = mLeftBottomRadius
            )
        } else {
            if (mLeftTopRadius != 0 || mRightTopRadius != 0 || mLeftBottomRadius != 0 || mRightBottomRadius != 0) {
                (mBinding!!.root.background as? ColorDrawable)?.run {
                    mBinding!!.root.background = RectangleDrawable(
                        this.color,
                        leftTopRadius = mLeftTopRadius,
                        rightTopRadius = mRightTopRadius,
                        rightBottomRadius = mRightBottomRadius,
                        leftBottomRadius = mLeftBottomRadius
                    )
                }
            }
        }
        mBinding!!.root.alpha = mAlpha

        return mBinding!!.root
    }

    /**
     * Window settings and cancel flags are applied before super.onStart, which shows the dialog.
     * They are applied again on every start.
     */
    override fun onStart() {
        dialog?.run {
            setCanceledOnTouchOutside(mCanceledOnTouchOutside)
            setCancelable(mCanceledBack)
            setDialog(this)
        }
        super.onStart()
    }


    /**
     * initView runs before initData, so initData can rely on views the subclass has bound.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(mBinding!!)
        initData()
    }

    protected abstract fun initView(binding: Binding)

    protected open fun initData() {}

    /**
     * Each setter stores a value and returns this for chaining. Nothing reaches the view or window
     * until onCreateView or onStart.
     */
    open fun setAlpha(@FloatRange(from = 0.0, to = 1.0) alpha: Float): BaseDialog<*> = apply {
        mAlpha = alpha
    }

    open fun setAnimations(animStyle: Int): BaseDialog<*> = apply {
        mAnimStyle = animStyle
    }

    open fun setBackgroundColor(@ColorInt color: Int): BaseDialog<*> = apply {
        mBackgroundColor = color
    }

    open fun setCanceledBack(cancel: Boolean): BaseDialog<*> = apply {
        mCanceledBack = cancel
    }

    open fun setCanceledOnTouchOutside(cancel: Boolean): BaseDialog<*> = apply {
        mCanceledOnTouchOutside = cancel
    }

    open fun setDimAmount(dimAmount: Float): BaseDialog<*> = apply {
        mDimAmount = dimAmount
    }

    open fun setDimEnabled(dimEnabled: Boolean): BaseDialog<*> = apply {
        mDimEnabled = dimEnabled
    }

    open fun setGravity(gravity: Int): BaseDialog<*> = apply {
        mGravity = gravity
    }

    open fun setHeight(@IntRange(from = 0) height: Int): BaseDialog<*> = apply {
        mHeight = height
    }

    open fun setHeightRatio(@FloatRange(from = 0.0, to = 1.0) heightRatio: Float): BaseDialog<*> = apply {
        mHeightRatio = heightRatio
    }

    open fun setLeftBottomRadius(radius: Int): BaseDialog<*> = apply {
        mLeftBottomRadius = radius
    }

    open fun setLeftTopRadius(radius: Int): BaseDialog<*> = apply {
        mLeftTopRadius = radius
    }

    open fun setOffsetX(offsetX: Int): BaseDialog<*> = apply {
        mOffsetX = offsetX
    }

    open fun setOffsetY(offsetY: Int): BaseDialog<*> = apply {
        mOffsetY = offsetY
    }

    open fun setPadding(left: Int, top: Int, right: Int, bottom: Int): BaseDialog<*> = apply {
        mPadding = intArrayOf(left, top, right, bottom)
    }

    /**
     * Sets all four corners to one radius.
     */
    open fun setRadius(radius: Int): BaseDialog<*> = apply {
        setLeftTopRadius(radius)
        setRightTopRadius(radius)
        setLeftBottomRadius(radius)
        setRightBottomRadius(radius)
    }

    open fun setRightBottomRadius(radius: Int): BaseDialog<*> = apply {
        mRightBottomRadius = radius
    }

    open fun setRightTopRadius(radius: Int): BaseDialog<*> = apply {
        mRightTopRadius = radius
    }

    open fun setScreenPercentageOffsetY(@FloatRange(from = -1.0, to = 1.0) screenPercentageOffsetY: Float): BaseDialog<*> =
        apply {
            mScreenPercentageOffsetY = screenPercentageOffsetY
        }

    /**
     * A binding supplied here skips the automatic creation in onCreateView.
     */
    fun setViewBinding(viewBinding: Binding): BaseDialog<*> = apply {
        mBinding = viewBinding
    }

    open fun setWidth(@IntRange(from = 0) width: Int): BaseDialog<*> = apply {
        mWidth = width
    }

    open fun setWidthRatio(@FloatRange(from = 0.0, to = 1.0) widthRatio: Float): BaseDialog<*> = apply {
        mWidthRatio = widthRatio
    }

    /**
     * Needs the activity given to the constructor; with null, the !! throws. The commit is
     * immediate, so isAdded is true on return and a second call adds nothing. The tag defaults to
     * BaseDialog.
     */
    fun show(tag: String? = null) {
        if (!isAdded) {
            activity!!.supportFragmentManager.beginTransaction().run {
                setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                add(this@BaseDialog, tag ?: "BaseDialog")
                commitNowAllowingStateLoss()
            }
        }
    }

    private fun setDialog(dialog: Dialog) {
        // Without a window nothing is sized.
        val window = dialog.window ?: return

        window.setBackgroundDrawableResource(android.R.color.transparent)

        val layoutParams = window.attributes

        // The display size drives the ratio sizes, e.g. height ratio 0.5 on a 2340 px tall screen
        // gives 1170 px.
        val dm = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(dm)
        if (mWidth == ViewGroup.LayoutParams.MATCH_PARENT) {
            layoutParams.width = (dm.widthPixels * mWidthRatio).toInt()
        } else {
            layoutParams.width = mWidth
        }
        if (mHeight == ViewGroup.LayoutParams.MATCH_PARENT) {
            if (mHeightRatio > 0) {
                layoutParams.height = (dm.heightPixels * mHeightRatio).toInt()
            }
        } else {
            layoutParams.height = mHeight
        }
        layoutParams.gravity = mGravity
        layoutParams.x = mOffsetX
        layoutParams.y = mOffsetY
        // A screen percentage offset overrides mOffsetY, e.g. 0.1 on a 2000 px tall screen sets y
        // to 200.
        if (mScreenPercentageOffsetY != 0f) {
            layoutParams.y = ((dm.heightPixels * mScreenPercentageOffsetY).toInt())
        }

        // Padding overrides any width worked out above.
        if (mPadding != null) {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            window.decorView.setPadding(
                mPadding!![0],
                mPadding!![1],
                mPadding!![2],
                mPadding!![3]
            )
        }

        if (mAnimStyle != 0) {
            window.setWindowAnimations(mAnimStyle)
        }

        // With dimming off the flag is cleared, so mDimAmount has no effect.
        if (mDimEnabled) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            if (mDimAmount >= 0) {
                window.attributes.dimAmount = mDimAmount
            }
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }

        // Writing the attributes back makes the window take the new size, gravity and offsets.
        window.attributes = layoutParams
    }
}

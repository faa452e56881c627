/*
 * Wraps PopupWindow so that a ViewBinding root becomes the popup content, sized and measured in
 * the constructor, and offers helpers that place it beside an anchor view or against a screen
 * edge. Every show follows one path: the before-show hook, the platform show call, then
 * showAnimation, whose end (or immediate fallback) runs the after-show hook, applies the showing
 * window alpha and can raise the keyboard. Dismissing has two steps: dismiss hides the keyboard
 * and starts showDismissAnimation, and only dismissPopup removes the window, notifies the dismiss
 * listener and applies the dismiss alpha.
 */
package com.renvitec.ui.popupwindow

import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.PopupWindow
import androidx.viewbinding.ViewBinding
import com.renvitec.ui.popupwindow.listener.PopupWindowDismissListener
import com.renvitec.ui.popupwindow.listener.PopupWindowShowListener
import com.renvitec.ui.utils.SimpleAnimationListener
import com.renvitec.ui.utils.ViewBindingCreateUtils
import com.renvitec.ui.utils.hasBottomSpace
import com.renvitec.ui.utils.hasLeftSpace
import com.renvitec.ui.utils.hasRightSpace
import com.renvitec.ui.utils.hasTopSpace
import com.renvitec.ui.utils.hideInputMethod
import com.renvitec.ui.utils.showInputMethod

abstract class BasePopupWindow<B : ViewBinding>(
    protected val context: Context,
    enableTouchOutsideAndNotDismiss: Boolean = false,
    width: Int = WindowManager.LayoutParams.WRAP_CONTENT,
    height: Int = WindowManager.LayoutParams.WRAP_CONTENT
) : PopupWindow(context) {

    /**
     * Alphas applied to the host activity's window after showing and after dismissing, and they
     * take effect only once an alpha setter has set isChangingBackgroundAlpha.
     */
    private var stBackgroundAlpha = 1.0f
    private var endBackgroundAlpha = 1.0f
    private var mPopupWindowShowListener: PopupWindowShowListener? = null
    private var mPopupWindowDismissListener: PopupWindowDismissListener? = null
    private val mInflater = LayoutInflater.from(context)
    private var isChangingBackgroundAlpha = false
    /**
     * True from the start to the end of a content enter or exit animation, and
     * BaseCustomPopupWindow reads it to ignore dismiss requests mid-animation.
     */
    protected var mIsAnimRunning = false
    protected var mB: B

    /**
     * 设置是否自动弹起键盘
     */
    private var autoShowInput = false
    private var inputView: View? = null
    /**
     * Affects softInputMode only when called from initViews or initData, because the constructor
     * reads autoShowInput right after those calls. After construction it still decides whether the
     * keyboard is raised when showing ends.
     */
    fun setAutoShowInput(inputView: View?, autoShowInput: Boolean) {
        this.inputView = inputView
        this.autoShowInput = autoShowInput
    }

    init {
        // The non-null assertion throws if the binding cannot be created.
        mB = ViewBindingCreateUtils.createActivityBinding<B>(this, mInflater)!!
        mB.root.isFocusableInTouchMode = true
        contentView = mB.root

        // Sizes are set only when they differ from WRAP_CONTENT, and PopupWindow's own value stays
        // in place otherwise.
        if (width != WindowManager.LayoutParams.WRAP_CONTENT) {
            this.width = width
        }

        if (height != WindowManager.LayoutParams.WRAP_CONTENT) {
            this.height = height
        }

        // Measuring with 0 specs (UNSPECIFIED) gives the content its natural size, which the
        // showPopupAtView helpers read from measuredWidth and measuredHeight before the popup is
        // ever laid out.
        contentView.measure(
            0,
            0
        )

        // These run inside the base constructor, before any subclass property initializers, so
        // they must not depend on subclass fields set in declarations.
        initViews()
        initData()
        // 设置背景色
        setBackgroundDrawable(ColorDrawable())
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.CUPCAKE) {
            isTouchable = true
        }

        // 外边可以触摸，但不会响应事件
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.CUPCAKE) {
            isOutsideTouchable = true
        }

        // When true, the popup takes no focus, so outside touches still reach the window behind
        // it, and the interceptor consumes ACTION_OUTSIDE so those touches do not close the popup.
        if (enableTouchOutsideAndNotDismiss) {
            // 可以穿透点击控件的同时，外部点击弹窗不消失
            isFocusable = false
            setTouchInterceptor { _, event ->
                // 拦截窗口外的点击
                event.action == MotionEvent.ACTION_OUTSIDE
            }
        } else {
            // 外部点击弹窗消失
            isFocusable = true
        }

        animStyle()?.also {
            animationStyle = it
        }

        softInputMode = if (autoShowInput) {
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        } else {
            WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED
        }
    }


    /**
     * A non-null value becomes the window's animationStyle in the constructor, separately from
     * contentAnimStyle.
     */
    protected open fun animStyle(): Int? {
        return null
    }

    fun showPopup(view: View, offsetX: Int, offsetY: Int, gravity: Int) {
        showPopupAsDropDown(view, offsetX, offsetY, gravity)
    }

    /**
     * 显示在[view]的正左
     */
    fun showPopupAtViewLeft(view: View, isShowFully: Boolean = false) {
        // showAsDropDown puts the popup's top at the anchor's bottom, so lifting it by half of
        // both heights centres it vertically. With an anchor 100 tall and content 60 tall, y =
        // -80, and the content's centre lands 50 below the anchor's top.
        val x = -contentView.measuredWidth
        val y = -(view.height + contentView.measuredHeight) / 2
        // The fallback passes isShowFully = false so the two sides never call each other back, and
        // the top and bottom pair works the same way.
        if (isShowFully && !view.hasLeftSpace(contentView)) {
            showPopupAtViewRight(view, false)
        } else {
            showPopupAsDropDown(view, x, y, Gravity.START)
        }
    }

    /**
     * 显示在[view]的正右
     */
    fun showPopupAtViewRight(view: View, isShowFully: Boolean = false) {
        // The anchor's measured width puts the popup's left edge at the anchor's right edge.
        val x = view.measuredWidth
        val y = -(view.height + contentView.measuredHeight) / 2
        if (isShowFully && !view.hasRightSpace(context, contentView)) {
            showPopupAtViewLeft(view, false)
        } else {
            showPopupAsDropDown(view, x, y, Gravity.START)
        }
    }

    /**
     * 显示在[view]的正上
     */
    fun showPopupAtViewTop(view: View, isShowFully: Boolean = false) {
        // An anchor 200 wide and content 120 wide give x = 40, and y lifts the popup by its own
        // height plus the anchor's so its bottom meets the anchor's top.
        val x = (view.width - contentView.measuredWidth) / 2
        val y = -(contentView.measuredHeight + view.height)
        if (isShowFully && !view.hasTopSpace(contentView)) {
            showPopupAtViewBottom(view, false, 0)
        } else {
            showPopupAsDropDown(view, x, y, Gravity.START)
        }
    }

    /**
     * 显示在[view]的正下
     */
    fun showPopupAtViewBottom(view: View, isShowFully: Boolean = false, offsetY: Int = 0) {
        val x = (view.width - contentView.measuredWidth) / 2
        // offsetY applies only here, and the fallback to the top position drops it.
        if (isShowFully && !view.hasBottomSpace(context, contentView)) {
            showPopupAtViewTop(view, false)
        } else {
            showPopupAsDropDown(view, x, offsetY, Gravity.START)
        }
    }

    /**
     * 显示在[view]的正中心
     */
    fun showPopupAtViewCenter(view: View) {
        // The popup's top-left corner, not its centre, is placed at the anchor's centre.
        showPopupAsDropDown(view, view.width / 2, -view.height / 2, Gravity.START)
    }


    /**
     * 居中
     */
    fun showPopupFromScreenCenter(layoutId: Int) {
        // The inflated layout serves only as the parent argument to showAtLocation, and the
        // content shown is still the binding root.
        showPopupAtLocation(mInflater.inflate(layoutId, null), Gravity.CENTER, 0, 0)
    }

    /**
     * 从上边展开
     */
    fun showPopupFromScreenTop(
        layoutId: Int,
        gravityMore: Int = Gravity.CENTER_HORIZONTAL,
        offsetX: Int = 0,
        offsetY: Int = 0
    ) {
        // gravityMore is OR-ed with the edge gravity, so the default centres the popup along that
        // edge, and the other edge helpers follow the same pattern.
        showPopupAtLocation(mInflater.inflate(layoutId, null), Gravity.TOP or gravityMore, offsetX, offsetY)
    }

    /**
     * 从左侧展开
     */
    fun showPopupFromScreenLeft(
        layoutId: Int,
        gravityMore: Int = Gravity.CENTER_VERTICAL,
        offsetX: Int = 0,
        offsetY: Int = 0
    ) {
        showPopupAtLocation(mInflater.inflate(layoutId, null), Gravity.START or gravityMore, offsetX, offsetY)
    }

    /**
     * 从右侧展开
     */
    fun showPopupFromScreenRight(
        layoutId: Int,
        gravityMore: Int = Gravity.CENTER_VERTICAL,
        offsetX: Int = 0,
        offsetY: Int = 0
    ) {
        showPopupAtLocation(mInflater.inflate(layoutId, null), Gravity.END or gravityMore, offsetX, offsetY)
    }

    /**
     * 从下边展开
     */
    fun showPopupFromScreenBottom(
        layoutId: Int,
        gravityMore: Int = Gravity.CENTER_HORIZONTAL,
        offsetX: Int = 0,
        offsetY: Int = 0
    ) {
        showPopupAtLocation(mInflater.inflate(layoutId, null), Gravity.BOTTOM or gravityMore, offsetX, offsetY)
    }

    /**
     * Calling either setter enables alpha changes for both show and dismiss, so the value that was
     * not set applies its default of 1.0.
     */
    fun setShowingBackgroundAlpha(alpha: Float) {
        isChangingBackgroundAlpha = true
        this.stBackgroundAlpha = alpha
    }

    fun setDismissBackgroundAlpha(alpha: Float) {
        isChangingBackgroundAlpha = true
        this.endBackgroundAlpha = alpha
    }


    fun getPopupView(): View {
        return mB.root
    }

    /**
     * 设置弹窗显示监听
     */
    fun setPopupShowListener(listener: PopupWindowShowListener) {
        mPopupWindowShowListener = listener
    }

    /**
     * 设置弹窗消失监听
     */
    fun setPopupDismissListener(listener: PopupWindowDismissListener) {
        mPopupWindowDismissListener = listener
    }

    /**
     * 设置窗口背景透明度
     */
    private fun setBackgroundAlpha(alpha: Float) {
        if (!isChangingBackgroundAlpha) {
            return
        }
        // Throws when an alpha setter was used on a popup built with a non-Activity context.
        if (context !is Activity) {
            throw Exception("context is not activity!")
        }
        val activity = context as Activity
        val params = activity.window.attributes
        params.alpha = alpha
        // FLAG_DIM_BEHIND is added to the activity window on every call.
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        activity.window.attributes = params
    }

    private fun onPopupWindowShowEnd() {
        mPopupWindowShowListener?.onPopupAfterShow()
        setBackgroundAlpha(stBackgroundAlpha)
        // Focus moves to inputView before showInputMethod so the keyboard targets that view.
        if (autoShowInput && inputView != null) {
            inputView?.requestFocus()
            showInputMethod(inputView, 300)
        }
    }

    private fun showPopupAsDropDown(anchor: View, xoff: Int, yoff: Int, gravity: Int) {
        mPopupWindowShowListener?.onPopupBeforeShow()
        // showAnimation runs after the window is shown, so the animation starts on attached
        // content.
        super.showAsDropDown(anchor, xoff, yoff, gravity)
        showAnimation()
    }

    private fun showPopupAtLocation(parent: View, gravity: Int, x: Int, y: Int) {
        mPopupWindowShowListener?.onPopupBeforeShow()
        super.showAtLocation(parent, gravity, x, y)
        showAnimation()
    }

    protected open fun contentAnimStyle(): IntArray? {
        return null
    }

    /**
     * 手动触发消失,需要首先处理键盘
     */
    override fun dismiss() {
        // Callers of dismiss get the animated path, so the window is removed only later, when
        // dismissPopup runs.
        inputView?.hideInputMethod()
        showDismissAnimation()
    }

    /**
     * popupWindow 真正消失的方法
     */
    protected fun dismissPopup() {
        // Removes the window first, then notifies the listener, then applies the dismiss alpha to
        // the activity window.
        super.dismiss()
        mPopupWindowDismissListener?.onPopupAfterDismiss()
        setBackgroundAlpha(endBackgroundAlpha)
    }

    protected open fun showAnimation() {
        // contentAnimStyle holds the enter animation at index 0 and the exit animation at index 1.
        // A null or empty array skips animation and finishes showing at once.
        if (contentAnimStyle() == null || contentAnimStyle()!!.isEmpty()) {
            onPopupWindowShowEnd()
        } else {
            val startAnim = AnimationUtils.loadAnimation(context, contentAnimStyle()!![0])
            startAnim.setAnimationListener(object : SimpleAnimationListener {
                override fun onAnimationEnd(animation: Animation?) {
                    mIsAnimRunning = false
                    onPopupWindowShowEnd()
                }

                override fun onAnimationStart(animation: Animation?) {
                    mIsAnimRunning = true
                }
            })
            contentView.startAnimation(startAnim)
        }
    }

    protected open fun showDismissAnimation() {
        if (contentAnimStyle() == null || contentAnimStyle()!!.isEmpty()) {
            dismissPopup()
        } else {
            // Index 1 must exist whenever the array is non-empty, or dismissing throws
            // ArrayIndexOutOfBoundsException. Unlike BaseCustomPopupWindow, this version does not
            // check mIsAnimRunning first.
            val endAnim = AnimationUtils.loadAnimation(context, contentAnimStyle()!![1])
            endAnim.setAnimationListener(object : SimpleAnimationListener {
                override fun onAnimationEnd(animation: Animation?) {
                    mIsAnimRunning = false
                    dismissPopup()
                }

                override fun onAnimationStart(animation: Animation?) {
                    mIsAnimRunning = true
                }
            })
            contentView.startAnimation(endAnim)
        }
    }

    /**
     * Both are called from the constructor, after the content is measured and before the touch,
     * animation and soft-input settings are applied.
     */
    protected abstract fun initViews()
    protected abstract fun initData()
}

/*
 * Builds dialogs whose content is a ViewBinding of the reified type, inflated by reflection from
 * that class's static inflate(LayoutInflater) method. Each builder copies its arguments into a new
 * dialog through chained setters, sets optional size, padding and listeners, attaches the binding,
 * and registers the caller's bind callback. The dialog is returned without being shown. The older
 * builder uses -1 sentinels and fixed defaults, while the newer one passes nullable values on to
 * the dialog unchanged.
 */
package com.renvitec.ui.dialog

import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import androidx.annotation.ColorInt
import androidx.annotation.FloatRange
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding


/**
 * Kept for existing callers. It returns a CommonDialog, calls onBindView with the binding as
 * receiver, and always sets a white background and a 0.73 width ratio unless told otherwise.
 */
@Deprecated("user buildNewCommonDialog")
inline fun <reified Binding : ViewBinding> buildCommonDialog(
    activity: AppCompatActivity,
    gravity: Int = Gravity.CENTER,//显示位置
    canceledOnTouchOutside: Boolean = true,//点击空白处消失
    canceledBack: Boolean = true,//点击后退键消失
    width: Int = -1,
    height: Int = -1,
    @FloatRange(from = -1.0, to = 1.0) widthRatio: Float = 0.73f,
    @FloatRange(from = -1.0, to = 1.0) heightRatio: Float = 0.0f,
    @FloatRange(from = -1.0, to = 1.0) screenPercentageY: Float = 0f, //Y轴方向偏移
    padding: IntArray? = null,
    animStyle: Int = 0,
    dimEnabled: Boolean = true,//背景是否透明
    @ColorInt backgroundColor: Int = Color.WHITE,//dialog主背景色
    radius: Int = -1,//圆角 radius Top> -1 LeftTop: 0 RightTop: 0 RightBottom:0 LeftBottom:0
    leftTopRadius: Int = 0,
    rightTopRadius: Int = 0,
    leftBottomRadius: Int = 0,
    rightBottomRadius: Int = 0,
    @FloatRange(0.0, 1.0) alpha: Float = 1.0f, //背景色的透明度，取值范围为 0 — 1 默认不透明
    offsetX: Int = 0,
    offsetY: Int = 0,
    noinline onDismissListener: ((customDialog: CommonDialog<Binding>) -> Unit)? = null,
    noinline onCancelListener: ((customDialog: CommonDialog<Binding>) -> Unit)? = null,
    noinline onBindView: Binding.() -> Unit
): CommonDialog<Binding> {
    // Binding must be reified so its class is known at runtime. The static inflate method is
    // invoked with a null receiver. If the binding class has no inflate(LayoutInflater),
    // getDeclaredMethod throws NoSuchMethodException.
    val bind = Binding::class.java.getDeclaredMethod("inflate", LayoutInflater::class.java).invoke(null, activity.layoutInflater) as Binding
    val commonDialog = CommonDialog<Binding>(activity)

    // If radius is -1, each corner uses its own value. Any other radius overrides all four
    // corners: radius = 8 gives 8 on every corner, while radius = -1 with leftTopRadius = 12 gives
    // 12 on the left top corner and 0 on the other three.
    commonDialog.setGravity(gravity)
        .setCanceledBack(canceledBack)
        .setCanceledOnTouchOutside(canceledOnTouchOutside)
        .setWidthRatio(widthRatio)
        .setHeightRatio(heightRatio)
        .setScreenPercentageOffsetY(screenPercentageY)
        .setAnimations(animStyle)
        .setDimEnabled(dimEnabled)
        .setBackgroundColor(backgroundColor)
        .setLeftTopRadius(if (radius == -1) leftTopRadius else radius)
        .setRightTopRadius(if (radius == -1) rightTopRadius else radius)
        .setLeftBottomRadius(if (radius == -1) leftBottomRadius else radius)
        .setRightBottomRadius(if (radius == -1) rightBottomRadius else radius)
        .setAlpha(alpha)
        .setOffsetX(offsetX)
        .setOffsetY(offsetY)
    // A value of -1 means the width was not given, so setWidth is skipped and the dialog keeps
    // whatever width it works out itself. The same applies to height below.
    if (width != -1) {
        commonDialog.setWidth(width)
    }
    if (height != -1) {
        commonDialog.setHeight(height)
    }
    // The array must hold at least four entries, used in setPadding's argument order. A shorter
    // array throws ArrayIndexOutOfBoundsException.
    if (padding != null) {
        commonDialog.setPadding(padding[0], padding[1], padding[2], padding[3])
    }
    if (onDismissListener != null) {
        commonDialog.setOnDismissListener(onDismissListener)
    }
    if (onCancelListener != null) {
        commonDialog.setOnCancelListener(onCancelListener)
    }
    // The receiver-style onBindView is wrapped so it fits the dialog's callback, which passes the
    // binding as a parameter.
    commonDialog.setViewBinding(bind)
    commonDialog.onBindView { binding ->
        binding.onBindView()
    }
    return commonDialog
}


/**
 * 使用 widthRatio 或者 heightRatio 控制弹窗宽高
 * @param activity
 * @param gravity 显示位置
 * @param canceledOnTouchOutside 点击空白处消失
 * @param canceledBack 点击后退键消失
 * @param widthRatio 以设置宽高占屏幕的比例
 * @param dimEnabled 背景是否透明
 * @param backgroundColor dialog主背景色
 * @param radius 圆角 radius Top> -1 LeftTop: 0 RightTop: 0 RightBottom:0 LeftBottom:0 radius 优先控制
 * @param screenPercentageY Y轴方向偏移
 * @param alpha 背景色的透明度，取值范围为 0-1
 */
inline fun <reified Binding : ViewBinding> buildNewCommonDialog(
    activity: AppCompatActivity,
    gravity: Int = Gravity.CENTER,
    canceledOnTouchOutside: Boolean = true,
    canceledBack: Boolean = true,
    width: Int? = null,
    height: Int? = null,
    @FloatRange(from = -1.0, to = 1.0) widthRatio: Float? = null,
    @FloatRange(from = -1.0, to = 1.0) heightRatio: Float? = null,
    @FloatRange(from = -1.0, to = 1.0) screenPercentageY: Float = 0f,
    padding: IntArray? = null,
    animStyle: Int = 0,
    dimEnabled: Boolean = true,
    @ColorInt backgroundColor: Int? = null,
    radius: Int = -1,
    leftTopRadius: Int = 0,
    rightTopRadius: Int = 0,
    leftBottomRadius: Int = 0,
    rightBottomRadius: Int = 0,
    @FloatRange(0.0, 1.0) alpha: Float = 1.0f,
    offsetX: Int = 0,
    offsetY: Int = 0,
    noinline onDismissListener: ((customDialog: NewCommonDialog<Binding>) -> Unit)? = null,
    noinline onCancelListener: ((customDialog: NewCommonDialog<Binding>) -> Unit)? = null,
    noinline onBindView: (dialog: NewCommonDialog<Binding>, bind: Binding) -> Unit
): NewCommonDialog<Binding> {
    // Inflation works the same way as in the deprecated builder, and fails the same way when
    // inflate(LayoutInflater) is missing.
    val bind = Binding::class.java.getDeclaredMethod("inflate", LayoutInflater::class.java).invoke(null, activity.layoutInflater) as Binding
    val commonDialog = NewCommonDialog<Binding>(activity)
    // Width, height, both ratios and the background color may be null here and are passed straight
    // to the setters. Unlike the deprecated builder, there are no -1 checks or fixed defaults, so
    // the dialog decides what an unset value means.
    commonDialog.setGravity(gravity)
        .setCanceledBack(canceledBack)
        .setCanceledOnTouchOutside(canceledOnTouchOutside)
        .setWidthRatio(widthRatio)
        .setHeightRatio(heightRatio)
        .setScreenPercentageOffsetY(screenPercentageY)
        .setAnimations(animStyle)
        .setDimEnabled(dimEnabled)
        .setBackgroundColor(backgroundColor)
        .setLeftTopRadius(if (radius == -1) leftTopRadius else radius)
        .setRightTopRadius(if (radius == -1) rightTopRadius else radius)
        .setLeftBottomRadius(if (radius == -1) leftBottomRadius else radius)
        .setRightBottomRadius(if (radius == -1) rightBottomRadius else radius)
        .setAlpha(alpha)
        .setOffsetX(offsetX)
        .setOffsetY(offsetY)
        .setWidth(width)
        .setHeight(height)
    if (padding != null) {
        commonDialog.setPadding(padding[0], padding[1], padding[2], padding[3])
    }
    if (onDismissListener != null) {
        commonDialog.setOnDismissListener(onDismissListener)
    }
    if (onCancelListener != null) {
        commonDialog.setOnCancelListener(onCancelListener)
    }
    commonDialog.setViewBinding(bind)
    // The callback gets both the dialog and the binding, so caller code can act on the dialog from
    // inside its view setup.
    commonDialog.onBindView { binding ->
        onBindView(commonDialog, binding)
    }
    // The dialog is returned configured but not shown, so showing it is up to the caller.
    return commonDialog
}

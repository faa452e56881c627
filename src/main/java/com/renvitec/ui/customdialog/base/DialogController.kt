/*
 * Applies settings to an Android Dialog. It captures the window and its LayoutParams once, at
 * construction; most setters edit those captured params and return this for chaining, and
 * setLayoutParams writes them back to the window. setView, setBorder and setListener act on the
 * dialog directly.
 */
package com.renvitec.ui.customdialog.base

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.annotation.StyleRes
import androidx.core.content.ContextCompat
import com.growingio.android.sdk.agent.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented

class DialogController(private val dialog: Dialog) {
    private var layoutParams: WindowManager.LayoutParams?
        = null
    private var window: Window? = null

    /**
     * A missing window is only logged; every later window or params call then does nothing through
     * the safe calls.
     */
    init {
        this.layoutParams = dialog.window?.attributes
        this.window = dialog.window
        if (this.dialog.window == null) {
            Log.e("DialogController", "DialogController:setParams:36 >>> this.dialog.getWindow() is null")
        }
    }

    fun bgTransparent(yes: Boolean): DialogController {
        if (yes)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return this
    }

    fun setParams(width: Int, height: Int): DialogController {
        layoutParams?.width = width
        layoutParams?.height = height
        return this
    }

    /**
     * @param width 宽度
     * @param scale 长宽比 例如width=1000 ,scale=2f ,则实际效果是 宽:1000 高:500 。宽是高的2倍
     */
    fun setParams(width: Int, scale: Float): DialogController {
        // Float division, then truncation: width 1000 with scale 2 gives 500, with scale 3 gives
        // 333, and scale 0 yields Infinity, which toInt clamps to Int.MAX_VALUE.
        val height = (width / scale).toInt()
        layoutParams?.width = width
        layoutParams?.height = height
        return this
    }

    fun setView(view: View): DialogController {
        dialog.setContentView(view)
        return this
    }

    fun setAnimation(@StyleRes resId: Int): DialogController {
        layoutParams?.windowAnimations = resId
        return this
    }

    fun setBorder(border: BorderInterface?) {
        if (border == null) {
            window?.setBackgroundDrawable(null)
        } else {
            // A null border clears the window background; otherwise radius, stroke and fill come
            // from the border, with the color resolved through the dialog's context.
            val gd = GradientDrawable()
            //圆角
            gd.cornerRadius = border.borderRadius
            //边框
            gd.setStroke(border.borderWidth, ContextCompat.getColor(dialog.context, border.borderColorResId))
            gd.setColor(ContextCompat.getColor(dialog.context, border.borderColorResId))
            window?.setBackgroundDrawable(gd)
        }
    }

    fun setCancelable(cancelable: Boolean): DialogController {
        dialog.setCancelable(cancelable)
        return this
    }

    fun setDimAmount(dimAmount: Float): DialogController {
        layoutParams?.dimAmount = dimAmount
        return this
    }

    fun setGravity(gravity: Int): DialogController {
        layoutParams?.gravity = gravity
        return this
    }


    /**
     * Width, height, animation, dim amount and gravity reach the window only when this runs.
     */
    fun setLayoutParams() {
        window?.setAttributes(layoutParams)
    }

    fun setListener(listeners: List<ClickListenerBean>): DialogController {
        if (listeners.isEmpty()) {
            return this
        }
        val d = dialog
        for (bean in listeners) {
            // The id must exist in the content view set earlier, because findViewById's result is
            // used without a null check; a later bean with the same id replaces an earlier
            // listener.
            d.findViewById<View>(bean.layoutId)
                .setOnClickListener(object : View.OnClickListener {
                    @Instrumented
                    override fun onClick(v: View?) {
                        // VdsAgent sees the click first; the callback then gets the dialog and the
                        // view, and dismissal, if set, comes only after the callback returns.
                        VdsAgent.onClick(this, v)
                        v ?: return
                        val clickListener = bean.clickListener
                        clickListener?.onClick(d, v)
                        if (bean.clickToDismiss) {
                            d.dismiss()
                        }
                    }
                })
        }
        return this
    }
}

/*
 * Holds a dialog's settings and copies them onto a DialogController in one pass through apply.
 * Sentinels mark unset values: gravity -1, animationResId 0 and scale 0 skip their calls. Size,
 * dim amount, listeners and cancelable are always passed.
 */
package com.renvitec.ui.customdialog.base

import android.content.Context
import android.view.View
import android.view.ViewGroup

internal class DialogParams {
    var view: View? = null
    var width: Int = ViewGroup.LayoutParams.WRAP_CONTENT
    var height: Int = ViewGroup.LayoutParams.WRAP_CONTENT

    var gravity: Int = -1
    var context: Context? = null
    var clickListeners = ArrayList<ClickListenerBean>()
    var cancelable = true
    var dimAmount //背景透明度
            = 0.5f

    var animationResId: Int = 0
    var scale: Float = 0f


    var bgTransparent = false

    var border: BorderInterface? = null

    /**
     * theme style
     */
    var themeStyle: Int = 0

    /**
     * View and border are pushed only when non-null, and transparency only when bgTransparent is
     * true. setLayoutParams is called last, after every other setting has reached the controller.
     */
    fun apply(controller: DialogController) {
        if (view != null) {
            controller.setView(view!!)
        }
        if (gravity != -1) {
            controller.setGravity(gravity)
        }

        controller.setParams(width, height)
        // A non-zero scale, e.g. 0.8f, adds setParams(width, 0.8f) after setParams(width, height).
        if (0F != scale) {
            controller.setParams(width, scale)
        }

        if (animationResId != 0) {
            controller.setAnimation(animationResId)
        }
        controller.setDimAmount(dimAmount)

        controller.setListener(clickListeners)


        if (border != null) {
            controller.setBorder(border!!)
        }

        controller.setCancelable(cancelable)

        if (bgTransparent) {
            controller.bgTransparent(true)
        }

        controller.setLayoutParams()
    }

}

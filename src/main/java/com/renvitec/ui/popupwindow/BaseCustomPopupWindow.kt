/*
 * Builds popups made of a background view and a content view that animate in and out together, and
 * a tap on the background closes the popup. Subclasses name both views and the content's enter and
 * exit animation resources, and the background uses fade animations unless overridden. On show and
 * on dismiss, the content animation is loaded first and its duration is copied onto the background
 * animation so both finish together. Only the content animation's listener drives mIsAnimRunning
 * and, on exit, the real removal through dismissPopup.
 */
package com.renvitec.ui.popupwindow

import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.viewbinding.ViewBinding
import com.renvitec.ui.R
import com.renvitec.ui.utils.SimpleAnimationListener
import com.renvitec.ui.utils.onAvoidFastClick

abstract class BaseCustomPopupWindow<B : ViewBinding>(context: Context, width: Int, height: Int) :
    BasePopupWindow<B>(context, false, width, height) {

    abstract fun backgroundView(): View
    abstract fun contentView(): View
    abstract fun contentAnimStartIn(): Int
    abstract fun contentAnimEndOut(): Int

    open fun bgViewAnimStartIn(): Int {
        return R.anim.fade_in
    }

    open fun bgViewAnimEndOut(): Int {
        return R.anim.fade_out
    }

    /**
     * Returning null keeps the base class's single-view animation path out of use, since this
     * class supplies its own two-view animations below.
     */
    override fun contentAnimStyle(): IntArray? {
        return null
    }

    override fun initViews() {
        // The click goes through the overridden dismiss, so it hides the keyboard and plays the
        // exit animations instead of removing the window at once.
        backgroundView().onAvoidFastClick {
            dismiss()
        }
    }

    override fun showAnimation() {
        val contentAnimIn = AnimationUtils.loadAnimation(context, contentAnimStartIn())
        contentView().startAnimation(contentAnimIn)
        val bgAnimIn = AnimationUtils.loadAnimation(context, bgViewAnimStartIn())
        bgAnimIn.duration = contentAnimIn.duration
        backgroundView().startAnimation(bgAnimIn)
        contentAnimIn.setAnimationListener(object : SimpleAnimationListener {
            override fun onAnimationEnd(animation: Animation?) {
                mIsAnimRunning = false
            }

            override fun onAnimationStart(animation: Animation?) {
                mIsAnimRunning = true
            }
        })

    }

    override fun showDismissAnimation() {
        // A dismiss request is ignored while the enter or exit animation runs, so tapping the
        // background during the enter animation has no effect.
        if (mIsAnimRunning) {
            // 已经在运行动画了
            return
        }
        val contentAnimOut = AnimationUtils.loadAnimation(context, contentAnimEndOut())
        contentView().startAnimation(contentAnimOut)
        val bgAnimOut = AnimationUtils.loadAnimation(context, bgViewAnimEndOut())
        bgAnimOut.duration = contentAnimOut.duration
        backgroundView().startAnimation(bgAnimOut)
        contentAnimOut.setAnimationListener(object : SimpleAnimationListener {
            override fun onAnimationEnd(animation: Animation?) {
                mIsAnimRunning = false
                dismissPopup()
            }

            override fun onAnimationStart(animation: Animation?) {
                mIsAnimRunning = true
            }
        })

    }
}

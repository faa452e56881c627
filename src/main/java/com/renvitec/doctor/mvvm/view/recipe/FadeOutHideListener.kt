/*
 * Sets the view to GONE once its animation ends, so after a fade-out the view is removed from
 * layout instead of only being transparent.
 */
package com.renvitec.doctor.mvvm.view.recipe

import android.view.View
import android.view.animation.Animation

/**
 * 动画结束时隐藏 View。
 */
internal class FadeOutHideListener(
    private val view: View
) : Animation.AnimationListener {
    override fun onAnimationEnd(animation: Animation) {
        view.visibility = View.GONE
    }
    override fun onAnimationStart(animation: Animation) {
        // no-op
    }
    override fun onAnimationRepeat(animation: Animation) {
        // no-op
    }
}

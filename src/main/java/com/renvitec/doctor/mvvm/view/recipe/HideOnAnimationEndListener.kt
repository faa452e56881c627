/*
 * Hides the view with GONE when the animation finishes; start and repeat events are ignored, so
 * the view stays visible while it plays.
 */
package com.renvitec.doctor.mvvm.view.recipe

import android.view.View
import android.view.animation.Animation

/**
 * 动画结束时隐藏 View。
 */
internal class HideOnAnimationEndListener(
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

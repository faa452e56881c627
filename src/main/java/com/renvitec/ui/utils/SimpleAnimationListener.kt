/*
 * Gives Animation.AnimationListener empty default bodies for all three callbacks, so implementers
 * override only the events they need.
 */
package com.renvitec.ui.utils

import android.view.animation.Animation

interface SimpleAnimationListener : Animation.AnimationListener{

    override fun onAnimationStart(animation: Animation?) {
    }

    override fun onAnimationRepeat(animation: Animation?) {
    }

    /**
     * 接口中,所有的方法都已经被默认实现。<br></br>
     * 因此，可以不用实现父接口的内容
     */
    override fun onAnimationEnd(animation: Animation?) {
    }
}

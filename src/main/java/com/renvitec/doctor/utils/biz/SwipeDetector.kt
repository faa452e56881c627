/*
 * Detects a swipe on a view from the press and release points of its touch events and reports only
 * leftward swipes to the caller. setOnSwipeListener installs a touch listener that feeds
 * handleTouch. handleTouch keeps the press point in the object's shared fields, so all registered
 * views share one set of coordinates.
 */
package com.renvitec.doctor.utils.biz

import android.view.MotionEvent
import android.view.View

import com.renvitec.tools.devices.Dp2pxUtils

import kotlin.math.abs

object SwipeDetector {

    /**
     * Measured in dp and converted to pixels with the view's density at each comparison.
     */
    var threshold = 40f//事件识别的阈值

    var startX = 0f//按下的点x位置

    var startY = 0f//按下的点y的位置

    var endX = 0f

    var endY = 0f


    private fun handleTouch(targetView: View, callBack: (String) -> Unit, view: View, event: MotionEvent): Boolean {

        val action = event.action
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                startX = event.x
                startY = event.y
            }
            MotionEvent.ACTION_UP -> {
                endX = event.x
                endY = event.y
                val moveX = abs(endX - startX)
                val moveY = abs(endY - startY)
                var flag: String? = null
                // The larger movement picks the axis, and ties go horizontal. For example, down at
                // (300,100) and up at (150,120), with 40dp at density 3 being 120px: moveX 150
                // beats moveY 20, and 150 >= 120 gives left.
                if (moveX >= moveY) {
                    if (startX - endX >= Dp2pxUtils.toPx(targetView.context, threshold)) {
                        //向左滑动
                        flag = "left"
                    } else if (endX - startX >= Dp2pxUtils.toPx(targetView.context, threshold)) {
                        //向右滑动
                        flag = "right"
                    }
                } else {
                    if (startY - endY >= Dp2pxUtils.toPx(targetView.context, threshold)) {
                        //向上滑动
                        flag = "up"
                    } else if (endY - startY >= Dp2pxUtils.toPx(targetView.context, threshold)) {
                        //向下滑动
                        flag = "down"
                    }
                }
                if ("left" == flag) {
                    callBack("left")
                    return true
                }
            }
            else -> {
            }
        }
        return false
    }

    fun setOnSwipeListener(targetView: View, callBack: (String) -> Unit) {
        targetView.setOnTouchListener { view, event ->
            handleTouch(targetView, callBack, view, event)
        }
    }


}

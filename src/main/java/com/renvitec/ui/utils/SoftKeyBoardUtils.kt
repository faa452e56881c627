/*
 * Infers soft keyboard show and hide events from the window's visible display height, measured on
 * each global layout of the decor view. The constructor registers the layout listener at once.
 * setListener builds an instance and stores the callback on it, and the registered listener keeps
 * that instance referenced. Events fire only when the visible height moves by more than a third of
 * the app screen height from the last recorded height.
 */
package com.renvitec.ui.utils

import android.graphics.Rect
import android.view.View
import android.view.Window

import com.blankj.utilcode.util.ScreenUtils

class SoftKeyBoardUtils(window: Window) {
    private val mRootView: View = window.decorView
    private var mRootViewVisibleHeight = 0
    private var mOnSoftKeyBoardChangeListener: OnSoftKeyBoardChangeListener? = null
    private fun setOnSoftKeyBoardChangeListener(onSoftKeyBoardChangeListener: OnSoftKeyBoardChangeListener) {
        mOnSoftKeyBoardChangeListener = onSoftKeyBoardChangeListener
    }

    interface OnSoftKeyBoardChangeListener {
        fun keyBoardShow(height: Int)
        fun keyBoardHide(height: Int)
    }

    companion object {
        fun setListener(window: Window, onSoftKeyBoardChangeListener: OnSoftKeyBoardChangeListener) {
            SoftKeyBoardUtils(window).setOnSoftKeyBoardChangeListener(onSoftKeyBoardChangeListener)
        }
    }

    init {
        mRootView.viewTreeObserver.addOnGlobalLayoutListener{
            //获取当前界面可视部分
            val r = Rect()
            mRootView.getWindowVisibleDisplayFrame(r)
            //获取可视区域的高度
            val screenHeight: Int = r.height()
            // Zero means no height is recorded yet, so the first layout pass only sets the
            // baseline and reports nothing.
            if (mRootViewVisibleHeight == 0) {
                mRootViewVisibleHeight = screenHeight
                return@addOnGlobalLayoutListener
            }
            //说明可见区域没有改变
            if (mRootViewVisibleHeight == screenHeight) {
                return@addOnGlobalLayoutListener
            }
            //说明键面已经显示
            if (mRootViewVisibleHeight - screenHeight > ScreenUtils.getAppScreenHeight() / 3) {
                if (mOnSoftKeyBoardChangeListener != null) {
                    mOnSoftKeyBoardChangeListener!!.keyBoardShow(mRootViewVisibleHeight - screenHeight)
                }
                // With an app screen height of 2400 the threshold is 800. A drop from 2300 to 1300
                // reports keyBoardShow(1000) and moves the baseline to 1300. A change of only 500
                // reports nothing and leaves the baseline where it was.
                mRootViewVisibleHeight = screenHeight
                return@addOnGlobalLayoutListener
            }
            //说明键面已经隐藏
            if (screenHeight - mRootViewVisibleHeight > ScreenUtils.getAppScreenHeight() / 3) {
                if (mOnSoftKeyBoardChangeListener != null) {
                    mOnSoftKeyBoardChangeListener!!.keyBoardHide(screenHeight - mRootViewVisibleHeight)
                }
                mRootViewVisibleHeight = screenHeight
            }
        }
    }
}

/*
 * Callbacks fired when a popup's show animation starts and when it ends.
 */
package com.renvitec.ui.popupwindow.listener

interface PopupWindowShowListener {

    /**
     * popupwindow 弹出动画开始的时候
     */
    fun onPopupBeforeShow()

    /**
     * popupwindow 弹出动画结束的时候
     */
    fun onPopupAfterShow()
}

/*
 * Callbacks fired when a popup's dismiss animation starts and when it ends.
 */
package com.renvitec.ui.popupwindow.listener

interface PopupWindowDismissListener {

    /**
     * popupwindow 消失动画开始的时候
     */
    fun onPopupBeforeDismiss()

    /**
     * popupwindow 消失动画结束的时候
     */
    fun onPopupAfterDismiss()
}

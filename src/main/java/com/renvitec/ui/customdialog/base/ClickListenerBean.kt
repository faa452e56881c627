/*
 * Describes one click binding for a dialog: the view id to look up, the callback to run, and
 * whether the dialog closes afterwards; DialogController.setListener reads these when it wires the
 * views.
 */
package com.renvitec.ui.customdialog.base

/**
 * 点击事件实体类
 */
class ClickListenerBean private constructor() {
    /**
     * View id
     */
    var layoutId = 0
        private set

    var clickListener: OnClickListener? = null
        private set
    /**
     * Gives Java callers the getter name isClickToDismiss.
     */
    @get:JvmName("isClickToDismiss")
    var clickToDismiss = false
        private set

    fun setClickListener(clickListener: OnClickListener?): ClickListenerBean {
        this.clickListener = clickListener
        return this
    }

    fun setClickToDismiss(clickToDismiss: Boolean): ClickListenerBean {
        this.clickToDismiss = clickToDismiss
        return this
    }

    fun setLayoutId(layoutId: Int): ClickListenerBean {
        this.layoutId = layoutId
        return this
    }

    /**
     * The constructor is private, so beans come from obtain, which chains the setters because each
     * one returns the bean.
     */
    companion object {
        fun obtain(
            layoutId: Int,
            clickToDismiss: Boolean,
            clickListener: OnClickListener?
        ): ClickListenerBean {
            return ClickListenerBean()
                .setLayoutId(layoutId)
                .setClickToDismiss(clickToDismiss)
                .setClickListener(clickListener)
        }
    }
}

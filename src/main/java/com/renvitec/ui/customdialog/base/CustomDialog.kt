/*
 * Builds a Dialog from settings collected in a Builder. Each setter only stores a value in
 * DialogParams, and build creates the dialog with the chosen theme and hands its DialogController
 * to DialogParams.apply. The constructors are private, so dialogs come only from the Builder.
 */
package com.renvitec.ui.customdialog.base

import android.app.Dialog
import android.content.Context
import android.view.View
import androidx.annotation.Dimension
import androidx.annotation.StyleRes
import com.renvitec.ui.R
import kotlin.jvm.JvmOverloads

/**
 * 自定义的Dialog
 */
class CustomDialog : Dialog {
    /**
     * Created in every constructor from this dialog, so the controller captures the window and its
     * attributes at construction.
     */
    private lateinit var dialogController: DialogController

    private constructor(context: Context) : super(context) {
        init()
    }

    private constructor(context: Context, themeResId: Int) : super(context, themeResId) {
        init()
    }

    private fun init() {
        dialogController = DialogController(this)
    }

    override fun show() {
        super.show()
    }

    /**
     * themeStyle defaults to R.style.CustomDialog; JvmOverloads also gives Java callers a
     * one-argument constructor.
     */
    class Builder @JvmOverloads constructor(context: Context, themeStyle: Int = R.style.CustomDialog) {
        // dialog各个参数的集合
        private val dialogParams: DialogParams = DialogParams()

        init {
            dialogParams.context = context
            dialogParams.themeStyle = themeStyle
        }

        fun setCancelable(cancelable: Boolean): Builder {
            dialogParams.cancelable = cancelable
            return this
        }

        fun addClickListener(clickListener: ClickListenerBean): Builder {
            dialogParams.clickListeners.add(clickListener)
            return this
        }

        fun bgTransparent(yes: Boolean): Builder {
            dialogParams.bgTransparent = yes
            return this
        }

        /**
         * Both setParams overloads write the same width field, so the width from the later call
         * wins.
         */
        fun setParams(
            @Dimension width: Int,
            @Dimension height: Int
        ): Builder {
            dialogParams.width = width
            dialogParams.height = height
            return this
        }

        /**
         * @param width          dialog宽度,与高度成比例
         * @param scale 长宽比 例如width=1000 ,scale=2f ,则实际效果是 宽:1000 高:500 。宽是高的2倍
         */
        fun setParams(@Dimension width: Int, scale: Float): Builder {
            dialogParams.width = width
            dialogParams.scale = scale
            return this
        }

        fun setView(view: View): Builder {
            dialogParams.view = view
            return this
        }

        fun setAnimation(@StyleRes animationResId: Int): Builder {
            dialogParams.animationResId = animationResId
            return this
        }

        fun setBorder(borderImpl: BorderInterface): Builder {
            dialogParams.border = borderImpl
            return this
        }

        fun setDimAmount(dimAmount: Float): Builder {
            dialogParams.dimAmount = dimAmount
            return this
        }

        fun setGravity(gravity: Int): Builder {
            dialogParams.gravity = gravity
            return this
        }

        /**
         * context is set from a non-null constructor argument, so the !! cannot fail here. Each
         * build makes a new dialog from the same params object, so listeners added earlier stay in
         * its list for later builds.
         */
        fun build(): CustomDialog {
            val dialog = CustomDialog(
                dialogParams.context!!,
                dialogParams.themeStyle
            )
            dialogParams.apply(dialog.dialogController)
            return dialog
        }
    }

}

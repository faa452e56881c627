/*
 * Concrete dialog that needs no subclass. Binding work is passed in as a callback through
 * onBindView, and cancel and dismiss events go to lambdas after the base class has handled them.
 * Its setters return this, so they chain with the inherited ones.
 */
package com.renvitec.ui.dialog

import android.content.DialogInterface

import androidx.appcompat.app.AppCompatActivity

import androidx.viewbinding.ViewBinding

@Deprecated(message = "use NewCommonDialog")
open class CommonDialog<Binding : ViewBinding>(
    private val activity: AppCompatActivity? = null,
) : BaseDialog<Binding>(activity = activity) {

    private var bindViewCallback: ((Binding) -> Unit)? = null

    fun onBindView(bindViewCallback: (Binding) -> Unit): CommonDialog<*> = apply {
        this.bindViewCallback = bindViewCallback
    }

    /**
     * Without a callback, the binding is shown as inflated.
     */
    override fun initView(binding: Binding) {
        bindViewCallback?.invoke(binding)
    }


    private var onDismissListener: ((CommonDialog<Binding>) -> Unit)? = null
    private var onCancelListener: ((CommonDialog<Binding>) -> Unit)? = null

    fun setOnCancelListener(listener: (CommonDialog<Binding>) -> Unit): CommonDialog<*> = apply {
        onCancelListener = listener
    }

    fun setOnDismissListener(listener: (CommonDialog<Binding>) -> Unit): CommonDialog<*> = apply {
        onDismissListener = listener
    }



    /**
     * The listener gets this dialog rather than the DialogInterface, and runs only if it was set.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onCancelListener?.invoke(this)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.invoke(this)
    }
}

/*
 * Concrete dialog that takes its view setup, dismiss handling and cancel handling as lambdas
 * instead of overrides, each stored in a field and run by the matching fragment callback.
 */
package com.renvitec.ui.dialog

import android.content.DialogInterface

import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

/**
 * @description :通用panel
 */

open class NewCommonDialog<Binding : ViewBinding>(val activity: AppCompatActivity? = null) : NewBaseDialog<Binding>(activity){
    private var bindViewCallback: ((viewBinding: Binding) -> Unit)? = null
    private var onDismissListener: ((NewCommonDialog<Binding>) -> Unit)? = null
    private var onCancelListener: ((NewCommonDialog<Binding>) -> Unit)? = null

    /**
     * Runs on each view creation, after the base class has built the binding; without onBindView
     * the view stays as inflated.
     */
    override fun initView(binding:  Binding) {
        bindViewCallback?.invoke(binding)
    }

    fun onBindView(
        bindViewCallback: ((viewBinding:  Binding) -> Unit)
    ): NewCommonDialog<*> {
        this.bindViewCallback = bindViewCallback
        return this
    }

    /**
     * The base dismissal runs first, then the listener receives this dialog.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.invoke(this)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onCancelListener?.invoke(this)
    }

    /**
     * The receiver lambda is stored as a plain one-argument function, so inside it this is the
     * dialog.
     */
    fun setOnDismissListener(listener: (NewCommonDialog<Binding>.() -> Unit)): NewCommonDialog<*> {
        this.onDismissListener = listener
        return this
    }

    fun setOnCancelListener(listener: (NewCommonDialog<Binding>.() -> Unit)): NewCommonDialog<*>{
        this.onCancelListener = listener
        return this
    }
}

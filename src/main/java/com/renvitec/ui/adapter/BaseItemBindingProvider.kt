/*
 * Adapts BaseItemProvider to ViewBinding: onCreateViewHolder wraps a created VB in a VBViewHolder,
 * and the base convert and detach callbacks cast the holder back to that type to pass its binding
 * to the abstract convert and the optional detach hook.
 */
package com.renvitec.ui.adapter

import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renvitec.ui.utils.ViewBindingCreateUtils

/**
 * @Name:BaseItemBindingProvider
 * @Description:使用ViewBinding的Provider
 */
abstract class BaseItemBindingProvider<VB : ViewBinding, T> : BaseItemProvider<T>() {
    /**
     * Returns 0 because no layout is inflated here; views come from the binding in
     * onCreateViewHolder.
     */
    override val layoutId: Int
        get() = 0

    abstract fun convert(binding: VB, helper: BaseViewHolder, item: T)

    override fun convert(helper: BaseViewHolder, item: T) {
        // The cast holds for holders made by onCreateViewHolder below.
        convert((helper as VBViewHolder<VB>).viewBinding, helper, item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val inflate = ViewBindingCreateUtils.createAdapterItemBinding<VB>(this, parent)!!
        return VBViewHolder(inflate, inflate.root)
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        onViewDetachedFromWindow((holder as VBViewHolder<VB>).viewBinding, holder)
    }

    open fun onViewDetachedFromWindow(binding: VB, holder: BaseViewHolder) {}
}

/*
 * Lets a BaseQuickAdapter subclass get its item views from a ViewBinding VB instead of a layout
 * id, which is why 0 is passed as the layout; each new holder wraps the created binding and its
 * root.
 */
package com.renvitec.ui.adapter

import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.renvitec.ui.utils.ViewBindingCreateUtils

/**
 * @Name:BaseBindingAdapter
 * @Description:使用ViewBinding的BaseAdapter
 */
abstract class BaseBindingAdapter<VB : ViewBinding, T>(data: MutableList<T>? = null) :
    BaseQuickAdapter<T, VBViewHolder<VB>>(
        0, data
    ) {
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): VBViewHolder<VB> {
        val inflate = ViewBindingCreateUtils.createAdapterItemBinding<VB>(this, parent)!!
        return VBViewHolder(inflate, inflate.root)
    }
}

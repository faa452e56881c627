/*
 * Base class for binding providers that style each row from its ProviderItem before the subclass
 * binds content. A non-null item drawable replaces the row background, and leftMargin and
 * rightMargin are copied into the row's margin layout params. Subclasses should call super.convert
 * first.
 */
package com.renvitec.component.provider.base

import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renvitec.component.provider.entity.ProviderItem
import com.renvitec.ui.adapter.BaseItemBindingProvider

abstract class MarginItemBindingProvider<VB : ViewBinding, T : ProviderItem> : BaseItemBindingProvider<VB, T>() {

    override fun convert(binding: VB, helper: BaseViewHolder, item: T) {
        // A null backGround keeps whatever background the row already has.
        item.backGround?.let {
            helper.itemView.background = it
        }

        (helper.itemView.layoutParams as ViewGroup.MarginLayoutParams).leftMargin = item.leftMargin
        (helper.itemView.layoutParams as ViewGroup.MarginLayoutParams).rightMargin = item.rightMargin
    }
}

package com.renvitec.ui.adapter

import android.view.View
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Callers pass viewBinding.root as the view, so the holder and binding share one item view.
 */
class VBViewHolder<VB : ViewBinding>(val viewBinding: VB, view: View) : BaseViewHolder(view) {
    // BaseQuickAdapter builds the holders of its load-more, empty, header and footer views by reflection
    // with (View); those views have no VB, only their root
    @Suppress("UNCHECKED_CAST")
    constructor(view: View) : this(ViewBinding { view } as VB, view)
}

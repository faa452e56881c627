/*
 * Fills two RoundImageView slots, which are the first two children of the binding root, from
 * item.children. A slot with a matching child uses the parent item's radius and the child's
 * iconUrl, and its click goes to an ItemClickListener for that child. A slot without a child is
 * made invisible and loses its listener.
 */
package com.renvitec.component.provider

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renvitec.component.binding.RecommendTwoBinding
import com.renvitec.component.provider.base.MarginItemBindingProvider
import com.renvitec.component.provider.entity.ProviderItem
import com.renvitec.component.util.ItemClickListener
import com.renvitec.component.util.setImageUrlOrDefault
import com.renvitec.frame.utils.setVisible
import com.renvitec.ui.imageview.round.RoundImageView

class DoubleImageProvider : MarginItemBindingProvider<RecommendTwoBinding, ProviderItem>() {

    override fun convert(binding: RecommendTwoBinding, helper: BaseViewHolder, item: ProviderItem) {
        super.convert(binding, helper, item)
        //固定的两个图片位，没有数据的位置隐藏
        val size = item.children.size

        var i = 0
        // Covers indexes 0 and 1 only. With three children the third is ignored, and with one
        // child slot 1 is hidden.
        while (i <= 1) {
            val imageView = binding.root.getChildAt(i) as RoundImageView
            if (i <= size - 1) {
                val providerItem = item.children[i]
                imageView.setVisible(true)
                imageView.radius = item.radius
                imageView.setImageUrlOrDefault(providerItem.iconUrl)
                imageView.setOnClickListener(ItemClickListener(context, providerItem, false))
            } else {
                // INVISIBLE, unlike GONE, keeps the slot's space in the layout.
                imageView.visibility = View.INVISIBLE
                // Removing the listener drops the reference to the previous row's child on a
                // reused slot.
                imageView.setOnClickListener(null)
            }
            i++
        }
    }

    override val itemViewType: Int get() {
        return ProviderItem.TYPE_ACTIVITY_RECOMMEND_TWO
    }

}

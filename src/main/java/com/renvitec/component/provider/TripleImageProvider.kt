/*
 * Fills three RoundImageView slots, which are the first three children of the binding root, from
 * item.children, in the same way DoubleImageProvider fills two. A filled slot takes the parent's
 * radius, the child's iconUrl and a click target for that child. A slot without a child is made
 * invisible and has no listener.
 */
package com.renvitec.component.provider

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renvitec.component.binding.ActivityRecommendThreeBinding
import com.renvitec.component.provider.base.MarginItemBindingProvider
import com.renvitec.component.provider.entity.ProviderItem
import com.renvitec.component.util.ItemClickListener
import com.renvitec.component.util.setImageUrlOrDefault
import com.renvitec.frame.utils.setVisible
import com.renvitec.ui.imageview.round.RoundImageView

class TripleImageProvider : MarginItemBindingProvider<ActivityRecommendThreeBinding, ProviderItem>() {

    override fun convert(binding: ActivityRecommendThreeBinding, helper: BaseViewHolder, item: ProviderItem) {
        super.convert(binding, helper, item)

        //固定的三个图片位，没有数据的位置隐藏
        val size = item.children.size

        var i = 0
        // Covers indexes 0 to 2 only. For example, two children fill slots 0 and 1 and hide slot
        // 2, and any children past the third are ignored.
        while (i <= 2) {
            // The cast assumes the first three root children are RoundImageViews. Any other view
            // type there throws ClassCastException.
            val imageView = binding.root.getChildAt(i) as RoundImageView
            if (i <= size - 1) {
                val providerItem = item.children[i]
                imageView.setVisible(true)
                imageView.radius = item.radius
                imageView.setImageUrlOrDefault(providerItem.iconUrl)
                imageView.setOnClickListener(ItemClickListener(context, providerItem, false))
            } else {
                imageView.visibility = View.INVISIBLE
                // Clearing the listener drops the reference to the previous row's child on a
                // reused slot.
                imageView.setOnClickListener(null)
            }
            i++
        }
    }

    override val itemViewType: Int get() {
        return ProviderItem.TYPE_ACTIVITY_RECOMMEND_THREE
    }
}

/*
 * Binds a layout with one slot on the left and two slots stacked on the right, filled from the
 * first three children in order. A slot with no matching child is collapsed. bindSlot resets
 * visibility, corner mark, icon, click listener, title, description and rounded background for
 * each slot, so a recycled view shows only the current item's data.
 */
package com.renvitec.component.provider

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.CollectionUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renvitec.component.binding.ViewOneTwoBinding
import com.renvitec.component.provider.base.MarginItemBindingProvider
import com.renvitec.component.provider.entity.ProviderItem
import com.renvitec.component.util.ItemClickListener
import com.renvitec.component.util.bindCornerMark
import com.renvitec.component.util.createRoundDrawable
import com.renvitec.component.util.setImageUrlOrDefault
import com.renvitec.ui.imageview.round.RoundImageView
import com.renvitec.ui.utils.setVisibleOrGoneByText
import com.renvitec.ui.widget.CornerMarkOrRedPointView

/**
 * Description:3个魔方
 */
class ThreeSlotProvider : MarginItemBindingProvider<ViewOneTwoBinding, ProviderItem>() {

    override val itemViewType: Int
        get() = ProviderItem.TYPE_MAGIC_LEFT_ONE_RIGHT_TWO

    override fun convert(binding: ViewOneTwoBinding, helper: BaseViewHolder, item: ProviderItem) {
        super.convert(binding, helper, item)
        // The size becomes 0 when the check in CollectionUtils.isEmpty on the children is true, and then all three
        // slots are hidden.
        val size = if (CollectionUtils.isEmpty(item.children)) 0 else item.children.size
        // Index 0 fills the left slot, 1 the right top slot and 2 the right bottom slot; children
        // past index 2 are ignored. For example, with 2 children the right bottom slot is set to
        // GONE.
        if (size > 0) {
            bindSlot(
                binding.leftLayout,
                item.children[0],
                binding.imageLineLeft,
                binding.cornerMarkLeft,
                binding.textLineLeftTop,
                binding.textLineLeftSub
            )
        } else {
            // Hidden slots here are collapsed with GONE, and bindSlot sets them visible
            // again when a recycled view is bound to an item with more children.
            binding.leftLayout.visibility = View.GONE
        }
        if (size > 1) {
            bindSlot(
                binding.rightTopLayout,
                item.children[1],
                binding.ImageConTop,
                binding.cornerMarkRightTop,
                binding.textConTopTop,
                binding.textConTopSub
            )
        } else {
            binding.rightTopLayout.visibility = View.GONE
        }
        if (size > 2) {
            bindSlot(
                binding.rightBottomLayout,
                item.children[2],
                binding.imageConBot,
                binding.cornerMarkRightBottom,
                binding.textConBotTop,
                binding.textConBotBot
            )
        } else {
            binding.rightBottomLayout.visibility = View.GONE
        }
    }

    /**
     * Every slot in this layout has a description view, so tv2 is always given, unlike the
     * optional subtitle in the five-slot binder.
     */
    private fun bindSlot(
        constraintLayout: ConstraintLayout,
        item: ProviderItem,
        leftImageRi: RoundImageView,
        cornerMarkAntd: CornerMarkOrRedPointView,
        tv1: TextView,
        tv2: TextView
    ) {
        constraintLayout.visibility = View.VISIBLE
        cornerMarkAntd.bindCornerMark(item)
        leftImageRi.setImageUrlOrDefault(item.iconUrl)
        // The click listener is rebuilt per bind around this slot's child, so a recycled slot
        // opens the current item.
        constraintLayout.setOnClickListener(ItemClickListener(constraintLayout.context, item))
        tv1.text = item.title
        // The description line is shown or collapsed depending on whether the item has description
        // text.
        tv2.setVisibleOrGoneByText(item.description)
        // A new rounded background is built on each bind from the child's radius.
        constraintLayout.background = createRoundDrawable(radius = item.radius)
    }
}

/*
 * Binds an item whose children fill up to five slots: two top slots with title and description,
 * and a bottom row of three slots with title only. convert maps children to slots by index, binds
 * each present child through bindSlot and hides each slot that has no child. The bottom row
 * container is shown only when there are more than two children. bindSlot sets visibility, icon,
 * click listener, corner mark, texts and rounded background every time, so a recycled view shows
 * only the current item.
 */
package com.renvitec.component.provider

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renvitec.component.binding.ViewTwoThreeCombineBinding
import com.renvitec.component.provider.base.MarginItemBindingProvider
import com.renvitec.component.provider.entity.ProviderItem
import com.renvitec.component.util.ItemClickListener
import com.renvitec.component.util.bindCornerMark
import com.renvitec.component.util.createRoundDrawable
import com.renvitec.component.util.setImageUrlOrDefault
import com.renvitec.frame.utils.setVisible
import com.renvitec.ui.imageview.round.RoundImageView
import com.renvitec.ui.utils.setVisibleOrGoneByText
import com.renvitec.ui.widget.CornerMarkOrRedPointView

/**
 * 上两个、下三个的组合
 */
class FiveSlotProvider : MarginItemBindingProvider<ViewTwoThreeCombineBinding, ProviderItem>() {

    override val itemViewType: Int
        get() = ProviderItem.TYPE_MAGIC_TOP_TWO_BOTTOM_THREE

    override fun convert(
        binding: ViewTwoThreeCombineBinding,
        helper: BaseViewHolder,
        item: ProviderItem
    ) {
        super.convert(binding, helper, item)
        // Slots are filled by position: index 0 is left top, 1 is right top, and 2 to 4 are the
        // bottom row from left to right. Children past index 4 are never shown. For example, with
        // 4 children both top slots and bottom slots three and four are bound, and slot five is
        // made INVISIBLE.
        val size = item.children.size
        if (size > 0) {
            bindSlot(
                binding.leftTopContainer,
                item.children[0],
                binding.imageConLeft,
                binding.imageConLeftTip,
                binding.textConLeftTop,
                binding.textConLeftBot
            )
        } else {
            // With no children the left top slot is collapsed with GONE, while the right top slot
            // below uses INVISIBLE.
            binding.leftTopContainer.visibility = View.GONE
        }

        if (size > 1) {
            bindSlot(
                binding.rightTopContainer,
                item.children[1],
                binding.imageConRight,
                binding.imageConRightTip,
                binding.textConRightTop,
                binding.textConRightBot
            )
        } else {
            // INVISIBLE hides the right top slot but keeps its space in the layout.
            binding.rightTopContainer.visibility = View.INVISIBLE
        }

        if (size > 2) {
            // The bottom row is shown only from three children up; with two or fewer the whole row
            // is hidden in the else branch.
            binding.bottomContainer.setVisible(true)
            if (size > 2) {
                bindSlot(
                    binding.threeLayout.container,
                    item.children[2],
                    binding.threeLayout.iconImage,
                    binding.threeLayout.cornerMark,
                    binding.threeLayout.title
                )
            } else {
                binding.threeLayout.container.visibility = View.INVISIBLE
            }

            if (size > 3) {
                bindSlot(
                    binding.fourLayout.container,
                    item.children[3],
                    binding.fourLayout.iconImage,
                    binding.fourLayout.cornerMark,
                    binding.fourLayout.title
                )
            } else {
                // INVISIBLE keeps the empty cell's space, so the cells before it keep their
                // positions in the row.
                binding.fourLayout.container.visibility = View.INVISIBLE
            }

            if (size > 4) {
                bindSlot(
                    binding.fiveLayout.container,
                    item.children[4],
                    binding.fiveLayout.iconImage,
                    binding.fiveLayout.cornerMark,
                    binding.fiveLayout.title
                )
            } else {
                binding.fiveLayout.container.visibility = View.INVISIBLE
            }
        } else {
            binding.bottomContainer.setVisible(false)
        }

    }

    /**
     * textSub is left null for the bottom slots, which have no description line; the top slots
     * pass it.
     */
    private fun bindSlot(
        layout: ConstraintLayout, item: ProviderItem,
        image: RoundImageView,
        tip: CornerMarkOrRedPointView,
        text: TextView, textSub: TextView? = null
    ) {
        // Visibility is set back to visible because a recycled view may have had this slot hidden
        // by an earlier bind with fewer children.
        layout.setVisible(true)
        image.setImageUrlOrDefault(item.iconUrl)
        layout.setOnClickListener(ItemClickListener(layout.context, item, false))
        tip.bindCornerMark(item)
        text.text = item.title
        textSub?.setVisibleOrGoneByText(item.description)
        // A new rounded background is built on every bind from the item's own radius.
        layout.background = createRoundDrawable(radius = item.radius)
    }
}

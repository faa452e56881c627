/*
 * Shows an item's children as pages in a SlideLayout, each page a grid of four slots with icon,
 * title and corner mark. convert turns canPlaying off and passes item.children together with a
 * page factory. The factory inflates one page per index, caches it in the SparseArray that the
 * layout supplies, and fills it only on first creation. fillChildren looks up the four slots on
 * the page. bindActionGroup makes a slot visible, wires clicks on the views its Group references,
 * and binds the icon, title and corner mark.
 */
package com.renvitec.component.provider

import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renvitec.component.R
import com.renvitec.component.binding.ItemPageMagicBinding
import com.renvitec.component.provider.base.MarginItemBindingProvider
import com.renvitec.component.provider.entity.ProviderItem
import com.renvitec.component.util.ItemClickListener
import com.renvitec.component.util.bindCornerMark
import com.renvitec.component.util.setImageUrlOrDefault
import com.renvitec.component.widget.SlideLayout
import com.renvitec.ui.imageview.round.RoundImageView
import com.renvitec.ui.widget.CornerMarkOrRedPointView

class FourItemGridProvider : MarginItemBindingProvider<ItemPageMagicBinding, ProviderItem>() {
    override val itemViewType: Int get() = ProviderItem.TYPE_MAGIC_SINGLE_FOUR_SLIDE

    override fun convert(
        binding: ItemPageMagicBinding,
        helper: BaseViewHolder,
        item: ProviderItem
    ) {
        super.convert(binding, helper, item)
        binding.slideView.canPlaying = false
        binding.slideView.setData(
            item.children,
            object : SlideLayout.ItemViewFactory<ProviderItem> {
                override fun createView(
                    context: Context?,
                    views: SparseArray<View>,
                    viewIndex: Int,
                    data: ProviderItem
                ): View {
                    // A page already cached at viewIndex is returned without re-binding;
                    // fillChildren runs only when the page is first inflated.
                    var child = views[viewIndex]
                    if (child == null) {
                        // Inflated with a null parent, so the layout params of the XML root are
                        // ignored at this point.
                        child = LayoutInflater.from(context)
                            .inflate(R.layout.item_image_text_four_new, null)
                        views.put(viewIndex, child)
                        fillChildren(child, data)
                    }
                    return child
                }
            })
    }

    // Binds up to the first four children into their slots on the page
    private fun fillChildren(view: View, itemAction: ProviderItem) {
        // itemAction is one page-level child; its own children are the entries placed into the
        // four slots.
        val children = itemAction.children
        // Null and empty lists both give 0, which leaves every group untouched. The when covers 1
        // to 4 and treats larger sizes like 4, so 6 entries fill slots with entries 0 to 3 and
        // drop 4 and 5.
        val size = if (children.isNullOrEmpty()) 0 else children.size
        // The !! asserts that item_image_text_four_new contains all sixteen ids; a missing id
        // throws NullPointerException while binding.
        val imageTip1 = view.findViewById<CornerMarkOrRedPointView>(R.id.image_tip1)!!
        val imageIcon1 = view.findViewById<RoundImageView>(R.id.image_icon1)!!
        val textContent1 = view.findViewById<TextView>(R.id.text_content1)!!
        val group1 = view.findViewById<Group>(R.id.group1)!!
        val imageTip2 = view.findViewById<CornerMarkOrRedPointView>(R.id.image_tip2)!!
        val imageIcon2 = view.findViewById<RoundImageView>(R.id.image_icon2)!!
        val textContent2 = view.findViewById<TextView>(R.id.text_content2)!!
        val group2 = view.findViewById<Group>(R.id.group2)!!
        val imageTip3 = view.findViewById<CornerMarkOrRedPointView>(R.id.image_tip3)!!
        val imageIcon3 = view.findViewById<RoundImageView>(R.id.image_icon3)!!
        val textContent3 = view.findViewById<TextView>(R.id.text_content3)!!
        val group3 = view.findViewById<Group>(R.id.group3)!!
        val imageTip4 = view.findViewById<CornerMarkOrRedPointView>(R.id.image_tip4)!!
        val imageIcon4 = view.findViewById<RoundImageView>(R.id.image_icon4)!!
        val textContent4 = view.findViewById<TextView>(R.id.text_content4)!!
        val group4 = view.findViewById<Group>(R.id.group4)!!
        // Slots are bound from the highest index down to 0, and slot n is bound only when child n
        // exists. With size 2, only group1 and group2 are made visible, and groups 3 and 4 keep
        // whatever visibility the layout gives them.
        when (size) {
            0 -> {

            }
            1 -> {
                bindActionGroup(view, group1, children[0], imageIcon1, textContent1, imageTip1)
            }
            2 -> {
                bindActionGroup(view, group2, children[1], imageIcon2, textContent2, imageTip2)
                bindActionGroup(view, group1, children[0], imageIcon1, textContent1, imageTip1)
            }
            3 -> {
                bindActionGroup(view, group3, children[2], imageIcon3, textContent3, imageTip3)
                bindActionGroup(view, group2, children[1], imageIcon2, textContent2, imageTip2)
                bindActionGroup(view, group1, children[0], imageIcon1, textContent1, imageTip1)
            }
            4 -> {
                bindActionGroup(view, group4, children[3], imageIcon4, textContent4, imageTip4)
                bindActionGroup(view, group3, children[2], imageIcon3, textContent3, imageTip3)
                bindActionGroup(view, group2, children[1], imageIcon2, textContent2, imageTip2)
                bindActionGroup(view, group1, children[0], imageIcon1, textContent1, imageTip1)
            }
            else -> {
                bindActionGroup(view, group4, children[3], imageIcon4, textContent4, imageTip4)
                bindActionGroup(view, group3, children[2], imageIcon3, textContent3, imageTip3)
                bindActionGroup(view, group2, children[1], imageIcon2, textContent2, imageTip2)
                bindActionGroup(view, group1, children[0], imageIcon1, textContent1, imageTip1)
            }
        }
    }

    private fun bindActionGroup(
        view: View,
        group: Group,
        itemAction: ProviderItem,
        imageView: RoundImageView,
        textContent: TextView,
        imageTip: CornerMarkOrRedPointView
    ) {
        // Visibility is only ever set to VISIBLE in this code, so a slot is never hidden again
        // once shown.
        group.visibility = View.VISIBLE
        // Clicks are wired on each view whose id the Group references rather than on the Group
        // itself; ids not found on this page are skipped by the ?. call.
        group.referencedIds.forEach {
            view.findViewById<View>(it)?.setOnClickListener(ItemClickListener(view.context, itemAction, false))
        }
        imageView.setImageUrlOrDefault(itemAction.iconUrl)
        textContent.text = itemAction.title
        imageTip.bindCornerMark(itemAction)
    }
}

/*
 * Shows a list of ICustomListUpDownEntity items in a recycler view inside a popup placed under an
 * anchor view. The inner adapter draws each row and highlights any row whose entity reports a
 * match against selectedTag: that row gets a visible check image and theme blue text. Tapping a
 * row dismisses the popup and then passes the click on to the caller's listener. The base popup
 * class supplies the binding mB and uses the view, animation and background hooks overridden here.
 */
package com.renvitec.ui.popupwindow.custom

import android.app.Activity
import android.view.View
import android.view.ViewGroup

import com.chad.library.adapter.base.listener.OnItemClickListener
import com.renvitec.ui.R
import com.renvitec.ui.adapter.BaseBindingAdapter
import com.renvitec.ui.adapter.VBViewHolder
import com.renvitec.ui.databinding.CustomListUpDownPopupWindowBinding
import com.renvitec.ui.databinding.ItemCustomLisUpDownItemBinding
import com.renvitec.ui.popupwindow.BaseCustomPopupWindow
import com.renvitec.ui.utils.getColor
import com.renvitec.ui.utils.themeBlueColor
import com.renvitec.ui.utils.initRecyclerView
import com.renvitec.ui.widget.NewMaxHeightRecyclerView



/**
 *
 * Description:  通用 上拉下拉 列表框
 *
 */
class CustomListUpDownPopupWindow<T : ICustomListUpDownEntity>(
        context: Activity,
        listData: List<T>,
        private val selectedTag: Any? = null,
        private val onItemClickListener: OnItemClickListener? = null
) : BaseCustomPopupWindow<CustomListUpDownPopupWindowBinding>(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) {

    init {
        val adapter = ListAdapter()
        // toMutableList copies the input, so later changes to the caller's list do not reach the
        // adapter.
        adapter.setNewInstance(listData.toMutableList())
        adapter.setOnItemClickListener { adapter, view, position ->
            dismiss()
            onItemClickListener?.onItemClick(adapter, view, position)
        }
        initRecyclerView(adapter, mB.recyclerView)
    }


    override fun contentView(): NewMaxHeightRecyclerView {
        return mB.recyclerView
    }

    override fun contentAnimStartIn(): Int {
        return R.anim.top_in
    }

    override fun contentAnimEndOut(): Int {
        return R.anim.top_out
    }

    override fun backgroundView(): View {
        return mB.viewBg
    }

    override fun initData() {

    }

    /**
     * Returns this so the call can be chained before show, e.g. setMaxHeight(600).show(anchor).
     */
    fun setMaxHeight(height: Int): CustomListUpDownPopupWindow<T> {
        mB.recyclerView.setMaxHeight(height)
        return this
    }


    /**
     * @params offsetY 向上或者向下偏移量 (整个POP)
     */
    fun show(anchor: View, offsetY: Int = 0): CustomListUpDownPopupWindow<*> {
        showPopupAtViewBottom(anchor,true,offsetY)
        return this
    }

    inner class ListAdapter : BaseBindingAdapter<ItemCustomLisUpDownItemBinding, ICustomListUpDownEntity>() {
        override fun convert(holder: VBViewHolder<ItemCustomLisUpDownItemBinding>, item: ICustomListUpDownEntity) {
            holder.viewBinding.tvName.text = item.getShowText()
            holder.viewBinding.imgSelected.visibility = View.VISIBLE
            // Each entity decides for itself whether it matches selectedTag, which may be null.
            if (item.isCurrentSelected(selectedTag)) {
                holder.viewBinding.imgSelected.visibility = View.VISIBLE
                holder.viewBinding.tvName.setTextColor(themeBlueColor)
            } else {
                holder.viewBinding.imgSelected.visibility = View.GONE
                holder.viewBinding.tvName.setTextColor(getColor(R.color.color_333333))
            }

            // Hides the divider on the last row only: with 5 items, the row at position 4 has no
            // line.
            if (holder.adapterPosition == data.size - 1) {
                holder.viewBinding.line.visibility = View.GONE
            } else {
                holder.viewBinding.line.visibility = View.VISIBLE
            }
        }

    }


}

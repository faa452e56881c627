/*
 * Lists tags with their item counts and gives each row edit and delete buttons. Each button press
 * goes to an optional OnTagActionListener, along with the item and its current adapter position.
 * The adapter never changes its own data on a click.
 */
package com.renvitec.doctor.views.wemay.plugin.reply.adp

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renvitec.doctor.R
import com.renvitec.doctor.models.entity.FastRelpyTagData

class TagMgrAdapter(ctx: Context, data: MutableList<FastRelpyTagData>?) :
    BaseQuickAdapter<FastRelpyTagData, BaseViewHolder>(R.layout.item_fast_reply_mgr_tag, data) {
    var ctx: Context? = ctx

    var actionListener: OnTagActionListener? = null

    override fun convert(helper: BaseViewHolder, item: FastRelpyTagData) {
        helper.setText(R.id.tvTag, item.text ?: "")
        // The count is followed directly by a fixed text suffix with no space between them.
        helper.setText(R.id.tvCount, item.num.toString() + "条快捷回复")

        // Listeners are replaced on every bind, and the position is read when the button is
        // clicked rather than captured now, so a moved row reports its current place.
        helper.getView<ImageView>(R.id.ivEdit).setOnClickListener {
            onEditClick(this, item, helper, it)
        }

        helper.getView<ImageView>(R.id.ivDel).setOnClickListener {
            onDeleteClick(helper, this, item, it)
        }
        // Hides the divider only on the last row: with 3 items, positions 0 and 1 show it and
        // position 2 hides it.
        helper.setVisible(R.id.bottomLine, helper.adapterPosition < data.size - 1)
    }

    private fun onEditClick(adapter: TagMgrAdapter, item: FastRelpyTagData, helper: BaseViewHolder, view: View) {
        // Unlike delete, edit forwards adapterPosition without a range check.
        adapter.actionListener?.onTagEdit(item, helper.adapterPosition)
    }

    private fun onDeleteClick(helper: BaseViewHolder, adapter: TagMgrAdapter, item: FastRelpyTagData, view: View) {
        // Forwards the delete only while the current position is from 0 up to below data.size.
        if (helper.adapterPosition >= 0 && helper.adapterPosition < adapter.data.size) {
            adapter.actionListener?.onTagDelete(item, helper.adapterPosition)
        } else return
    }

    interface OnTagActionListener {
        fun onTagEdit(item: FastRelpyTagData?, pos: Int)
        fun onTagDelete(item: FastRelpyTagData?, pos: Int)
    }
}

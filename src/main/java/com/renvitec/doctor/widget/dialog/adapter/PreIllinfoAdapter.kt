/*
 * Shows a list of items in two layouts by item type, one with name and value and one with a
 * checkbox, and keeps an optional save button in step with the checkbox states. Tapping a checkbox
 * flips that item's checked flag and then calls updateSaveButton, which reads the whole list
 * again.
 */
package com.renvitec.doctor.widget.dialog.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renvitec.doctor.R
import com.renvitec.doctor.mvvm.model.imagefill.UploadImageItem

/**
 * 描述：采集诊断信息
 */
class PreIllinfoAdapter(
    data: List<UploadImageItem>?,
    tvSaveBtn: TextView?
) : BaseMultiItemQuickAdapter<UploadImageItem, BaseViewHolder>(data as MutableList<UploadImageItem>?) {

    /**
     * May be null; every use goes through a safe call, so the adapter also works with no button.
     */
    var saveButton: TextView? = tvSaveBtn

    init {
        // 0：待填写，1：已保存
        addItemType(0, R.layout.item_tim_pre_ill_wait_fill)
        addItemType(1, R.layout.item_tim_pre_ill_save_succ)
    }

    fun updateSaveButton(isGone: Boolean) {
        if (isGone) {
            saveButton?.visibility = View.GONE
        } else {
            saveButton?.visibility = View.VISIBLE
            // indexOfFirst gives -1 when no item is checked or the list is empty, which leaves the
            // button shown but disabled and unselected.
            val selPostion = this.data.indexOfFirst {
                it.checked
            }
            saveButton?.isSelected = selPostion > -1
            saveButton?.isEnabled = selPostion > -1
        }
    }

    override fun convert(holder: BaseViewHolder, item: UploadImageItem) {
        // Only type 1 gets the name/value layout; any other type gets the checkbox layout.
        if (item.itemType == 1) {
            holder.setText(R.id.tvName, item.inputName)
            holder.setText(R.id.tvValue, item.inputValue)
        } else {
            holder.setText(R.id.textView, item.inputValue)
            holder.setImageResource(R.id.icon, if (item.checked) R.mipmap.ic_checkbox_blue else R.mipmap.ic_red_unselected)
            // The item goes into the view's tag so that the click handler reads the item bound
            // most recently, since the holder's views are reused.
            holder.getView<ImageView>(R.id.icon).tag = item
            holder.getView<ImageView>(R.id.icon).setOnClickListener {
                val taggedItem = it.tag as UploadImageItem
                if (taggedItem.checked) (it as ImageView).setImageResource(R.mipmap.ic_red_unselected) else (it as ImageView).setImageResource(
                    R.mipmap.ic_checkbox_blue
                )
                taggedItem.checked = !taggedItem.checked
                // Runs after the flag flips, so the button reflects the new state.
                updateSaveButton(false)
            }
        }
    }

}

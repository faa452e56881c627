/*
 * Shows tags in a RecyclerView with single selection. The adapter owns one mutable list, which
 * setData replaces and appendData extends. Every change, including a selection, triggers a full
 * notifyDataSetChanged. Rows of dataType 1 are drawn as a white chip with a leading icon and 12sp
 * text. Any other row is selectable: its colors follow check, and its count is shown when num is
 * non-negative. A click updates check before the item is reported to the optional listener.
 */
package com.renvitec.doctor.views.wemay.plugin.reply.adp

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renvitec.doctor.R
import com.renvitec.doctor.models.entity.TagItem
import com.renvitec.doctor.utils.SpanHonghuUtil

class MyTagAdapter(click: OnTagClickListener?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var tagList: ArrayList<TagItem> = arrayListOf()
    var clickListener = click
    /**
     * Every row uses the same layout, so the view type is ignored and a bare anonymous ViewHolder
     * is enough; rows look up tvTag at bind time.
     */
    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
        var view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_fast_bit_tag, parent, false)
        return object : RecyclerView.ViewHolder(view) {
        }
    }

    override fun getItemCount(): Int {
        return tagList?.size ?: 0
    }

    /**
     * Copies the items into the adapter's own list, so later changes to the passed list do not
     * reach the adapter.
     */
    fun setData(_data: ArrayList<TagItem>) {
        tagList.clear()
        tagList.addAll(_data)
        notifyDataSetChanged()
    }

    fun appendData(data : ArrayList<TagItem>){
        tagList.addAll(data)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (tagList == null || tagList[position] == null) return

        val textView = holder.itemView.findViewById<TextView>(R.id.tvTag)
        val res = holder.itemView.resources

        if (1 == tagList[position].dataType) {
            textView.background = res.getDrawable(R.drawable.bg_ffffff_radius_16)
            textView.setTextColor(res.getColor(R.color.color_6d7380))
            val adelete = res.getDrawable(R.mipmap.ic_small_setting)
            textView.setCompoundDrawablesWithIntrinsicBounds(adelete, null, null, null)
            textView.text = tagList[position].tagName
            textView.textSize = 12f
        } else {
            if (tagList[position].check) {
                textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                textView.background = res.getDrawable(R.drawable.bg_f0f8ff_r_4x)
                textView.setTextColor(res.getColor(R.color.color_1492FF))
            } else {
                textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                textView.background = res.getDrawable(R.drawable.bg_rect_fill_f3f5f9_r_4x)
                textView.setTextColor(res.getColor(R.color.color_373e4d))
            }
            textView.textSize = 13f

            // Zero still shows a count, e.g. name A with num 0 renders as "A 0"; only a negative
            // num shows the bare name.
            if (tagList[position].num >= 0) {
                bindTagCount(tagList[position].tagName.orEmpty(), tagList[position].num, textView)
            } else {
                textView.text = tagList[position].tagName
            }

        }

        // The click handler uses the position captured during this bind.
        holder.itemView.setOnClickListener {
            onItemClick(this, position, it)
        }

    }

    /**
     * Writes the name and count separated by one space, then sets the count text to size 11 and
     * bold; e.g. "Cough" and 5 give "Cough 5" with "5" styled.
     */
    private fun bindTagCount(name: String, num: Int, tv: TextView) {
        SpanHonghuUtil.newBuilder()
            .append(
                "$name $num"
            )
            .setAbsoluteSizeOfLast(num.toString(), 11)
            .setStyleOfLast(num.toString(), Typeface.BOLD)
            .applyTo(tv)
    }

    /**
     * Rows of dataType 1 never become checked, but the listener is still told about them; for
     * other rows every check is cleared first, so only pos stays checked.
     */
    private fun onItemClick(adapter: MyTagAdapter, pos: Int, view: View) {
        if (1 != adapter.tagList[pos].dataType) {
            adapter.tagList.forEach {
                it.check = false
            }
            adapter.tagList[pos].check = true
            adapter.notifyDataSetChanged()
        }
        adapter.clickListener?.onTagClick(adapter.tagList[pos], pos)
    }

    /**
     * Returns the adapter's live list, not a copy; changing it skips the notify calls that setData
     * and appendData make.
     */
    val data: ArrayList<TagItem>
        get() = tagList


    interface OnTagClickListener {
        fun onTagClick(item: TagItem, pos: Int)
    }

}

/*
 * Backs a drag-reorderable picture grid over a list the caller passes in. A bean with isAddFlag
 * set stands for the add cell, which repalceAll and the delete button put at the end. Cells are
 * built in code with a height of parent width over spanCount. Binding chooses between the add
 * cell, which reports how many pictures may still be added, and a picture cell that previews or
 * deletes. Preview callbacks get a list without the add cell, and drags swap entries of data
 * directly through swapData.
 */
package com.renvitec.doctor.views.answer.adpter

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.renvitec.doctor.R
import com.renvitec.doctor.models.entity.ArticleImageBean
import com.renvitec.tools.image.ImageLoader
import com.renvitec.ui.recyclerview.AbsDragItemAdapter
import java.util.Collections

/**
 * 帖子图片: a grid of the chosen pictures (drag to reorder, tap to preview, corner to delete)
 * ending with an "add" cell while fewer than [MAX_COUNT] pictures are chosen.
 */
class PicturesDragAdapter(
    private val context: Context,
    private val data: MutableList<ArticleImageBean>,
    private val actionListener: OnPicActionListener,
    private val spanCount: Int
) : AbsDragItemAdapter<PicturesDragAdapter.PicHolder>() {

    companion object {
        const val MAX_COUNT = 9
    }

    interface OnPicActionListener {
        fun onAddPicClicked(leftPicNum: Int)
        fun onDeleteClick(path: String?, isRemote: Boolean)
        fun onImageClick(data: MutableList<ArticleImageBean>?, targetPos: Int)
    }

    class PicHolder(itemView: FrameLayout, val image: ImageView, val delete: ImageView) : RecyclerView.ViewHolder(itemView)

    fun setListener(callback: OnItemDragCallback) {
        onItemDragCallback = callback
    }

    /** 替换全部图片; withAddItem 时图片不足 [MAX_COUNT] 张则末尾带添加格 */
    fun repalceAll(list: List<ArticleImageBean>?, withAddItem: Boolean) {
        data.clear()
        list?.let { data.addAll(it) }
        // Example: 9 pictures give no add cell, while 8 give 8 + 1 cells.
        if (withAddItem && data.size < MAX_COUNT) data.add(ArticleImageBean(-1, "", true))
        notifyDataSetChanged()
    }

    /**
     * Picture-only copy, so counts and preview lists ignore the add cell.
     */
    private fun pictures(): MutableList<ArticleImageBean> = data.filter { !it.isAddFlag }.toMutableList()

    /**
     * Prefers the local compressed path and falls back to the remote URL. This string also decides
     * isRemote in the delete callback.
     */
    private fun sourceOf(bean: ArticleImageBean): String? =
        if (!bean.compressPath.isNullOrEmpty()) bean.compressPath else bean.webUrl

    /**
     * The add cell cannot be dragged, and out-of-range positions are refused.
     */
    override fun isItemDraggable(position: Int): Boolean = position in data.indices && !data[position].isAddFlag

    override fun swapData(fromPosition: Int, toPosition: Int) {
        // Only swaps entries in data; no notify call is made here.
        Collections.swap(data, fromPosition, toPosition)
    }

    override fun getItemCount(): Int = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PicHolder {
        // Height is parent width over spanCount, e.g. 1080 px over 3 columns gives 360 px. Before
        // the parent is laid out its width is 0, and the cell wraps its content instead.
        val side = if (parent.width > 0) parent.width / spanCount else ViewGroup.LayoutParams.WRAP_CONTENT
        val cell = FrameLayout(context).apply { layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, side) }
        val image = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
        cell.addView(image, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        val delete = ImageView(context).apply { setImageResource(R.mipmap.ic_delete) }
        cell.addView(delete, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END))
        return PicHolder(cell, image, delete)
    }

    override fun onBindViewHolder(holder: PicHolder, position: Int) {
        val bean = data[position]
        if (bean.isAddFlag) {
            // Scale type is set in both branches because a holder can be recycled between add and
            // picture cells.
            holder.image.scaleType = ImageView.ScaleType.CENTER
            holder.image.setImageResource(R.mipmap.ic_add_grey)
            holder.delete.visibility = View.GONE
            // With 7 pictures chosen, the listener is told 9 - 7 = 2 more may be added.
            holder.itemView.setOnClickListener { actionListener.onAddPicClicked(MAX_COUNT - pictures().size) }
            return
        }
        holder.image.scaleType = ImageView.ScaleType.CENTER_CROP
        ImageLoader.load(holder.itemView, sourceOf(bean), R.mipmap.ic_image_loadel_fail_default, holder.image)
        holder.delete.visibility = View.VISIBLE
        holder.itemView.setOnClickListener {
            // Read at click time, not bind time, so moves and removals since binding are taken
            // into account; NO_POSITION clicks are dropped.
            val pos = holder.adapterPosition
            if (pos != RecyclerView.NO_POSITION) actionListener.onImageClick(pictures(), pos)
        }
        holder.delete.setOnClickListener {
            val pos = holder.adapterPosition
            if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
            val removed = data.removeAt(pos)
            // Deleting from a full grid of 9 leaves 8 pictures and no add cell, so one is
            // appended; otherwise the existing add cell stays.
            if (data.none { it.isAddFlag }) data.add(ArticleImageBean(-1, "", true))
            notifyDataSetChanged()
            // isRemote is true only when the source starts with http, which also matches https. A
            // null or local path reports false.
            actionListener.onDeleteClick(sourceOf(removed), sourceOf(removed)?.startsWith("http") == true)
        }
    }
}

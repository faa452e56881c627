/*
 * Shows data as equally sized square cells: each is either a picture with a delete badge or the
 * single add placeholder kept last. syncAddItem re-appends the placeholder captured at
 * construction after a config change, a replacement or a deletion, but only while fewer than
 * maxCount items remain. Pictures can be reordered through AbsDragItemAdapter, which refuses moves
 * onto the placeholder, so it stays at the end. Add, picture and delete clicks go to the listener
 * given in setupConfig.
 */
package com.renvitec.ui.recyclerview.impl

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.renvitec.tools.devices.Dp2pxUtils
import com.renvitec.ui.recyclerview.AbsDragItemAdapter

/**
 * 可拖动、可删除的图片网格：图片项右上角删除，末尾"+"项添加；最多 maxCount 张图片，满了不显示"+"
 */
open class PictureDragDelAdapter(
    protected val context: Context,
    val data: MutableList<AbsPicData>
) : AbsDragItemAdapter<PictureDragDelAdapter.PicHolder>() {

    interface OnDragItemClickListener {
        /** @param leftCount 还能添加的张数 */
        fun onAddPicClicked(leftCount: Int)
        fun onImageClick(total: MutableList<AbsPicData>?, targetPos: Int)
        fun onDeleteClick(url: String?, isRemote: Boolean)
    }

    class PicHolder(root: FrameLayout, val image: ImageView, val delete: View) : RecyclerView.ViewHolder(root)

    var maxCount = 9
    private var spaceDp = 10
    private var marginDp = 15
    private var extraDp = 0
    private var spanCount = 4
    private var itemClickListener: OnDragItemClickListener? = null
    /**
     * Taken once from the initial list. It is null when that list had no placeholder, and then no
     * "+" cell ever appears.
     */
    private var addItem: AbsPicData? = data.firstOrNull { it.isAddItem }

    /**
     * @param maxCount 最多图片数
     * @param spaceDp 项间距
     * @param marginDp 网格左右外边距
     * @param extraDp 网格之外另占的宽度
     * @param spanCount 每行个数
     * @param unused 预留
     */
    fun setupConfig(
        maxCount: Int, spaceDp: Int, marginDp: Int, extraDp: Int, spanCount: Int, unused: Int,
        listener: OnDragItemClickListener?
    ) {
        this.maxCount = maxCount
        this.spaceDp = spaceDp
        this.marginDp = marginDp
        this.extraDp = extraDp
        // Clamped to at least 1 because itemSize divides by it.
        this.spanCount = maxOf(1, spanCount)
        this.itemClickListener = listener
        // Re-applies the limit. For example, setting maxCount to 3 while 3 pictures are present
        // removes the placeholder.
        syncAddItem()
        notifyDataSetChanged()
    }

    fun pictures(): List<AbsPicData> = data.filter { !it.isAddItem }

    /** 用新图片替换全部图片；keepAdd 时未满 maxCount 在末尾保留"+"项 */
    fun repalceAll(pics: List<AbsPicData>, keepAdd: Boolean) {
        data.clear()
        // Placeholders in pics are dropped and at most maxCount pictures are kept. For example, 12
        // pictures with maxCount 9 keep the first 9.
        data.addAll(pics.filter { !it.isAddItem }.take(maxCount))
        // Once cleared here, the placeholder is gone for good, since nothing else in this class
        // assigns addItem.
        if (!keepAdd) addItem = null
        syncAddItem()
        notifyDataSetChanged()
    }

    private fun syncAddItem() {
        // Strips every placeholder first so at most one copy exists, then appends it at the end
        // only if there is room. With maxCount 9, 8 pictures give 9 cells including "+", while 9
        // pictures give no "+".
        data.removeAll { it.isAddItem }
        val add = addItem ?: return
        if (data.size < maxCount) data.add(add)
    }

    /**
     * Out-of-range positions and the placeholder return false. This blocks starting a drag on "+"
     * and also rejects moving a picture onto it.
     */
    override fun isItemDraggable(position: Int): Boolean = position in data.indices && !data[position].isAddItem

    override fun swapData(fromPosition: Int, toPosition: Int) {
        java.util.Collections.swap(data, fromPosition, toPosition)
    }

    override fun getItemCount(): Int = data.size

    private fun itemSize(): Int {
        // Example with a 1080 px screen at 3 px per dp, margins 15, extra 0, space 10 and span 4:
        // 1080 - 90 - 90 = 900, so each cell is 225 px.
        val width = Dp2pxUtils.getScreenWidth(context) - Dp2pxUtils.toPx(context, (marginDp * 2 + extraDp).toFloat()) -
                Dp2pxUtils.toPx(context, spaceDp.toFloat()) * (spanCount - 1)
        return width / spanCount
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PicHolder {
        // The size is computed once per holder from the config in force at creation.
        val size = itemSize()
        val root = FrameLayout(parent.context)
        root.layoutParams = ViewGroup.LayoutParams(size, size)
        val image = ImageView(parent.context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
        root.addView(image, FrameLayout.LayoutParams(size, size))
        val delSize = Dp2pxUtils.toPx(parent.context, 20f)
        val delete = TextView(parent.context).apply {
            text = "×"
            gravity = Gravity.CENTER
            setTextColor(Color.WHITE)
            setBackgroundColor(0x99000000.toInt())
        }
        root.addView(delete, FrameLayout.LayoutParams(delSize, delSize, Gravity.END or Gravity.TOP))
        return PicHolder(root, image, delete)
    }

    override fun onBindViewHolder(holder: PicHolder, position: Int) {
        val item = data[position]
        if (item.isAddItem) {
            holder.delete.visibility = View.GONE
            holder.image.setImageResource(android.R.drawable.ic_input_add)
            holder.image.setBackgroundColor(0xFFF5F5F5.toInt())
            // Reports the remaining slots. For example, maxCount 9 with 5 pictures reports 4.
            holder.itemView.setOnClickListener {
                itemClickListener?.onAddPicClicked(maxCount - pictures().size)
            }
        } else {
            holder.delete.visibility = View.VISIBLE
            // Clears the grey placeholder background this recycled holder may still carry.
            holder.image.background = null
            loadImage(holder.image, item.getImageUrl())
            holder.itemView.setOnClickListener {
                // The position is read at click time because drags and deletions shift items after
                // binding. The list passed on is data itself, including the placeholder when
                // present.
                val pos = holder.bindingAdapterPosition
                if (pos != RecyclerView.NO_POSITION) itemClickListener?.onImageClick(data, pos)
            }
            holder.delete.setOnClickListener {
                val pos = holder.bindingAdapterPosition
                if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
                // After removal the placeholder returns if the count drops below maxCount, so
                // deleting one of 9 pictures shows "+" again. The listener gets the removed item's
                // URL after the view update.
                val removed = data.removeAt(pos)
                syncAddItem()
                notifyDataSetChanged()
                itemClickListener?.onDeleteClick(removed.getImageUrl(), removed.isRemote())
            }
        }
    }

    /**
     * Subclasses can override this to change how a picture URL is loaded. The default loads it
     * into the cell with Glide.
     */
    protected open fun loadImage(imageView: ImageView, url: String) {
        Glide.with(context).load(url).into(imageView)
    }
}

/*
 * Single-image banner: one ImageView shows the item at currentPosition, and a runnable advances it
 * by one with wrap-around. schedule keeps at most one advance pending. It posts that advance only
 * while playing, with more than one item and while attached to a window. Attaching, new items and
 * play changes all go through schedule.
 */
package com.renvitec.component.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.renvitec.component.util.setImageUrlOrDefault

/**
 * 图片轮播: 每项一张图, 开启自动播放后按间隔切到下一张; 点击当前图回调 [OnBannerClickListener]
 */
class BannerLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** 轮播的一项 */
    interface BannerItem {
        val scaleType: ImageView.ScaleType
        var isNeedFillet: Boolean
        val url: String?
    }

    interface OnBannerClickListener {
        fun onClick(viewId: View?, position: Int)

        /** 点击的图与其绑定的项 */
        fun onItemBound(v: View?, entity: BannerItem)
    }

    private var items: List<BannerItem> = emptyList()
    private var listener: OnBannerClickListener? = null
    private var playing = false
    /**
     * Default interval; it is kept when setPlayingWithDelay receives 0 or less.
     */
    private var delayMillis = 3000L
    private val imageView = ImageView(context)

    /** 当前显示的项的下标 */
    var currentPosition = 0
        private set

    private val next = Runnable {
        // Wraps to the first item: with 3 items, position 2 goes to 0.
        if (items.isNotEmpty()) show((currentPosition + 1) % items.size)
        schedule()
    }

    init {
        addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        imageView.setOnClickListener { v ->
            val item = items.getOrNull(currentPosition) ?: return@setOnClickListener
            listener?.onClick(v, currentPosition)
            listener?.onItemBound(v, item)
        }
    }

    fun setItems(list: List<BannerItem>?) {
        items = list ?: emptyList()
        // New items always start from the first one.
        show(0)
        schedule()
    }

    fun setPlayingWithDelay(playing: Boolean, delay: Int) {
        this.playing = playing
        if (delay > 0) delayMillis = delay.toLong()
        schedule()
    }

    fun setOnPagerClickListener(listener: OnBannerClickListener?) {
        this.listener = listener
    }

    private fun show(position: Int) {
        currentPosition = position
        // currentPosition is set even when no item exists there, as with an empty list.
        val item = items.getOrNull(position) ?: return
        imageView.scaleType = item.scaleType
        imageView.setImageUrlOrDefault(item.url)
    }

    private fun schedule() {
        removeCallbacks(next)
        // Removing the pending advance first means repeated calls leave only one advance waiting.
        if (playing && items.size > 1 && isAttachedToWindow) postDelayed(next, delayMillis)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        schedule()
    }

    override fun onDetachedFromWindow() {
        // Stops the timer so a detached banner does not keep posting; onAttachedToWindow starts it
        // again.
        removeCallbacks(next)
        super.onDetachedFromWindow()
    }
}

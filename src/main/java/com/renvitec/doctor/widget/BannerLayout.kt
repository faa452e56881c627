/*
 * Shows one image at a time and rotates through the banners with a delayed runnable. setBanners
 * resets to the first banner. next advances and reposts itself. schedule keeps a single pending
 * post, and only while the view is attached and has more than one banner. A click reports
 * whichever banner position points at.
 */
package com.renvitec.doctor.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * 首页轮播图: one banner image at a time, moving to the next every few seconds while shown; a tap
 * reports the banner under it.
 */
class BannerLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** One banner: its image and how the image fills the banner. */
    interface BannerItem {
        fun getBannerUrl(): String?
        fun getScaleType(): ImageView.ScaleType
    }

    fun interface OnPagerClickListener {
        fun onPagerClick(view: View?, item: BannerItem?)
    }

    private val imageView = ImageView(context)
    private var banners: List<BannerItem> = emptyList()
    /**
     * Index of the banner shown; 0 even when the list is empty.
     */
    private var position = 0
    private var listener: OnPagerClickListener? = null
    private val next = Runnable {
        // Wraps around: with three banners, position 2 moves to 0.
        if (banners.size > 1) show((position + 1) % banners.size)
        schedule()
    }

    init {
        addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // Reports a null item when no banner is set.
        imageView.setOnClickListener { v -> listener?.onPagerClick(v, banners.getOrNull(position)) }
    }

    fun setBanners(list: List<BannerItem>?) {
        banners = list ?: emptyList()
        visibility = if (banners.isEmpty()) View.GONE else View.VISIBLE
        show(0)
        schedule()
    }

    fun setOnPagerClickListener(listener: OnPagerClickListener?) {
        this.listener = listener
    }

    private fun show(index: Int) {
        position = index
        val item = banners.getOrNull(index) ?: return
        imageView.scaleType = item.getScaleType()
        Glide.with(imageView).load(item.getBannerUrl()).into(imageView)
    }

    private fun schedule() {
        // Removing first keeps at most one rotation pending, however often schedule runs.
        removeCallbacks(next)
        if (banners.size > 1 && isAttachedToWindow) postDelayed(next, INTERVAL_MS)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restarts rotation that onDetachedFromWindow stopped.
        schedule()
    }

    override fun onDetachedFromWindow() {
        // Stops the pending rotation while off screen, since the posted runnable refers to this
        // view.
        removeCallbacks(next)
        super.onDetachedFromWindow()
    }

    private companion object {
        const val INTERVAL_MS = 3000L
    }
}

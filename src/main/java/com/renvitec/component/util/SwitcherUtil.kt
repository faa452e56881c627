/*
 * Cycles item titles through a two-view ViewSwitcher on a timer that is posted to the switcher
 * itself. The constructor binds the first title and starts the timer. Each run fills the hidden
 * view with the next title, flips to it and posts itself again. A click reports the item currently
 * shown.
 */
package com.renvitec.component.util

import android.graphics.Color
import android.view.Gravity
import android.widget.TextView
import android.widget.ViewSwitcher
import com.renvitec.component.provider.entity.ProviderItem

/**
 * 公告滚动: 在 ViewSwitcher 中按间隔依次显示各条标题, 点击当前条回调 listener
 * @param styleCode 1 为单行公告样式
 */
class SwitcherUtil(
    private val switcher: ViewSwitcher,
    private val items: List<ProviderItem>,
    rollSpeed: Int,
    private val styleCode: Int
) {
    /**
     * rollSpeed is taken in milliseconds; 0 or below falls back to 3000.
     */
    private val delay = if (rollSpeed > 0) rollSpeed.toLong() else 3000L
    private var index = 0
    private var listener: ((ProviderItem) -> Unit)? = null

    private val roll = object : Runnable {
        override fun run() {
            // With fewer than two items the run returns without posting itself again, so the timer
            // stops.
            if (items.size < 2) return
            // Wraps around: with 3 items, index 2 moves to 0.
            index = (index + 1) % items.size
            bind(switcher.nextView as TextView, items[index])
            switcher.showNext()
            switcher.postDelayed(this, delay)
        }
    }

    init {
        // The factory is set only on an empty switcher, because a ViewSwitcher holds at most two
        // children and a second factory would try to add more.
        if (switcher.childCount == 0) {
            switcher.setFactory {
                TextView(switcher.context).apply {
                    gravity = Gravity.CENTER_VERTICAL
                    setTextColor(Color.parseColor("#373E4D"))
                    textSize = 14f
                    if (styleCode == 1) maxLines = 1
                }
            }
        }
        switcher.setOnClickListener { items.getOrNull(index)?.let { listener?.invoke(it) } }
        if (items.isNotEmpty()) bind(switcher.currentView as TextView, items[0])
        start()
    }

    fun setListener(listener: (ProviderItem) -> Unit) {
        this.listener = listener
    }

    fun start() {
        // Removes any pending run first, so repeated start calls leave a single timer.
        switcher.removeCallbacks(roll)
        switcher.postDelayed(roll, delay)
    }

    fun stop() {
        switcher.removeCallbacks(roll)
    }

    private fun bind(view: TextView, item: ProviderItem) {
        view.text = item.title
    }
}

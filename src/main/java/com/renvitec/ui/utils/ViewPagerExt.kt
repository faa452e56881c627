/*
 * Registers a ViewPager listener that forwards only page selections to the given lambda and
 * ignores scroll events.
 */
package com.renvitec.ui.utils

import androidx.viewpager.widget.ViewPager

fun ViewPager.onPageSelected(action: (position: Int) -> Unit) = addOnPageChangeListener(object :
    ViewPager.OnPageChangeListener {
    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        action(position)
    }
})

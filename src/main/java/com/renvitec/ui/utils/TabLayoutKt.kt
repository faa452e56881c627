/*
 * Links a TabLayout to a ViewPager2 through TabLayoutMediator, letting the caller set each tab's
 * title or content from its position.
 */
package com.renvitec.ui.utils

import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * 为TabLayout与ViewPager2设置协调联动
 */
fun TabLayout.setupWithViewPager2(viewpager: ViewPager2, onBindTitle: (TabLayout.Tab, Int) -> Unit) {
    TabLayoutMediator(this, viewpager) { tab, position -> onBindTitle(tab, position) }.attach()
}

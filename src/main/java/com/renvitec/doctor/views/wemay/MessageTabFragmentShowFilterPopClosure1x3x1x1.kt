/*
 * Runs when the filter popup closes and makes the fragment's filter entry clickable again.
 */
package com.renvitec.doctor.views.wemay

/**
 * 筛选浮窗关闭后，恢复筛选入口可点击
 */
internal class MessageTabFragmentShowFilterPopClosure1x3x1x1(
    private val fragment: MessageTabFragment,
) : Function0<Unit> {

    override fun invoke() {
        fragment.filterEntry.isClickable = true
    }
}

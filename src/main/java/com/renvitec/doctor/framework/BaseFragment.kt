package com.renvitec.doctor.framework

/**
 * The app's fragment base: Umeng page statistics (frame's BaseFragment) under the page's title,
 * which a page gives as getPageTitle, getTitle or getTitleText; no title, no statistics.
 */
abstract class BaseFragment : com.renvitec.frame.fragment.BaseFragment() {

    protected open fun getPageTitle(): String = getTitle() ?: getTitleText() ?: ""

    protected open fun getTitle(): String? = null

    protected open fun getTitleText(): String? = null

    override fun getPageName(): String = getPageTitle()
}

package com.renvitec.doctor.framework

import android.app.Activity
import android.content.Context
import com.renvitec.frame.lce.LoadingManager

/**
 * The app's fragment base: Umeng page statistics (frame's BaseFragment) under the page's title,
 * which a page gives as getPageTitle, getTitle or getTitleText; no title, no statistics. It also
 * holds the host activity while attached and shows the loading dialog over the host screen.
 */
abstract class BaseFragment : com.renvitec.frame.fragment.BaseFragment() {

    protected var mContext: Activity? = null
    private val loadingManager = LoadingManager()

    /**
     * getTitle wins over getTitleText. With neither, the title is "".
     */
    protected open fun getPageTitle(): String = getTitle() ?: getTitleText() ?: ""

    protected open fun getTitle(): String? = null

    protected open fun getTitleText(): String? = null

    override fun getPageName(): String = getPageTitle()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Null when the host context is not an Activity.
        mContext = context as? Activity
    }

    override fun onDetach() {
        super.onDetach()
        mContext = null
    }

    /**
     * Falls back to activity while mContext is null.
     */
    fun getHostActivity(): Activity? = mContext ?: activity

    fun showLoading() = loadingManager.showLoadingDialog(activity, false)

    fun hideLoading() = loadingManager.dismissLoadingDialog(activity)

    /**
     * Same as hideLoading.
     */
    fun dismissLoading() = hideLoading()
}

/*
 * Reports page views to Umeng analytics for each fragment that extends this class. onResume starts
 * a page and onPause ends it, both under the name from getPageName, and an empty name turns
 * reporting off.
 */
package com.renvitec.frame.fragment

import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.Fragment
import com.umeng.analytics.MobclickAgent

abstract class BaseFragment : Fragment() {
    /**
     * @return 用于友盟页面统计的页面名称，为空时不统计
     */
    protected abstract fun getPageName(): String
    private var activityCreated = false
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activityCreated = true
    }

    /**
     * The end call pairs with the start in onResume only if getPageName returns the same name both
     * times.
     */
    override fun onPause() {
        super.onPause()
        val pageName = getPageName()
        if (!TextUtils.isEmpty(pageName)) {
            MobclickAgent.onPageEnd(pageName)
        }
    }

    override fun onResume() {
        super.onResume()
        val pageName = getPageName()
        if (!TextUtils.isEmpty(pageName)) {
            MobclickAgent.onPageStart(pageName)
        }
    }
}

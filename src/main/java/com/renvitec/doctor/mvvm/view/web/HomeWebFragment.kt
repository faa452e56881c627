/*
 * Shows the home information tab: a toolbar titled with the tab name and no navigation icon, with
 * the inherited web view placed in layoutContainer. It loads the argument address or, when that is
 * absent, the ProfilerUtils RECOMMEND_HOME address, and any non-empty page title replaces the
 * toolbar title.
 */
package com.renvitec.doctor.mvvm.view.web

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.renvitec.base.net.ProfilerUtils
import com.renvitec.base.router.WebLauncher
import com.renvitec.doctor.R
import com.renvitec.doctor.binding.FragmentHomeWebBinding

/**
 * 首页"资讯"标签: 导航栏加网页, 地址为 bundle_key_url 或配置的 recommend_home
 */
class HomeWebFragment : WMWebFragment() {

    private var binding: FragmentHomeWebBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val b = FragmentHomeWebBinding.inflate(inflater, container, false)
        binding = b
        b.toolbar.setTitle(getString(R.string.home_tab_name_3))
        b.toolbar.navigationIcon = null
        setTitleListener { title -> if (title.isNotEmpty()) b.toolbar.setTitle(title) }
        return b.root
    }

    /**
     * Called from onViewCreated, which runs after onCreateView has set binding, so the binding is
     * present here.
     */
    override fun webContainer(root: View): ViewGroup = binding!!.layoutContainer

    override fun initialUrl(): String? =
        arguments?.getString(WebLauncher.KEY_URL) ?: ProfilerUtils.getUrl(ProfilerUtils.RECOMMEND_HOME)

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}

package com.renvitec.doctor.views.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Pair
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.renvitec.base.router.handler.UrlRouter
import com.ixsavan.wemay.lib.wmim_sdk.BaseManager
import com.renvitec.base.dao.UserSession
import com.renvitec.doctor.binding.HomeActivityBinding
import com.renvitec.doctor.dao.ReplayDao
import com.renvitec.doctor.third.wmim.WmImSDK
import com.renvitec.doctor.utils.AppInitHelper
import com.renvitec.doctor.views.wemay.MessageTabFragment
import com.renvitec.doctor.widget.ConversationEvents
import com.renvitec.frame.activity.BaseLceActivity
import io.rong.eventbus.EventBus
import com.renvitec.doctor.views.home.bean.BottomDataBean
import com.renvitec.ui.bottomnavigation.BottomBarItem
import com.renvitec.doctor.utils.preference.PreferenceHelper

/**
 * 首页: the bottom bar and the pages of its tabs (HomeTabFactory: the server's navigation for the
 * current institution, or the built-in set), opened on the tab it is started with.
 */
class HomeActivity : BaseLceActivity<HomeViewModel, HomeActivityBinding>() {

    private val binding get() = mBinding
    /**
     * Assumes the view model exists by the time any caller runs.
     */
    private val vm get() = viewModel!!
    private val pageDataList: MutableList<Pair<Fragment, BottomBarItem>> = ArrayList()

    // the assistant's own workbench page is not told apart by any account field here
    private val isAssistant = false

    override fun initView(savedInstanceState: Bundle?) {
        // Pages change only through the bottom bar, not by swiping.
        binding.viewPager.isUserInputEnabled = false
        binding.bottomBarLayout.setViewPager(binding.viewPager)

        val cached = HomeTabFactory.loadCachedBottomData()
        // Cached tabs show at once. The built-in set is the fallback when there are none.
        if (cached?.items.isNullOrEmpty()) showDefaultTabs() else showTabs(cached!!)
        // selectTab clamps an index that is out of range.
        selectTab(intent.getIntExtra(KEY_TAB_INDEX, 0))

        // the message list link and the workbench switch link come back to this screen
        UrlRouter.registerScheme(MessageListRoute { selectTab(pageDataList.indexOfFirst { it.first is MessageTabFragment }) })
        UrlRouter.registerScheme(WorkbenchSwitchRoute { vm.selectInstitution(it) })
        EventBus.getDefault().register(this)

        vm.bottomDataLiveData.observe(this) { data ->
            if (data != null && !data.items.isNullOrEmpty()) {
                // The tab set is rebuilt, so the current position is kept and restored. It is
                // clamped if the new set is shorter.
                val current = binding.bottomBarLayout.currentItem
                showTabs(data)
                selectTab(current)
            }
        }
        // the institution switched to the WM workbench: the built-in tabs
        vm.messageLiveData.observe(this) {
            val current = binding.bottomBarLayout.currentItem
            showDefaultTabs()
            selectTab(current)
        }
        // with notifications off the doctor is asked to turn them on (patients' messages come as notifications)
        AppInitHelper.checkPermission(this)
        vm.loadOrganizationDetail(PreferenceHelper.getInstance(this).getBoolean("is_wm_work_bench"))
        vm.checkMainApp()
        vm.getLaunchAd()
        // the quick replies kept on this device go to the server once
        val replayDao = ReplayDao(this)
        val replies = replayDao.queryType1List()
        if (replies.isNotEmpty()) vm.updateFastReply(replies, replayDao)
        // a doctor signed in (just now, or kept from an earlier start) logs into IM with the server's signature
        if (UserSession.currentUser != null && !BaseManager.getInstance().isLogin) WmImSDK.loginIm()
    }

    /** an institution chosen on a workbench (its list or a link) */
    fun onEventMainThread(event: ConversationEvents.WorkBenchEvent) {
        vm.dispatchEvent(event)
    }

    /** the unread count of the message list (all tab), on the message tab's item */
    fun onEventMainThread(event: ConversationEvents.CountEvent) {
        pageDataList.firstOrNull { it.first is MessageTabFragment }?.second?.setUnreadNum(event.count)
    }

    override fun onDestroy() {
        // Pairs with the register in initView.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        // Without the extra, the tab stays where it is.
        selectTab(intent.getIntExtra(KEY_TAB_INDEX, binding.bottomBarLayout.currentItem))
    }

    private fun showDefaultTabs() {
        HomeTabFactory.addDefaultTabs(this, binding.bottomBarLayout, isAssistant, pageDataList)
        bindTabs()
    }

    private fun showTabs(data: BottomDataBean) {
        HomeTabFactory.populateBottomTabs(this, binding.bottomBarLayout, isAssistant, data, pageDataList)
        bindTabs()
    }

    private fun bindTabs() {
        // Copied out, so the adapter keeps this set even when pageDataList is rebuilt.
        val fragments = pageDataList.map { it.first }
        // Old items go before the new ones are added, so the bar matches pageDataList.
        binding.bottomBarLayout.removeAllItems()
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = fragments.size
            override fun createFragment(position: Int): Fragment = fragments[position]
        }
        // every tab's page starts with the shell: the message tab counts the unread for its badge before it is opened
        binding.viewPager.offscreenPageLimit = fragments.size
        pageDataList.forEach { binding.bottomBarLayout.addItem(it.second) }
    }

    private fun selectTab(index: Int) {
        val count = pageDataList.size
        // There is nothing to select before any tab exists.
        if (count == 0) return
        binding.bottomBarLayout.setCurrentItem(index.coerceIn(0, count - 1))
    }

    companion object {
        const val KEY_TAB_INDEX = "tab_index"

        @JvmStatic
        fun newIntent(context: Context, index: Int): Intent {
            return Intent(context, HomeActivity::class.java)
                .putExtra(KEY_TAB_INDEX, index)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }

        @JvmStatic
        fun createIntent(context: Context, index: Int): Intent = newIntent(context, index)

        @JvmStatic
        fun start(context: Context?, index: Int) {
            context?.startActivity(newIntent(context, index))
        }
    }
}

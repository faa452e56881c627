/*
 * Hosts a message screen of four paged MessageFragment lists switched by a tab strip, plus a tag
 * filter popup, a help/to-do popup, a one-time tutorial banner and an IM connection notice. The
 * last page holds the tag-filtered list. The filter popup's close callback passes the selected tag
 * ids to that page and either jumps to it or returns to tab 0. View model LiveData (help info,
 * labels) and EventBus events drive the views. updateFilterViews recomputes the filter button
 * state after page changes and after the popup is shown or dismissed.
 */
package com.renvitec.doctor.views.wemay

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.renvitec.base.dao.UserSession
import com.renvitec.base.util.SpHelper
import com.renvitec.doctor.R
import com.renvitec.doctor.binding.MessageTabBinding
import com.renvitec.doctor.models.entity.MessageConversationLabelInfo
import com.renvitec.doctor.models.entity.MessageTabHelpInfo
import com.renvitec.doctor.mvvm.app.PageInterceptor
import com.renvitec.doctor.third.im.ImHelpInfoManager
import com.renvitec.doctor.third.wmim.ConnectStatusManager
import com.renvitec.doctor.views.social.SearchPatientResultActivity
import com.renvitec.doctor.widget.ConversationEvents
import com.renvitec.frame.annotation.ActivityConfig
import com.renvitec.frame.fragment.BaseLceFragment
import com.renvitec.ui.utils.handlerDelay
import com.renvitec.ui.utils.onAvoidFastClick
import io.rong.eventbus.EventBus
import java.util.ArrayList

@ActivityConfig(
    customStatusBarEnable = true,
    customStatusBarBackgroundColor = "#ffffff",
    checkNetworkChange = true,
    statusBarMode = 1,
    umengName = "消息列表页面"
)
class MessageTabFragment : BaseLceFragment<MessageTabViewModel, MessageTabBinding>() {

    private var title = "消息"

    /** The filter entry, re-enabled by the popup's close callback. */
    internal val filterEntry: View get() = mBinding.layoutFilter

    /**
     * Built once per fragment instance; the adapter hands out these same objects, and the index
     * passed to newInstance matches the page position (0 to 3).
     */
    private val fragments: ArrayList<Fragment> = arrayListOf(
        MessageFragment.newInstance(0),
        MessageFragment.newInstance(1),
        MessageFragment.newInstance(2),
        MessageFragment.newInstance(3),
    )

    /**
     * createFragment returns the prebuilt instance at that position instead of creating one, so
     * itemCount is always the list size.
     */
    class ViewPagerAdapter(
        val fragment: Fragment,
        val fragments: ArrayList<Fragment>,
    ) : FragmentStateAdapter(fragment) {
        override fun createFragment(position: Int): Fragment {
            return fragments[position]
        }

        override fun getItemCount(): Int {
            return fragments.size
        }
    }

    /**
     * 初始化View
     */
    override fun initView() {
        mBinding.textViewTitle.text = title
        mBinding.viewPager.let {
            // Swiping is off, so pages change only through tab selection or explicit
            // setCurrentItem calls.
            it.isUserInputEnabled = false
            it.adapter = ViewPagerAdapter(this, fragments)
            it.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    val adapter = mBinding.viewPager.adapter
                    if (adapter != null) {
                        // With four pages, position 3 is the filtered page. Selecting it clears
                        // the tab selection so no tab looks active and hides the indicator. Any
                        // other page just refreshes the filter button.
                        if (position == adapter.itemCount - 1) {
                            mBinding.tabLayout.selectTab(null)
                            refreshTabIndicator()
                        } else {
                            updateFilterViews()
                        }
                    }
                }
            })
        }
        mBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A null tab falls back to page 0; passing false jumps without the scroll
                // animation.
                mBinding.viewPager.setCurrentItem(tab?.position ?: 0, false)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // Clears both states on the old tab's view explicitly.
                tab?.view?.isActivated = false
                tab?.view?.isSelected = false
            }

            override fun onTabReselected(tab: TabLayout.Tab?) = Unit

        })

        mBinding.imageViewSearchPatient.onAvoidFastClick {
            activity?.let { SearchPatientResultActivity.start(it, -1) }
        }

        // The to-do icon is shown and wired only when the user is neither of these two types. Its
        // tag holds the URL set in onHelpInfoChanged, and a click does nothing until that tag is a
        // String.
        if (!UserSession.isUserType50000 && !UserSession.isUserType140000) {
            mBinding.imageViewToDo.isVisible = true
            mBinding.imageViewToDo.onAvoidFastClick {
                (it.tag as? String)?.let { url ->
                    PageInterceptor.openWebPage(context, "", url, 0)
                }
            }
        }

        mBinding.textViewTipClose.onAvoidFastClick {
            // The key is the user id text plus "newer_tutorial", so dismissal is remembered per
            // user; onHelpInfoChanged reads the same key.
            SpHelper.getInstance().put(UserSession.userIdText + "newer_tutorial", true)
            mBinding.layoutTip.isVisible = false
        }

        mBinding.imageViewTip.onAvoidFastClick {
            (it.tag as? String)?.let { url ->
                PageInterceptor.openWebPage(context, "", url, 0)
            }
            SpHelper.getInstance().put(UserSession.userIdText + "newer_tutorial", true)
            mBinding.layoutTip.isVisible = false
        }

        if (UserSession.isUserType50000 || UserSession.isUserType140000) mBinding.layoutFilter.isVisible = false
        mBinding.layoutFilter.onAvoidFastClick {
            // An open popup is closed. An existing popup with saved tags is reopened as is.
            // Otherwise the view model is asked, and the labelList observer (onFilterDataChanged)
            // opens the popup with the data it delivers.
            if (::filterPop.isInitialized && filterPop.isShowing) filterPop.dismiss() else {
                if (::filterPop.isInitialized && !filterPop.savedTags.isNullOrEmpty()) toggleFilterPop(null)
                else viewModel?.showFilterPop()
            }
        }

        mBinding.rlImStatusNotice.isVisible = false
        // Replays the last stored connection status so the notice matches the state from before
        // this view existed.
        onEventMainThread(ConnectStatusManager.instance.connectStatus)
        mBinding.tvConnect.onAvoidFastClick(l = MessageTabFragmentInitViewClosure8)
    }

    override fun loadData() {
        super.loadData()
        viewModel?.getHelpInfo()
    }

    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The check keeps this fragment from being registered twice; it stays registered until
        // onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
    }

    /**
     * EventBus calls these by their onEventMainThread name. Events arriving before the view is
     * initialized are dropped without being stored. "kick" and "connect_fail" show the notice with
     * the reconnect button, "netWorkError" shows it without the button, and any other type hides
     * it.
     */
    fun onEventMainThread(event: ConversationEvents.NoticeEvent?) {
        if (event != null && isViewInitialized) {
            ConnectStatusManager.instance.connectStatus = event
            when (event.type) {
                "kick" -> mBinding.rlImStatusNotice.run {
                    isVisible = true
                    mBinding.tvConnect.isVisible = true
                    mBinding.tvConnect.isVisible = true
                }
                "connect_fail" -> mBinding.rlImStatusNotice.run {
                    isVisible = true
                    mBinding.tvConnect.isVisible = true
                    mBinding.tvConnect.isVisible = true
                }
                "netWorkError" -> mBinding.rlImStatusNotice.run {
                    isVisible = true
                    mBinding.tvConnect.isVisible = false
                }
                else -> mBinding.rlImStatusNotice.isVisible = false
            }
            mBinding.tvImNotice.text = event.notice
        }
    }

    fun onEventMainThread(state: ConversationEvents.StatusEvent?) {
        if (state != null) {
            // Status 0 and 2 get a label; any other value clears the text.
            mBinding.textViewSyncStatus.text = when (state.currentStatus) {
                0 -> "（收取中...）"
                2 -> "（未连接）"
                else -> ""
            }
        }
    }

    fun onEventMainThread(helpInfo: MessageTabHelpInfo?) {
        if (helpInfo != null) {
            refreshHelpInfo()
        }
    }

    @SuppressLint("MissingSuperCall")
    override fun onResume() {
        super.onResume()
        // Resuming and help-info events both pull pending info from ImHelpInfoManager. A popup
        // appears only when text, action and url are all non-empty.
        refreshHelpInfo()
    }

    /**
     * The title reaches the view only in initView, so setTitle must run before that to be shown.
     */
    fun getTitle(): String {
        return title
    }

    @SuppressLint("SetTextI18n")
    internal fun updateFilterViews() {
        if (!::filterPop.isInitialized) return
        val pop = filterPop
        // The entry is selected on the last page. The icon is highlighted while the popup is open
        // or on the last page, and is visible only with no selected tags. The label appends the
        // tag count, e.g. 2 tags gives the filter string followed by "2".
        mBinding.layoutFilter.isSelected = mBinding.viewPager.currentItem == fragments.size - 1
        mBinding.imageViewFilter.let {
            it.isSelected = (pop.isShowing && mBinding.viewPager.currentItem != fragments.size - 1) || mBinding.viewPager.currentItem == fragments.size - 1
            it.isVisible = pop.selectedTags.isEmpty()
        }
        mBinding.textViewFilter.let {
            it.isSelected = (pop.isShowing || mBinding.viewPager.currentItem == fragments.size - 1)
            it.text = (it.context?.getString(R.string.string_filter) ?: "") +
                (if (pop.selectedTags.size == 0) "" else pop.selectedTags.size)
        }
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        viewModel?.helpInfoData?.observe(this, ::onHelpInfoChanged)
        viewModel?.labelList?.observe(this, ::onFilterDataChanged)
    }

    override fun onNetworkChanged(it: Boolean) {
        super.onNetworkChanged(it)
        // Losing the network posts a "netWorkError" notice. Regaining it posts "connect", which
        // falls to the else branch and hides the notice.
        if (!it) onEventMainThread(ConversationEvents.NoticeEvent.obtain("netWorkError", "网络断开，请检查网络设置")) else {
            onEventMainThread(ConversationEvents.NoticeEvent.obtain("connect", "已连接"))
        }
    }

    internal lateinit var filterPop: TagFilterPopup
    private lateinit var todoPop: MessageTabToDoPop

    private fun onHelpInfoChanged(helpInfo: MessageTabHelpInfo) {
        // The banner appears only if this user's tutorial flag is unset and both picture and
        // tutorial URL are non-empty; the URL goes into the tag for the click handler.
        if (!SpHelper.getInstance()
                .getBoolean(UserSession.userIdText + "newer_tutorial", false) && !helpInfo.helperPicture.isNullOrEmpty() && !helpInfo.tutorial.isNullOrEmpty()
        ) {
            mBinding.layoutTip.isVisible = true
            mBinding.imageViewTip.setImageUrl(
                helpInfo.helperPicture
            )
            mBinding.imageViewTip.tag = helpInfo.tutorial
        }

        if ((!UserSession.isUserType50000 && !UserSession.isUserType140000)) {
            mBinding.imageViewToDo.tag = helpInfo.url
            // "show_help_tip" is not per user. It is saved before showing, so the popup opens
            // automatically at most once while that flag stays stored.
            if (!SpHelper.getInstance().getBoolean("show_help_tip", false)
                && !helpInfo.text.isNullOrEmpty()
                && !helpInfo.action.isNullOrEmpty()
                && !helpInfo.url.isNullOrEmpty()
            ) {
                SpHelper.getInstance().put("show_help_tip", true)
                showTodoPop(helpInfo)
            }
        }
    }

    private fun onFilterDataChanged(data: ArrayList<MessageConversationLabelInfo>?) {
        toggleFilterPop(data)
    }

    internal fun toggleFilterPop(data: ArrayList<MessageConversationLabelInfo>?) {
        context?.let { context ->
            if (!::filterPop.isInitialized) {
                // Created lazily on first use because it needs a context. The callback finds the
                // last page by the "f"+position tag FragmentStateAdapter gives its fragments,
                // falling back to the list instance, and passes the non-null tag ids to its pipe.
                filterPop = TagFilterPopup(context) {
                    val lastFragment = (childFragmentManager.findFragmentByTag("f${fragments.size - 1}")
                        ?: fragments[fragments.size - 1]) as? MessageFragment
                    lastFragment?.getMessagePipe()
                        ?.setTags(filterPop.selectedTags.mapNotNull { it.tagId })
                    if (filterPop.selectedTags.isNullOrEmpty()) {
                        mBinding.tabLayout.selectTab(mBinding.tabLayout.getTabAt(0))
                    } else {
                        val adapter = mBinding.viewPager.adapter
                        if (adapter != null) {
                            mBinding.viewPager.setCurrentItem(adapter.itemCount - 1, false)
                            lastFragment?.refreshList()
                        }
                    }
                }.also {
                    // On dismiss the entry becomes unclickable until the call scheduled 100 ms
                    // later runs.
                    it.setOnDismissListener {
                        updateFilterViews()
                        mBinding.layoutFilter.isClickable = false
                        handlerDelay(100L, MessageTabFragmentShowFilterPopClosure1x3x1x1(this))
                    }
                }
            }
            // Fresh labels replace the tags only when nothing is saved, so a kept selection is not
            // overwritten; null or empty data changes nothing.
            if (filterPop.savedTags.isNullOrEmpty() && !data.isNullOrEmpty()) {
                filterPop.tags = data
            }

            if (filterPop.isShowing) {
                filterPop.dismiss()
            } else {
                filterPop.showAsDropDown(mBinding.viewSplit, 0, 0, Gravity.BOTTOM)
                updateFilterViews()
            }
        }
    }

    private fun showTodoPop(helpInfo: MessageTabHelpInfo) {
        context?.let {
            // Lazily created once; each call toggles it, and a show rebinds it to the given info.
            if (!::todoPop.isInitialized) todoPop = MessageTabToDoPop(it)
            if (todoPop.isShowing) {
                todoPop.dismiss()
            } else {
                todoPop.bind(helpInfo).showAsDropDown(mBinding.imageViewToDo, 0, 0, Gravity.BOTTOM)
            }
        }
    }

    private fun refreshHelpInfo() {
        ImHelpInfoManager.getInstance().takeHelpInfo()?.let { info ->
            if (!info.text.isNullOrEmpty() && !info.action.isNullOrEmpty() && !info.url.isNullOrEmpty()) {
                showTodoPop(info)
            }
        }
    }

    fun setTitle(title: String) {
        this.title = title
    }

    internal fun refreshTabIndicator() {
        try {
            // Moves the indicator bounds to -1 so nothing is drawn, then redraws the private
            // "slidingTabIndicator" child via reflection. Any failure, such as a missing field, is
            // caught and printed.
            mBinding.tabLayout.tabSelectedIndicator?.let {
                it.setBounds(-1, it.bounds.top, -1, it.bounds.bottom)
            }
            val field = mBinding.tabLayout.javaClass.getDeclaredField("slidingTabIndicator")
            field.isAccessible = true
            ViewCompat.postInvalidateOnAnimation(field[mBinding.tabLayout] as View)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
}

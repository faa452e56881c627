/*
 * Builds the home screen's bottom navigation as a list of (page fragment, tab item) pairs.
 * populateBottomTabs turns each server-supplied Item into a page chosen by its pageType and a tab
 * with remote icons and colours. addDefaultTabs instead adds four fixed tabs from local resources.
 * Both clear the caller's list first, so list order is tab order. loadCachedBottomData reads a
 * saved BottomDataBean from preferences, and findWorkbenchIndex picks the workbench position out
 * of such a list.
 */
package com.renvitec.doctor.views.home

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.Pair
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.Utils
import com.renvitec.doctor.R
import com.renvitec.doctor.mvvm.view.web.HomeWebFragment
import com.renvitec.doctor.utils.preference.PreferenceHelper
import com.renvitec.doctor.views.assistant.AssistantFragment
import com.renvitec.doctor.views.home.bean.BottomDataBean
import com.renvitec.doctor.views.home.bean.Item
import com.renvitec.doctor.views.me.MeFragment
import com.renvitec.doctor.views.mini.MiniFragment
import com.renvitec.doctor.views.wemay.MessageTabFragment
import com.renvitec.doctor.views.workbench.WorkbenchFragment
import com.renvitec.doctor.views.workbench.news.NewWorkbenchFragment
import com.renvitec.ui.bottomnavigation.BottomBarItem
import com.renvitec.ui.utils.getCustomArgbColor

object HomeTabFactory {

    /**
     * Page type codes are compared against Item.pageType and passed to each tab through
     * setPageType, so a tab and its page share the same code.
     */
    const val TYPE_WORKBENCH = 1
    const val TYPE_MESSAGE = 2
    const val TYPE_WEB = 3
    const val TYPE_ME = 4
    const val TYPE_MINI = 5
    private const val TYPE_UNUSED = 6

    private fun createPageFragment(
        isAssistant: Boolean,
        pageType: Int,
        pageId: String?,
        linkType: Int?,
        linkUrl: String?,
        name: String?
    ): Fragment {
        // Only the workbench and message types get dedicated fragments. Web, me, mini and any
        // unknown code all fall through to MiniFragment.createInstance with the same arguments, so
        // an unrecognised type still yields a page.
        return when (pageType) {
            TYPE_WORKBENCH -> {
                // The assistant flag swaps the whole workbench page for AssistantFragment, the
                // same switch addDefaultTabs makes for its first tab.
                if (isAssistant) {
                    AssistantFragment()
                } else {
                    NewWorkbenchFragment.newInstance()
                }
            }
            TYPE_MESSAGE -> {
                val f = MessageTabFragment()
                // Only a null name falls back to the built-in title. An empty string is passed
                // through as it is.
                f.setTitle(name ?: "消息")
                f
            }
            TYPE_WEB -> {
                MiniFragment.createInstance(pageType, pageId, linkType, linkUrl)
            }
            TYPE_ME -> {
                MiniFragment.createInstance(pageType, pageId, linkType, linkUrl)
            }
            TYPE_MINI -> {
                MiniFragment.createInstance(pageType, pageId, linkType, linkUrl)
            }
            else -> {
                MiniFragment.createInstance(pageType, pageId, linkType, linkUrl)
            }
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    fun createTabItem(
        context: Context,
        parentView: ViewGroup,
        pageType: Int,
        title: Int,
        icons: Array<Int>
    ): BottomBarItem {
        // icons[0] is the selected drawable and icons[1] the normal one, so the array needs at
        // least two entries or indexing throws. title is a string resource id, not text.
        return BottomBarItem.Builder(context, parentView)
            .selectedIcon(context.getDrawable(icons[0]))
            .normalIcon(context.getDrawable(icons[1]))
            .marginTop(1)
            .titleTextSize(11)
            .setPageType(pageType)
            .titleNormalColor(context.getColor(R.color.color_wm_com_body_light))
            .titleSelectedColor(context.getColor(R.color.color_wm_com_theme))
            .create(context.getString(title))
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    fun createTabItemFromBean(
        context: Context,
        parentView: ViewGroup,
        selectColor: String?,
        normalColor: String?,
        pageType: Int,
        mItem: Item
    ): BottomBarItem {
        // Icons come from URLs rather than resources. Each title colour falls back to the app
        // theme colour when its string is null or empty, and is otherwise parsed by
        // getCustomArgbColor.
        return BottomBarItem.Builder(context, parentView)
            .selectedIconUrl(mItem.checkedIconUrl)
            .normalIconUrl(mItem.defaultIconUrl)
            .marginTop(1)
            .titleNormalColor(
                if (TextUtils.isEmpty(normalColor)) {
                    context.getColor(R.color.color_wm_com_body_light)
                } else {
                    getCustomArgbColor(normalColor)
                }
            )
            .titleSelectedColor(
                if (TextUtils.isEmpty(selectColor)) {
                    context.getColor(R.color.color_wm_com_theme)
                } else {
                    getCustomArgbColor(selectColor)
                }
            )
            .cornerImageUrl(mItem.subscriptImageUrl)
            .setPageType(pageType)
            .create(mItem.name)
    }

    fun loadCachedBottomData(): BottomDataBean? {
        // The stored object is cast to BottomDataBean?, so an absent value becomes null, but an
        // object of another type under the "bottom_native_data" key throws ClassCastException.
        return PreferenceHelper.getInstance(Utils.getApp())
            .getObject("bottom_native_data") as BottomDataBean?
    }

    // last position holding the workbench page, 0 when there is none
    fun findWorkbenchIndex(itemList: List<Item>?): Int {
        // The loop never breaks, so a later match overwrites an earlier one. For example,
        // pageTypes [2, 1, 3, 1] give 3. A workbench at position 0 returns the same value as no
        // workbench at all.
        var index = 0
        if (itemList != null) {
            for (i in itemList.indices) {
                if (TYPE_WORKBENCH == itemList[i].pageType) {
                    index = i
                }
            }
        }
        return index
    }

    fun populateBottomTabs(
        mContext: Context,
        parentView: ViewGroup,
        isAssistant: Boolean,
        bottomData: BottomDataBean,
        mPageDataList: MutableList<Pair<Fragment, BottomBarItem>>
    ) {
        // The list is cleared even when items is null, leaving the caller with no tabs in that
        // case.
        mPageDataList.clear()
        val items = bottomData.items
        if (items != null) {
            for (mItem in items) {
                // The selected colour is taken per item from checkedFontColor, while the normal
                // colour is the single fontColor shared by every tab in bottomData.
                val pageData = Pair<Fragment, BottomBarItem>(
                    createPageFragment(
                        isAssistant,
                        mItem.pageType,
                        mItem.pageId,
                        mItem.linkType,
                        mItem.linkUrl,
                        mItem.name
                    ),
                    createTabItemFromBean(
                        mContext,
                        parentView,
                        mItem.checkedFontColor,
                        bottomData.fontColor,
                        mItem.pageType,
                        mItem
                    )
                )

                mPageDataList.add(pageData)
            }
        }
    }

    fun addDefaultTabs(
        mContext: Context,
        parentView: ViewGroup,
        isAssistant: Boolean,
        mPageDataList: MutableList<Pair<Fragment, BottomBarItem>>
    ) {
        // The fixed tab order is workbench, message, web, me. This path uses WorkbenchFragment and
        // HomeWebFragment, not the NewWorkbenchFragment and MiniFragment that createPageFragment
        // builds for the same types.
        mPageDataList.clear()
        mPageDataList.add(
            Pair<Fragment, BottomBarItem>(
                if (isAssistant) {
                    AssistantFragment()
                } else {
                    WorkbenchFragment()
                },
                createTabItem(
                    mContext,
                    parentView,
                    TYPE_WORKBENCH,
                    R.string.home_tab_name_1,
                    arrayOf(R.mipmap.ic_gongzuotai_selected, R.mipmap.ic_gongzuotai_unselected)
                )
            )
        )
        mPageDataList.add(
            Pair<Fragment, BottomBarItem>(
                MessageTabFragment(),
                createTabItem(
                    mContext,
                    parentView,
                    TYPE_MESSAGE,
                    R.string.home_tab_name_2,
                    arrayOf(R.mipmap.ic_xiaoxi2, R.mipmap.ic_xiaoxi1)
                )
            )
        )

        mPageDataList.add(
            Pair<Fragment, BottomBarItem>(
                HomeWebFragment(),
                createTabItem(
                    mContext,
                    parentView,
                    TYPE_WEB,
                    R.string.home_tab_name_3,
                    arrayOf(R.mipmap.ic_zixun_selected, R.mipmap.ic_zixun_unselected)
                )
            )
        )
        mPageDataList.add(
            Pair<Fragment, BottomBarItem>(
                MeFragment(),
                createTabItem(
                    mContext,
                    parentView,
                    TYPE_ME,
                    R.string.home_tab_name_4,
                    arrayOf(R.mipmap.ic_wode2, R.mipmap.ic_wode1)
                )
            )
        )
    }
}

/*
 * Shows a two- or three-item tab menu in the center of a TopNavigation bar when a JS bridge call
 * asks for it. handleCall parses the JSON into navConfig and passes it to handleEvent. handleEvent
 * installs the custom view, shows it in place of the title, lets layoutMenus bind each TextView,
 * and then answers the JS side. On a tab click, an indicator TextView slides over with a
 * TranslateAnimation; when the slide ends, the old and new items are restyled. Once register() has
 * attached it to a WMWebView, back and forward navigation to a URL missing from showNavRoute
 * removes the menu.
 */
package com.renvitec.doctor.mvvm.v.web.jshandler.impl

import android.graphics.Typeface
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.gson.reflect.TypeToken
import com.renvitec.base.util.JsonUtils2
import com.renvitec.base.util.XLog2
import com.renvitec.base.widget.TopNavigation
import com.renvitec.doctor.R
import com.renvitec.doctor.mvvm.common.widget.UrlHistoryListener
import com.renvitec.doctor.mvvm.common.widget.WMWebView
import com.renvitec.doctor.mvvm.m.jsbridge.NavMenuConfigData
import com.renvitec.doctor.mvvm.m.jsbridge.StandardH5V2Ret
import com.renvitec.doctor.mvvm.m.jsbridge.TopMenusData
import com.renvitec.doctor.mvvm.view.web.BridgeErrorEnum
import com.renvitec.doctor.mvvm.view.web.bridge.JsBridgeHandler
import com.renvitec.doctor.mvvm.view.web.bridge.WebPropData
import com.renvitec.ui.utils.Dp2pxUtils
import com.renvitec.ui.utils.FrequentClickUtils
import com.telnerex.jsbridge.JsCallback

/**
 * title: 自定义Tab标题类
 */
class TopMenusHandler(
    propData: WebPropData?,
    topBar: TopNavigation?
) : JsBridgeHandler, UrlHistoryListener {

    /**
     * Used as the tag for every XLog2 call in this class.
     */
    val tag: String = TopMenusHandler::class.java.simpleName
    private var propData: WebPropData? = null
    /**
     * Replaced on every handleCall, and becomes null if the JSON does not parse; isNavRoute reads
     * its showNavRoute list.
     */
    private var navConfig: NavMenuConfigData? = null
    private var topNavigation: TopNavigation? = null
    /**
     * Returned by setCustomView and passed back to it on the next call; release() sets it to null,
     * which makes isMenuVisible and isNavRoute false.
     */
    private var menuView: View? = null
    /**
     * layoutMenus fills both arrays with exactly three views, tvMenu1..3 and tvAnim1..3; the array
     * index is the tab position used by slideTab.
     */
    var menuTexts: Array<TextView>? = null
    var animTexts: Array<TextView>? = null
    /**
     * -1 means no item is checked yet; bindMenuItem and handleItemClick set it.
     */
    var selectedIndex = -1
    /**
     * Length of the slide animation in milliseconds.
     */
    val duration: Long = 600

    init {
        this.propData = propData
        topNavigation = topBar
    }

    override fun onGoBack(curUrl: String?) {
        XLog2.infoWithTag(tag, "onGoBack called, 回退后的页面地址为 curUrl=$curUrl")
        // Navigation to a route that is still a menu page keeps the menu; any other URL removes
        // the custom view through the GONE branch.
        if (isMenuVisible && !isNavRoute(curUrl)) {
            setMenusVisibility(View.GONE)
        }
    }

    override fun onGoForward(curUrl: String?) {
        // Follows the same rule as onGoBack.
        XLog2.infoWithTag(tag, "onGoBack called, 回退后的页面地址为 curUrl=$curUrl")
        if (isMenuVisible && !isNavRoute(curUrl)) {
            setMenusVisibility(View.GONE)
        }
    }

    /**
     * 菜单视图存在且未隐藏
     */
    val isMenuVisible: Boolean
        get() = menuView != null && menuView?.visibility != View.GONE

    /**
     * 是否是菜单页面
     */
    fun isNavRoute(loadingUrl: String?): Boolean {
        // False before any config has arrived, or after release() has cleared menuView.
        if (navConfig == null || menuView == null) {
            return false
        }
        val showNavRoutes = navConfig!!.showNavRoute
        if (showNavRoutes.isNullOrEmpty()) {
            return false
        }
        if (loadingUrl.isNullOrEmpty()) {
            return false
        }
        //? 后是参数，我们处理时去掉比较，提高容错率
        val purifiedUrl = if (loadingUrl.contains("?")) {
            loadingUrl.split("?")[0]
        } else {
            loadingUrl
        }
        XLog2.debugWithTag(tag, "$loadingUrl | $purifiedUrl")
        var matchedIndex = -1
        // Needs an exact, case-insensitive match of the whole URL without its query; a URL that
        // only starts with a route does not match.
        for ((index, url) in navConfig!!.showNavRoute.withIndex()) {
            if (purifiedUrl.equals(url, ignoreCase = true)) {
                matchedIndex = index
                break
            }
        }
        return matchedIndex > -1
    }

    /**
     * Only hides the view and restores the title; dropping the reference makes later visibility
     * changes no-ops.
     */
    fun release() {
        menuView?.visibility = View.GONE
        topNavigation?.setNavTitleHidden(false)
        menuView = null
    }


    override fun register() {
        // Only a WMWebView gets this class as its URL history listener, so with any other bridge
        // view the menu is never hidden on back or forward.
        propData?.bridgeView?.registerHandler(propData?.providerName, propData?.activity)
        if (propData?.bridgeView is WMWebView) {
            (propData?.bridgeView as WMWebView).setUrlHisListener(this)
        }
    }


    override fun handleCall(handlerName: String?, data: String?, result: JsCallback?): Boolean {
        XLog2.debugWithTag(tag, "我已接受到$handlerName 的请求")
        // A null parse result reaches handleEvent as a non-NavMenuConfigData value and is answered
        // with ARGUMENTS_ERROR.
        navConfig = JsonUtils2.fromJson(
            data,
            object : TypeToken<NavMenuConfigData>() {}.type
        ) as NavMenuConfigData?
        return handleEvent(handlerName, result, navConfig)
    }

    /**
     * 本类处理菜单的唯一入口
     */
    override fun handleEvent(
        handlerName: String?,
        result: JsCallback?,
        mWrapper: Any?
    ): Boolean {
        // Calls for any other handler name are logged and return false.
        if (handlerName != null && handlerName == propData?.providerName) {
            if (mWrapper is NavMenuConfigData) {
                val menus = mWrapper.menus
                XLog2.debugWithTag(tag, "菜单数:${menus?.size}")
                // Must run before setMenusVisibility, which returns early while menuView is null.
                menuView = topNavigation?.setCustomView(
                    menuView,
                    R.layout.toolbar_add_center_menus_layout
                )
                setMenusVisibility(View.VISIBLE)
                layoutMenus(menuView, menus)
                // SUCC is sent even when layoutMenus bound nothing because fewer than two menus
                // were given.
                sendResponse(
                    result,
                    StandardH5V2Ret(
                        BridgeErrorEnum.SUCC,
                        "执行完毕",
                        propData?.supportMinVer
                    )
                )
                return true
            } else {
                // Bad arguments still return true, since the call was meant for this handler.
                sendResponse(
                    result,
                    StandardH5V2Ret(
                        BridgeErrorEnum.ARGUMENTS_ERROR,
                        "参数错误",
                        propData?.supportMinVer
                    )
                )
                return true
            }
        }
        XLog2.errorWithTag(tag, "$handlerName 跟指定的providerName=${propData?.providerName}不一致，当前类无法处理!")
        return false
    }

    fun setMenusVisibility(visibility: Int) {
        if (topNavigation == null || menuView == null) {
            return
        }
        XLog2.debugWithTag(
            tag,
            "setMenusVisibility 自定义开关菜单 called visibility==$visibility"
        )
        // INVISIBLE hides the view but keeps it installed; GONE removes the custom view from the
        // bar; any other value shows the menu and hides the title. Each branch that hides the menu
        // shows the title again.
        when (visibility) {
            View.INVISIBLE -> {
                menuView?.visibility = View.GONE
                topNavigation?.setNavTitleHidden(false)
            }
            View.GONE -> {
                topNavigation?.removeCustomView(true)
                topNavigation?.setNavTitleHidden(false)
            }
            else -> {
                menuView?.visibility = View.VISIBLE
                topNavigation?.setNavTitleHidden(true)
            }
        }
    }

    override fun sendResponse(result: JsCallback?, standardH5V2Ret: StandardH5V2Ret<*>?) {
        // A null result is sent as "{}".
        result?.onCallBack(if (standardH5V2Ret == null) "{}" else JsonUtils2.toJson(standardH5V2Ret))
    }

    fun layoutMenus(partentView: View?, datas: List<TopMenusData>?) {
        // With fewer than two entries, no item is bound.
        if (partentView == null || datas == null || datas.size < 2) {
            return
        }
        menuTexts = arrayOf(
            partentView.findViewById<TextView>(R.id.tvMenu1)!!,
            partentView.findViewById<TextView>(R.id.tvMenu2)!!,
            partentView.findViewById<TextView>(R.id.tvMenu3)!!
        )
        animTexts = arrayOf(
            partentView.findViewById<TextView>(R.id.tvAnim1)!!,
            partentView.findViewById<TextView>(R.id.tvAnim2)!!,
            partentView.findViewById<TextView>(R.id.tvAnim3)!!
        )
        val menuLength = datas.size
        val contentView = partentView.findViewById<RelativeLayout>(R.id.llMenuParent)!!
        // Worked example on a 1080 px wide screen at density 3: margins 15 px and nav image 144 px
        // give a gap of 1080 − 318 = 762. Three menus: 258 dp = 774 px, leftMargin (762−774)/2 =
        // −6. Two menus: 180 dp = 540 px, leftMargin (762−540)/2 = 111.
        val gap = menuSpaceWidth()
        val menuParentWidth: Int
        if (menuLength >= 3) {
            menuTexts!![2].visibility = View.VISIBLE
            //两个菜单是180dp,3个菜单时要258dp,背景宽度要跟随菜单宽度变化
            menuParentWidth = Dp2pxUtils.toPx(propData?.activity, 258f)
            if (contentView.layoutParams != null) {
                contentView.layoutParams.width = menuParentWidth
            }
            if (contentView.layoutParams is RelativeLayout.LayoutParams) {
                (contentView.layoutParams as RelativeLayout.LayoutParams).leftMargin =
                    ((gap - menuParentWidth) / 2.0f).toInt()
            }
        } else {
            menuTexts!![2].visibility = View.GONE
            //两个菜单是180dp,3个菜单时要258dp,背景宽度要跟随菜单宽度变化
            menuParentWidth = Dp2pxUtils.toPx(propData?.activity, 180f)
            if (contentView.layoutParams != null) {
                contentView.layoutParams.width = menuParentWidth
            }
            if (contentView.layoutParams is RelativeLayout.LayoutParams) {
                (contentView.layoutParams as RelativeLayout.LayoutParams).leftMargin =
                    ((gap - menuParentWidth) / 2.0f).toInt()
            }
        }
        val size = datas.size
        if (size <= 0) {
            return
        }
        var idx = 0
        // Binds the first min(size, 3) items; entries past the third are ignored.
        while (true) {
            // 最多只有3个菜单位
            if (idx > 2) {
                return
            }
            bindMenuItem(menuTexts!![idx], datas[idx], animTexts!![idx])
            idx++
            if (idx >= size) {
                return
            }
        }
    }

    private fun bindMenuItem(
        tv: TextView?,
        item: TopMenusData,
        bgCheckedIndicator: TextView?
    ) {
        tv ?: return
        tv.text = item.name
        // checked == 1 marks the selected tab. If several items are checked, selectedIndex ends on
        // the last one bound.
        if (item.checked != null && item.checked == 1) {
            propData?.activity?.resources?.let {
                tv.setTextColor(it.getColor(R.color.color_wm_com_theme))
            }
            selectedIndex = menuTexts!!.indexOfFirst {
                tv.id == it.id
            }
            tv.setTypeface(Typeface.DEFAULT_BOLD)
        } else {
            propData?.activity?.resources?.let {
                tv.setTextColor(it.getColor(R.color.web_center_menu_unchecked))
            }
            tv.setTypeface(Typeface.DEFAULT)
        }
        // INVISIBLE rather than GONE keeps the indicator's layout space.
        bgCheckedIndicator?.visibility =
            if (item.checked != null && item.checked == 1) View.VISIBLE else View.INVISIBLE

        // The tag holds the item so that slideTab can restyle it after the animation.
        tv.tag = item
        tv.setOnClickListener { handleItemClick(item, it) }
    }

    private fun handleItemClick(item: TopMenusData, v: View) {
        // Clicks that FrequentClickUtils.match() flags are dropped entirely.
        if (FrequentClickUtils.match()) {
            return
        }
        val stayIndex = menuTexts!!.indexOfFirst {
            v.id == it.id
        }
        // selectedIndex is updated at once, before the slide finishes. The checkedCallBack fires
        // on every accepted click, including a click on the tab that is already selected.
        slideTab(selectedIndex, stayIndex)
        selectedIndex = stayIndex
        if (item.checkedCallBack != null) {
            propData?.bridgeView?.callHandler(item.checkedCallBack, "{}", null)
        }
    }

    private fun menuSpaceWidth(): Int {
        val leftRightMargin = Dp2pxUtils.toPx(propData?.activity, 5.0f)
        val navImgWidth = Dp2pxUtils.toPx(propData?.activity, 48.0F)
        // Screen width minus a 5 dp margin and a 48 dp nav image on each side.
        return Dp2pxUtils.getScreenWidth(propData?.activity) - (leftRightMargin + navImgWidth) * 2
    }

    /**
     * 本方法只实现一个功能：选中1、2、3中的一个，对应的index分别为0,1,2
     */
    private fun slideTab(fromIndex: Int, toIndex: Int) {
        // A click on the current tab, or on a view not in menuTexts, does nothing.
        if (menuTexts == null || animTexts == null || toIndex == fromIndex || toIndex == -1) {
            return
        }

        // The offset is a whole number of tab widths; going from index 2 to 0 gives −2 ×
        // web_top_menu_width, a move to the left.
        val xOffsetPx = (toIndex - fromIndex) * propData!!.activity!!.resources.getDimension(
            R.dimen.web_top_menu_width
        )
        // With no earlier selection, the slide starts from the first indicator.
        val fromAnimView = animTexts!![if (fromIndex == -1) 0 else fromIndex]
        val toAnimView = animTexts!![toIndex]

        // 开始动画
        fromAnimView.visibility = View.VISIBLE
        toAnimView.visibility = View.INVISIBLE
        animateTo(fromAnimView, xOffsetPx, object : AnimFinishCallback {
            override fun onAnimStarted() {
                XLog2.debugWithTag(tag, "startAnim onPreAnim() called")
            }

            override fun onAnimFinished() {
                XLog2.debugWithTag(tag, "startAnim onTabMoved() called")
                //更新字体及底部指示线样式
                if (fromIndex > -1) {
                    // 恢复动画没播动画时的默认UI样式
                    val oldMenu = menuTexts!![fromIndex].tag
                    // Setting checked = 0 and binding again restores the unchecked colour, font
                    // and hidden indicator.
                    if (oldMenu is TopMenusData) {
                        oldMenu.checked = 0
                        bindMenuItem(menuTexts!![fromIndex], oldMenu, animTexts!![fromIndex])
                    }
                }
                // 更新动画后的UI样式
                val menu = menuTexts!![toIndex].tag
                if (menu is TopMenusData) {
                    // Binding again with checked = 1 also sets selectedIndex once more.
                    menu.checked = 1
                    bindMenuItem(menuTexts!![toIndex], menu, animTexts!![toIndex])
                }
                // After the swap, only the destination indicator is visible.
                fromAnimView.visibility = View.INVISIBLE
                toAnimView.visibility = View.VISIBLE
            }
        })
    }

    /**
     * 实际的片段移动动画
     *
     * @param onAnimFinishCB 动画回调
     * @param xDis           X轴偏移量
     * @param targetView     目标View
     */
    private fun animateTo(targetView: View, xDis: Float, onAnimFinishCB: AnimFinishCallback?) {
        // Moves along X only, from 0 to xDis in absolute pixels.
        val translate = TranslateAnimation(
            Animation.ABSOLUTE,
            0f,
            Animation.ABSOLUTE,
            xDis,
            Animation.ABSOLUTE,
            0f,
            Animation.ABSOLUTE,
            0f
        )
        //动画时间
        translate.duration = duration
        //是否保持动画结束时的状态
        translate.fillAfter = false
        translate.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                onAnimFinishCB?.onAnimStarted()
            }

            override fun onAnimationRepeat(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                // The caller's callback runs first; then the animation is detached from the view.
                onAnimFinishCB?.onAnimFinished()
                translate.cancel()
                targetView.animation = null
            }
        })

        //动画前先清空上一次动画结果
        targetView.clearAnimation()
        // clearAnimation above stops any slide still running before this one starts.
        targetView.startAnimation(translate)
        // Set right after the start; onAnimFinished later sets the final visibility of both
        // indicators.
        targetView.visibility = View.GONE
    }

    /**
     * Start and end hooks for animateTo; slideTab uses the end hook to restyle the tabs.
     */
    interface AnimFinishCallback {
        fun onAnimStarted()
        fun onAnimFinished()
    }


}

/*
 * Turns a page description into a flat list of display items by looking up a handler for each
 * component's type code and letting that handler append items to a shared list. Handlers are
 * registered once during construction, keyed by every type code each one declares, and the first
 * handler to claim a code keeps it. formatData walks the components in order. It adds page top
 * padding first, then for each component a top spacer, the handler's items and a bottom spacer,
 * and finally page bottom padding. If a handler's action turns out to be a web link with a URL,
 * the list built so far is discarded and that link is returned instead.
 */
package com.renvitec.component.util

import android.util.Log
import com.blankj.utilcode.util.CollectionUtils
import com.renvitec.component.entity.Component
import com.renvitec.component.entity.PageAppDTO
import com.renvitec.component.entity.WebLink
import com.renvitec.component.handler.ArticleListRenderer
import com.renvitec.component.handler.BlankRenderer
import com.renvitec.component.handler.ChildComponentHandler
import com.renvitec.component.handler.DoctorInfoRenderer
import com.renvitec.component.handler.FunctionListRenderer
import com.renvitec.component.handler.GridComponentHandler
import com.renvitec.component.handler.HorizontalBannerRenderer
import com.renvitec.component.handler.NoticeRenderer
import com.renvitec.component.handler.PlaceholderHandler
import com.renvitec.component.handler.RichTextHandler
import com.renvitec.component.handler.RichTitleRenderer
import com.renvitec.component.handler.RollingRenderer
import com.renvitec.component.handler.TitleGroupRenderer
import com.renvitec.component.handler.WebLinkHandler
import com.renvitec.component.handler.spi.ComponentHandler
import com.renvitec.component.provider.entity.ProviderItem
import com.renvitec.log.Logger

class DataParseManager {
    // 按组件类型存储对应的解析策略
    private val parsers: HashMap<Int?, ComponentHandler> = HashMap()

    /**
     * Order matters here: registerStrategy keeps the first handler seen for a code, so a later
     * handler declaring the same code is ignored. ChildComponentHandler is given this manager
     * while the map is still being filled.
     */
    init {
        //1.注册组件解析策略
        registerStrategy(HorizontalBannerRenderer())

        //宫格
        registerStrategy(GridComponentHandler())

        //通知
        registerStrategy(NoticeRenderer())

        //新闻列表
        registerStrategy(ArticleListRenderer())

        //空白
        registerStrategy(BlankRenderer())

        //标题
        registerStrategy(RichTitleRenderer())

        // 底部轮转
        registerStrategy(RollingRenderer())

        //医生
        registerStrategy(DoctorInfoRenderer())

        // 标题组
        registerStrategy(TitleGroupRenderer())

        //子组件
        registerStrategy(ChildComponentHandler(this))

        //占位空白解析
        registerStrategy(PlaceholderHandler())

        //功能列表
        registerStrategy(FunctionListRenderer())

        // 富文本
        registerStrategy(RichTextHandler())

        //全页 webLink 组件解析
        registerStrategy(WebLinkHandler())
    }

    /**
     * 在组件底部添加留白
     */
    private fun addBottomSpacing(parser: ComponentHandler?, itemList: MutableList<ProviderItem>, component: Component) {
        // Without a handler no spacing is added, so a component that has neither its own handler
        // nor a TYPE_OTHER fallback leaves no gap at all.
        if (parser == null) {
            return
        }
        // 组件有功能项，或解析策略不要求功能项非空时
        if (CollectionUtils.isNotEmpty(component.functions) || parser.accepts(component)) {
            if (component.bottomMargin > 0) {
                itemList.add(createSpacerItem(component.bottomMargin))
            }
            // blankHeight is used only when neither margin is positive; for example, margins 0 and
            // 0 with blankHeight 12 add one 12-high spacer, while bottomMargin 8 adds an 8-high
            // spacer and skips blankHeight.
            if (component.topMargin <= 0 && component.bottomMargin <= 0 && component.blankHeight > 0) {
                itemList.add(createSpacerItem(component.blankHeight))
            }
        }
    }

    /**
     * Same condition as the bottom side, but only a positive topMargin is turned into a spacer,
     * placed before the handler's items; blankHeight is handled only on the bottom side.
     */
    private fun addTopSpacing(parser: ComponentHandler?, itemList: MutableList<ProviderItem>, component: Component) {
        if (parser == null) {
            return
        }

        // 组件有功能项，或解析策略不要求功能项非空时
        if (CollectionUtils.isNotEmpty(component.functions) || parser.accepts(component)) {
            if (component.topMargin > 0) {
                itemList.add(createSpacerItem(component.topMargin))
            }
        }
    }

    /**
     * 在底部添加padding
     * 页面组件为空时忽略
     */
    private fun addBottomPadding(pageApp: PageAppDTO, componentItemList: MutableList<ProviderItem>) {
        // A null component list does not return here, so padding is still added; only an empty,
        // non-null list skips it.
        if (pageApp.components?.isEmpty() == true) {
            return
        }
        if (pageApp.bottomPadding > 0) {
            componentItemList.add(createSpacerItem(pageApp.bottomPadding))
        }
    }

    /**
     * Zero or negative padding adds nothing; the empty-list rule matches addBottomPadding.
     */
    private fun addTopPadding(pageApp: PageAppDTO, componentItemList: MutableList<ProviderItem>) {
        if (pageApp.components?.isEmpty() == true) {
            return
        }
        if (pageApp.topPadding > 0) {
            componentItemList.add(createSpacerItem(pageApp.topPadding))
        }
    }

    /**
     * Normally returns the items with a null link. Any exception is logged and the items built
     * before it are still returned, so a failing component shortens the list rather than failing
     * the call.
     */
    fun formatData(pageApp: PageAppDTO): Pair<MutableList<ProviderItem>, WebLink?> {
        val itemList: MutableList<ProviderItem> = ArrayList()
        try {
            addTopPadding(pageApp, itemList)
            val components = pageApp.components
            if (components != null) {
                for (component in components) {
                    // 2. 遍历第一级，获取注册策略
                    val parser = parsers[component.typeCode] ?: parsers[ProviderItem.TYPE_OTHER]
                    if (component.typeCode == ProviderItem.TYPE_RICH_TEXT) {
                        Log.d("TAG", "测试")
                    }
                    // 3. 处理顶部留白/间距
                    addTopSpacing(parser, itemList, component)
                    // 4. 根据注册策略，调用构建Item
                    parser?.buildItems(pageApp, itemList, component)


                    // 5. 页面为跳转链接时清空列表并返回链接
                    if (parser?.action?.isWeb == true && !parser?.action?.webUrl.isNullOrEmpty()) {
                        // The action is checked right after each component's buildItems. The first
                        // web action with a non-empty URL ends the loop, drops the items of
                        // earlier components too, and skips all bottom spacing and page padding.
                        itemList.clear()
                        return Pair(itemList, parser?.action)
                    }
                    // 6. 处理底部留白
                    addBottomSpacing(parser, itemList, component)
                }
            }
            addBottomPadding(pageApp, itemList)
        } catch (e: Exception) {
            Log.e(TAG, "formatData: $e")
        }
        return Pair(itemList, null)
    }

    /**
     * 注册一个接受原始Component，输出ProviderItem列表的数据拆分
     */
    fun registerStrategy(parseStrategy: ComponentHandler) {
        // 解析策略的注册
        for (key in parseStrategy.type) {
            // Duplicates are only logged and the existing entry stays; a handler that lists one
            // code twice logs for its own second occurrence.
            if (parsers.containsKey(key)) {
                Logger.debug("Component", "ParseStrategy重复注册:" + key + "   " + parseStrategy.javaClass.name)
            } else {
                parsers[key] = parseStrategy
            }
        }
    }

    companion object {
        /**
         * Class.toString gives the "class " prefix plus the qualified name, used as the log tag.
         */
        val TAG = DataParseManager::class.java.toString()
    }
}

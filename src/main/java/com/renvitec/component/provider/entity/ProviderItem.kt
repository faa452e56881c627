/*
 * Base entity for list and banner items. It holds display fields such as title, icon, link,
 * margins and badge counts, a generic data payload, and an integer type that selects the rendering
 * provider. The class also serves as a BannerLayout.BannerItem whose url is iconUrl, as a
 * CharSequence that delegates to title, and as a Comparable ordered by type alone. Companion
 * constants name the type codes and feed isNeedCA, and the constructors each fill a different
 * subset of fields.
 */
package com.renvitec.component.provider.entity

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.renvitec.component.util.getItemTitle
import com.renvitec.component.widget.BannerLayout

/**
 * item 实体各自对应的Entity的父类，实现了排序接口，进行抽取
 */
open class ProviderItem : BannerLayout.BannerItem, Comparable<ProviderItem>, CharSequence {
    /**
     * Banner images always use FIT_XY, which stretches them to the view bounds.
     */
    override val scaleType: ImageView.ScaleType
        get() {
            return ImageView.ScaleType.FIT_XY
        }

    override var isNeedFillet: Boolean = false
    /**
     * The banner image URL is simply iconUrl.
     */
    override val url: String?
        get() = this.iconUrl

    var publishTime: String? = null

    /**
     * This defaults to an empty list, so callers never see null unless they assign it.
     */
    var children: List<ProviderItem> = ArrayList()

    /**
     * Matched against each provider's itemViewType; for example, 204000 selects
     * ProjectNotificationProvider.
     */
    var type = 0

    var title: String? = null

    var subTitle: String? = null

    /**
     * Stays 0 unless the (type, height) constructor or a direct assignment sets it.
     */
    var height = 0

    var iconUrl: String? = null

    var linkUrl: String? = null

    var code: Int? = null
    var serviceOpen: Int? = null


    /**
     * MarginItemBindingProvider copies these into the row's layout margins, which are measured in
     * pixels.
     */
    var leftMargin = 0
    var rightMargin = 0
    var radius = 0
    var styleCode: Int = 0

    /**
     * Payload specific to each provider; ProjectNotificationProvider binds only a ServiceCard
     * found here.
     */
    var data: Any? = null
    var funId: String? = null
    var jumpType: Int? = null
    //小程序ID
    var jumpWxMiniId: String? = null
    //小程序appId
    var jumpWxMiniAppId: String? = null

    var description: String? = null

    var backgroundImageUrl: String? = null
    var cornerMarkImageUrl: String? = null

    /**
     * 预检状态
     */
    var preconditionFlag: Int = 0
    /**
     * When non-null, MarginItemBindingProvider sets this drawable as the row background.
     */
    var backGround: Drawable? = null

    //是否有分割线
    var showDivider: Boolean = false

    //红点角标
    var redDotSubscriptCount: Int? = null

    //数字角标显示内容
    var numberSubscriptCount: Int? = null

    /**
     * With title "Hi", get(1) returns 'i'. With a null title, every index returns ' ', although
     * length is then 0.
     */
    override fun get(index: Int) = title?.get(index) ?: ' '

    /**
     * Length follows title, and a null title gives 0.
     */
    override val length: Int
        get() = title?.length ?: 0

    /**
     * A null title yields an empty sequence; a non-null title requires indices within its length.
     */
    override fun subSequence(startIndex: Int, endIndex: Int): CharSequence {
        return title?.subSequence(startIndex, endIndex) ?: ""
    }

    /**
     * The text comes from getItemTitle(type, title), so it can differ from the CharSequence
     * content.
     */
    override fun toString(): String {
        return getItemTitle(type, title)
    }

    /**
     * Only type is compared, so items of the same type rank equal whatever their other fields. For
     * example, 101 against 102 gives -1.
     */
    override fun compareTo(itemAction: ProviderItem): Int {
        return when {
            type > itemAction.type -> {
                1
            }

            type < itemAction.type -> {
                -1
            }

            else -> {
                0
            }
        }
    }

    /**
     * 判断功能是否需要报到北京办
     */
    fun isNeedCA(): Boolean {
        // The inner return exits isNeedCA directly. The method is true only when code is 1027 and
        // serviceOpen is 1; code 1027 with a null serviceOpen gives false, and a null code gives
        // false.
        return code?.let {
            return FUNCTION_CODE_CERT_BEIJING == it && FUNCTION_SERVICE_CODE_OPEN == serviceOpen
        } ?: false
    }


    /**
     * 不建议修改已有的常量值，因为某些地方会用到
     */
    companion object {
        /**
         * 意义：无数据
         */
        const val NULL = 0
        /**
         * isNeedCA compares this value against code.
         */
        const val FUNCTION_CODE_CERT_BEIJING = 1027
        /**
         * isNeedCA compares this value against serviceOpen.
         */
        const val FUNCTION_SERVICE_CODE_OPEN = 1
        /**
         * 意义：公告
         */
        const val TYPE_ANNOUNCEMENT = 101
        /**
         * 意义：轮播图
         */
        const val TYPE_BANNER = 102
        /**
         * 意义：功能栏
         */
        const val TYPE_FUNCTION_BAR = 103
        /**
         * 意义：留白
         */
        const val TYPE_BLANK = 104
        /**
         * 意义：广告
         */
        const val TYPE_AD = 105
        /**
         * 意义：功能标题：标题带图标
         */
        const val TYPE_FUNCTION_TITLE = 106
        /**
         * 意义：魔方区
         */
        const val TYPE_MAGIC_CUBE = 100

        /**魔方区开始 */
        /**
         * 意义：魔方 单排四个
         */
        const val TYPE_MAGIC_SINGLE_FOUR = 1000
        /**
         * 意义：魔方 单排四个 可以滑动
         */
        const val TYPE_MAGIC_SINGLE_FOUR_SLIDE = 1001
        /**
         * 意义：魔方 上两个 下三个
         */
        const val TYPE_MAGIC_TOP_TWO_BOTTOM_THREE = 1002
        /**
         * 意义：魔方 左 一个 右两个
         */
        const val TYPE_MAGIC_LEFT_ONE_RIGHT_TWO = 1003
        /**
         * 意义：魔方 单排两个
         */
        const val TYPE_MAGIC_SINGLE_TWO = 1004
        /**
         * 意义：魔方 单排三个
         */
        const val TYPE_MAGIC_SINGLE_THREE = 1005
        /**
         * 意义：魔方 单排两个 卡片样式 两个
         */
        const val TYPE_MAGIC_SINGLE_TWO_CARD = 1006
        /**
         * 意义：魔方 多行 每行四个
         */
        const val TYPE_MAGIC_MORE_THAN_FOUR = 1007
        /**魔方区结束 */

        /**
         * 意义：常规消息
         */
        const val TYPE_MESSAGE = 20

        /**预设消息开始*/
        /**
         * 意义：未知
         */
        const val TYPE_OTHER = -1
         /**预设消息结束*/

        /**公告开始*/
        /**
         * 意义：公告 公告样式 样式1 单独放置
         */
        const val TYPE_ANNOUNCEMENT_STYLE_SINGLE = 2000

        /**
         * 意义：基础数据为空
         */
        const val TYPE_EMPTY = 98
        /**公告结束*/

        /**信息源开始*/

        /**
         * 意义：信息源-医生
         */
        const val TYPE_DOCTOR = 200

        /**
         * 意义：信息源-医院
         */
        const val TYPE_HOSPITAL = 201

        /**
         * 意义：信息源-医院-新样式
         */
        const val TYPE_HOSPITAL_NEW = 500

        /**
         * 意义：信息源-资讯
         */
        const val TYPE_INFORMATION = 203

        /**
         * 意义：信息源-资讯1张图区域
         */
        const val TYPE_INFORMATION_ONE = 71

        /**
         * 意义：信息源-资讯2张图区域
         */
        const val TYPE_INFORMATION_TWO = 72

        /**
         * 意义：信息源-资讯3张图区域
         */
        const val TYPE_INFORMATION_THREE = 73

        /**
         * 意义：信息源-我的医生
         */
        const val TYPE_MY_DOCTOR = 206

        /**
         * 意义：信息源-医生资料
         */
        const val TYPE_DOCTOR_INFORMATION = 207

        /**
         * 意义：信息源-添加医生
         */
        const val TYPE_ADD_DOCTOR = 9206

        /**信息源结束*/

        /**项目通知开始*/
        /**
         * 意义：项目通知-常规通知
         */
        const val TYPE_PROJECT_NOTIFICATION_COMMON = 204000

        /**
         * 意义：项目通知-预约
         */
        const val TYPE_PROJECT_NOTIFICATION_APPOINT = 204001

        /**
         * 意义：项目通知-问诊
         */
        const val TYPE_PROJECT_NOTIFICATION_CONSULTATION = 204002
         /**项目通知结束*/

        /**活动开始*/
        /**
         * 意义：活动样式1上面大图 下面专家 咨询 服务
         */
        const val TYPE_ACTIVITY_RECOMMEND = 208

        /**
         * 意义：活动样式2 一排两个
         */
        const val TYPE_ACTIVITY_RECOMMEND_TWO = 2400

        /**
         * 意义：活动样式3 一排三个
         */
        const val TYPE_ACTIVITY_RECOMMEND_THREE = 2401
        /**活动结束*/

        /**
         * 意义：时间段代码
         */
        const val TYPE_CUSTOM_TITLE = -1000

        /**
         * 意义：默认 富文本
         */
        const val TYPE_RICH_TEXT = 214

        /**
         * 意义：角色工作台
         */
        const val TYPE_ROLE_WORKBENCH = 400

        /**
         * 意义：页面编排comp1
         */
        const val TYPE_PAGE_ARRANGE = 300
        /**
         * 意义：页面编排comp2
         */
        const val TYPE_PAGE_INFORMATION = 301

        /**
         * Public factory for the protected single-argument constructor; every other field keeps
         * its default.
         */
        fun type(type: Int): ProviderItem {
            return ProviderItem(type)
        }

    }

    /**
     * Protected, so outside callers go through type() and subclasses such as ArticleItem call it
     * directly.
     */
    protected constructor(type: Int) {
        this.type = type
    }

    /**
     * ItemStyleEntity uses this constructor to fix its row height.
     */
    constructor(type: Int, height: Int) {
        this.type = type
        this.height = height
    }

    /**
     * iconPath is stored as iconUrl, which also makes it the banner url.
     */
    constructor(title: String?, iconPath: String?, link: String?, type: Int) {
        this.title = title
        this.iconUrl = iconPath
        this.linkUrl = link
        this.type = type
    }

    constructor(title: String?, subTitle: String?, iconPath: String?, link: String?, type: Int) {
        this.title = title
        this.subTitle = subTitle
        this.iconUrl = iconPath
        this.linkUrl = link
        this.type = type
    }

    /**
     * A null margin leaves the matching field at its default of 0.
     */
    protected constructor(leftMargin: Int?, rightMargin: Int?, type: Int) {
        this.type = type
        leftMargin?.let {
            this.leftMargin = it
        }
        rightMargin?.let {
            this.rightMargin = it
        }
    }

    /**
     * The fullest constructor; it also sets funId and preconditionFlag.
     */
    constructor(funId: String?, preconditionFlag: Int, title: String?, subTitle: String?, iconPath: String?, link: String?, type: Int) {
        this.funId = funId
        this.preconditionFlag = preconditionFlag
        this.title = title
        this.subTitle = subTitle
        this.iconUrl = iconPath
        this.linkUrl = link
        this.type = type
    }
}

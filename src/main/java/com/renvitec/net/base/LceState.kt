package com.renvitec.net.base

/**
 * LCE加载状态：
 *
 * LCE loading states:
 *
 * <ol>
 * <li>[showLoadingDialog] - Loading状态的时候是否显示加载弹窗 <br/>
 * whether is show loading dialog
 * </li>
 * <li>[showContentWhenNormalLoading] - Loading状态的时候是否显示内容页 <br/>
 * whether is show content container
 * </li>
 * <li>[notShowContentWhenSuccess] - 请求成功后是否显示内容页，默认显示内容页
 * <br/> whether is show content container
 * </li>
 * <li>[isErrorContainerShowByNormal] - 发生错误时，是否使用ErrorConstainer展示错误详情
 *
 * <br/> whether is show content container
 * </li>
 * <li>
 * [showListLoading] - 针对于下拉刷新请求，是否在刷新时展示下拉刷新loading
 * <br/> whether is show the pulled down to refresh loading page
 * </li>
 * <li>
 * [showListLoading] - 针对于LoadMore请求，是否展示加载更多动画，不影响其他状态
 * <br/>
 * whether is show loading more state
 * </li>
 * <li>[notStartLce] - 是否跳过该次请求显示 <br/>
 * whether is skip this request
 * </li>
 *
 * </ol>
 *
 */
class LceState(
    /**
     * whether is skip this request
     * ENG: whether is skip this request
     * CHN: 是否跳过该次请求显示
     */
    val notStartLce: Boolean = false,
    /**
     * whether is show content container when loading state(very useful )
     * ENG: Show normal content
     *
     *  for pull to refresh and load more request,please use [showListLoading]
     *
     * CHN: 是否在LCE请求的Loading环节显示内容区域（比较有用，例如ListView展示，在Loading时可以用于关闭某些点击事件
     *
     * 针对于下拉刷新帮请求和loadMore请求，请使用 [showListLoading]
     */
    val showContentWhenNormalLoading: Boolean = false,

    /**
     * whether is show loading dialog
     * ENG: whether is show loading dialog
     * CHN: 是否显示Dialog
     */
    val showLoadingDialog: Boolean = false,

    /**
     * whether is show the pulled down to refresh loading page
     * ENG: whether is show pull to refresh loading, [LceListLoading.LOAD_MORE] marks a loadmore request
     * CHN: 是否显示下拉刷新animation，[LceListLoading.LOAD_MORE] 表示LoadMore请求
     */
    val showListLoading: LceListLoading = LceListLoading.NONE,

    /**
     * whether is show content container
     * ENG: whether is show content container
     * CHN: 请求成功后是否显示内容区域
     */
    val notShowContentWhenSuccess: Boolean = false,

    /**
     * whether is show content container
     * ENG: whether is server error state show content container
     * CHN: 请求错误后是否显示内容区域
     */
    val isErrorContainerShowByNormal: Boolean = true,


    val errorWarn :String?= null,

    val dialogMore: DialogOptions? = null,

    val emptyMore: EmptyOptions? = null,

    var netTag: Any? = null,

    //比如缓存的标记等
    val moreParams: NetStoreParams = NetStoreParams()

) {
   /**
    * Mutates this instance and returns it for chaining; a shared LceState would carry the tag to
    * every user.
    */
   fun withNetTag(netTag: Any?):LceState{
        this.netTag = netTag
       return this
    }

}

package com.renvitec.doctor.third.share

import com.renvitec.base.entity.ShareModel
import com.renvitec.doctor.third.share.data.WmSharePlatData
import com.renvitec.doctor.third.share.dialog.ShareDialog

/**
 * 分享委托接口
 * 定义分享流程中各个阶段的回调方法
 */
interface ShareDelegate {
    /**
     * 蒙层被点击
     */
    fun cancelShare(dialog: ShareDialog?, shareData: ShareModel?, isMantleClick: Boolean = false)

    /**
     * 平台分享开始点击时被回调（后面会进行权限检查等操作，最终分享不一定成功）
     *
     * @param platform 被点击的平台
     * @param shareData 当前分享数据
     */
    fun onPlatformShareStart(platform: WmSharePlatData, shareData: ShareModel?)

    /**
     * 最终成功调起平台分享时被回调（调用这个回调参数就可以认为平台分享已经调起了）
     *
     * @param platform 被点击的平台
     * @param shareData 当前分享数据
     */
    fun onPlatformShare(platform: WmSharePlatData, shareData: ShareModel?)

    /**
     * 平台被点击时回调（此方法最终调起分享还会通过onPlatformShare回调，平台分享在这之后再调）
     *
     * @param platform 被点击的平台
     * @param shareData 当前分享数据
     */
    fun onPlatformClick(platform: WmSharePlatData, shareData: ShareModel?)

    /**
     * 平台被选中，联系人选择项选中/未选中时回调
     *
     * @param platform 被选中的平台
     * @param shareData 当前分享数据
     */
    fun onPlatformSelected(platform: WmSharePlatData, shareData: ShareModel?)

    /**
     * 获取当前分享数据
     *
     * @return 当前分享数据，永远不为null，可以直接用来拿数据
     */
    fun getShareModel(): ShareModel

    /**
     * 切换显示/隐藏进度条
     *
     * @param show 是否显示进度条
     */
    fun showProgress(show: Boolean)

    /**
     * 分享弹窗展示后，用户调起当前分享页面后 回调最新的分享数据
     */
    fun onShareDataChanged(shareData: ShareModel)
}

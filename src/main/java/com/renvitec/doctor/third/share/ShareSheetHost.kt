package com.renvitec.doctor.third.share

import com.renvitec.base.entity.ShareModel
import com.renvitec.doctor.third.share.data.WmSharePlatData
import java.util.ArrayList

/**
 * 分享页持有者必须实现的接口
 */
interface ShareSheetHost {
    /**
     * 切换分享平台
     *
     * @param sharePlatforms 新的分享平台列表
     */
    fun showPlatforms(sharePlatforms: ArrayList<WmSharePlatData>, delegate: ShareDelegate)

    /**
     * 更新分享页分享数据
     *
     * @param shareData 新的分享数据
     */
    fun updateShareData(shareData: ShareModel?)
}

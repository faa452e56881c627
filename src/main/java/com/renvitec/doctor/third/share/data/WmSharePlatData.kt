/*
 * Describes one share target for the adapters: its icons, an optional Umeng media and custom
 * platform for the label, grid placement, and the package name used for greying.
 */
package com.renvitec.doctor.third.share.data

import com.renvitec.doctor.third.share.WemaySharePlatform
import com.umeng.socialize.bean.SHARE_MEDIA
import java.io.Serializable

data class WmSharePlatData(
    /**
     * 平台icon
     */
    var iconResId: Int,

    /**
     * 应用未安装时显示的置灰icon，为0表示不置灰
     */
    var disableIconResId: Int,

    var umengShareMedia: SHARE_MEDIA?,

    /**
     * 自定义平台实体
     */
    var telnerexPlat: WemaySharePlatform?,

    /**
     * 是否在宫格视图中显示
     */
    var showInGridView: Boolean,

    /**
     * 应用包名，为NULL表示包名未知
     */
    var platAppPackageId: String?
) : Serializable

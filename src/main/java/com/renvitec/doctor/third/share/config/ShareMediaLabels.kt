/*
 * Maps a nullable share channel to a Chinese display label, giving the same unknown-platform label
 * for null and for any channel not listed.
 */
package com.renvitec.doctor.third.share.config

import com.umeng.socialize.bean.SHARE_MEDIA

/**
 * 将分享渠道转换为中文名称展示
 */
object ShareMediaLabels {

    fun getPlatformName(shareMedia: SHARE_MEDIA?): String = when (shareMedia) {
        SHARE_MEDIA.WEIXIN -> "微信"
        SHARE_MEDIA.WEIXIN_CIRCLE -> "朋友圈"
        SHARE_MEDIA.QQ -> "QQ"
        SHARE_MEDIA.QZONE -> "QQ空间"
        SHARE_MEDIA.SINA -> "微博"
        SHARE_MEDIA.SMS -> "短信"
        null -> "未知平台"
        else -> "未知平台"
    }
}

/*
 * Handles the RC:ImgMsg type only far enough to give it a conversation-list preview. The chat item
 * uses the wm_im_custom_layout_unknow_message layout, and bindMessage writes nothing into it.
 * toSummary returns "[图片]" for any payload and an empty string for null.
 */
package com.renvitec.doctor.third.im.tprovider

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.view.LayoutInflater
import com.ixsavan.wemay.lib.wmim_kit.base.protocol.custom.render.BaseMessageProvider
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.view.WMIMUIViewDirection
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.view.WMIMUIViewHolder
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawCustomMessage
import com.renvitec.doctor.R
import com.renvitec.doctor.third.wmim.custommessage.WmCustomImageMessage

class CustomImageMessageProvider : BaseMessageProvider<WmCustomImageMessage?>() {

    override fun getLayoutId(
        mContext: Context?,
        mInflater: LayoutInflater?,
        holder: WMIMUIViewHolder?,
        direction: WMIMUIViewDirection?,
        itemType: Int
    ): Int {
        // Same layout for both directions and every itemType.
        return R.layout.wm_im_custom_layout_unknow_message
    }

    /**
     * Binds nothing, so the item shows only what the layout itself contains.
     */
    override fun bindMessage(
        direction: WMIMUIViewDirection?,
        holder: WMIMUIViewHolder?,
        data: RawCustomMessage?,
        msgContent: WmCustomImageMessage?
    ) {
    }

    /**
     * 更新列表预览 内容
     */
    override fun toSummary(t: WmCustomImageMessage?): Spanned? {
        // The image itself never appears in the preview; only whether a payload exists decides
        // between the empty string and the label.
        return if (null == t) {
            SpannableString("")
        } else {
            SpannableString("[图片]")
        }
    }

    override fun getName(): String {
        return "RC:ImgMsg"
    }

}

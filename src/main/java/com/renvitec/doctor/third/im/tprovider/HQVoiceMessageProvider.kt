/*
 * Handles the RC:HQVCMsg voice type only far enough to give it a conversation-list preview. The
 * chat item uses the wm_im_custom_layout_unknow_message layout, and bindMessage fills nothing.
 * toSummary returns "[语音]" for any payload and an empty string for null.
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
import com.renvitec.doctor.third.wmim.custommessage.WmCustomHQVoiceMessage

class HQVoiceMessageProvider :
    BaseMessageProvider<WmCustomHQVoiceMessage?>() {

    override fun getLayoutId(
        mContext: Context?, mInflater: LayoutInflater?,
        holder: WMIMUIViewHolder?, direction: WMIMUIViewDirection?, itemType: Int
    ): Int {
        // Same layout regardless of direction or itemType.
        return R.layout.wm_im_custom_layout_unknow_message
    }

    /**
     * Empty body, so the item shows only what the layout itself contains.
     */
    override fun bindMessage(
        direction: WMIMUIViewDirection?,
        holder: WMIMUIViewHolder?,
        data: RawCustomMessage?,
        msgContent: WmCustomHQVoiceMessage?
    ) {

    }

    /**
     * 更新列表预览 内容
     */
    override fun toSummary(t: WmCustomHQVoiceMessage?): Spanned? {
        // The audio is never inspected; a non-null payload is enough for the voice label.
        return if (null == t) {
            SpannableString("")
        } else {
            SpannableString("[语音]")
        }
    }

    override fun getName(): String {
        return "RC:HQVCMsg"
    }

}

/*
 * Renders gift messages from a patient as a thank-you line plus a gift icon. getName gives the
 * type key, and getLayoutId returns one layout for every direction. bindMessage builds the
 * sentence from the patient and gift names and loads the icon through ImageLoader. toSummary puts
 * the gift name into a bracketed preview.
 */
package com.renvitec.doctor.third.im.tprovider

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import com.ixsavan.wemay.lib.wmim_kit.base.protocol.custom.render.BaseMessageProvider
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.view.WMIMUIViewDirection
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.view.WMIMUIViewHolder
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawCustomMessage
import com.renvitec.doctor.R
import com.renvitec.doctor.third.im.message.RewardMessage
import com.renvitec.tools.image.ImageLoader

class RewardMessageProvider : BaseMessageProvider<RewardMessage?>() {
    override fun getName(): String {
        return "RCD:WMRewardMsg"
    }

    override fun getLayoutId(
        mContext: Context?, mInflater: LayoutInflater?,
        holder: WMIMUIViewHolder?, direction: WMIMUIViewDirection?, itemType: Int
    ): Int {
            return  R.layout.layout_reward_message
    }


    /**
     * 聊天窗口item处理
     */
    override fun bindMessage(
        direction: WMIMUIViewDirection?,
        holder: WMIMUIViewHolder?,
        msgObj: RawCustomMessage?,
        msgContent: RewardMessage?
    ) {
        // Without a payload nothing is bound; holder is asserted non-null just below.
        if (msgContent == null) return


        val vHolder = holder!!.frameContainer
        val tvContent = vHolder.findViewById<TextView>(R.id.tv_content)
        val imgIcon =  vHolder.findViewById<ImageView>(R.id.img_icon)

        val name = msgContent.getPatientName()
        val gif = msgContent.getGiftName()
        // For patient "张三" and gift "鲜花" this yields "患者张三为您赠送了一份鲜花，继续加油哦～". A null argument is
        // formatted by %s as the text "null".
        val content = String.format("患者%s为您赠送了一份%s，继续加油哦～", name,gif )

        tvContent.text = content
        // The icon URL comes from the payload; the default failure image is passed as the
        // fallback, with vHolder as the first argument.
        ImageLoader.load( vHolder, msgContent.getGiftIcon(), R.mipmap.ic_image_loadel_fail_default,imgIcon)
    }


    /**
     * 更新列表预览 内容
     */
    override fun toSummary(data: RewardMessage?): Spanned? {
        return if(data == null){
            SpannableString("")
        }else{
            // For gift "鲜花" the preview is " [鲜花] 感谢医生", starting with a space; a null gift name
            // shows as "[null]".
            SpannableString(String.format(" [%s] 感谢医生", data.getGiftName()))
        }
    }
}

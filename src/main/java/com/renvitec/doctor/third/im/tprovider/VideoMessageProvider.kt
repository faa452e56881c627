/*
 * Renders video messages as a rounded thumbnail that opens a player when tapped. getName returns
 * the shared MSG_TYPE constant. bindMessage loads imageUrl into imageViewImage and sets a click
 * listener that passes videoUrl to PlayVideoActivity.start. toSummary gives one fixed label for
 * every payload.
 */
package com.renvitec.doctor.third.im.tprovider

import android.app.Activity
import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.view.LayoutInflater
import android.widget.ImageView
import com.ixsavan.wemay.lib.wmim_kit.base.protocol.custom.render.BaseMessageProvider
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.view.WMIMUIViewDirection
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.view.WMIMUIViewHolder
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawCustomMessage
import com.renvitec.doctor.R
import com.renvitec.doctor.third.im.message.VideoMessage
import com.renvitec.doctor.views.wemay.PlayVideoActivity
import com.renvitec.tools.image.ImageLoader

/**
 * WM 视频消息
 */
class VideoMessageProvider : BaseMessageProvider<VideoMessage?>() {
    override fun getName(): String {
        // Taken from MSG_TYPE so other code can refer to the same key without an instance.
        return MSG_TYPE
    }

    override fun getLayoutId(
        mContext: Context?,
        mInflater: LayoutInflater?,
        holder: WMIMUIViewHolder?,
        direction: WMIMUIViewDirection?,
        itemType: Int
    ): Int {
        // One layout regardless of direction or itemType.
        return R.layout.layout_video_message
    }

    /**
     * 聊天窗口item处理
     */
    override fun bindMessage(
        direction: WMIMUIViewDirection?,
        holder: WMIMUIViewHolder?,
        msgObj: RawCustomMessage?,
        msgContent: VideoMessage?
    ) {
        // Without a payload nothing is bound; holder is asserted non-null below.
        if (msgContent == null) return

        val vHolder = holder!!.frameContainer
        val ivImage = vHolder.findViewById<ImageView>(R.id.imageViewImage)

        // The thumbnail is drawn with an 8f corner radius, and the default failure image is passed
        // as the fallback.
        ImageLoader.loadRound(
            vHolder, msgContent.imageUrl, R.mipmap.ic_image_loadel_fail_default, 8f,
            ivImage
        )

        // The context is taken once at bind time and reused by the click listener.
        val context: Context = vHolder.getContext()
        vHolder.setOnClickListener {
            // PlayVideoActivity.start is called only when the view's context is an Activity; with
            // any other context the tap does nothing.
            if (context is Activity){
                PlayVideoActivity.start(context,msgContent.videoUrl,false,true)
            }
        }
    }

    /**
     * 更新列表预览 内容
     */
    override fun toSummary(data: VideoMessage?): Spanned? {
        // Same label even for a null payload.
        return SpannableString("[视频]")
    }

    companion object {
        /**
         * Type key returned by getName.
         */
        const val MSG_TYPE = "RCD:WMVideoMsg"
    }
}

/*
 * Renders an inquiry card message with a text title and a three-column grid of images. bindMessage
 * sets the card width to the screen width minus 100dp, sets the title from content, and gives the
 * grid a new MixedMessageImageAdapter on each bind. The adapter sizes every cell as a square from
 * the screen width minus 125dp, split three ways, and sends taps to DefaultImageClickListener.
 * That listener opens ImageBrowseActivity from the top activity in ActivityStack.
 */
package com.renvitec.doctor.third.im.tprovider

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixsavan.wemay.lib.wmim_kit.base.protocol.custom.render.BaseMessageProvider
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.view.WMIMUIViewDirection
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.view.WMIMUIViewHolder
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawCustomMessage
import com.renvitec.base.view.ImageBrowseActivity
import com.renvitec.doctor.R
import com.renvitec.doctor.framework.ActivityStack
import com.renvitec.doctor.third.im.message.QueryMessage
import com.renvitec.tools.image.ImageLoader
import com.renvitec.ui_library.utils.DensityUtils

/**
 * 预检单卡片
 */
class QueryMessageStyle : BaseMessageProvider<QueryMessage>() {

    override fun bindMessage(
        direction: WMIMUIViewDirection?,
        holder: WMIMUIViewHolder?, data: RawCustomMessage?,
        messageContent: QueryMessage?
    ) {

        if (messageContent == null) {
            return
        }
        val layoutContent = holder!!.frameContainer
        val context = layoutContent.context

        val (windowWidth) = DensityUtils.getScreenSize(context)
        // Example: on a 1080px screen at 3x density, 100dp is 300px, so the card is 780px wide.
        val contentWidth = windowWidth - DensityUtils.dp2px(context, 100f)
        val layoutParams =
            RecyclerView.LayoutParams(contentWidth, ViewGroup.LayoutParams.MATCH_PARENT)
        // The container's layout params are replaced on every bind, with the computed width and
        // MATCH_PARENT height.
        layoutContent.layoutParams = layoutParams

        val title = layoutContent.findViewById<TextView>(R.id.text_view_title)
        val rvImages = layoutContent.findViewById<RecyclerView>(R.id.recycler_view)

        title.text = messageContent.content
        val imageUrls = messageContent.imageUrls
        rvImages.layoutManager = GridLayoutManager(context, 3)
        // A null imageUrls list yields an adapter with no items, so the grid shows nothing.
        rvImages.adapter = MixedMessageImageAdapter(imageUrls, DefaultImageClickListener())
    }

    override fun toSummary(t: QueryMessage?): Spanned {
        // The summary shows the card's content text, or an empty string when the message or its
        // content is null.
        return SpannableString(t?.content ?: "")
    }

    override fun getName(): String {
        return "RCD:WMInquiryMsg"
    }

    override fun getLayoutId(
        context: Context?,
        inflater: LayoutInflater?,
        holder: WMIMUIViewHolder?,
        direction: WMIMUIViewDirection?,
        itemType: Int
    ): Int {
        return R.layout.layout_mixed_message
    }

    private class MixedMessageImageAdapter(
        private val imageUrls: ArrayList<String?>?,
        private val onClickListener: OnImageClickListener?
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount(): Int {
            // A null list counts as zero items, so onBindViewHolder is never reached with a null
            // list.
            return if (imageUrls == null) 0 else imageUrls.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val imageView = holder.itemView.findViewById<ImageView>(R.id.image_view)
            ImageLoader.loadRound(
                imageView,
                imageUrls!![position],
                R.mipmap.bg_mess_default,
                4f,
                imageView
            )

            // The whole list and the tapped position are passed on, so the browser opens at the
            // tapped image.
            imageView.setOnClickListener { v: View? ->
                onClickListener?.onImageClick(imageUrls, imageView, position)
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            val view =
                View.inflate(parent.context, R.layout.item_mixed_message_image, null)

            val (deviceWidth) = DensityUtils.getScreenSize(parent.context)
            // Example: 1080px minus 125dp at 3x (375px) is 705px, giving 235px square cells; the
            // integer division drops any remainder.
            val realWidth =
                deviceWidth - DensityUtils.dp2px(parent.context, 125f)

            // 三列正方形图片
            val layoutParams = RecyclerView.LayoutParams(
                realWidth / 3,
                realWidth / 3
            )
            view.layoutParams = layoutParams

            return object :
                RecyclerView.ViewHolder(view) {}
        }

    }

    private class DefaultImageClickListener : OnImageClickListener {
        override fun onImageClick(imageUrlStrings: ArrayList<String?>?, view: View?, position: Int) {
            // Nothing opens when ActivityStack has no top activity.
            val activity = ActivityStack.getInstance().topActivity ?: return

            // Null URLs are dropped before the list is handed to the browser.
            ImageBrowseActivity.startBrowse(activity, imageUrlStrings?.filterNotNull(), position)
        }
    }

    /**
     * Receives the full URL list, the tapped view and its index in the list.
     */
    interface OnImageClickListener {
        fun onImageClick(imageUrlStrings: java.util.ArrayList<String?>?, view: View?, position: Int)
    }

}

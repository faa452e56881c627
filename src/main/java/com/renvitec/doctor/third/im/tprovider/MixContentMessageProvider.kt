/*
 * Renders a mixed-content card message in the chat list and decides what a tap on it opens.
 * bindMessage finds each view inside the holder's frame container. It then shows or hides each
 * optional section (icon, title, tip action, picture, key/value rows, text, tags) from the
 * MixContentMessage fields, and restyles the text according to which sections are present. Rows of
 * the nested KeyValueAdapter forward their clicks through ViewClickListener to performClick on the
 * card, so every tap ends in handleItemClick. Each section sets its visibility in both branches,
 * so a reused holder does not keep the previous message's layout.
 */
package com.renvitec.doctor.third.im.tprovider

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayout
import com.ixsavan.wemay.lib.wmim_kit.base.protocol.custom.render.BaseMessageProvider
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.view.WMIMUIViewDirection
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.view.WMIMUIViewHolder
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawCustomMessage
import com.renvitec.base.util.ViewUtils
import com.renvitec.doctor.R
import com.renvitec.doctor.mvvm.app.PageInterceptor
import com.renvitec.doctor.mvvm.v.bloodmgr.activity.BloodShowByDayActivity
import com.renvitec.doctor.third.im.message.MixContentMessage
import com.renvitec.doctor.views.visit.VisitTemplateDetailActivity
import com.renvitec.doctor.widget.WidgetCallbacks.PositionCallback
import com.renvitec.frame.toast.ToastHelper
import com.renvitec.tools.image.ImageLoader
import com.renvitec.ui.listener.OnSingleClickListener
import io.rong.imkit.userInfoCache.RongUserInfoManager

/**
 * Binds MixContentMessage cards: bindMessage fills the views, and handleItemClick turns taps into
 * navigation.
 */
class MixContentMessageProvider : BaseMessageProvider<MixContentMessage>() {

    override fun bindMessage(
        direction: WMIMUIViewDirection?, holder: WMIMUIViewHolder?, data: RawCustomMessage?,
        messageContent: MixContentMessage?
    ) {
        // A null message returns before any view is touched, so the holder keeps whatever it
        // showed before.
        messageContent ?: return

        val layoutContent = holder!!.frameContainer
        val icon = layoutContent.findViewById<ImageView>(R.id.imageViewIcon)
        val title = layoutContent.findViewById<TextView>(R.id.textViewTitle)
        val action = layoutContent.findViewById<TextView>(R.id.textViewAction)
        val picture = layoutContent.findViewById<ImageView>(R.id.imageViewImage)
        val rvKeyValue = layoutContent.findViewById<RecyclerView>(com.renvitec.docwenzhou2.R.id.recyclerView)
        val content = layoutContent.findViewById<TextView>(R.id.textViewContent)
        val flexBoxLayout = layoutContent.findViewById<FlexboxLayout>(R.id.flexBoxLayoutTag)

        // 头部图标
        if (!messageContent.icon.isNullOrEmpty()) {
            ImageLoader.load(
                layoutContent,
                messageContent.icon,
                R.mipmap.ic_mix_content_message_icon_default,
                icon
            )
            icon.visibility = View.VISIBLE
        } else {
            icon.visibility = View.GONE
        }

        // 标题
        title.text = if (messageContent.title.isNullOrEmpty()) "" else messageContent.title

        // 跳转(选填)
        if (messageContent.tip == null || messageContent.tip.doctorTip.isNullOrEmpty()) {
            // The tip is hidden when it is missing or its doctorTip text is empty; its old text
            // and arrow stay set but are not shown.
            action.visibility = View.GONE
        } else {
            action.text = messageContent.tip.doctorTip
            action.visibility = View.VISIBLE
            // 文本颜色
            setTextColorByStyle(action, messageContent.tip.doctorTipStyle)
            // 右边箭头样式
            val rightIcon =
                if ("2" == messageContent.tip.doctorTipStyle) R.mipmap.ic_right_blue_arrow else R.mipmap.ic_arrow_right
            // Style "2" gets the blue arrow and every other style gets the default arrow; passing
            // 0 for start, top and bottom leaves only the right-hand drawable.
            action.setCompoundDrawablesWithIntrinsicBounds(0, 0, rightIcon, 0)
        }

        // 头部图片(选填)
        if (!messageContent.img.isNullOrEmpty()) {
            ImageLoader.load(
                layoutContent,
                messageContent.img,
                R.mipmap.ic_mix_content_message_image_default,
                picture
            )
            picture.visibility = View.VISIBLE
        } else {
            picture.visibility = View.GONE
        }

        // key value类型(选填)
        val context = layoutContent.context
        // A new LinearLayoutManager is attached on every bind, even when the rows end up hidden.
        rvKeyValue.layoutManager = LinearLayoutManager(context)
        if (messageContent.contents.isNullOrEmpty()) {
            // When there are no rows, the previous adapter is left in place, but the list is gone
            // from the layout.
            rvKeyValue.visibility = View.GONE
        } else {
            rvKeyValue.visibility = View.VISIBLE
            // Each row click goes through ViewClickListener to the card's own click, so tapping a
            // row behaves like tapping the card.
            rvKeyValue.adapter = KeyValueAdapter(
                messageContent.contents,
                ViewClickListener(layoutContent)
            )
        }
        rvKeyValue.setHasFixedSize(true)
        // Nested scrolling is off so the rows do not scroll separately from the chat list.
        rvKeyValue.isNestedScrollingEnabled = false


        // 内容类型(选填)
        if (messageContent.text.isNullOrEmpty()) {
            content.visibility = View.GONE
        } else {
            content.text = messageContent.text
            content.visibility = View.VISIBLE
        }
        // 适配样式
        content.textSize = 14f
        content.setTextColor(Color.parseColor("#0C0F22"))
        // Defaults are restored first, because the picture and key/value cases below only override
        // them. Example: with both a picture and rows, the text ends up at 13sp in the grey
        // colour, capped at 2 lines; with neither, it stays at 14sp with no line limit.
        content.maxLines = Int.MAX_VALUE
        if (!messageContent.img.isNullOrEmpty()) { // 图片类型
            content.setTextColor(Color.parseColor("#6E7381"))
            content.maxLines = 2
            content.ellipsize = TextUtils.TruncateAt.END
        }
        if (!messageContent.contents.isNullOrEmpty()) { // key value类型
            content.setTextColor(Color.parseColor("#6E7381"))
            content.textSize = 13f
        }

        // 右下角斜标 (可多个，不能为空字符串)
        flexBoxLayout.removeAllViews()
        // Old tag views were cleared just above, so tags do not pile up on a reused holder.
        if (messageContent.tags.isNullOrEmpty()) {
            flexBoxLayout.visibility = View.GONE
        } else {
            // 标签左右内边距
            val horizontalPadding = ViewUtils.dpToPx(8f)
            messageContent.tags.forEach {
                // Null or empty tags are skipped; if every tag is empty, the layout is still shown
                // but has no children.
                if (!it.isNullOrEmpty()) {
                    val tagView = TextView(layoutContent.context)
                    tagView.textSize = 11f
                    tagView.setTextColor(Color.parseColor("#6E7381"))
                    val bg = GradientDrawable().apply {
                        // A 10dp corner radius on a 20dp-high tag equals half the height, so both
                        // ends are fully rounded.
                        cornerRadius = ViewUtils.dpToPx(10f).toFloat()
                        setColor(Color.parseColor("#F3F5F9"))
                    }
                    tagView.background = bg
                    tagView.includeFontPadding = false
                    tagView.gravity = Gravity.CENTER
                    tagView.text = it
                    tagView.setPadding(horizontalPadding, 0, horizontalPadding, 0)
                    // Each tag wraps its text width and is fixed at 20dp high.
                    flexBoxLayout.addView(
                        tagView,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewUtils.dpToPx(20f)
                    )
                }
            }

            flexBoxLayout.visibility = View.VISIBLE
        }

        // 消息点击
        layoutContent.setOnClickListener { v -> handleItemClick(messageContent, data, v) }

    }

    /**
     * 设置文本颜色
     *
     * @param textView 文本
     * @param style    样式，1：红，2：蓝，3：灰
     */
    private fun setTextColorByStyle(textView: TextView, style: String) {
        // Any style other than "1", "2" or "3", including an empty one, falls back to the default
        // text colour.
        val color = when (style) {
            "1" -> Color.parseColor("#FF3D00")
            "2" -> Color.parseColor("#18A2FF")
            "3" -> Color.parseColor("#6E7381")
            else -> Color.parseColor("#0C0F22")
        }
        textView.setTextColor(color)
    }

    /**
     * Acts only when the message, the view, the raw data and its inner message are all present. An
     * actionParams with a non-empty type takes precedence, and doctorAccessUrl opens a web page
     * only when that type is absent. Type "1" needs visitMessageId and type "2" needs reportId; if
     * the key is missing, nothing happens. Types "3" to "5" do nothing, and any other type shows
     * the your_app_is_too_low toast.
     */
    private fun handleItemClick(
        messageContent: MixContentMessage?,
        data: RawCustomMessage?,
        v: View?
    ) {
        messageContent ?: return
        v ?: return
        data ?: return
        data.message ?: return
        val context = v.context

        if (messageContent.actionParams != null && !messageContent.actionParams.type.isNullOrEmpty()) {
            val params: Map<String, String> =
                if (messageContent.actionParams.params.isNullOrEmpty()) HashMap(1) else messageContent.actionParams.params
            when (messageContent.actionParams.type) {
                "1" -> if (!params["visitMessageId"].isNullOrEmpty()) {
                    // 详情模板
                    VisitTemplateDetailActivity.start(context, params["visitMessageId"])
                }
                "2" -> if (!params["reportId"].isNullOrEmpty()) {
                    // 查看报告
                    val reportId: String = params["reportId"] ?: ""
                    var startTime: Long = 0
                    var endTime: Long = 0
                    try {
                        // A missing startTime gives null and then 0; a non-numeric one such as
                        // "abc" throws NumberFormatException, which is caught, leaving 0.
                        startTime = params["startTime"]?.toLong() ?: 0
                    } catch (ignored: Exception) {
                    }
                    try {
                        endTime = params["endTime"]?.toLong() ?: 0
                    } catch (ignored: Exception) {
                    }
                    // The sender of the card message is passed as the report's userId.
                    val senderUserId: String? = data.message?.message?.sender
                    //获取用户数据--
                    val userInfo = RongUserInfoManager.getInstance().getUserInfo(senderUserId);
                    val intent = Intent()
                        .setClass(context, BloodShowByDayActivity::class.java)
                        .putExtra("userId", senderUserId)
                        .putExtra("userName", if (userInfo == null) "" else userInfo.name)
                        .putExtra("reportId", reportId)
                        .putExtra("startTime", startTime)
                        .putExtra("endTime", endTime)
                    context.startActivity(intent)
                }
                "3" -> {}
                "4" -> {}
                "5" -> {}
                else -> ToastHelper.showDefault(context.resources.getString(R.string.your_app_is_too_low))
            }
        } else if (!messageContent.doctorAccessUrl.isNullOrEmpty()) {
            // 跳转网页
            PageInterceptor.openWebPageWithLife(
                context, "", //标题
                messageContent.doctorAccessUrl, 0
            )
        }
    }

    override fun toSummary(t: MixContentMessage?): Spanned {
        // The chat summary uses pushContent, and is empty when the message or that field is null.
        return SpannableString(t?.pushContent ?: "")
    }

    override fun getName(): String {
        return "RCD:WMMixContentCardMsg"
    }

    override fun getLayoutId(
        context: Context?, inflater: LayoutInflater?, holder: WMIMUIViewHolder?,
        direction: WMIMUIViewDirection?, itemType: Int
    ): Int {

        // The same layout is used whatever the direction or itemType.
        return R.layout.layout_mix_content_message
    }


    /**
     * Declared inner so its rows can use the outer setTextColorByStyle.
     */
    inner class KeyValueAdapter(
        private val contents: List<MixContentMessage.ContentsBean>,
        private val listener: PositionCallback
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount(): Int {
            return contents.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val bean = contents[position]

            // key
            holder.itemView.findViewById<TextView>(R.id.textViewKey)
                .run {
                    if (bean.key.isNullOrEmpty()) {
                        visibility = View.GONE
                    } else {
                        text = bean.key
                        visibility = View.VISIBLE
                    }
                    // Colour is applied even when the key is hidden. Style "2" also shrinks the
                    // text to 13sp, while every other style gets 14sp.
                    setTextColorByStyle(this, bean.keyStyle)
                    textSize = if ("2" == bean.keyStyle) 13f else 14f
                }

            // value
            holder.itemView.findViewById<TextView>(R.id.textViewValue)
                .run {
                    if (bean.value.isNullOrEmpty()) {
                        visibility = View.GONE
                    } else {
                        text = bean.value
                        visibility = View.VISIBLE
                    }
                    setTextColorByStyle(this, bean.valueStyle)
                    textSize = if ("2" == bean.valueStyle) 13f else 14f
                }

            // 点击事件
            holder.itemView.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View?) {
                    // The position is read when the click happens rather than when the row was
                    // bound, so it reflects the row's current place.
                    listener.onPositionChanged(holder.adapterPosition, bean)
                }
            })

            // 分隔线
            if (position + 1 == itemCount) {
                // Only the last row hides its divider: with 3 rows, position 2 gives 2 + 1 == 3 ==
                // itemCount.
                holder.itemView.findViewById<View>(R.id.splitView).visibility = View.GONE
            } else {
                holder.itemView.findViewById<View>(R.id.splitView).visibility = View.VISIBLE
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            // The parent is passed to inflate with attachToRoot false, so the row gets the
            // RecyclerView's layout params without being added to it here.
            return object :
                RecyclerView.ViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_mix_content_message, parent, false)
                ) {}
        }
    }

    /**
     * Ignores the position and row data and simply replays a click on the whole card.
     */
    private class ViewClickListener(private val layout: FrameLayout) : PositionCallback {
        override fun onPositionChanged(position: Int, itemData: Any?) {
            layout.performClick()
        }
    }
}

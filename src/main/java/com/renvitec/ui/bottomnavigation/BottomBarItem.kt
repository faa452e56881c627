/*
 * One tab of a bottom navigation bar, built as a FrameLayout that holds a centered icon-over-title
 * column, an optional corner image and an unread badge. Builder collects icons, URLs, colors,
 * sizes and a page type; create lays out the views, copies those settings into the item and paints
 * it unselected. setStatus then repaints the title color and icon for either state.
 */
package com.renvitec.ui.bottomnavigation

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide

/**
 * 底部导航的一项：图标（本地图或网络图，选中/未选中各一）+ 标题 + 右上角角标图 + 未读数；
 * [pageType] 标识该项对应的页面
 */
class BottomBarItem private constructor(context: Context) : FrameLayout(context) {

    /**
     * The child views are public and created with the item; Builder.create decides where they are
     * placed.
     */
    val iconView = ImageView(context)
    val titleView = TextView(context)
    val cornerView = ImageView(context)
    val unreadView = TextView(context)
    /**
     * Set only by Builder.create.
     */
    var pageType: Int = 0
        private set
    private var normalIcon: Drawable? = null
    private var selectedIcon: Drawable? = null
    private var normalIconUrl: String? = null
    private var selectedIconUrl: String? = null
    private var normalColor = 0xFF999999.toInt()
    private var selectedColor = 0xFF1492FF.toInt()
    private var itemSelected = false

    val title: CharSequence get() = titleView.text

    fun setStatus(selected: Boolean) {
        itemSelected = selected
        titleView.setTextColor(if (selected) selectedColor else normalColor)
        val url = if (selected) selectedIconUrl else normalIconUrl
        // A non-empty URL wins: when a state has both a URL and a drawable, Glide loads the URL,
        // and a null drawable clears the icon.
        if (!url.isNullOrEmpty()) {
            Glide.with(this).load(url).into(iconView)
        } else {
            iconView.setImageDrawable(if (selected) selectedIcon else normalIcon)
        }
    }

    /**
     * Reports the state from the last setStatus call, not View's own selected flag, so setSelected
     * does not change it.
     */
    override fun isSelected(): Boolean = itemSelected

    /** 未读数：0 不显示，超过 99 显示 99+ */
    fun setUnreadNum(count: Int) {
        // Negative counts are hidden too, and the text is updated even while the badge is hidden.
        unreadView.text = if (count > 99) "99+" else count.toString()
        unreadView.visibility = if (count > 0) VISIBLE else GONE
    }

    /**
     * Collects settings through chainable setters; nothing is built until create, and each create
     * call makes a new item.
     */
    class Builder(private val context: Context, private val parent: ViewGroup?) {
        private var normalIcon: Drawable? = null
        private var selectedIcon: Drawable? = null
        private var normalIconUrl: String? = null
        private var selectedIconUrl: String? = null
        private var cornerImageUrl: String? = null
        private var marginTopDp = 0
        private var titleSizeSp = 11
        private var pageType = 0
        private var normalColor = 0xFF999999.toInt()
        private var selectedColor = 0xFF1492FF.toInt()

        fun normalIcon(d: Drawable?) = apply { normalIcon = d }
        fun selectedIcon(d: Drawable?) = apply { selectedIcon = d }
        fun normalIconUrl(url: String?) = apply { normalIconUrl = url }
        fun selectedIconUrl(url: String?) = apply { selectedIconUrl = url }
        fun cornerImageUrl(url: String?) = apply { cornerImageUrl = url }
        /** 标题与图标的间距，dp */
        fun marginTop(dp: Int) = apply { marginTopDp = dp }
        fun titleTextSize(sp: Int) = apply { titleSizeSp = sp }
        fun setPageType(type: Int) = apply { pageType = type }
        fun titleNormalColor(color: Int) = apply { normalColor = color }
        fun titleSelectedColor(color: Int) = apply { selectedColor = color }

        fun create(title: String?): BottomBarItem {
            // Density converts every dp size below to px; for example, 24dp at density 3 is 72px.
            val d = context.resources.displayMetrics.density
            val item = BottomBarItem(context)
            // Zero width with weight 1 lets items in a horizontal LinearLayout share its width
            // equally.
            item.layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
            val column = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER
            }
            column.addView(item.iconView, LinearLayout.LayoutParams((24 * d).toInt(), (24 * d).toInt()))
            item.titleView.text = title
            item.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSizeSp.toFloat())
            column.addView(item.titleView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .apply { topMargin = (marginTopDp * d).toInt() })
            item.addView(column, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            // The corner image is added only for a non-empty URL: 28x14dp, anchored top-center and
            // pushed right by a 24dp left margin.
            if (!cornerImageUrl.isNullOrEmpty()) {
                item.addView(item.cornerView, LayoutParams((28 * d).toInt(), (14 * d).toInt(), Gravity.TOP or Gravity.CENTER_HORIZONTAL)
                    .apply { leftMargin = (24 * d).toInt() })
                Glide.with(context).load(cornerImageUrl).into(item.cornerView)
            }
            // The badge is a white 10sp label on a rounded background with 8dp corners, 16dp high
            // and at least 16dp wide; it starts hidden.
            item.unreadView.apply {
                setTextColor(0xFFFFFFFF.toInt())
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
                gravity = Gravity.CENTER
                minWidth = (16 * d).toInt()
                setPadding((4 * d).toInt(), 0, (4 * d).toInt(), 0)
                background = android.graphics.drawable.GradientDrawable().apply { setColor(0xFFF25555.toInt()); cornerRadius = 8 * d }
                visibility = GONE
            }
            // Added after the corner image, so the badge draws above it where they overlap; it has
            // the same 24dp offset and sits 2dp lower.
            item.addView(item.unreadView, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (16 * d).toInt(), Gravity.TOP or Gravity.CENTER_HORIZONTAL)
                .apply { leftMargin = (24 * d).toInt(); topMargin = (2 * d).toInt() })
            // The settings are copied first because setStatus(false) reads them to paint the
            // initial title color and icon.
            item.normalIcon = normalIcon
            item.selectedIcon = selectedIcon
            item.normalIconUrl = normalIconUrl
            item.selectedIconUrl = selectedIconUrl
            item.normalColor = normalColor
            item.selectedColor = selectedColor
            item.pageType = pageType
            item.setStatus(false)
            return item
        }
    }
}

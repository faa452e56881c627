/*
 * Lays out up to four quick-function entries in a wrapping flexbox. Each entry is a fixed
 * quarter-width cell inflated from an item layout with an icon, a name and an optional image or
 * text badge. setData trims the list and rebuilds every cell, and clicks go to the listener given
 * to setListener. The view registers with EventBus when constructed and unregisters on detach.
 * Each CountEvent stores a count and writes it to the badge of the entry whose code is 1023;
 * because the count is kept apart from the badge view, it survives rebuilds.
 */
package com.renvitec.doctor.views.workbench

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.google.android.flexbox.JustifyContent
import com.renvitec.base.util.StringUtils
import com.renvitec.base.util.ViewUtils
import com.renvitec.doctor.R
import com.renvitec.doctor.models.entity.HomePage
import com.renvitec.doctor.widget.ConversationEvents
import com.renvitec.doctor.widget.WidgetCallbacks
import com.renvitec.tools.image.ImageLoader
import com.renvitec.ui.widget.RedPointView
import io.rong.eventbus.EventBus

/**
 * desc   : 工作台快捷功能
 */
class WorkbenchQuickFunctions : FlexboxLayout {
    /**
     * Entry code whose cell badge receives the EventBus count.
     */
    private val ALL_TYPES_CODE = 1023
    /**
     * Screen width minus 30dp, split in four; e.g. 1080 px wide at 3x density gives (1080 - 90) /
     * 4 = 247 px per cell.
     */
    private val itemWidth = (ViewUtils.getScreenWidth() - ViewUtils.dpToPx(30f)) / 4

    private var items: List<HomePage.HomeEntry> = ArrayList()

    /**
     * Badge of the code-1023 cell among the current cells; reset before each rebuild so a removed
     * cell's badge is not updated.
     */
    private var redPointView: RedPointView? = null
    /**
     * Last received count, kept so a freshly built code-1023 cell can show it at once.
     */
    private var redPointCount = 0

    private var listener: WidgetCallbacks.ViewObjectCallback? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        registerEventBus()
    }

    /**
     * Also sets wrap and space-around spacing; the isRegistered check keeps the view from
     * registering with the bus twice.
     */
    private fun registerEventBus() {
        flexWrap = FlexWrap.WRAP
        justifyContent = JustifyContent.SPACE_AROUND
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    private fun createItemView(item: HomePage.HomeEntry): View {
        val view = LayoutInflater.from(context).inflate(R.layout.fragment_workbench_quick_function_item, null)
        val imageView = view.findViewById<ImageView>(R.id.imageView)
        val imageViewIcon = view.findViewById<ImageView>(R.id.imageViewIcon)
        val textView = view.findViewById<TextView>(R.id.textView)
        val redPoint = view.findViewById<RedPointView>(R.id.redPoint)

        ImageLoader.load(view, item.icon, R.mipmap.ic_defalut_telnerex, imageView, true)
        textView.text = StringUtils.nullToEmpty(item.name)

        // Both badges start hidden, so an entry without iconParams or with an empty redParam shows
        // neither.
        imageViewIcon.visibility = View.GONE
        redPoint.visibility = View.GONE

        val iconParams = item.iconParams
        iconParams?.let {
            if (TextUtils.isEmpty(iconParams.redParam)) {
                return@let
            }

            // redType "1" loads redParam as an image into the small icon, "2" shows it as badge
            // text, and any other value shows nothing.
            val redType = iconParams.redType
            if (redType == "1") {
                ImageLoader.load(view, iconParams.redParam, R.mipmap.ic_image_loadel_fail_default, imageViewIcon)
                imageViewIcon.visibility = View.VISIBLE
            } else if (redType == "2") {
                redPoint.setRedPointText(iconParams.redParam)
                redPoint.visibility = View.VISIBLE
            }
        }

        // A nonzero stored count is written to this badge, replacing any text set from redParam
        // above.
        if (ALL_TYPES_CODE == item.code) {
            redPointView = redPoint
            if (redPointCount != 0) {
                redPoint.setRedPointText(redPointCount)
            }
        }

        // The click hands the cell view and its entry to the listener; before setListener is
        // called, nothing happens.
        view.setOnClickListener { onItemClick(this, item, it) }

        return view
    }

    private fun onItemClick(owner: WorkbenchQuickFunctions, item: HomePage.HomeEntry, view: View) {
        owner.listener?.onItemClick(view, item)
    }

    private fun refreshItems() {
        redPointView = null
        removeAllViews()
        items.forEach { addView(createItemView(it), itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT) }
    }

    override fun onDetachedFromWindow() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDetachedFromWindow()
    }

    @Suppress("unused")
    fun onEventMainThread(event: ConversationEvents.CountEvent?) {
        if (event != null) {
            redPointCount = event.count
            redPointView?.setRedPointText(redPointCount.toString())
        }
    }

    fun setData(data: List<HomePage.HomeEntry>?) {
        // Null or empty data hides the view and returns without removing the previous cells.
        if (data.isNullOrEmpty()) {
            visibility = View.GONE
            return
        }
        // Keeps at most the first four entries; e.g. six entries become entries 0 to 3, while
        // three stay as given.
        items = if (data.size >= 4) data.subList(0, 4) else data
        visibility = View.VISIBLE
        refreshItems()
    }

    fun setListener(listener: WidgetCallbacks.ViewObjectCallback) {
        this.listener = listener
    }
}

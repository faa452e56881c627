/*
 * Shows the system quick-reply templates, filtered by tag, and hands a picked template back to the
 * screen that started it. onCreate loads the layout, registers with the event bus, wires the
 * views, then calls loadData for the tags and the first page of templates. Tag taps,
 * pull-to-refresh and load-more all set pageNum and call fetchTempList with tagName. On success,
 * page 1 replaces the rows and any later page appends to them. Tapping a row's text sets RESULT_OK
 * with that item and finishes.
 */
package com.renvitec.doctor.views.wemay.plugin.reply

import com.renvitec.net.job.JobManagerHolder
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renvitec.base.framework.BaseActivity
import com.renvitec.base.net.toPlatform0Url
import com.renvitec.base.util.ViewUtils
import com.renvitec.base.widget.TopNavigation
import com.renvitec.doctor.R
import com.renvitec.doctor.models.entity.FastReplyInfo
import com.renvitec.doctor.models.entity.TagItem
import com.renvitec.doctor.mvvm.common.widget.flow.FlowLayout
import com.renvitec.doctor.views.wemay.plugin.reply.adp.MyTagAdapter
import com.renvitec.doctor.widget.ConversationEvents
import com.renvitec.doctor.widget.refresh.SuperRefreshLayout
import com.renvitec.frame.toast.ToastHelper
import com.renvitec.net.httpGet
import com.renvitec.ui_library.utils.ItemDivider
import io.rong.eventbus.EventBus

/**
 * 快捷回复模板
 */
class FastTempLibActivity : BaseActivity(), TopNavigation.ToolbarClickListener {

    private val TAG = FastTempLibActivity::class.java.simpleName
    /**
     * Fold limit for the tag grid. When the list, including the leading "全部" entry, has more than
     * 8 tags, only the first 7 show until textMore is tapped.
     */
    val maxFolderShowCount = 8

    /**
     * Page sent with the list request. It resets to 1 on a tag tap, a refresh or a bus event, and
     * load-more raises it. Page 1 replaces the rows instead of appending.
     */
    private var pageNum: Int = 1
    private var pageSize: String = "50"
    private var tags = ArrayList<TagItem>()
    /**
     * Filter that refresh and load-more reuse. Null means all templates and is sent as an empty
     * tagName.
     */
    var tagName : String?= null
    private var selectedTag: TagItem? = null

    /**
     * Row callbacks: onEdit opens FastReplyAddActivity with the item, onAdd opens it with null,
     * and onMove does nothing.
     */
    private val replyAdapter = Adapter(object : Adapter.ClickListener {
        override fun onAdd() {
            FastReplyAddActivity.start(this@FastTempLibActivity, null)
        }

        override fun onEdit(itemBean: FastReplyInfo.ListBean) {
            FastReplyAddActivity.start(this@FastTempLibActivity, itemBean)
        }

        override fun onMove(fromPosition: Int, toPosition: Int) {
        }

        override fun onSelect(itemBean: FastReplyInfo.ListBean) {
            // return the chosen template to the caller
            val intent = Intent()
            // Callers started through startForResult receive the chosen item under this extra.
            intent.putExtra("templateData", itemBean)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }

    })

    private val tagAdapter = MyTagAdapter(object : MyTagAdapter.OnTagClickListener {
        override fun onTagClick(tag: TagItem, pos: Int) {
            selectedTag = tag

            // Only while the grid is folded, this clears check on every other tag in the full
            // list, including tags that are not in the shown slice.
            if (textMore.visibility == View.VISIBLE) {
                for (w in tags) {
                    if (w != tag)
                        w.check = false
                }
            }

            pageNum = 1
            // Position 0 is the "全部" entry and maps to no filter. Tapping position 3, for example,
            // filters by that tag's tagName.
            tagName = if(pos == 0) null else tag.tagName
            fetchTempList(tagName)
        }

    })


    private fun fetchTags() {
        showLoading()
        // Requests tag stats with isSystem=1. On error the grid falls back to a single checked
        // "全部" entry with textMore hidden. On success "全部" is put at index 0 and the whole list
        // becomes tags.
        httpGet<ArrayList<TagItem>>("/doctor_reply/tag/stat".toPlatform0Url(), JobManagerHolder.createGlobalTracker(), params = mapOf(Pair("isSystem", "1")),
            isHttpError = {
                dismissLoading()
                textMore.visibility = View.GONE
                tags.clear()
                tags.add(0, TagItem("", 2, "全部", -1, true))
                tagAdapter.setData(tags)
                false
            },
            onDataBack = {
                dismissLoading()
                it.add(0, TagItem("", 2, "全部", -1, true))
                val list = ArrayList<TagItem>()
                if (it.size > maxFolderShowCount) {
                    // For example, 10 server tags plus "全部" make 11, which is more than 8, so
                    // indices 0 to 6 show and textMore appears. With 8 or fewer, every tag shows.
                    textMore.visibility = View.VISIBLE
                    for(w in it.subList(0, maxFolderShowCount-1)) { // 因为全部所以要减1
                        list.add(w)
                    }
                }else {
                    textMore.visibility = View.GONE
                }
                tagAdapter.setData(if(list.isNotEmpty()) list else it)
                tags = it
            })
    }

    private fun fetchTempList(tagName: String?) {
        showLoading()
        // Loads one page of system templates, 50 per page. Either outcome stops refreshing. On
        // success, more pages are allowed while the response's pageNum is below pages: page 2 of 3
        // keeps load-more on. On error a toast shows and load-more turns off.
        httpGet<FastReplyInfo>("/doctor_reply/list".toPlatform0Url(), JobManagerHolder.createGlobalTracker(), params = hashMapOf(
            "pageNum" to "$pageNum",
            "pageSize" to pageSize,
            "isSystem" to "1",
            "tagName" to (tagName ?: "")
        ), isHttpError = {
            dismissLoading()
            refreshLayout.isRefreshing = false
            ToastHelper.showDefault(it.message)
            refreshLayout.setHasMore(false)
            false
        }, onDataBack = {

            dismissLoading()
            refreshLayout.isRefreshing = false
            if (pageNum == 1) {
                replyAdapter.replaceData(it.list)
                showEmptyState(it.list.isEmpty(), tagName)
            } else {
                replyAdapter.addData(it.list)
            }
            refreshLayout.setHasMore(it.pageNum < it.pages)
        })
    }

    /**
     * Runs on create and on each bus event. The list request here is always unfiltered (null), and
     * tagName is left unchanged.
     */
    private fun loadData() {
        fetchTags()
        fetchTempList(null)
    }

    private fun initView() {
        topNavigation.setTitle(R.string.pageNameFastLib)
        topNavigation.setOnToolbarClickListener(this)

        // The tag grid has four columns.
        tagsRecycler.layoutManager = GridLayoutManager(this, 4)
        tagsRecycler.adapter = tagAdapter

        recyclerView.run {
            layoutManager = LinearLayoutManager(this@FastTempLibActivity)
            addItemDecoration(ItemDivider())
            // The refresh layout links replyAdapter to this RecyclerView; recyclerView.adapter is
            // not set directly.
            refreshLayout.setAdapter(this, replyAdapter)
        }

        refreshLayout.setOnRefreshHandler(object : SuperRefreshLayout.OnRefreshHandler() {
            override fun onRefresh() {
                pageNum = 1
                fetchTempList(tagName)
            }

            // The next page keeps the current tag filter.
            override fun onLoadMore() {
                super.onLoadMore()
                pageNum++
                fetchTempList(tagName)
            }
        })

        // Expands the grid to the full tag list and swaps textMore for textExtend.
        textMore.setOnClickListener {
            textExtend.visibility = View.VISIBLE
            textMore.visibility = View.GONE
            tagAdapter.setData(tags)
        }

        textExtend.setOnClickListener {
            textExtend.visibility = View.GONE
            textMore.visibility = View.VISIBLE

            // Collapses back to the first maxFolderShowCount-1 tags, the same slice fetchTags
            // shows.
            val list = ArrayList<TagItem>()
            tags.forEachIndexed { index, t ->
                if(index < (maxFolderShowCount-1)) {
                    list.add(t)
                }
            }
            tagAdapter.setData(list)
        }
    }

    /**
     * When rows exist, the empty group hides and the tag bar shows. With no rows and no filter,
     * the tag bar hides if tags holds at most the "全部" entry. A filtered empty list keeps the tag
     * bar visible.
     */
    private fun showEmptyState(isNoData: Boolean, tabName: String?) {
        if(!isNoData) {
            groupEmpty.visibility = View.GONE
            cl_tags.visibility = View.VISIBLE
        } else {
            groupEmpty.visibility = View.VISIBLE
            if(tabName.isNullOrEmpty()) {
                cl_tags.visibility = if(tags.isNullOrEmpty() || tags.size <= 1) View.GONE else View.VISIBLE
            }
            else cl_tags.visibility = View.VISIBLE
        }
    }

    /**
     * The top bar's back arrow acts like the system back.
     */
    override fun onNavigationClick(finish: Boolean) {
        onBackPressed()
    }

    override fun onCustomAction(callBack: String?) {

    }

    override fun getUmengActivityName(): String = "快捷回复模板库"

    override fun onTitleViewClick(titleView: View?) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fast_reply_temp_lib)
        // Paired with unregister in onDestroy. While registered, SubPageActionHolder events reload
        // both lists.
        EventBus.getDefault().register(this)
        initView()
        loadData()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered by the event bus on the main thread. Any non-null event resets to page 1 and
     * reloads the tags and the unfiltered list.
     */
    fun onEventMainThread(event: ConversationEvents.SubPageActionHolder?) {
        event?.let {
            pageNum = 1
            loadData()
        }
    }

    companion object {

        /**
         * Opens the screen for a result. A selection returns the template under "templateData".
         */
        fun startForResult(context: Activity, requestCode: Int) {
            val it = Intent(context, FastTempLibActivity::class.java)
            context.startActivityForResult(it, requestCode)
        }
    }

    /**
     * Row adapter driven by SuperRefreshLayout. data holds the rows, and sortable and editMode
     * only set icon visibility when rows bind.
     */
    class Adapter(private val clickListener: ClickListener) : SuperRefreshLayout.Adapter() {

        var data: ArrayList<FastReplyInfo.ListBean> = ArrayList()

        /**
         * Setting this redraws every row, so the sort handle follows the new value.
         */
        var sortable: Boolean = false
            set(value) {
                notifyDataSetChanged()
                field = value
            }

        var editMode: Boolean = false

        /**
         * Builds the tag chips in each row's FlowLayout. A view passed in is reused, and only its
         * text and tag are reset.
         */
        class TagItemDelegate : FlowLayout.Delegate<String> {
            override fun onLayoutOver(lines: Int) {
            }

            override fun initItem(
                context: Context?,
                t: String?,
                index: Int,
                view: View?
            ): View {
                var itemView = view
                if (itemView == null) {
                    val textView = TextView(context)
                    itemView = textView
                    val vPad = ViewUtils.dpToPx(5f)
                    val hPad = ViewUtils.dpToPx(15f)
                    itemView.setPadding(hPad, vPad, hPad, vPad)
                    itemView.setBackgroundResource(R.drawable.bg_rect_fill_f0f3f9_r_x)
                    textView.includeFontPadding = false
                    // A new chip needs a non-null context here.
                    textView.setTextColor(ContextCompat.getColorStateList(context!!, R.color.color_6e8cc1))
                    textView.textSize = 12f
                }
                itemView.tag = t
                (itemView as TextView).text = t
                return itemView
            }
        }

        /**
         * Click handlers capture the item at bind time: the edit icon calls onEdit, and the text
         * calls onSelect.
         */
        override fun bindItemViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
            val itemView: View? = holder?.itemView
            val itemBean = data[position]
            itemView?.findViewById<ImageView>(R.id.imageEdit)?.setOnClickListener {
                clickListener.onEdit(itemBean)
            }
            itemView?.findViewById<TextView>(R.id.textView)?.apply {
                text = itemBean.content
                setOnClickListener {
                    clickListener.onSelect(itemBean)
                }
            }
            itemView?.findViewById<ImageView>(R.id.imageSort)?.visibility = if (sortable) View.VISIBLE else View.GONE
            itemView?.findViewById<ImageView>(R.id.imageEdit)?.visibility = if (editMode) View.VISIBLE else View.GONE
            // A fresh delegate is created on every bind.
            itemView?.findViewById<FlowLayout>(R.id.flowTag)?.setData(itemBean.tags, TagItemDelegate())
        }

        override fun createItemViewHolder(
            parent: ViewGroup?,
            viewType: Int
        ): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent?.context)
                .inflate(R.layout.item_fast_reply, parent, false)
            return object : RecyclerView.ViewHolder(view) {

            }
        }

        /**
         * Row count that the refresh layout reads.
         */
        override fun getDataCount(): Int {
            return data.size
        }

        /**
         * Appends a page to the current rows.
         */
        fun addData(data: ArrayList<FastReplyInfo.ListBean>) {
            this.data.addAll(data)
            notifyDataSetChanged()
        }

        /**
         * Keeps the given list itself as storage, so later addData calls grow that same list.
         */
        fun replaceData(data: ArrayList<FastReplyInfo.ListBean>) {
            this.data = data
            notifyDataSetChanged()
        }

        /**
         * Implemented by the activity's replyAdapter field.
         */
        interface ClickListener {
            fun onAdd()
            fun onEdit(itemBean: FastReplyInfo.ListBean)
            fun onMove(fromPosition: Int, toPosition: Int)
            fun onSelect(itemBean: FastReplyInfo.ListBean)
        }
    }

}

// The views of the layout by id (what the Kotlin synthetic imports gave).
private val android.app.Activity.cl_tags: androidx.constraintlayout.widget.ConstraintLayout get() = findViewById(com.renvitec.doctor.R.id.cl_tags)
private val android.app.Activity.groupEmpty: androidx.constraintlayout.widget.Group get() = findViewById(com.renvitec.doctor.R.id.groupEmpty)
private val android.app.Activity.recyclerView: androidx.recyclerview.widget.RecyclerView get() = findViewById(com.renvitec.doctor.R.id.recyclerView)
private val android.app.Activity.tagsRecycler: androidx.recyclerview.widget.RecyclerView get() = findViewById(com.renvitec.doctor.R.id.tagsRecycler)
private val android.app.Activity.textExtend: android.widget.TextView get() = findViewById(com.renvitec.doctor.R.id.textExtend)
private val android.app.Activity.textMore: android.widget.TextView get() = findViewById(com.renvitec.doctor.R.id.textMore)
private val android.app.Activity.refreshLayout: com.renvitec.doctor.widget.refresh.SuperRefreshLayout get() = findViewById(com.renvitec.doctor.R.id.refreshLayout)
private val android.app.Activity.topNavigation: com.renvitec.base.widget.TopNavigation get() = findViewById(com.renvitec.doctor.R.id.topNavigation)

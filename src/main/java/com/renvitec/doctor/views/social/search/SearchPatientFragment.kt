/*
 * Patient search page: searching shows paged results in a load-more list, and the search box's
 * focus state switches back to a keyword history shown as tappable chips. searchPatients starts a
 * new search and resets paging, and searchPatientsForMore appends later pages. Both use the search
 * start time to drop replies that arrive out of date. keywordHistory and the chips in
 * flexBoxLayout are kept in the same order, so a list index also finds the matching chip. The
 * history is read from shared preferences when the view is built and written back in onDestroy
 * only if it changed.
 */
package com.renvitec.doctor.views.social.search

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayout
import com.renvitec.base.net.toPlatform4Url
import com.renvitec.base.util.JsonUtils2
import com.renvitec.base.util.SpHelper
import com.renvitec.base.util.ViewUtils
import com.renvitec.doctor.R
import com.renvitec.doctor.models.entity.ChoosePatientInfo
import com.renvitec.doctor.mvvm.app.PageInterceptor
import com.renvitec.doctor.mvvm.view.distribution.ClearHistoryDialog
import com.renvitec.doctor.views.social.SearchPatientResultActivity
import com.renvitec.doctor.widget.WidgetCallbacks
import com.renvitec.doctor.widget.refresh.SuperRefreshLayout
import com.renvitec.frame.fragment.BaseFragment
import com.renvitec.frame.toast.ToastHelper
import com.renvitec.net.base.HttpInfo
import com.renvitec.net.base.LceState
import com.renvitec.net.job.JobManagerHolder
import com.renvitec.net.util.JobStoreScopes
import com.renvitec.tools.image.ImageLoader
import com.renvitec.ui.utils.setTextSizeBySp
import kotlinx.coroutines.launch
import java.io.Serializable

class SearchPatientFragment : BaseFragment(), SearchView {

    private var rootView: View? = null
    private var refreshLayout: SuperRefreshLayout? = null
    private var recyclerView: RecyclerView? = null
    private var emptyLayout: ConstraintLayout? = null
    private var flexBoxLayout: FlexboxLayout? = null
    private var historyGroup: Group? = null
    /**
     * Zero means no first page has arrived yet, so load-more is blocked; otherwise it is the
     * number of pages loaded so far.
     */
    private var page = 0
    val pageSize = 10
    private var keyword: String? = null
    /**
     * Start time of the latest new search; a load-more request remembers the value it saw so that
     * it can detect a newer search.
     */
    private var searchStartTime = 0L
    /**
     * Most recent keyword first; each index lines up with the chip at the same index in
     * flexBoxLayout.
     */
    private val keywordHistory = ArrayList<String>()
    /**
     * Set on any change to the history made in this session; onDestroy saves the history only when
     * this is true.
     */
    private var historyChanged = false

    /**
     * Starts a new search from page one, resetting page to 0 so load-more waits until this reply
     * arrives.
     */
    private fun searchPatients(keyword: String) {
        page = 0
        this.keyword = keyword
        val currentTime = System.currentTimeMillis()
        searchStartTime = currentTime
        // The keyword is sent as both keyWord and patientName, URL-encoded, asking for pageNum 1.
        val params = mapOf(
            "keyWord" to Uri.encode(keyword),
            "patientName" to Uri.encode(keyword),
            "pageNum" to (page + 1).toString(),
            "pageSize" to pageSize.toString()
        )
        val url = "/dpm/doctor_patient/search".toPlatform4Url()
        val tracker = JobManagerHolder.createGlobalTracker()
        // On failure the message is shown and load-more is turned off for this result list.
        val handleError = { info: HttpInfo ->
            ToastHelper.showDefault(info.message)
            refreshLayout?.setHasMore(false)
            false
        }
        // For example, if a search begun at time 100 replies after one begun at 200 has already
        // filled the adapter, 100 is not greater than 200, so its list is discarded and the newer
        // results stay.
        val onSuccess: (ArrayList<ChoosePatientInfo>) -> Unit = { list ->
            page = 1
            // 丢弃比当前数据更早发起的请求结果
            if (currentTime > adapter.lastUpdateTime) {
                adapter.lastUpdateTime = currentTime
                adapter.setData(list)
                refreshLayout?.visibility = if (list.size > 0) View.VISIBLE else View.GONE
                emptyLayout?.visibility =
                    if (refreshLayout?.visibility != View.VISIBLE) View.VISIBLE else View.GONE
            }
            refreshLayout?.setHasMore(list.size == pageSize)
        }
        val lceState = LceState()
        // The URL, parameters, tracker, state and both callbacks are passed to the job launched in
        // a scope built from the tracker and lceState.
        JobStoreScopes.createJobScope(tracker, lceState).launch(
            block = SearchPatientFragmentSearchPatientsInlinedHttpGetDefaultClosure(
                url,
                tracker,
                params,
                null,
                lceState,
                null,
                handleError,
                null,
                null,
                onSuccess
            )
        )
    }

    /**
     * Fetches the next page for the current keyword. For example, with page 1 it asks for pageNum
     * 2, and on success page becomes 2.
     */
    private fun searchPatientsForMore(keyword: String) {
        this.keyword = keyword
        // Saves the start time of the search this page belongs to, so the reply can be checked
        // against it.
        val startTime = searchStartTime
        val params = mapOf(
            "keyWord" to keyword,
            "patientName" to keyword,
            "pageNum" to (page + 1).toString(),
            "pageSize" to pageSize.toString()
        )
        val url = "/dpm/doctor_patient/search".toPlatform4Url()
        val tracker = JobManagerHolder.createGlobalTracker()
        val handleError = { info: HttpInfo ->
            ToastHelper.showDefault(info.message)
            refreshLayout?.setHasMore(false)
            false
        }
        // A reply is dropped if a new search has started since this request was made.
        val onSuccess: (ArrayList<ChoosePatientInfo>) -> Unit = { list ->
            if (startTime == searchStartTime) {
                // Only counted after a successful reply, so a failed request asks for the same
                // page again next time.
                page += 1
                adapter.addData(list)
                refreshLayout?.setHasMore(list.size == pageSize)
            }
        }
        val lceState = LceState()
        JobStoreScopes.createJobScope(tracker, lceState).launch(
            block = SearchPatientFragmentSearchPatientsForMoreInlinedHttpGetDefaultClosure(
                url,
                tracker,
                params,
                null,
                lceState,
                null,
                handleError,
                null,
                null,
                onSuccess
            )
        )
    }

    /**
     * Handles a tapped row: when the host activity was started with params_need_result, the
     * patient is returned as the result and the activity closes; otherwise the patient's jumpUrl
     * page is opened.
     */
    private val adapter = Adapter(object : WidgetCallbacks.PositionCallback {
        override fun onPositionChanged(position: Int, itemData: Any?) {
            if (itemData is ChoosePatientInfo) {
                // Reads the flag from the hosting activity's intent, so the same fragment works
                // both as a picker and as a plain search.
                val needResult = activity?.intent!!.getBooleanExtra("params_need_result", false)
                if (needResult) {
                    // 返回结果
                    activity?.setResult(
                        Activity.RESULT_OK,
                        Intent().putExtra(
                            "result",
                            itemData as Serializable
                        )
                    )
                    activity?.finish()
                } else {
                    // 进入患者详情页
                    PageInterceptor.openWebPageWithLife(context, "", itemData.jumpUrl, 0)
                }
            }
        }
    })

    /**
     * Finds the views, sets up the result list with load-more only, wires the clear-history button
     * and then fills the history chips.
     */
    private fun initView() {
        val view = rootView

        refreshLayout = view?.findViewById(com.renvitec.docwenzhou2.R.id.refreshLayout)
        recyclerView = view?.findViewById(com.renvitec.docwenzhou2.R.id.recyclerView)
        emptyLayout = view?.findViewById(R.id.emptyLayout)
        flexBoxLayout = view?.findViewById(R.id.flexBoxLayout)
        historyGroup = view?.findViewById(R.id.history_group)

        // Results stay hidden until a search runs.
        refreshLayout?.visibility = View.GONE
        refreshLayout?.apply {
            // Pull-to-refresh is disabled; new searches go through onSearch instead.
            setRefreshEnable(false)
            recyclerView!!.layoutManager = LinearLayoutManager(recyclerView!!.context)
            setAdapter(recyclerView!!, adapter)
            setOnRefreshHandler(object : SuperRefreshLayout.OnRefreshHandler() {
                override fun onLoadMore() {
                    super.onLoadMore()
                    // Only pages past the first are requested, and only once a first page has
                    // arrived and a keyword exists.
                    if (page != 0 && !TextUtils.isEmpty(keyword)) {
                        searchPatientsForMore(keyword!!)
                    }
                }

                override fun onRefresh() {}
            })
        }

        view?.findViewById<View>(R.id.iv_delete_history)?.setOnClickListener {
            showClearHistoryDialog()
        }
        restoreHistory()
    }

    /**
     * Builds a rounded chip for one history keyword, laid out with FlexboxLayout margins.
     */
    private fun buildHistoryTag(word: String): TextView {
        val textView = TextView(context)
        // 长度限制
        val text = if (word.length > 8) word.substring(0, 8) + "..." else word
        // Long keywords are cut for display only, e.g. a 10-character word shows as its first 8
        // characters plus "..."; the click still searches with the full word.
        textView.text = text
        textView.setTextColor(ColorStateList.valueOf(-0xc8c1b3))
        textView.setTextSizeBySp(14f)
        textView.setPadding(
            ViewUtils.dpToPx(15f),
            ViewUtils.dpToPx(7f),
            ViewUtils.dpToPx(15f),
            ViewUtils.dpToPx(7f)
        )
        textView.gravity = Gravity.CENTER
        val drawable = GradientDrawable()
        drawable.setColor(ColorStateList.valueOf(-0xc0a07))
        drawable.cornerRadius = ViewUtils.dpToPx(30f).toFloat()
        drawable.shape = GradientDrawable.RECTANGLE
        textView.background = drawable
        val lp = FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        lp.leftMargin = ViewUtils.dpToPx(8f)
        lp.topMargin = ViewUtils.dpToPx(8f)
        textView.layoutParams = lp
        // Tapping runs the search and puts the word into the host's search box, which requires the
        // host to be SearchPatientResultActivity.
        textView.setOnClickListener {
            onSearch(word)
            (context as SearchPatientResultActivity).fillKeyword(word)
        }
        return textView
    }

    /**
     * Loads the saved history into memory and adds a chip for each keyword.
     */
    private fun restoreHistory() {
        val json = SpHelper.getString(context, "serachpatient", "keywordHistory", "")
        // A stored value of two characters or fewer, such as an empty JSON array, counts as no
        // history.
        if (TextUtils.isEmpty(json) || json.length <= 2) {
            updateHistoryVisibility()
        } else {
            // The list is loaded only if memory holds nothing and nothing changed this session, so
            // a rebuilt view does not duplicate entries or overwrite edits still in memory.
            if (keywordHistory.isEmpty() && !historyChanged) keywordHistory.addAll(
                JsonUtils2.fromJson<Array<String>>(
                    json,
                    Array<String>::class.java
                )
            )
            for (string in keywordHistory) {
                flexBoxLayout?.addView(buildHistoryTag(string))
            }
        }
    }

    override fun onSearchCleared() {
        refreshLayout?.visibility = View.GONE
        emptyLayout?.visibility = View.GONE
        updateHistoryVisibility()
    }

    /**
     * Runs the search, swaps the history panel for the results, and moves the keyword to the front
     * of the history.
     */
    override fun onSearch(keyword: String) {
        searchPatients(keyword)
        historyGroup?.visibility = View.GONE
        refreshLayout?.visibility = View.VISIBLE

        // The keyword is removed here if found and added back at the front below, so each keyword
        // is stored at most once.
        var existsIndex = -1
        for (i in keywordHistory.indices) {
            if (keyword == keywordHistory[i]) {
                existsIndex = i
                keywordHistory.remove(keyword)
                break
            }
        }

        // New keyword: it gets a new chip at the front. For example, with [a, b], searching c
        // gives [c, a, b].
        if (existsIndex == -1) {
            historyChanged = true
            keywordHistory.add(0, keyword)
            flexBoxLayout?.addView(buildHistoryTag(keyword), 0)
        } else if (existsIndex > 0) {
            // Found further back: for [a, b, c], searching c gives index 2, so the list becomes
            // [c, a, b] and the chip at index 2 moves to the front.
            keywordHistory.add(0, keyword)
            historyChanged = true

            // Relies on the chip order matching keywordHistory, so existsIndex points at this
            // keyword's chip.
            val view = flexBoxLayout?.getChildAt(existsIndex) as TextView
            flexBoxLayout?.removeView(view)
            flexBoxLayout?.addView(view, 0)
        } else {
            // 已在首位，放回上面移除的关键词
            keywordHistory.add(0, keyword)
        }
    }

    /**
     * Losing focus clears the results and shows the history again.
     */
    override fun onFocusChanged(focus: Boolean) {
        if (!focus) {
            onSearchCleared()
        }
    }

    /**
     * The history panel is shown only when at least one keyword exists.
     */
    fun updateHistoryVisibility() {
        val isEmpty = keywordHistory.isEmpty()
        historyGroup?.visibility = if (isEmpty) View.GONE else View.VISIBLE
    }

    /**
     * 展示清除历史对话框
     */
    fun showClearHistoryDialog() {
        // On confirm, both the list and the chips are emptied, and the change is marked so
        // onDestroy saves an empty history.
        val dialog = ClearHistoryDialog(context)
        dialog.setConfirmListener { _, _ ->
            keywordHistory.clear()
            historyChanged = true
            flexBoxLayout?.removeAllViews()
            updateHistoryVisibility()
        }
        dialog.show()
    }

    /**
     * Any earlier root view is detached from its parent before a new layout is inflated and kept
     * in rootView for initView.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (rootView != null) {
            (rootView?.parent as? ViewGroup)?.removeView(rootView)
        }
        rootView =
            inflater.inflate(R.layout.fragment_search_patient, container, false)
        return rootView
    }

    /**
     * 数据结果适配器
     */
    class Adapter(private val onItemClick: WidgetCallbacks.PositionCallback) :
        SuperRefreshLayout.Adapter() {

        /**
         * Creation time of the search whose results are currently shown; searchPatients compares
         * replies against it to drop ones from older searches.
         */
        var lastUpdateTime = 0L
        /**
         * Replaced by setData and added to by addData; holds the rows shown in the list.
         */
        private var data = ArrayList<ChoosePatientInfo>()

        override fun getDataCount() = data.size

        /**
         * Fills one row. For example, sex 2 and age "35" show "女 35岁", and an empty age shows only
         * the sex text.
         */
        override fun bindItemViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
            holder?.itemView?.run {
                val info = data[position]
                findViewById<TextView>(R.id.textViewName).text = info.showName
                findViewById<ImageView>(R.id.imageViewFocus).visibility =
                    ViewUtils.toVisibility("1" == info.isFocus)
                ImageLoader.loadCircle(
                    this,
                    info.avatar,
                    R.mipmap.ic_image_loadel_fail_default,
                    findViewById(R.id.imageView)
                )
                // 性别年龄展示
                findViewById<TextView>(R.id.textViewContent).text =
                    (if (info.sex == 1) "男 " else if (info.sex == 2) "女 " else "") + (if (info.age.isNullOrEmpty()) "" else "${info.age}岁")
                // 添加时间
                findViewById<TextView>(R.id.textViewTime).text =
                    if (info.createTime.isNullOrEmpty()) "" else "添加于${info.createTime}"

                // 添加标签
                val layout = findViewById<LinearLayout>(R.id.layoutLabel)
                // Rows are reused, so tags from an earlier binding are removed before new ones are
                // added.
                layout.removeAllViews()
                info.patientTags?.let {
                    for (tag in it) {
                        // Only tags with tagType 99 are shown, each as a single-line label up to
                        // 92dp wide that is cut off with an ellipsis.
                        if (tag.tagType == 99) {
                            val textView = TextView(context)
                            textView.text = tag.tagName
                            textView.textSize = 12f
                            textView.setTextColor(Color.parseColor("#5D87A3"))
                            textView.ellipsize = TextUtils.TruncateAt.END
                            textView.maxWidth = ViewUtils.dpToPx(92f)
                            textView.setPadding(
                                ViewUtils.dpToPx(5f), 0,
                                ViewUtils.dpToPx(5f), 0
                            )
                            textView.isSingleLine = true

                            val drawable = GradientDrawable()
                            drawable.shape = GradientDrawable.RECTANGLE
                            drawable.cornerRadius = ViewUtils.dpToPx(3f).toFloat()
                            drawable.setColor(Color.parseColor("#F1F9FF"))
                            textView.background = drawable
                            layout.addView(textView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
                        }
                    }
                }

                // The listener is reset on every bind, so a reused row reports its current
                // position and patient.
                this.setOnClickListener {
                    onItemClick.onPositionChanged(position, info)
                }
            }
        }

        override fun createItemViewHolder(parent: ViewGroup?, type: Int):
            RecyclerView.ViewHolder {
                val view = LayoutInflater.from(parent?.context).inflate(
                    R.layout.item_search_patient_result,
                    parent,
                    false
                )
                // A bare holder is enough, because bindItemViewHolder looks up the child views
                // each time.
                return object : RecyclerView.ViewHolder(view) {

                }
            }

        /**
         * Appends a page of results after the ones already loaded.
         */
        fun addData(newItems: ArrayList<ChoosePatientInfo>) {
            data.addAll(newItems)
            notifyDataSetChanged()
        }

        /**
         * Uses the given list as the adapter's data in place of the old list; used for the first
         * page of a new search.
         */
        fun setData(newItems: ArrayList<ChoosePatientInfo>) {
            data = newItems
            notifyDataSetChanged()
        }
    }

    /**
     * Saves the history under the same preference file and key that restoreHistory reads, and only
     * when this session changed it.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (historyChanged) {
            val json = JsonUtils2.toJson(keywordHistory)
            SpHelper.putString(
                context,
                "serachpatient",
                "keywordHistory",
                json
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /**
     * The page name is empty.
     */
    override fun getPageName() = ""

}

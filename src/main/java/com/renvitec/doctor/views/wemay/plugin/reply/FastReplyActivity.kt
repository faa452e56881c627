/*
 * Shows the doctor's quick-reply templates, filtered by a row of tag chips and paged through a
 * pull-to-refresh list. Picking a template posts it over EventBus for the conversation and closes
 * the screen. onCreate reads the target id, wires the views and calls loadAll, which starts the
 * tag request and the first template request side by side. Both responses increment loadCount, and
 * the empty-state layout is only changed once that count reaches two. In sort mode the list can be
 * reordered by dragging; leaving sort mode either posts the new order or restores a snapshot taken
 * on entry.
 */
package com.renvitec.doctor.views.wemay.plugin.reply

import com.renvitec.net.job.JobManagerHolder
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renvitec.base.framework.BaseActivity
import com.renvitec.base.net.toPlatform0Url
import com.renvitec.base.util.XLog2
import com.renvitec.doctor.R
import com.renvitec.doctor.models.entity.FastReplyInfo
import com.renvitec.doctor.models.entity.FastReplyInfo.ListBean
import com.renvitec.doctor.models.entity.ReplayOrder
import com.renvitec.doctor.models.entity.TagItem
import com.renvitec.doctor.mvvm.common.widget.flow.FlowLayout
import com.renvitec.doctor.views.wemay.plugin.reply.adp.MyTagAdapter
import com.renvitec.doctor.widget.ConversationEvents
import com.renvitec.doctor.widget.dialog.RegGuideDialog
import com.renvitec.doctor.widget.refresh.SuperRefreshLayout
import com.renvitec.frame.toast.ToastHelper
import com.renvitec.net.httpGet
import com.renvitec.net.httpPost
import com.renvitec.ui.dialogs.LikeIOSDialog
import com.renvitec.ui.shadow.fanghai.ShapeLinearLayout
import com.renvitec.ui.utils.Dp2pxUtils
import com.renvitec.ui_library.utils.DensityUtils
import com.renvitec.ui_library.utils.ItemDivider
import io.rong.eventbus.EventBus
import java.util.Collections
import kotlin.collections.ArrayList

/**
 * 快捷回复主界面
 */
class FastReplyActivity : BaseActivity(), View.OnClickListener {
    private val TAG = FastReplyActivity::class.java.simpleName

    /**
     * In collapsed form the tag grid keeps the first maxVisibleTags - 2 chips plus the last one,
     * so 8 gives six leading chips plus the settings chip, seven in all.
     */
    val maxVisibleTags = 8
    /**
     * Read from the launching intent and sent back inside every FastReplyEvent; stays empty if the
     * extra is missing.
     */
    private var targetId = ""
    private var sortMode = false  //标识当前是否在排序编辑模式
    /**
     * Only ever incremented, so after the first two responses every later response also passes the
     * >= 2 checks.
     */
    private var loadCount = 0  //标签与模板两个请求的返回计数

    /**
     * Chip whose templates are listed; null or the "全部" chip both mean no tag filter. Set by chip
     * clicks (except the settings chip) and by getTags from the checked chip.
     */
    private var selectedTag: TagItem? = null  //当前标签
    /**
     * Full chip list, always starting with the "全部" chip and ending with the settings chip, even
     * when the adapter shows only the collapsed subset.
     */
    private var tagList = ArrayList<TagItem>()  //>8将集合隐藏,放置全部用

    private var regGuideDialog: RegGuideDialog? = null

    /**
     * Pages loaded while sort mode is on are collected here so that cancelling can add them back
     * after the entry snapshot.
     */
    var sortBeans : ArrayList<ListBean>? = null  //排序操作时的列表源(滑动加载追加)

    var confirmDialog: LikeIOSDialog? = null
    /**
     * Snapshot of the adapter rows taken when sort mode starts; cancelling restores this order.
     */
    var selectedBeans = ArrayList<ListBean>()

    /**
     * 1-based page sent as pageNum; reset to 1 before any fresh query, and a value other than 1
     * makes the response append instead of replace.
     */
    private var pageIndex = 1
    /**
     * The initial 10 is what setupRecyclers hands to bindAdapter; loadAll then raises it to 50 for
     * every later request.
     */
    private var pageSize = 10

    /**
     * Edit and add both open FastReplyAddActivity, with the bean or null; selecting a row sends
     * its content out and closes this screen.
     */
    private val tempAdapter = TempAdapter(object : TempAdapter.ClickListener{
        override fun onItemEdit(itemBean: ListBean) {
            FastReplyAddActivity.start(this@FastReplyActivity, itemBean)
        }

        override fun onItemSelect(itemBean: ListBean) {
            EventBus.getDefault().post(ConversationEvents.FastReplyEvent(targetId, itemBean.content))
            finish()
        }

        override fun onAddRequested() {
            FastReplyAddActivity.start(this@FastReplyActivity, null)
        }

        override fun onMove(fromPosition: Int, toPosition: Int) {
        }
    })

    /**
     * Chip clicks decide the new filter and reload page 1 of templates for it.
     */
    private val tagAdapter = MyTagAdapter(object : MyTagAdapter.OnTagClickListener {
        override fun onTagClick(item: TagItem, position: Int) {
            // dataType 1 is the settings chip, which only opens another screen, so it never
            // becomes the current filter.
            if (item.dataType != 1) {
                this@FastReplyActivity.selectedTag = item
            }
            // Check flags of other chips are cleared in tagList only while the grid is collapsed;
            // in the expanded state this loop does not run.
            if (findViewById<TextView>(R.id.textMore).visibility == View.VISIBLE) {
                //只有未展开的情况下才做处理
                for (w in tagList) {
                    if (w != item) {
                        w.check = false
                    }
                }
            }
            // Position 0 is always the "全部" chip in the lists getTags builds, so the sort button
            // shows only for the unfiltered list.
            if (position == 0) {
                findViewById<TextView>(R.id.textOrder).visibility = View.VISIBLE
            } else {
                findViewById<TextView>(R.id.textOrder).visibility = View.GONE
            }
            when(item.dataType){
                1 -> {
                    //标签设置
                    TagMgrActivity.start(this@FastReplyActivity)
                }
                // Clearing the selection makes later refresh and load-more calls also query
                // without a tag.
                2 -> {
                    selectedTag = null
                    pageIndex = 1
                    getTempByName(null)
                }
                else -> {
                    pageIndex = 1
                    getTempByName(selectedTag?.tagName)
                }
            }
        }
    })

    /**
     * Vertical drag only, no swipe; attached to the template list only while sort mode is on.
     */
    private val touchHelper = ItemTouchHelper(object : ItemTouchHelper.Callback() {

        var holder: RecyclerView.ViewHolder? = null

        val tagName = "ItemTouchHelper"

        override fun getMovementFlags(recyclerView: RecyclerView,
                                      viewHolder: RecyclerView.ViewHolder): Int {
            val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN
            return makeMovementFlags(dragFlags, 0)
        }

        // The adapter decides whether to swap; it refuses any swap that involves the trailing
        // placeholder row.
        override fun onMove(recyclerView: RecyclerView, source: RecyclerView.ViewHolder,
                            target: RecyclerView.ViewHolder): Boolean {
            Log.d(tagName,  "${source.layoutPosition}:${target.layoutPosition}-" +
                        "${source.adapterPosition}:${target.adapterPosition}")
            tempAdapter.onMove(source.adapterPosition, target.adapterPosition)
            return true
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            //滑动操作
        }

        // The dragged row gets the theme stroke and the previously highlighted row goes back to
        // the white fill, so at most one row stays outlined.
        override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
            super.onSelectedChanged(viewHolder, actionState)
            if(holder != null){
                holder?.itemView?.setBackgroundResource(R.drawable.bg_fill_white_r_2x)
            }
            viewHolder?.itemView?.setBackgroundResource(R.drawable.bg_stroke_theme_r_2x)
            holder = viewHolder
        }

        // Runs when the drag interaction on a row ends, putting the row back to the normal
        // background.
        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            viewHolder.itemView.setBackgroundResource(R.drawable.bg_fill_white_r_2x)
            //恢复原始样式
        }
    })

    companion object {
        private var targetIdKey = "param_target_id"

        fun start(context: Context, targetId: String) {
            val intent = Intent(context, FastReplyActivity::class.java)
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra(targetIdKey, targetId)
            context.startActivity(intent)
        }
    }

    override fun getUmengActivityName(): String {
        return "快捷回复页面"
    }

    /**
     * Registration comes before the loads so sub-page events are not missed; setupRecyclers must
     * run before loadAll so the adapters and refresh layout exist when responses arrive.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fast_reply)
        EventBus.getDefault().register(this)

        readTargetIdFromIntent()

        initView()
        setupRecyclers()
        bindMoreListeners()
        loadAll(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Called by EventBus on the main thread when another screen changes templates or tags. Mode 2
     * (a template edit) reloads tags while keeping the chosen chip and the expanded or collapsed
     * state, and reloads the current tag's first page. Any other mode reloads everything, which
     * returns the selection to "全部" and the collapsed grid.
     */
    fun onEventMainThread(event : ConversationEvents.SubPageActionHolder?){
        //标签页面增删改时的刷新影响
        if (event != null) {
            pageIndex = 1
            if (event.subPageActionMode == 2) {
                //编辑模板返回
                XLog2.debugWithTag(TAG, "编辑模板返回")
                // The third argument passes whether the grid is currently expanded, which is the
                // case when the collapse button is visible.
                getTags(true, selectedTag?.tagName, findViewById<TextView>(R.id.textExtend).visibility == View.VISIBLE)
                getTempByName(selectedTag?.tagName)
            } else {
                loadAll(false)
            }
        }
    }

    private fun initView() {
        findViewById<ImageView>(R.id.imgBack).setOnClickListener(this)
        findViewById<TextView>(R.id.textTitle).text = "快捷回复"
        findViewById<TextView>(R.id.textOrder).setOnClickListener(this)
        // Passing null opens the editor for a new template.
        findViewById<ShapeLinearLayout>(R.id.llAdd).setOnClickListener {
            FastReplyAddActivity.start(this, null)
        }
    }

    private fun setupRecyclers() {
        findViewById<RecyclerView>(R.id.tagsRecycler).apply {
            // Four chips per row, so the collapsed set of seven fits in two rows.
            layoutManager = GridLayoutManager(this@FastReplyActivity, 4)
            adapter = tagAdapter
        }

        findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(this@FastReplyActivity)
            addItemDecoration(ItemDivider())

            this@FastReplyActivity.findViewById<SuperRefreshLayout>(R.id.refreshLayout).apply {
                bindAdapter(
                    this@FastReplyActivity.findViewById(R.id.recyclerView),
                    tempAdapter,
                    pageSize,
                    true
                )

                // A "全部" chip or no selection both query with an empty name, which getTempByName
                // sends without a tagName parameter.
                setOnRefreshHandler(object: SuperRefreshLayout.OnRefreshHandler() {
                    override fun onRefresh() {
                        pageIndex = 1
                        getTempByName(
                            if(selectedTag != null){
                                if(selectedTag?.dataType == 2){
                                    ""
                                }else{
                                    selectedTag?.tagName
                                }
                            } else {
                                ""
                            }
                        )
                    }

                    //加载更多
                    override fun onLoadMore() {
                        // pageIndex is raised before the query, so the response takes the append
                        // branch in getTempByName.
                        super.onLoadMore()
                        pageIndex++
                        getTempByName(
                            if(selectedTag != null){
                                if(selectedTag?.dataType == 2){
                                    ""
                                }else{
                                    selectedTag?.tagName
                                }
                            } else {
                                ""
                            }
                        )
                    }
                })
            }
        }
    }

    /**
     * "More" shows the full tagList; "collapse" rebuilds the short list. For 10 chips (indices 0
     * to 9), collapsing keeps indices 0 to 5 plus 9.
     */
    private fun bindMoreListeners() {
        findViewById<TextView>(R.id.textMore).setOnClickListener {
            findViewById<TextView>(R.id.textExtend).visibility = View.VISIBLE
            findViewById<TextView>(R.id.textMore).visibility = View.GONE
            // 更多点击时，获取全部标签
            tagAdapter.setData(tagList)
        }
        findViewById<TextView>(R.id.textExtend).setOnClickListener {
            findViewById<TextView>(R.id.textExtend).visibility = View.GONE
            findViewById<TextView>(R.id.textMore).visibility = View.VISIBLE
            var list = ArrayList<TagItem>()
            var index = 0
            for (item in tagList) {
                if ((index < maxVisibleTags - 2) || index == tagList.size - 1) {
                    list.add(item)
                }
                index++
            }
            tagAdapter.setData(list)
        }
    }

    /**
     * Fires both requests together; neither one waits for the other, and loadCount settles which
     * response updates the empty state. Tags are rebuilt without keeping the old selection, so
     * "全部" becomes checked.
     */
    private fun loadAll(firstLoad: Boolean){
        pageSize = 50
        if(firstLoad){
            showLoading()
        }
        getTags(false, null, false)
        getTempByName(null)
    }

    /**
     * The double-click guard drops rapid repeated taps. Back pressed in sort mode asks whether to
     * save instead of leaving.
     */
    override fun onClick(view: View?) {
        if (isDoubleClick()) {
            return
        }
        when (view?.id) {
            com.renvitec.docwenzhou2.R.id.imgBack -> {
                if (sortMode) {
                    // 如果是排序模式，要提示保存操作 点击返回为不保存
                    showSaveDialog()
                } else {
                    onBackPressed()
                }
            }
            com.renvitec.docwenzhou2.R.id.textOrder -> {
                onSortToggle()
            }
        }
    }

    /**
     * Leaving sort mode with this button always saves, because exitSortMode receives true.
     */
    private fun onSortToggle(){
        showLoading4()
        if (!sortMode) {
            // sort mode on
            sortMode = true
            enterSortMode()
        } else {
            sortMode = false
            exitSortMode(true)
        }
    }

    /**
     * Shows the RegGuideDialog only when RegGuideDialog.shouldShowRegGuide() returns true and the
     * activity is still alive. The dialog is created once and reused, and it is not shown again
     * while already showing.
     */
    private fun showLoading4() {
        if(!RegGuideDialog.shouldShowRegGuide()){
            return
        }
        if (this@FastReplyActivity.isDestroyed || this@FastReplyActivity.isFinishing) {
            return
        }
        if (regGuideDialog == null) {
            regGuideDialog = RegGuideDialog(this@FastReplyActivity)
        }

        regGuideDialog?.apply {
            if (RegGuideDialog.shouldShowRegGuide() && !isShowing) {
                show()
            }
        }
    }

    /**
     * Tags, the add button and pull-to-refresh are turned off so the list being reordered is not
     * replaced. The snapshot copies the row references into selectedBeans, which is a separate
     * list, so later swaps in the adapter do not change its order.
     */
    private fun enterSortMode() {
        touchHelper.attachToRecyclerView(findViewById(R.id.recyclerView))
        tempAdapter.editMode = true
        findViewById<RelativeLayout>(R.id.cl_tags).visibility = View.GONE
        findViewById<ShapeLinearLayout>(R.id.llAdd).visibility = View.GONE
        findViewById<TextView>(R.id.textOrder).text = getString(R.string.string_done)
        findViewById<SuperRefreshLayout>(R.id.refreshLayout).setRefreshEnable(false)
        selectedBeans.run { clear() }
        sortBeans?.run { clear() }

        //源数据
        tempAdapter.items.forEach { selectedBeans.add(it) }
    }

    /**
     * Reverses enterSortMode. When isSendRet is true, the adapter's current order is posted before
     * both snapshot lists are cleared.
     */
    private fun exitSortMode(isSendRet: Boolean) {
        findViewById<TextView>(R.id.textOrder).run {
            text = getString(R.string.string_sort)
        }
        touchHelper.attachToRecyclerView(null)
        tempAdapter.editMode = false
        findViewById<RelativeLayout>(R.id.cl_tags).visibility = View.VISIBLE
        findViewById<ShapeLinearLayout>(R.id.llAdd).visibility = View.VISIBLE
        if(isSendRet){
            //数据通过该引用传递 所以发送给服务器可从这里拿
            postSort(tempAdapter.items)
        }
        findViewById<SuperRefreshLayout>(R.id.refreshLayout).setRefreshEnable(true)
        selectedBeans.run { clear() }
        sortBeans?.run { clear() }
    }

    private fun readTargetIdFromIntent() {
        this.intent?.apply {
            targetId = getStringExtra(targetIdKey) ?: ""
        }
    }

    /**
     * Returns -1 for a null or empty name, a null or empty list, or no match; otherwise it returns
     * tags.indexOf of the last chip whose name matches.
     */
    private fun indexOfTag(tags: ArrayList<TagItem>?, name: String?): Int {
        if (name.isNullOrEmpty()) { return -1 }
        if(tags.isNullOrEmpty()){ return -1 }

        var match: TagItem? = null
        for (tag in tags) {
            if(name == tag.tagName){
                match = tag
            }
        }
        if (match == null) { return -1 }
        return tags.indexOf(match)
    }

    /**
     * Appends a showViewType 1 bean, which renders as the placeholder row, to a non-empty list in
     * place. A null or empty list is returned unchanged, so an empty result has no placeholder.
     */
    private fun addEmptyHolder(data: ArrayList<ListBean>?): ArrayList<ListBean>? {
        if(data.isNullOrEmpty()){
            return data
        }else{
            //添加一个占位的data
            val placeholder = ListBean().apply { showViewType = 1 }
            data.add(placeholder)
            return data
        }
    }

    /**
     * Does nothing outside sort mode or for an empty page.
     */
    private fun appendSortBeans(list: ArrayList<ListBean>?){
        if(!sortMode || list.isNullOrEmpty()){
            return
        }
        if(sortBeans == null){
            sortBeans = ArrayList()
        }
        sortBeans?.addAll(list)
    }

    /**
     * Used on cancel with the snapshot and the pages loaded during sorting. New rows go in before
     * a trailing placeholder: snapshot [A, B, P] plus [C] gives [A, B, C, P]. An empty or null
     * snapshot leaves the adapter untouched.
     */
    private fun mergeLoaded(olds: ArrayList<ListBean>?, pullGetMore: ArrayList<ListBean>?) {
        if (olds != null && olds.size != 0) {
            if (pullGetMore != null) {
                if (olds[olds.size - 1]?.showViewType == 1) {
                    //保持占位项在末尾
                    olds.addAll(olds.size - 1, pullGetMore)
                } else {
                    olds.addAll(pullGetMore)
                }
            }
            tempAdapter.replaceItems(olds)
        }
    }

    /**
     * tabName empty means unfiltered. With no data and no filter, the sort button is hidden, and
     * the tag area shows only when there are more than the two fixed chips. With a filter, the tag
     * area stays visible so another chip can be picked.
     */
    private fun updateEmptyState(isNoData: Boolean, tabName: String?) {
        if (isNoData) {
            findViewById<Group>(R.id.groupEmpty).visibility = View.VISIBLE
            if (tabName.isNullOrEmpty()) {
                findViewById<TextView>(R.id.textOrder).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.cl_tags).visibility =
                    if (tagList.isNullOrEmpty() || tagList.size <= 2) View.GONE else View.VISIBLE
            } else {
                findViewById<RelativeLayout>(R.id.cl_tags).visibility = View.VISIBLE
            }
        } else {
            findViewById<Group>(R.id.groupEmpty).visibility = View.GONE
            if (tabName.isNullOrEmpty()) {
                findViewById<TextView>(R.id.textOrder).visibility = View.VISIBLE
            }
            findViewById<RelativeLayout>(R.id.cl_tags).visibility = View.VISIBLE
        }
    }












                        /********************************/
/**                       * 排序事件的处理                    **/
                        /********************************/

    /**
     * 显示退出编辑模式的确认提示
     */
    private fun showSaveDialog(){
        // Built once, on the first back press in sort mode, and reused afterwards.
        if (confirmDialog == null) {
            confirmDialog = LikeIOSDialog.Builder(this)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setContent(R.string.fastTempSaveMsg)
                .setTitleTxtColorResource(R.color.color_wm_com_header_dark)
                .setContentTxtSize(14)
                .setContentTxtColorResource(R.color.color_wm_com_footer)
                .setContentMargins(
                    DensityUtils.dp2px(this, 20f),
                    DensityUtils.dp2px(this, 32f),
                    DensityUtils.dp2px(this, 20f),
                    DensityUtils.dp2px(this, 32f)
                )
                .setRadiusResource(R.dimen.dp_4)
                .setCancel(resources.getString(R.string.fastTempSaveNo))
                .setCancelTxtColorResource(R.color.color_wm_com_body)
                .setCancelTxtSize(18)
                .setConfirm(resources.getString(R.string.fastTempSaveYes))
                .setConfirmTxtColorResource(R.color.color_wm_com_theme)
                .setConfirmTxtSize(18)
                .setWidth(
                    Dp2pxUtils.toDp(
                        this@FastReplyActivity,
                        Dp2pxUtils.getScreenWidth(this) * 0.7f
                    )
                )
                .setButtonHeight(50)
                .setOnDialogClickListener(object : LikeIOSDialog.OnDialogClickListener {
                    // mergeLoaded must run before exitSortMode, because exitSortMode clears
                    // selectedBeans and sortBeans. Cancelling restores the entry order plus any
                    // pages loaded meanwhile and posts nothing.
                    override fun onCancelClick() {
                        mergeLoaded(selectedBeans, sortBeans) //回退时还原数据
                        exitSortMode(false)//不保存并退出编辑模式
                        sortMode = false
                    }

                    override fun onContentInput(input: String) {
                    }

                    override fun onConfirmClick() {
                        exitSortMode(true)//保存并退出编辑模式
                        sortMode = false
                    }
                })
                .build()
        }
        confirmDialog?.show()
    }


    /**
     * Sends the replyIds in adapter order. Rows without an id, such as the placeholder, are
     * skipped. Errors are only logged.
     */
    private fun postSort(data: ArrayList<ListBean>) {
        val orderList: MutableList<String> = ArrayList()
        data.forEach {
            if (it.replyId.isNullOrEmpty()) return@forEach
            orderList.add(it.replyId.orEmpty())
        }
        val replayOrder = ReplayOrder(orderList)
        this@FastReplyActivity.apply {
            httpPost<Any>(
                "/doctor_reply/order".toPlatform0Url(), JobManagerHolder.createGlobalTracker(),
                json = replayOrder,
                isHttpError = { e ->
                    Log.d(TAG, e.toString())
                    false
                }
            )
        }
    }




                            /********************************/
    /*                       * 网络请求                    **/
                            /********************************/

    private fun getTags(
        isKeepLastChecked: Boolean,
        lastTagName: String?,
        isTagListExtended: Boolean
    ) {
        // Builds the chip list as ["全部", server tags..., "标签设置"]; on failure or no data it holds
        // just the two fixed chips. "全部" starts checked unless a previous name is being kept. When
        // the kept name is "全部", indexOfTag finds it at 0 and checks it again.
        val param = mapOf("isSystem" to "0")
        this@FastReplyActivity.apply {
            httpGet<List<TagItem>>(
                "/doctor_reply/tag/stat".toPlatform0Url(), JobManagerHolder.createGlobalTracker(),
                params = param,
                isHttpCallExecuted = {
                    loadCount++
                    if(it == null){
                        // Even a null response has already been counted in loadCount before this
                        // early return.
                        return@httpGet true
                    }
                    // 2是全部标签; 1是标签设置
                    val normalTag = TagItem("", 2, "全部", -1,
                        !(isKeepLastChecked && !lastTagName.isNullOrEmpty()))
                    val setTag = TagItem("", 1, "标签设置", -1, false)

                    val data = it.getData<List<TagItem>>()
                    if(!it.isSuccess || data.isNullOrEmpty()){
                        val tags = ArrayList<TagItem>()
                        tags.add(0, normalTag)
                        tags.add(setTag)
                        val checkIndex = indexOfTag(tags, if (isKeepLastChecked) lastTagName else null)
                        if (checkIndex > -1) {
                            tags[checkIndex].check = true
                        }
                        tagAdapter.setData(tags)
                        tagAdapter.data.forEach {
                            if(it.check){
                                selectedTag = it
                            }
                        }
                        tagList = tags
                    } else {
                        //数据处理
                        val tags = ArrayList<TagItem>()
                        tags.add(0, normalTag)
                        tags.addAll(data)
                        tags.add(setTag)
                        //是否超过可见TagsNum
                        val isTagOutter: Boolean = tags.size-1 > (maxVisibleTags-1)
                        if(isTagOutter){//若是
                            if(isTagListExtended){//不收起
                                findViewById<TextView>(R.id.textMore).visibility = View.GONE
                                findViewById<TextView>(R.id.textExtend).visibility = View.VISIBLE
                            }else {//收起
                                findViewById<TextView>(R.id.textMore).visibility = View.VISIBLE
                                findViewById<TextView>(R.id.textExtend).visibility = View.GONE
                            }
                        }else{//若否
                            findViewById<TextView>(R.id.textMore).visibility = View.GONE
                            findViewById<TextView>(R.id.textExtend).visibility = View.GONE
                        }
                        val checkIndex = indexOfTag(tags, if (isKeepLastChecked) lastTagName else null)
                        if (checkIndex > -1) {
                            tags[checkIndex].check = true
                        }
                        // Builds the same collapsed subset that the collapse button produces:
                        // indices below maxVisibleTags - 2, plus the last chip.
                        var list = ArrayList<TagItem>()
                        var index = 0
                        for (item in tags) {
                            if ((index < maxVisibleTags - 2) || index == tags.size - 1) {
                                list.add(item)
                            }
                            index++
                        }
                        tagAdapter.setData(if(!isTagOutter || isTagListExtended) tags else list)
                        // Only chips in the list just set on the adapter are scanned, so
                        // selectedTag follows the checked chip only when that chip is shown.
                        tagAdapter.data.forEach {
                            if(it.check){
                                selectedTag = it
                            }
                        }
                        tagList = tags
                    }
                    if (loadCount >= 2) {
                        updateEmptyState(tempAdapter.itemCount <= 0, if ("全部" == selectedTag?.tagName) "" else selectedTag?.tagName)
                    }
                    true
                }
            )
        }
    }

    /**
     * A null, empty or "全部" name sends no tagName parameter, which is an unfiltered query.
     * pageIndex and pageSize are read when the request is built. Errors stop the spinner, show a
     * toast and disable load-more.
     */
    private fun getTempByName(tagName: String?) {
        var tagNameCopy = tagName
        if ("全部" == tagName) {
            // 空字符串是查全部标签
            tagNameCopy = ""
        }
        val param = mapOf(
            "pageNum" to pageIndex.toString(),
            "pageSize" to pageSize.toString(),
            "isSystem" to "0",
            "tagName" to (tagNameCopy ?: "")
        )
        val requestParams = if (tagNameCopy.isNullOrEmpty()) {
            mapOf(
                "pageNum" to pageIndex.toString(),
                "pageSize" to pageSize.toString(),
                "isSystem" to "0"
            )
        } else {
            param
        }
        this@FastReplyActivity.apply {
            httpGet<FastReplyInfo>(
                "/doctor_reply/list".toPlatform0Url(), JobManagerHolder.createGlobalTracker(),
                params = requestParams,
                isHttpError = {
                    loadCount++
                    dismissLoading()
                    findViewById<SuperRefreshLayout>(R.id.refreshLayout).setRefreshing(false)
                    ToastHelper.showDefault(it.message)
                    //刷新完成/失败
                    findViewById<SuperRefreshLayout>(R.id.refreshLayout).setHasMore(false)
                    false
                },
                onDataBack = {
                    loadCount++

                    dismissLoading()
                    findViewById<SuperRefreshLayout>(R.id.refreshLayout).setRefreshing(false)

                    if (pageIndex == 1) {
                        // A null page list leaves the adapter showing its old rows; an empty list
                        // clears it.
                        val showViewTypeData = addEmptyHolder(it.list)
                        showViewTypeData?.run {
                            tempAdapter.replaceItems(this)
                        }
                        //有数据不为空直接显示
                        val data = it.list
                        // addEmptyHolder only grows a list that already has rows, so this
                        // emptiness check gives the same answer as before the placeholder was
                        // added.
                        var emptyCheck = false
                        emptyCheck = data.isNullOrEmpty()

                        if (loadCount >= 2) {
                            updateEmptyState(
                                emptyCheck,
                                tagNameCopy
                            )
                        }
                    } else {
                        // Later pages are appended before the placeholder, and are also recorded
                        // for a possible sort-mode cancel.
                        tempAdapter.appendItems(it.list)
                        appendSortBeans(it.list)
                    }

                    //刷新完成/是否有更多内容
                    findViewById<SuperRefreshLayout>(R.id.refreshLayout)
                        .setHasMore(if(it.pageNum >= it.pages) false else true )
                }
            )
        }
    }




    /**
     * Holds template rows followed by a showViewType 1 placeholder once any page has rows.
     * editMode swaps the edit icon for the drag handle and disables selection.
     */
    class TempAdapter(private var clickListener: ClickListener) : SuperRefreshLayout.Adapter() {

        var items = arrayListOf<ListBean>()

        /**
         * Every visible row is rebound so the icons and click behaviour match the mode.
         */
        var editMode = false
            set(value) {
                notifyDataSetChanged()
                field = value
            }

        override fun getDataCount(): Int {
            return items.size
        }

        /**
         * showViewType 1 selects the placeholder layout; any other value selects the normal
         * template layout.
         */
        override fun getBaseItemViewType(position: Int): Int {
            if(items.isNullOrEmpty()){
                return 0
            }else{
                return items[position].showViewType
            }
        }

        override fun createItemViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
            return FastReplyActivityTempAdapterOnCreateItemHolderClosure(
                LayoutInflater.from(parent?.context).inflate(
                    when (viewType) {
                        1 -> R.layout.item_fast_reply_empty_holder
                        else -> R.layout.item_fast_reply
                    },
                    parent,
                    false
                )
            )
        }

        /**
         * Placeholder rows are left unbound. Listeners are set again on each bind so they always
         * refer to the bean now at this position.
         */
        override fun bindItemViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
            val itemBean = items[position]
            if (itemBean.showViewType == 1) {
                return
            }

            holder?.itemView?.run {
                findViewById<ImageView>(R.id.imageEdit)?.apply {
                    visibility = if (editMode) View.GONE else View.VISIBLE
                    setOnClickListener {
                        clickListener.onItemEdit(itemBean)
                    }
                }
                // 主体视图点击
                findViewById<TextView>(R.id.textView)?.apply {
                    text = itemBean.content
                    setOnClickListener {
                        if (editMode) {
                            return@setOnClickListener
                        }
                        clickListener.onItemSelect(itemBean)
                    }
                }
                findViewById<ImageView>(R.id.imageSort)?.run {
                    visibility = if (editMode) View.VISIBLE else View.GONE
                }
                findViewById<FlowLayout>(R.id.flowTag)?.run {
                    setData(itemBean.tags, TagItemDelegate())
                }
            }
        }


        /**
         * Copies the elements into the adapter's own list, so the caller's list stays a separate
         * container.
         */
        fun replaceItems(data: ArrayList<ListBean>){
            items.clear()
            if(!data.isNullOrEmpty()){
                items.addAll(data)
            }
            notifyDataSetChanged()
        }

        /**
         * If the list already ends with the placeholder, the page goes in before it; otherwise the
         * page is added and then a new placeholder. For example, [A, P] plus [B, C] gives [A, B,
         * C, P].
         */
        fun appendItems(dataList: ArrayList<ListBean>?){
            if(dataList.isNullOrEmpty()){
                return
            }
            var lastItem: ListBean? = null
            if(dataList.isNullOrEmpty()){
                lastItem = null
            }else{
                lastItem = items[items.size - 1]
            }

            if(lastItem != null && lastItem.showViewType == 1){
                items.addAll(items.size - 1,dataList)
            }else{
                items.addAll(dataList)
                var placeholder = ListBean()
                placeholder.showViewType = 1
                items.add(placeholder)
            }
            notifyDataSetChanged()
        }

        /**
         * Swaps only when the target index is in range and neither row is the placeholder, so the
         * placeholder stays last. Since ItemTouchHelper reports each step between neighbours,
         * swapping matches moving the row.
         */
        fun onMove(fromPosition: Int, toPosition: Int) {
            if (toPosition <= (items.size - 1) &&
                items[toPosition].showViewType != 1 &&
                items[fromPosition].showViewType != 1) {
                Collections.swap(items, fromPosition, toPosition)
                notifyItemMoved(fromPosition, toPosition)
            }

        }

        interface ClickListener{
            fun onAddRequested()
            fun onItemEdit(itemBean: ListBean)
            fun onItemSelect(itemBean: ListBean)
            fun onMove(fromPosition: Int, toPosition: Int)
        }
    }

}

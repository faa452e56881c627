/*
 * Shows a paged list of question categories so the user can pick one, then returns the chosen
 * category's code and name to the calling screen. The caller opens it through start() with the
 * current category code, and getIntentData reads that code into typeId. onCreate binds the views,
 * wires the adapter and the refresh callbacks, then calls onRefresh, which requests page 1 through
 * getQAClassify. A second path feeds onClassifyLoaded from the view model's reportLiveData. Both
 * paths use the shared page counter to decide whether results replace the list or are appended to
 * it, and both mark the chosen item by comparing each code with typeId.
 */
package com.renvitec.doctor.views.answer

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.renvitec.base.net.toPlatform4Url
import com.google.gson.reflect.TypeToken
import com.renvitec.base.widget.TopNavigation
import com.renvitec.doctor.R
import com.renvitec.doctor.models.entity.ArticleClassifyBean
import com.renvitec.doctor.models.entity.doc_qa.QuestionTypePage
import com.renvitec.doctor.mvvm.app.AppActivity
import com.renvitec.doctor.mvvm.common.widget.refresh.WMRefreshLayout
import com.renvitec.doctor.mvvm.vm.bloodmgr.VmReportList
import com.renvitec.doctor.views.answer.adpter.ArticleClassifyAdapter
import com.renvitec.frame.toast.ToastHelper
import com.renvitec.net.base.HttpInfo
import com.renvitec.net.base.LceState
import com.renvitec.net.base.RequestHolder
import com.renvitec.net.base.RequestParams
import com.renvitec.net.job.JobManagerHolder
import com.renvitec.net.net.realCallAndAddToScope
import com.renvitec.net.util.DataCallbackUtils
import com.renvitec.net.util.JobStoreScopes
import com.renvitec.net.util.NetLogger
import com.renvitec.ui.dividers.HorizontalDividerItemDecoration
import com.renvitec.ui_library.widget.EmptyView
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import kotlinx.coroutines.launch

/**
 * 功能：文章分类
 */
class ArticleClassifyActivity : AppActivity(), OnRefreshListener, OnLoadMoreListener, OnItemClickListener {

    /**
     * View fields stay null until onCreate looks them up, so nothing may touch them before
     * setContentView.
     */
    var topNavigation: TopNavigation? = null
    var refreshLayout: WMRefreshLayout? = null
    var recyclerView: RecyclerView? = null
    var adapter: ArticleClassifyAdapter? = null
    var emptyView: EmptyView? = null
    /**
     * The currently chosen category code. Items whose code equals it are marked selected, and
     * clicking that same item again is ignored.
     */
    var typeId: String? = null
    /**
     * One-based page index. A value of 1 means the results replace the list; any other value means
     * they are appended.
     */
    var page = 1
    val pageSize = 20

    companion object Launcher{
        /**
         * The code is passed under "mTypeId", the same key getIntentData reads and onItemClick
         * writes back. The screen is started for a result, so the caller receives the choice with
         * this requestCode.
         */
        fun start(context: Activity, typeId: String?, requestCode: Int) {
            val intent = Intent()
            intent.putExtra("mTypeId", typeId)
            intent.setClass(context, ArticleClassifyActivity::class.java)
            context.startActivityForResult(intent, requestCode)
        }
    }



    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Resetting to 1 before the fetch makes the response replace the adapter contents instead
        // of being appended to them.
        page = 1
        getQAClassify(page)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        page++
    }

    /**
     * Sends pageNo and pageSize as query parameters to the category endpoint. The call runs in a
     * job scope built from a new global tracker and an LceState. The trailing lambda handles the
     * parsed response.
     */
    private fun getQAClassify(index: Int){
        val urlParam = HashMap<String,String?>()
        urlParam["pageNo"]=index.toString()
        urlParam["pageSize"] = pageSize.toString()
        val url="/contentcenter/api/community/doctor/question/type".toPlatform4Url()
        var jobTracker= JobManagerHolder.createGlobalTracker()
        val data= LceState()
        JobStoreScopes.createJobScope(jobTracker,data).launch {

            var holder = RequestHolder<QuestionTypePage>().apply {
                // The TypeToken supplies the full generic type, so the response body is parsed
                // into a QuestionTypePage.
                type = object : TypeToken<QuestionTypePage?>() {}.type
                callback =
                    fun(baseEntity: Any?) {
                        val b = baseEntity as QuestionTypePage
                    }
            }
            realCallAndAddToScope(this,holder,url,0,jobTracker,RequestParams(urlParam, headers = null),data,null,null) {


                // Starts as false and becomes true only when a non-empty page is mapped. It is
                // then passed as the second argument to finishLoadMore.
                var more = false
                refreshLayout?.finishRefresh()
                // The let block returns Unit whenever data exists, so the run branch only runs
                // when getData yields null. In that case a toast shows the response message, or
                // the fallback text if there is none.
                it?.getData<Any>()?.let { result ->
                    val list = (result as QuestionTypePage).items
                    if(list?.isNotEmpty() == true){
                        list.map { bean ->
                            val classify = ArticleClassifyBean("", "")
                            classify.classifyId = bean.code
                            classify.name = bean.name
                            // Stays null when typeId is null. Otherwise it is true only on a code
                            // match: with typeId "A", an item with code "A" gets true and one with
                            // "B" gets false.
                            classify.selected =  typeId?.let {
                                typeId == bean.code
                            }

                            classify
                        }.apply {
                            // For page 1, setList swaps in the new items. For any other index,
                            // addData appends them after the existing ones.
                            if(index == 1){
                                if(adapter != null){
                                    adapter?.setList(this)
                                }
                            }else{
                                adapter?.addData(this)
                            }
                            more = true
                             }
                    }
                } ?: run {
                    ToastHelper.showDefault(it?.message?: "网络不给力")
                }
                refreshLayout?.finishLoadMore(true, more);

                true
            }
            NetLogger.logMessage(holder.key, true, "httpGetBySuspend")
            DataCallbackUtils.dispatchData("httpGet", holder, null, null)
        }
    }

    private fun initNavigation() {
        if (null != topNavigation) {
            topNavigation!!.setNavigationOnClickListener { view: View? -> navigateBack(view) }
        }
    }

    private fun navigateBack(view: View?) {
        finish()
    }

    /**
     * On success, the data is copied into a list, which stays empty when getData returns null. On
     * page 1 the refresh and load-more indicators are stopped. An empty first page shows the empty
     * view; any other result goes to updateList. On failure, showError receives the message, or ""
     * when httpInfo is null.
     */
    private fun onClassifyLoaded(httpInfo: HttpInfo?) {
        if (httpInfo != null && httpInfo.isSuccess) {

            val list = ArrayList<ArticleClassifyBean>()
            val newList: List<ArticleClassifyBean>? = httpInfo.getData<List<ArticleClassifyBean>>()
            if (null != newList) {
                list.addAll(newList!!)
            }

            var more = false
            if (page == 1) {
                refreshLayout?.finishRefresh()
                refreshLayout?.finishLoadMore(true, more)
            }
            // Example: page 1 with 0 items shows the empty view, while page 2 with 0 items goes to
            // updateList, which appends nothing and ends the load-more.
            if (page == 1 && list.size == 0) {
                showEmpty()
            } else {
                updateList(list, page == 1)
            }
        } else {
            showError(if (null != httpInfo) httpInfo.message else "")
        }
    }

    private fun initViews() {
        adapter = ArticleClassifyAdapter(this, null)
        adapter?.setOnItemClickListener(this)
        recyclerView?.layoutManager = LinearLayoutManager(this)
        val dividerItemDecoration = HorizontalDividerItemDecoration.Builder(this)
            .drawable(R.drawable.divider_article_classify)
            .sizeResId(R.dimen.dimen_0_point_5)
            .marginResId(R.dimen.d15, R.dimen.d15).build()
        recyclerView?.addItemDecoration(dividerItemDecoration)
        recyclerView?.adapter = adapter
        refreshLayout?.setOnRefreshListener(this)
        refreshLayout?.setOnLoadMoreListener(this)
        refreshLayout?.setEnableLoadMoreWhenContentNotFull(false)
    }

    /**
     * isRefresh decides between replacing the adapter contents and appending to them. Only the
     * append path closes loading when the page comes back empty.
     */
    private fun updateList(reports: List<ArticleClassifyBean>, isRefresh: Boolean) {
        if (isRefresh) {
            if (null != adapter && adapter != null) {
                adapter!!.setList(reports)
            }
        } else {
            if (null != adapter) {
                adapter!!.addData(reports)
            }

            if (reports == null || reports.size == 0) {
                refreshLayout!!.finishLoadMore(true, false)
            }
        }
    }

    /**
     * Stops whichever indicator matches the current page. If the list has no rows, the empty view
     * is shown instead of a toast; otherwise the error appears as a toast over the existing rows.
     */
    private fun showError(errMsg: String?) {
        if (page == 1) {
            refreshLayout!!.finishRefresh()
        } else {
            refreshLayout!!.finishLoadMore()
        }
        if (adapter!!.itemCount == 0) {
            emptyView!!.visibility = View.VISIBLE
        } else {
            ToastHelper.showError(errMsg)
        }
    }

    private fun showEmpty() {

        emptyView!!.visibility = View.VISIBLE
    }



    /**
     * A null bundle leaves typeId null. Bundle.getString with a default returns "" when the key is
     * missing or maps to null.
     */
    override fun getIntentData(bundle: Bundle?) {
        if (bundle == null) {
            return
        }
        typeId = bundle?.getString("mTypeId", "")
    }

    override fun initViewModel() {
        super.initViewModel()
        // The view model is scoped to this activity. registerObservers casts it to VmReportList,
        // so the two types must stay the same.
        mAndoridViewModel = ViewModelProvider(this).get(VmReportList::class.java)
    }

    /**
     * The views are looked up before initNavigation and initViews because both read those fields.
     * onRefresh runs last so the adapter exists before any data arrives. refreshLayout!! throws if
     * the layout has no refresh_layout view.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_article_clssify)
        // The navigation id comes from the R class of the com.telnerex.login package, not from
        // this module's R.
        topNavigation = findViewById(com.telnerex.login.R.id.navigation)
        refreshLayout = findViewById(R.id.refresh_layout)
        recyclerView = findViewById(R.id.recycler_view)
        emptyView = findViewById(R.id.empty_view)
        initNavigation()
        initViews()
        onRefresh(refreshLayout!!)
    }

    /**
     * Each reportLiveData emission is routed to onClassifyLoaded for as long as this activity's
     * lifecycle is active.
     */
    override fun registerObservers() {
        super.registerObservers()
       (mAndoridViewModel as VmReportList).reportLiveData.observe(this
       ) { httpInfo: HttpInfo? -> onClassifyLoaded(httpInfo) }
    }

    override fun getUmengActivityName(): String {
        return "选择文章分类"
    }

    /**
     * Clicking the category that is already chosen returns without setting a result or closing.
     * Any other click updates typeId and moves the selection highlight. It then returns the code
     * under "mTypeId" and the name under "mTypeName" with RESULT_OK, and closes the screen.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val entity = adapter.getItem(position)
        if (entity is ArticleClassifyBean) {
            val bean = entity as ArticleClassifyBean
            // 和之前的分类一样 不处理
            if (bean.classifyId.equals(typeId)) {
                return
            }
            typeId = bean.classifyId

            if (adapter is ArticleClassifyAdapter) {
                val classifyAdapter = adapter as ArticleClassifyAdapter
                classifyAdapter.selectPosition(position)
            }

            // 回调
            val intent = Intent()
            intent.putExtra("mTypeId", typeId)
            intent.putExtra("mTypeName", bean.name)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }
}

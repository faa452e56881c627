/*
 * Lists patients' ratings of the doctor and their remarks, page by page. load restarts at page 1
 * on create and on pull-to-refresh, and the scroll listener asks PersonPresenter.getEvaluation for
 * the next page once the list cannot scroll further down. Answers arrive in onPersonInfoLoaded,
 * which clears comments, or in onPersonInfoUpdated, which appends. Both update totalPage, stop the
 * spinner and redraw CommentAdapter, which reads comments.
 */
package com.renvitec.doctor.views.me.person

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renvitec.base.framework.BaseActivity
import com.renvitec.doctor.binding.ItemMyEvaluationBinding
import com.renvitec.doctor.binding.MyEvaluationBinding
import com.renvitec.doctor.models.entity.MyEvaluationInfo
import com.renvitec.doctor.presenters.me.person.PersonPresenter

/**
 * 我的评价：患者对医生的评分与评语（/me/patient_comments），下拉刷新，滑到底加载下一页。
 */
class MyEvaluationActivity : BaseActivity() {

    private lateinit var binding: MyEvaluationBinding
    private val presenter = PersonPresenter(this)
    private val comments = ArrayList<MyEvaluationInfo.Comment>()
    /**
     * The last page requested; load resets it to 1, and the scroll listener raises it by one with
     * each request.
     */
    private var page = 1
    /**
     * Taken from the latest answer. It stays 1 when the answer is null, so no further page is
     * requested.
     */
    private var totalPage = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MyEvaluationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.navigation.title = "我的评价"
        binding.navigation.setNavigationOnClickListener { finish() }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = CommentAdapter()
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // canScrollVertically(1) returns false at the bottom. With totalPage 3 and page 1,
                // the next bottom hits request page 2 and then page 3; after that page < totalPage
                // fails and no more requests go out.
                if (!recyclerView.canScrollVertically(1) && page < totalPage) presenter.getEvaluation(++page, PAGE_SIZE)
            }
        })
        binding.refreshLayout.setOnRefreshListener { load() }
        load()
    }

    private fun load() {
        page = 1
        presenter.getEvaluation(page, PAGE_SIZE)
    }

    /** The first page: replaces the list. */
    fun onPersonInfoLoaded(info: MyEvaluationInfo?) {
        comments.clear()
        // Clearing first and then reusing the append path keeps the spinner, totalPage and
        // empty-view handling in one place.
        onPersonInfoUpdated(info)
    }

    /** A later page: appends to the list. */
    fun onPersonInfoUpdated(info: MyEvaluationInfo?) {
        binding.refreshLayout.isRefreshing = false
        totalPage = info?.totalPage ?: 1
        // A null answer adds nothing.
        comments.addAll(info?.comments.orEmpty())
        binding.recyclerView.adapter?.notifyDataSetChanged()
        // The empty view follows the whole list, not just the page that last arrived.
        binding.emptyView.visibility = if (comments.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun getUmengActivityName(): String = "我的评价"

    private inner class CommentAdapter : RecyclerView.Adapter<CommentAdapter.Holder>() {
        inner class Holder(val item: ItemMyEvaluationBinding) : RecyclerView.ViewHolder(item.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(ItemMyEvaluationBinding.inflate(layoutInflater, parent, false))

        override fun getItemCount() = comments.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val c = comments[position]
            holder.item.textPhone.text = c.phone
            // Set on every bind because holders are recycled and would otherwise show an earlier
            // comment's score.
            holder.item.ratingScore.setCurrentScore(c.score)
            holder.item.textContent.text = c.content
        }
    }

    companion object {
        private const val PAGE_SIZE = 20

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, MyEvaluationActivity::class.java))
        }
    }
}

/*
 * Lists all reports of one patient, 10 rows a page, through ReportViewModel.fetchAllReports. A
 * refresh asks for page 1 and load-more asks for pageNo + 1. The adviceLiveData observer merges
 * each page: page 1 replaces the list and later pages are appended. pageNo is taken from the
 * response rather than from the request, so a load-more that never answers does not move it.
 * Tapping a report opens ReportActivity with its mid.
 */
package com.renvitec.doctor.views.fetal

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.renvitec.base.framework.BaseActivity
import com.renvitec.doctor.binding.ActivityAllReportsBinding
import com.renvitec.doctor.widget.refresh.SuperRefreshLayout
import com.renvitec.fetal.viewmodel.ReportViewModel

/** 全部报告: every report of one patient, read or not, a page at a time. */
class AllReportsActivity : BaseActivity() {

    private lateinit var viewModel: ReportViewModel
    /**
     * The page number of the last page received, which onLoadMore adds 1 to.
     */
    private var pageNo = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityAllReportsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.navigation.setTitle("全部报告")
        binding.navigation.setNavigationOnClickListener { finish() }
        // A missing extra is sent as an empty puid.
        val puid = intent.getStringExtra(KEY_PUID) ?: ""
        viewModel = ViewModelProvider(this)[ReportViewModel::class.java]
        val adapter = ReportAdapter({ ReportActivity.start(this, it.mid) })
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.refreshLayout.setOnRefreshHandler(object : SuperRefreshLayout.OnRefreshHandler() {
            override fun onRefresh() {
                pageNo = 1
                viewModel.fetchAllReports(puid, pageNo, PAGE_ROW, "")
            }

            override fun onLoadMore() = viewModel.fetchAllReports(puid, pageNo + 1, PAGE_ROW, "")
        })
        binding.refreshLayout.bindAdapter(binding.recyclerView, adapter, PAGE_ROW, true)
        viewModel.adviceLiveData.observe(this) { page ->
            binding.refreshLayout.isRefreshing = false
            // Example: a page with pageNo 1 clears the rows first, while pageNo 2 appends its rows
            // after the first 10.
            pageNo = page.pageNo
            if (pageNo == 1) adapter.reports.clear()
            adapter.reports.addAll(page.list)
            adapter.notifyDataSetChanged()
            // Example: with total 25, the list holds 20 rows after page 2, so there is more; after
            // page 3 it holds 25 and load-more stops.
            binding.refreshLayout.setHasMore(adapter.reports.size < page.total)
            binding.emptyView.visibility = if (adapter.reports.isEmpty()) View.VISIBLE else View.GONE
        }
        // The first load, with pageNo still 1.
        viewModel.fetchAllReports(puid, pageNo, PAGE_ROW, "")
    }

    companion object {
        private const val KEY_PUID = "p_uid"
        private const val PAGE_ROW = 10

        fun start(context: Context, puid: String?) {
            context.startActivity(Intent(context, AllReportsActivity::class.java).putExtra(KEY_PUID, puid))
        }
    }
}

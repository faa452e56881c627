/*
 * Shows the fetal report list through ReportAdapter, backed by ReportViewModel. Both
 * pull-to-refresh and onResume call fetchReportList, and the reportListLiveData observer puts each
 * result into the adapter's rows, stops the spinner and toggles the empty view. A row opens its
 * report by mid, and its all-reports link opens every report for the row's p_uid.
 */
package com.renvitec.doctor.views.fetal

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.renvitec.base.framework.BaseActivity
import com.renvitec.doctor.binding.ActivityAllReportsBinding
import com.renvitec.doctor.widget.refresh.SuperRefreshLayout
import com.renvitec.fetal.viewmodel.ReportViewModel

/** 胎心监护报告: the reports that wait for the doctor's reading (the message tab's fetal row opens it). */
@Route(path = "/fetal/ReportListActivity")
class ReportListActivity : BaseActivity() {

    private lateinit var viewModel: ReportViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityAllReportsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.navigation.setTitle("胎心监护报告")
        binding.navigation.setNavigationOnClickListener { finish() }
        viewModel = ViewModelProvider(this)[ReportViewModel::class.java]
        val adapter = ReportAdapter({ ReportActivity.start(this, it.mid) }, { AllReportsActivity.start(this, it.p_uid) })
        // fetchReportList takes no page, so loading more is turned off.
        adapter.setLoadMoreEnabled(false)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.refreshLayout.setOnRefreshHandler(object : SuperRefreshLayout.OnRefreshHandler() {
            override fun onRefresh() = viewModel.fetchReportList()
        })
        binding.refreshLayout.setAdapter(binding.recyclerView, adapter)
        // Each result replaces the rows rather than appending to them, so a refresh or a return
        // never duplicates a report; an empty result shows emptyView instead.
        viewModel.reportListLiveData.observe(this) { list ->
            binding.refreshLayout.isRefreshing = false
            adapter.reports.clear()
            adapter.reports.addAll(list)
            adapter.notifyDataSetChanged()
            binding.emptyView.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    /** Read again on return: an advised report leaves this list. */
    override fun onResume() {
        super.onResume()
        // onCreate does not fetch, so the first load comes from here, since onResume always
        // follows onCreate.
        viewModel.fetchReportList()
    }
}

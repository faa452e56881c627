/*
 * Lists, 20 at a time, the patients in the label group named by the labelId extra; tapping a row
 * opens that patient's page. load marks a request as running and asks LabelPatientsViewModel for
 * page p. Its answer, handled on the UI thread, clears the list for page 1, appends the rows,
 * keeps isMore and moves page forward. Scrolling to the bottom loads the next page only while more
 * pages exist and nothing is loading, and pull-to-refresh starts again from page 1. The empty view
 * follows the list after every answer, failed ones included.
 */
package com.renvitec.doctor.views.social.patients

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renvitec.base.framework.BaseActivity
import com.renvitec.doctor.R
import com.renvitec.doctor.binding.ActivityLabelPatientsBinding
import com.renvitec.doctor.binding.ItemAlreadyBuyPatientBinding
import com.renvitec.doctor.models.entity.LabelPatientInfo
import com.renvitec.doctor.models.social.LabelPatientsModel
import com.renvitec.doctor.mvvm.app.PageInterceptor
import com.renvitec.frame.toast.ToastHelper
import com.renvitec.tools.image.ImageLoader

/**
 * 标签患者：the patients of one label group (/circle/tag_group_patients), paged; a row opens the patient's page.
 */
class LabelPatientsActivity : BaseActivity() {

    companion object {
        /**
         * The number of rows asked for per request. Whether more pages exist comes from the
         * server's isMore, not from this size.
         */
        private const val PAGE_SIZE = 20
        private const val EXTRA_LABEL_ID = "labelId"
        private const val EXTRA_LABEL_NAME = "labelName"

        @JvmStatic
        fun start(context: Context, labelId: String, labelName: String?) {
            context.startActivity(Intent(context, LabelPatientsActivity::class.java)
                .putExtra(EXTRA_LABEL_ID, labelId).putExtra(EXTRA_LABEL_NAME, labelName))
        }
    }

    private lateinit var binding: ActivityLabelPatientsBinding
    private lateinit var vm: LabelPatientsViewModel
    private val patients = ArrayList<LabelPatientInfo.PatientBrief>()
    /**
     * Pages start at 1 here; the field holds the next page to request.
     */
    private var page = 1
    private var hasMore = false
    /**
     * Set while a request runs, so scroll events meanwhile do not send a second request for the
     * same page.
     */
    private var loading = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLabelPatientsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        vm = ViewModelProvider(this)[LabelPatientsViewModel::class.java]
        binding.navigation.setTitle(intent.getStringExtra(EXTRA_LABEL_NAME) ?: "标签患者")
        binding.navigation.setNavigationOnClickListener { finish() }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = PatientAdapter()
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Runs on any scroll that leaves the list unable to move further down.
                if (hasMore && !loading && !recyclerView.canScrollVertically(1)) load(page)
            }
        })
        binding.refreshLayout.setOnRefreshListener { load(1) }
        load(1)
    }

    private fun load(p: Int) {
        loading = true
        // The label id is read from the intent on each call; a missing extra sends an empty id.
        vm.getLabelPatients(p, PAGE_SIZE, intent.getStringExtra(EXTRA_LABEL_ID).orEmpty()) { info ->
            runOnUiThread {
                loading = false
                binding.refreshLayout.isRefreshing = false
                val data = info?.takeIf { it.isSuccess }?.getData<LabelPatientsModel>()
                if (data == null) {
                    // On failure the list and page stay as they were, so the next bottom scroll
                    // retries the same page.
                    ToastHelper.showDefault(info?.message ?: "网络不给力")
                } else {
                    // Page 1 replaces the list, so a refresh does not add duplicate rows.
                    if (p == 1) patients.clear()
                    data.list?.let { patients.addAll(it) }
                    hasMore = data.isMore
                    // Example: a successful page 2 sets page to 3, which the next bottom scroll
                    // requests.
                    page = p + 1
                    binding.recyclerView.adapter?.notifyDataSetChanged()
                }
                binding.emptyView.visibility = if (patients.isEmpty()) View.VISIBLE else View.GONE
            }
        }
    }

    private inner class PatientAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val item = ItemAlreadyBuyPatientBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            // The item binding is kept in the row's tag, so onBindViewHolder can reach its views
            // without a holder class.
            return object : RecyclerView.ViewHolder(item.root) {}.also { it.itemView.tag = item }
        }

        override fun getItemCount() = patients.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = holder.itemView.tag as ItemAlreadyBuyPatientBinding
            val patient = patients[position]
            item.textViewName.text = patient.name
            item.textViewSex.text = patient.sexAndAge
            item.textViewTime.text = patient.addTime
            ImageLoader.loadCircle(this@LabelPatientsActivity, patient.avator, R.mipmap.ic_head_male, item.imageViewHead)
            // The patient page is opened with the row's weimaihao.
            holder.itemView.setOnClickListener { PageInterceptor.openPatientData(this@LabelPatientsActivity, patient.weimaihao) }
        }
    }
}

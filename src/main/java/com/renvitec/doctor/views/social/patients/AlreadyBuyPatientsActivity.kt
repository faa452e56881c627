/*
 * Lists, page by page, the patients who bought the service named by the serviceId extra; tapping a
 * row opens that purchase's detail. load marks a request as running and asks
 * AlreadyBuyPatientsViewModel for page p. onLoaded clears the list for page 0, appends the rows,
 * stores isMore and moves page forward. Scrolling to the bottom loads the next page only while
 * more pages exist and no request is running, and pull-to-refresh reloads page 0. The empty hint
 * is worked out again after every answer, failed ones included.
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
import com.renvitec.doctor.binding.ActivityAlreadyBuyPatientsBinding
import com.renvitec.doctor.binding.ItemAlreadyBuyPatientBinding
import com.renvitec.doctor.models.entity.AlreadyBuyPatientListInfo
import com.renvitec.frame.toast.ToastHelper
import com.renvitec.tools.image.ImageLoader

/**
 * 已购患者：the patients who bought one service (/app/patient_purchased/query), paged; a row opens the
 * purchase's detail.
 */
class AlreadyBuyPatientsActivity : BaseActivity() {

    companion object {
        private const val EXTRA_SERVICE_ID = "serviceId"
        private const val EXTRA_TITLE = "title"

        @JvmStatic
        fun start(context: Context, serviceId: String, title: String?) {
            context.startActivity(Intent(context, AlreadyBuyPatientsActivity::class.java)
                .putExtra(EXTRA_SERVICE_ID, serviceId).putExtra(EXTRA_TITLE, title))
        }
    }

    private lateinit var binding: ActivityAlreadyBuyPatientsBinding
    private lateinit var vm: AlreadyBuyPatientsViewModel
    private val patients = ArrayList<AlreadyBuyPatientListInfo.Patient>()
    /**
     * The next page to request. Pages start at 0, and this moves forward only after a successful
     * answer.
     */
    private var page = 0
    private var hasMore = false
    /**
     * Set while a request runs, so bottom-of-list scroll events meanwhile do not send it twice.
     */
    private var loading = false
    /**
     * Read from the intent on each use; a missing extra gives an empty id.
     */
    private val serviceId get() = intent.getStringExtra(EXTRA_SERVICE_ID).orEmpty()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAlreadyBuyPatientsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        vm = ViewModelProvider(this)[AlreadyBuyPatientsViewModel::class.java]
        binding.navigation.setTitle(intent.getStringExtra(EXTRA_TITLE) ?: "已购患者")
        binding.navigation.setNavigationOnClickListener { finish() }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = PatientAdapter()
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // canScrollVertically(1) is false once the list cannot scroll further down, that
                // is, once the last row is reached.
                if (hasMore && !loading && !recyclerView.canScrollVertically(1)) load(page)
            }
        })
        binding.refreshLayout.setOnRefreshListener { load(0) }
        load(0)
    }

    private fun load(p: Int) {
        loading = true
        vm.onLoadFirstData(serviceId, p) { info -> runOnUiThread { onLoaded(p, info) } }
    }

    private fun onLoaded(p: Int, info: com.renvitec.net.base.HttpInfo?) {
        loading = false
        binding.refreshLayout.isRefreshing = false
        val data = info?.takeIf { it.isSuccess }?.getData<AlreadyBuyPatientListInfo>()
        if (data == null) {
            // A failed page leaves the list and page unchanged, so the next scroll to the bottom
            // asks for the same page again.
            ToastHelper.showDefault(info?.message ?: "网络不给力")
        } else {
            // Page 0 replaces the list, so a refresh does not add duplicate rows.
            if (p == 0) patients.clear()
            data.list?.let { patients.addAll(it) }
            hasMore = data.isMore
            // Example: a successful page 0 sets page to 1, so the next bottom scroll requests page
            // 1.
            page = p + 1
            binding.recyclerView.adapter?.notifyDataSetChanged()
        }
        val empty = patients.isEmpty()
        binding.emptyGroup.visibility = if (empty) View.VISIBLE else View.GONE
        binding.noDataTips.text = if (empty) "暂无购买患者" else ""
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
            item.textViewSex.text = listOfNotNull(patient.sex, patient.age).joinToString(" ")
            item.textViewTime.text = patient.buyTime
            ImageLoader.loadCircle(this@AlreadyBuyPatientsActivity, patient.avatar, R.mipmap.ic_head_male, item.imageViewHead)
            holder.itemView.setOnClickListener {
                // A missing orderId is passed as an empty string.
                AlreadyBuyServiceDetailInfoActivity.start(this@AlreadyBuyPatientsActivity, serviceId, patient.orderId.orEmpty())
            }
        }
    }
}

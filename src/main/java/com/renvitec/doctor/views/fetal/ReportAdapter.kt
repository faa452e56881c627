/*
 * Binds each ReportSummary in reports to an item_fetal_report row and sends clicks back through
 * the two callbacks. The host fills reports and notifies the adapter itself, because getDataCount
 * only reads the list's size.
 */
package com.renvitec.doctor.views.fetal

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renvitec.doctor.R
import com.renvitec.doctor.widget.refresh.SuperRefreshLayout
import com.renvitec.fetal.model.ReportListResponse
import com.renvitec.fetal.sdk.FhrData

/**
 * Rows of fetal-monitor reports: the patient, the time, the score and length, read or not. A row opens the report;
 * with onAllReports set, its "全部报告" opens all reports of that patient.
 */
class ReportAdapter(
    private val onOpen: (ReportListResponse.ReportSummary) -> Unit,
    private val onAllReports: ((ReportListResponse.ReportSummary) -> Unit)? = null
) : SuperRefreshLayout.Adapter() {

    val reports = ArrayList<ReportListResponse.ReportSummary>()

    override fun getDataCount(): Int = reports.size

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_fetal_report, parent, false)) {}

    override fun bindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders are recycled, so the listeners and the link's visibility are set again on every
        // bind; a holder that kept an old listener would open the wrong report.
        val report = reports[position]
        val view = holder.itemView
        view.findViewById<TextView>(R.id.text_patient_name).text = report.patientName
        view.findViewById<TextView>(R.id.text_create_time).text = report.createTime
        view.findViewById<TextView>(R.id.text_report_summary).text =
            "评分 ${report.score} · 时长 ${FhrData.formatTime(report.duration)} · ${if (report.status == "1") "已解读" else "待解读"}"
        view.setOnClickListener { onOpen(report) }
        val all = view.findViewById<TextView>(R.id.text_all_reports)
        // When no onAllReports callback was passed, the link is hidden and its click does nothing.
        all.visibility = if (onAllReports == null) View.GONE else View.VISIBLE
        all.setOnClickListener { onAllReports?.invoke(report) }
    }
}

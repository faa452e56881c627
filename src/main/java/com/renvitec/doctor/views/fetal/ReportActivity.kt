/*
 * Shows one report, chosen by its mid. fetchReportDetail delivers to detailLiveData and
 * showDetail, which fills the texts and the score grid and then calls downloadReport.
 * fileListLiveData then hands the (mp3, fhr) pair to FetalHeartView.load. submitAdvice writes the
 * trimmed text into the advice object of the stored response and sends it; on success
 * adviceSubmittedLiveData closes the page. The heart view follows the activity's resume, pause and
 * destroy.
 */
package com.renvitec.doctor.views.fetal

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.widget.EditText
import android.widget.GridLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.renvitec.base.framework.BaseActivity
import com.renvitec.base.widget.TopNavigation
import com.renvitec.doctor.R
import com.renvitec.fetal.model.ReportDetailsResponse
import com.renvitec.fetal.sdk.FetalHeartView
import com.renvitec.fetal.viewmodel.ReportViewModel
import com.renvitec.frame.toast.ToastHelper

/**
 * 报告详情: downloads the report's sound and heart-rate trace and plays them with the curve, shows the CTG score
 * table and the system's reading, and takes the doctor's advice.
 */
class ReportActivity : BaseActivity() {

    private lateinit var viewModel: ReportViewModel
    private lateinit var heartView: FetalHeartView
    /**
     * The latest response; submitAdvice takes the advice object from it, so it is null until the
     * detail arrives.
     */
    private var detail: ReportDetailsResponse? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fetal_report)
        val navigation = findViewById<TopNavigation>(R.id.navigation)
        navigation.setTitle("报告详情")
        navigation.setNavigationOnClickListener { finish() }
        heartView = findViewById(R.id.fetal_heart_view)
        val mid = intent.getStringExtra(KEY_MID) ?: ""
        viewModel = ViewModelProvider(this)[ReportViewModel::class.java]
        viewModel.detailLiveData.observe(this) { showDetail(it) }
        // The pair is destructured in the order (mp3, fhr), matching the arguments of load.
        viewModel.fileListLiveData.observe(this) { (mp3, fhr) -> heartView.load(mp3, fhr) }
        // Any code other than ERROR_CODE_SUCCESS shows the download error.
        viewModel.statusCode.observe(this) {
            if (it != ReportViewModel.ERROR_CODE_SUCCESS) ToastHelper.showError("报告下载失败")
        }
        viewModel.adviceSubmittedLiveData.observe(this) { ok ->
            if (ok) {
                ToastHelper.showDefault("建议已提交")
                finish()
            } else {
                ToastHelper.showError("提交失败")
            }
        }
        findViewById<TextView>(R.id.text_submit_advice).setOnClickListener { submitAdvice() }
        viewModel.fetchReportDetail(mid)
    }

    private fun showDetail(response: ReportDetailsResponse) {
        detail = response
        // The response is kept even without data, but then nothing is shown or downloaded.
        val data = response.detailsResult?.data ?: return
        findViewById<TextView>(R.id.text_report_title).text = "${data.createTime ?: ""}  评分 ${data.score}"
        findViewById<TextView>(R.id.text_scoring_details).text = data.scoringDetails
        // Pre-fills the advice only when one exists; otherwise the field keeps what was typed.
        data.doctorAdvice?.let { findViewById<EditText>(R.id.edit_advice).setText(it) }
        val grid = findViewById<GridLayout>(R.id.grid_score)
        // Cleared first, so a second delivery does not add the cells twice.
        grid.removeAllViews()
        response.tableList?.forEach { cell ->
            grid.addView(TextView(this).apply {
                text = cell
                textSize = 11f
                gravity = Gravity.CENTER
                setPadding(4, 4, 4, 4)
            }, GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED), GridLayout.spec(GridLayout.UNDEFINED, 1f)).apply { width = 0 })
        }
        // Null URLs or a null mid are passed as "".
        viewModel.downloadReport(data.mp3Url ?: "", data.fhrUrl ?: "", data.mid ?: "")
    }

    private fun submitAdvice() {
        val content = findViewById<EditText>(R.id.edit_advice).text.toString().trim()
        val advice = detail?.advice
        // The same prompt appears when the text is empty or when the detail, its advice or its
        // report is missing.
        if (content.isEmpty() || advice?.report == null) {
            ToastHelper.showError("请输入医生建议")
            return
        }
        // The report was checked for null just above, and the advice object is changed in place
        // before it is sent.
        advice.report!!.content = content
        viewModel.submitAdvice(advice)
    }

    override fun onResume() {
        super.onResume()
        // Forwarded so that the view's playback follows the activity's lifecycle.
        heartView.onResume()
    }

    override fun onPause() {
        super.onPause()
        heartView.onPause()
    }

    override fun onDestroy() {
        // Released before super.onDestroy, while the view still belongs to a live activity.
        heartView.release()
        super.onDestroy()
    }

    companion object {
        private const val KEY_MID = "mid"

        fun start(context: Context, mid: String?) {
            context.startActivity(Intent(context, ReportActivity::class.java).putExtra(KEY_MID, mid))
        }
    }
}

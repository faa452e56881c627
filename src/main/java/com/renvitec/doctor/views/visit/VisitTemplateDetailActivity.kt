/*
 * Shows the title and content of one follow-up record fetched by id. start puts the id in the
 * intent, and onCreate reads it, binds the views, then requests the record. That order makes sure
 * the views exist before the response callback writes to them. Loading is shown at request start
 * and dismissed on both the error and success paths.
 */
package com.renvitec.doctor.views.visit

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.renvitec.base.framework.BaseActivity
import com.renvitec.base.net.toPlatform0Url
import com.renvitec.base.widget.TopNavigation
import com.renvitec.doctor.R
import com.renvitec.doctor.models.entity.VisitTemplateDetailInfo
import com.renvitec.net.httpGet
import com.renvitec.net.job.JobManagerHolder
import com.lorritor.support.rxintegration.mvp.RxViewInterface

class VisitTemplateDetailActivity : BaseActivity() {

    private var visitMessageId: String? = null

    private var contentView: TextView? = null

    private var titleView: TextView? = null

    private fun readVisitMessageId() {
        visitMessageId = intent.getStringExtra(visitMessageIdExtra)
    }

    private fun requestRecord() {
        showLoading()
        val formParams = HashMap<String, String>().apply {
            // A missing extra is sent as an empty id rather than being left out.
            put("id", visitMessageId ?: "")
        }
        val url = "/flup/record/get".toPlatform0Url()
        val jobStore = JobManagerHolder.createGlobalTracker()
        httpGet<VisitTemplateDetailInfo>(
            url = url,
            jobStore = jobStore,
            params = formParams,
            isHttpError = {
                dismissLoading()
                showToast(RxViewInterface.ToastType.DEFAULT, it.message)
                false
            },
            onDataBack = { result ->
                dismissLoading()
                titleView!!.text = result.recordBean.title
                contentView!!.text = Regex("\n").replace(result.recordBean.content, "\n\n")
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_visit_template_detail)
        readVisitMessageId()
        initView()
        requestRecord()
    }

    private fun initView() {
        (findViewById<View>(com.telnerex.login.R.id.navigation) as TopNavigation).setNavigationOnClickListener {
            onBackPressed()
        }
        // These must be assigned before any response arrives, because the success callback
        // dereferences them with !!.
        contentView = findViewById(R.id.textViewContent)
        titleView = findViewById(R.id.textViewTitle)
    }

    override fun getUmengActivityName(): String {
        return "随访模版数据详情页面"
    }

    companion object Launcher {
        const val visitMessageIdExtra = "visit_message_id"

        /**
         * templateId may be null; readVisitMessageId then stores null, and the request sends "".
         */
        fun start(context: Context, templateId: String?) {
            val intent = Intent(context, VisitTemplateDetailActivity::class.java).apply {
                putExtra(visitMessageIdExtra, templateId)
            }
            context.startActivity(intent)
        }
    }
}

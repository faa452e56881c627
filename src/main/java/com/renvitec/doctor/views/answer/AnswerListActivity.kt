/*
 * Shows the patients' questions that wait for an answer, taken from the first page that
 * AnswerQuestionPresenter returns. It refreshes on pull-to-refresh and each time the answer page
 * returns. The presenter answers through AnwerListViewInterface: showAnswerQuestions replaces the
 * whole list and sets the empty view, and showErrorMessage only shows a toast. Only rows with
 * status "0" can be tapped, and they open the answer page through PageInterceptor.
 */
package com.renvitec.doctor.views.answer

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renvitec.base.framework.BaseActivity
import com.renvitec.doctor.binding.ActivityAnswerListBinding
import com.renvitec.doctor.binding.ActivityAnswerListItemBinding
import com.renvitec.doctor.models.entity.AnswerQuetionListInfo
import com.renvitec.doctor.mvvm.app.PageInterceptor
import com.renvitec.doctor.presenters.answer.AnswerQuestionPresenter
import com.renvitec.frame.toast.ToastHelper

/**
 * 患者提问列表：待回答的提问（内容、悬赏、时间、状态），点开进入回答页；回答页返回后刷新。
 */
class AnswerListActivity : BaseActivity(), AnwerListViewInterface {

    private lateinit var binding: ActivityAnswerListBinding
    /**
     * Built together with the activity and given this screen as its view; it calls back only after
     * load has been called.
     */
    private val presenter = AnswerQuestionPresenter(this)
    /**
     * Shared by the adapter and showAnswerQuestions; it is cleared and refilled on every load.
     */
    private val questions = ArrayList<AnswerQuetionListInfo.Question>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAnswerListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolBar.title = "患者提问"
        binding.toolBar.setNavigationOnClickListener { finish() }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = QuestionAdapter()
        binding.refreshLayout.setOnRefreshListener { load() }
        load()
    }

    /**
     * Always asks for page 1 with PAGE_SIZE 20; no later page is requested in this class.
     */
    private fun load() = presenter.getAnswerQuestions(1, PAGE_SIZE)

    override fun showAnswerQuestions(info: AnswerQuetionListInfo?) {
        // Stops the spinner for both the first load and a pull-to-refresh.
        binding.refreshLayout.isRefreshing = false
        questions.clear()
        // A null info or a null list leaves the list empty, and the empty view is shown.
        questions.addAll(info?.list.orEmpty())
        binding.recyclerView.adapter?.notifyDataSetChanged()
        binding.emptyView.visibility = if (questions.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun showErrorMessage(message: String?) {
        // Only a toast: the list and the refresh spinner are left as they were.
        ToastHelper.showDefault(message)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reloads whatever the result code is, so going back from the answer page also refreshes
        // the list.
        if (requestCode == REQUEST_ANSWER) load()
    }

    override fun getUmengActivityName(): String = "患者提问"

    private inner class QuestionAdapter : RecyclerView.Adapter<QuestionAdapter.Holder>() {
        inner class Holder(val item: ActivityAnswerListItemBinding) : RecyclerView.ViewHolder(item.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(ActivityAnswerListItemBinding.inflate(layoutInflater, parent, false))

        override fun getItemCount() = questions.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val q = questions[position]
            holder.item.textQuestion.text = q.content
            // A null money shows only the "¥" sign.
            holder.item.textMoney.text = "¥" + q.money.orEmpty()
            holder.item.textTime.text = q.createTime
            // Status "0" shows 去回答 and status "2" shows 已关闭; any other status, for example "1",
            // shows neither label.
            holder.item.textAnswer.visibility = if (q.status == "0") View.VISIBLE else View.GONE
            holder.item.textAnswer.text = "去回答"
            holder.item.textClose.visibility = if (q.status == "2") View.VISIBLE else View.GONE
            holder.item.textClose.text = "已关闭"
            holder.item.root.setOnClickListener {
                // Only an unanswered row reacts to a tap; its result comes back to
                // onActivityResult under REQUEST_ANSWER.
                if (q.status == "0") PageInterceptor.openAnswerDetail(this@AnswerListActivity, q.questionId, REQUEST_ANSWER)
            }
        }
    }

    companion object {
        private const val PAGE_SIZE = 20
        /**
         * The request code onActivityResult checks before it reloads.
         */
        private const val REQUEST_ANSWER = 0x21

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, AnswerListActivity::class.java))
        }
    }
}

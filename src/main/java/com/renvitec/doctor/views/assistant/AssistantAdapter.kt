/*
 * Feeds a SuperRefreshLayout list of assistant plan records and adds one extra row, which is
 * either an empty placeholder or a bottom footer. Each record row is filled by a chain of private
 * helpers: patient, state, title, remarks, reminder time and a content area of label remarks. The
 * button row is then handed to AssistantButtonsManager. The content area switches in place between
 * a collapsed first-remark view and an expanded list of all remarks by rebuilding the container's
 * children. Taps and expand/collapse are reported through OnActionListener, and the public methods
 * replace, extend or refresh the backing page.
 */
package com.renvitec.doctor.views.assistant

import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renvitec.base.util.ViewUtils
import com.renvitec.doctor.R
import com.renvitec.doctor.mvvm.view.distribution.ListUtils
import com.renvitec.doctor.views.assistant.manager.AssistantButtonsManager
import com.renvitec.doctor.views.assistant.model.AssistantPage
import com.renvitec.doctor.views.assistant.model.AssistantPage.AssistantPlan
import com.renvitec.doctor.widget.refresh.SuperRefreshLayout
import com.renvitec.ui.utils.Dp2pxUtils
import com.renvitec.ui.utils.isOverFlowed
import com.renvitec.ui.utils.onAvoidFastClick
import com.renvitec.ui_library.utils.ViewHolder

/**
 * 智能助手适配器
 */
class AssistantAdapter(
    private var mServiceList: AssistantPage?,
    private val mOnActionListener: OnActionListener
) : SuperRefreshLayout.Adapter() {
    
    /**
     * One manager instance serves every row, and bindButtons receives the row's container, record
     * and listener on each bind.
     */
    private val buttonsManager = AssistantButtonsManager()

    companion object {
        const val VIEW_TYPE_HEADER = 1
        const val VIEW_TYPE_FOOTER = 2

        // These are the row view types returned by getBaseItemViewType and consumed by
        // createItemViewHolder; rows with planStatus 2 get the ITEM_DONE type and their own
        // layouts.
        private const val VIEW_TYPE_EMPTY = 0
        private const val VIEW_TYPE_ITEM = 1
        private const val VIEW_TYPE_BOTTOM = 2
        private const val VIEW_TYPE_ITEM_DONE = 3
        
        // Joins non-doctor label names in the content text; its length of three characters is what
        // bindMoreContentView strips with substring(3).
        private const val CONTENT_SEPARATOR = " · "
    }
    
    // ==================== 回调接口 ====================

    interface OnActionListener {
        /**
         * Of these callbacks, this class itself calls onRecordTapped, onRecordDetailClicked and
         * onMoreExpanded; the listener is also passed to buttonsManager.bindButtons.
         */
        fun onRecordTapped(record: AssistantPlan)
        fun onRecordEdit(record: AssistantPlan)
        fun onRecordDone(record: AssistantPlan)
        fun onRecordAction(record: AssistantPlan)
        fun onRecordDetailClicked(record: AssistantPlan, showHM: Boolean)
        fun onRecordSelected(record: AssistantPlan)
        fun onMoreExpanded(position: Int)
    }

    /**
     * Holds the views shared by both record layouts, so assistant_item and
     * assistant_item_task_done must both contain these ids.
     */
    private class AssistantItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView: TextView = itemView.findViewById(R.id.tv_service_name)
        val stateView: TextView = itemView.findViewById(R.id.tv_service_state)
        val titleView: TextView = itemView.findViewById(R.id.tv_service_title)
        val remarksView: TextView = itemView.findViewById(R.id.tv_service_remarks)
        val contentContainer: LinearLayout = itemView.findViewById(R.id.content_container)
        val setTimeView: TextView = itemView.findViewById(R.id.tv_set_time)
        val buttonContainer: LinearLayout = itemView.findViewById(R.id.button_container)
    }
    
    init {
        // Load-more is turned off for this adapter from construction.
        setLoadMoreEnabled(false)
    }

    /**
     * The extra one is the trailing row: with 3 records the count is 4 and position 3 is the
     * bottom row, while a null or empty list gives a count of 1 and that single row is the empty
     * placeholder.
     */
    override fun getDataCount(): Int {
        return ListUtils.size(mServiceList?.list) + 1
    }

    override fun getBaseItemViewType(position: Int): Int {
        // An empty list makes the single row the empty placeholder, so no record lookup happens
        // below.
        if (ListUtils.isEmpty(mServiceList?.list)) {
            return VIEW_TYPE_EMPTY
        } else if (position == getDataCount() - 1) {
            return VIEW_TYPE_BOTTOM
        }
        
        val task = mServiceList?.list?.get(position)
        // planStatus 2 selects the done layout; any other status, including a null record, uses
        // the normal layout.
        return if (task?.planStatus == 2) VIEW_TYPE_ITEM_DONE else VIEW_TYPE_ITEM
    }

    override fun bindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Empty and bottom rows use a plain ViewHolder and have nothing to bind.
        if (holder !is AssistantItemHolder) return
        
        // Only record rows reach this point, and they exist only while the list is non-empty, so
        // the position indexes a real record.
        val record = mServiceList!!.list[position]
        
        // 患者信息
        bindPatientInfo(holder, record)
        
        // 任务状态
        bindTaskState(holder, record)
        
        // 任务标题
        bindTaskTitle(holder, record)
        
        // 备注
        bindRemarks(holder, record)
        
        // 设置提醒
        val reminderSet = bindReminder(holder, record)
        
        // 点击监听器
        bindClickListeners(holder, record, reminderSet)
        
        // 内容区
        bindContent(holder, record, position)
        
        // 底部按钮
        buttonsManager.bindButtons(holder.buttonContainer, record, mOnActionListener)
    }
    
    /**
     * 绑定患者信息
     */
    private fun bindPatientInfo(holder: AssistantItemHolder, record: AssistantPlan) {
        // An empty pregnancy value falls back to the age, for example the name followed by " -
        // 30岁".
        if (TextUtils.isEmpty(record.pregnancy)) {
            holder.nameView.text = "${record.patientName} - ${record.age}岁"
        } else {
            holder.nameView.text = "${record.patientName} - ${record.pregnancy}"
        }
    }
    
    /**
     * 绑定任务状态
     */
    private fun bindTaskState(holder: AssistantItemHolder, record: AssistantPlan) {
        when (record.planStatus) {
            1 -> {
                // The name is normalized in the record itself: null becomes empty, and a name of
                // four or more characters is cut to its first three plus an ellipsis, so "ABCDE"
                // is stored as "ABC…" and rebinding leaves it unchanged.
                if (record.assistantName == null) record.assistantName = ""
                if (record.assistantName!!.length >= 4) {
                    record.assistantName = "${record.assistantName!!.substring(0, 3)}…"
                }
                holder.stateView.text = "${record.assistantName}接待中"
                holder.stateView.setTextColor(Color.parseColor("#1492FF"))
            }
            2 -> {
                if (record.assistantName == null) record.assistantName = ""
                if (record.assistantName!!.length >= 4) {
                    record.assistantName = "${record.assistantName!!.substring(0, 3)}…"
                }
                // Completed tasks set no text color here and keep the done layout's own color.
                holder.stateView.text = "${record.assistantName}已完成"
            }
            else -> {
                // Any status other than 1 or 2, including null, is shown as waiting for reception.
                holder.stateView.text = "待接待"
                holder.stateView.setTextColor(0xFF928C80.toInt())
            }
        }
    }
    
    /**
     * 绑定任务标题
     */
    private fun bindTaskTitle(holder: AssistantItemHolder, record: AssistantPlan) {
        // planType 2 gets a prefix before the term name.
        val prefix = if (record.planType == 2) "(手动创建）" else ""
        holder.titleView.text = "$prefix${record.termName}"
    }
    
    /**
     * 绑定备注
     */
    private fun bindRemarks(holder: AssistantItemHolder, record: AssistantPlan) {
        // Remarks are hidden when absent so the row collapses instead of leaving a blank line.
        if (!TextUtils.isEmpty(record.doctorAssistantComment)) {
            holder.remarksView.visibility = View.VISIBLE
            holder.remarksView.text = record.doctorAssistantComment
        } else {
            holder.remarksView.visibility = View.GONE
        }
    }
    
    /**
     * 绑定设置提醒
     */
    private fun bindReminder(holder: AssistantItemHolder, record: AssistantPlan): Boolean {
        var reminderSet = false
        val alertDate = record.alertDate
        
        // An empty alertDate, or one whose time is 00:00:00, counts as no reminder and shows the
        // set-time prompt.
        if (TextUtils.isEmpty(alertDate) || alertDate!!.contains("00:00:00")) {
            holder.setTimeView.text = "设置时间"
            // Colors are set only for unfinished tasks; done rows keep their layout's color.
            if (record.planStatus != 2) {
                holder.setTimeView.setTextColor(ViewUtils.getColor(R.color.color_1492FF))
            }
        } else {
            reminderSet = true
            // Takes the text between the first space and the last colon, so a date followed by "
            // 09:30:00" shows as 09:30.
            holder.setTimeView.text = alertDate.substring(alertDate.indexOf(" ") + 1, alertDate.lastIndexOf(":"))
            if (record.planStatus != 2) {
                holder.setTimeView.setTextColor(ViewUtils.getColor(R.color.color_373e4d))
            }
        }
        
        // The result tells bindClickListeners whether a time is already shown.
        return reminderSet
    }
    
    /**
     * 绑定点击监听器
     */
    private fun bindClickListeners(holder: AssistantItemHolder, record: AssistantPlan, reminderSet: Boolean) {
        // Tapping the row reports the record through onRecordTapped.
        holder.itemView.onAvoidFastClick {
            mOnActionListener.onRecordTapped(record)
        }
        
        // Only unfinished tasks let the time view open the detail, and the call passes whether a
        // reminder already exists as showHM.
        if (record.planStatus != 2) {
            holder.setTimeView.onAvoidFastClick {
                mOnActionListener.onRecordDetailClicked(record, reminderSet)
            }
        }
    }
    
    /**
     * 绑定内容区
     */
    private fun bindContent(holder: AssistantItemHolder, record: AssistantPlan, position: Int) {
        // Holders are recycled, so old content views are cleared first; records without label
        // remarks leave the container empty.
        holder.contentContainer.removeAllViews()
        if (ListUtils.isEmpty(record.labelRemarks)) {
            // 空项
        } else {
            bindOneContentView(holder, record, position)
        }
    }

    /**
     * 绑定第一条内容（收起状态）
     */
    private fun bindOneContentView(holder: AssistantItemHolder, record: AssistantPlan, position: Int) {
        // The container is also cleared here because this method is re-entered from the expanded
        // footer's click to collapse the row.
        holder.contentContainer.removeAllViews()
        
        // With a null root, the inflated view gets its layout params from the addView call below.
        val itemView = View.inflate(
            holder.itemView.context,
            if (2 == record.planStatus) R.layout.assistant_contnet_close_item_done 
            else R.layout.assistant_contnet_close_item, 
            null
        )
        holder.contentContainer.addView(itemView)
        
        val iv_doctor = itemView.findViewById<ImageView>(R.id.iv_doctor)
        val tv_content = itemView.findViewById<TextView>(R.id.tv_content)
        val tv_open_more = itemView.findViewById<TextView>(R.id.tv_open_more)
        val gradient_view = itemView.findViewById<View>(R.id.gradient_view)
        
        // 构建内容文本
        val sbContent = StringBuilder()
        var doctorName: String? = null
        // Only the first label remark is shown while collapsed.
        for (labelInfo in record.labelRemarks[0].labels) {
            // A labelType 2 entry supplies the doctor name, with the last one winning, and is kept
            // out of the joined labels.
            if (labelInfo.labelType == 2) {
                doctorName = labelInfo.labelName
            } else {
                if (sbContent.isNotEmpty()) {
                    sbContent.append(CONTENT_SEPARATOR)
                }
                sbContent.append(labelInfo.labelName)
            }
        }
        
        if (TextUtils.isEmpty(doctorName)) {
            iv_doctor.visibility = View.GONE
        } else {
            iv_doctor.visibility = View.VISIBLE
            // Labels A, a doctor entry D and B, with remark R, give "D    A · B    R".
            sbContent.insert(0, "$doctorName    ")
        }
        
        val remarkText = record.labelRemarks[0].remarkText
        // The remark is joined with four spaces only when text precedes it, so a remark on its own
        // has no leading gap.
        if (remarkText != null && !TextUtils.isEmpty(remarkText)) {
            if (sbContent.isNotEmpty()) {
                sbContent.append("    $remarkText")
            } else {
                sbContent.append(remarkText)
            }
        }
        
        tv_content.text = sbContent
        // Posting defers the check until the TextView has been laid out, so isOverFlowed can
        // measure it; the expand control appears when the text overflows or there is more than one
        // remark.
        tv_content.post {
            if (tv_content.isOverFlowed() || record.labelRemarks.size > 1) {
                gradient_view.visibility = View.VISIBLE
                tv_open_more.visibility = View.VISIBLE
            } else {
                gradient_view.visibility = View.GONE
                tv_open_more.visibility = View.GONE
            }
        }
        
        // The label shows the remark count when there are several, for example 展开3条 for three.
        if (record.labelRemarks.size == 1) {
            tv_open_more.text = "展开"
        } else {
            tv_open_more.text = "展开${record.labelRemarks.size}条"
        }
        
        // Expanding rebuilds this holder's container in place, and the adapter is not notified.
        tv_open_more.onAvoidFastClick {
            bindMoreContentView(holder, record, position)
        }
    }

    /**
     * 绑定展开的内容列表
     */
    private fun bindMoreContentView(holder: AssistantItemHolder, record: AssistantPlan, position: Int) {
        // Replaces the collapsed view with one entry per label remark, followed by a collapse
        // footer.
        holder.contentContainer.removeAllViews()
        val isDone = 2 == record.planStatus
        
        for (labelRemark in record.labelRemarks) {
            val itemView = View.inflate(
                holder.itemView.context,
                if (isDone) R.layout.assistant_contnet_open_item_done 
                else R.layout.assistant_contnet_open_item, 
                null
            )
            holder.contentContainer.addView(itemView)
            
            (itemView.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = 
                Dp2pxUtils.toPx(holder.itemView.context, 8f)
            
            val iv_doctor = itemView.findViewById<ImageView>(R.id.iv_doctor)
            val tv_doctor_name = itemView.findViewById<TextView>(R.id.tv_doctor_name)
            val tv_remark_label = itemView.findViewById<TextView>(R.id.tv_remark_label)
            val tv_remark = itemView.findViewById<TextView>(R.id.tv_remark)
            
            val sbContent = StringBuilder()
            var doctorName: String? = null
            
            for (labelInfo in labelRemark.labels) {
                if (labelInfo.labelType == 2) {
                    doctorName = labelInfo.labelName
                } else {
                    // Every label is prefixed with the separator, so non-empty text always starts
                    // with " · ".
                    sbContent.append(CONTENT_SEPARATOR).append(labelInfo.labelName)
                }
            }
            
            if (TextUtils.isEmpty(doctorName)) {
                iv_doctor.visibility = View.GONE
                tv_doctor_name.visibility = View.GONE
            } else {
                iv_doctor.visibility = View.VISIBLE
                tv_doctor_name.visibility = View.VISIBLE
                tv_doctor_name.text = doctorName
            }
            
            if (TextUtils.isEmpty(sbContent)) {
                tv_remark_label.visibility = View.GONE
            } else {
                tv_remark_label.visibility = View.VISIBLE
                // Drops the leading three-character separator, so " · A · B" becomes "A · B".
                tv_remark_label.text = sbContent.substring(3)
            }
            
            if (TextUtils.isEmpty(labelRemark.remarkText)) {
                tv_remark.visibility = View.GONE
            } else {
                tv_remark.visibility = View.VISIBLE
                tv_remark.text = labelRemark.remarkText
            }
        }
        
        val footLayoutId = if (isDone) R.layout.assistant_contnet_open_view_done 
                          else R.layout.assistant_contnet_open_view
        
        // Inflating against the container with attachToRoot false keeps the footer's XML layout
        // params, and the footer is added explicitly on the next line.
        val footer = LayoutInflater.from(holder.itemView.context).inflate(
            footLayoutId, 
            holder.contentContainer, 
            false
        )
        holder.contentContainer.addView(footer)
        
        // Collapsing rebuilds the single-remark view and reports the position captured at bind
        // time.
        footer.onAvoidFastClick {
            bindOneContentView(holder, record, position)
            mOnActionListener.onMoreExpanded(position)
        }
    }

    /**
     * The row type decides the layout; both record types build AssistantItemHolder, which
     * bindItemViewHolder checks for.
     */
    override fun createItemViewHolder(itemView: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_EMPTY -> {
                ViewHolder.of(itemView, R.layout.fragment_assistant_empty)
            }
            VIEW_TYPE_BOTTOM -> {
                ViewHolder.of(itemView, R.layout.fragment_assistant_bottom)
            }
            VIEW_TYPE_ITEM_DONE -> {
                val view = LayoutInflater.from(itemView.context).inflate(
                    R.layout.assistant_item_task_done, itemView, false
                )
                AssistantItemHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(itemView.context).inflate(
                    R.layout.assistant_item, itemView, false
                )
                AssistantItemHolder(view)
            }
        }
    }

    fun appendServiceList(serviceList: AssistantPage?) {
        // Nothing is appended when there is no current page or when the incoming list is null or
        // empty.
        if (this.mServiceList == null || ListUtils.isEmpty(serviceList?.list)) {
            return
        }
        // Incoming records are added to the existing list object, then the whole list is redrawn.
        this.mServiceList?.list?.addAll(serviceList!!.list)
        notifyDataSetChanged()
    }
    
    fun notifyRecordChanged(record: AssistantPlan?) {
        // indexOf matches by equals; a null list or a missing record gives -1, and then nothing is
        // refreshed.
        val position = mServiceList?.list?.indexOf(record) ?: -1
        if (position >= 0) {
            notifyItemChanged(position)
        }
    }
    
    /**
     * 设置新的数据列表
     */
    fun setServiceList(mServiceList: AssistantPage?) {
        // Passing null leaves only the empty row.
        this.mServiceList = mServiceList
        notifyDataSetChanged()
    }
}

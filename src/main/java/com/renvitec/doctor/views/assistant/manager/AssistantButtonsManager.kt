/*
 * Builds the row of action buttons for one assistant plan. bindButtons clears the container and
 * the name-to-URL map, then refills the map from the plan's assistantButtons. It then turns each
 * code in btnNames into a label, a highlight flag and an optional local click handler, and passes
 * them to createButton. createButton styles the TextView from planStatus and the flag, and wires
 * the click: a non-empty business URL opens a web page, or a notice dialog in one case, and
 * otherwise the local handler forwards the record to the adapter's OnActionListener. urlMap is
 * shared state rebuilt on every bind.
 */
package com.renvitec.doctor.views.assistant.manager

import android.content.Context
import android.text.TextUtils
import android.util.ArrayMap
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.renvitec.base.util.StringUtils
import com.renvitec.base.util.ViewUtils
import com.renvitec.doctor.R
import com.renvitec.doctor.mvvm.app.PageInterceptor
import com.renvitec.doctor.views.assistant.AssistantAdapter
import com.renvitec.doctor.views.assistant.model.AssistantPage
import com.renvitec.ui.customdialog.base.BorderInterface
import com.renvitec.ui.customdialog.base.ClickListenerBean
import com.renvitec.ui.customdialog.base.CustomDialog
import com.renvitec.ui.utils.onAvoidFastClick

class AssistantButtonsManager {

    /**
     * Pixel sizes are converted from dp once per instance; the two paddings feed setPadding, and
     * buttonMargin is the left gap given to every button whose index is not 0.
     */
    private val verticalPadding = ViewUtils.dpToPx(6f)
    private val buttonMargin = ViewUtils.dpToPx(6f)
    private val horizontalPadding = ViewUtils.dpToPx(10f)
    // button name -> business url
    private val urlMap = ArrayMap<String, String>()


    /**
     * Removing old views and clearing urlMap first stops buttons and URLs of a previously bound
     * plan from carrying over into this one; if assistantButtons repeats a name, the last url
     * wins.
     */
    fun bindButtons(buttonContainer: LinearLayout, record: AssistantPage.AssistantPlan, actionListener: AssistantAdapter.OnActionListener) {
        buttonContainer.removeAllViews()
        urlMap.clear()
        record.assistantButtons.forEach {
            urlMap[it.name] = it.url
        }
        var index = 0
        record.btnNames.forEach {
            var btnName = ""
            var isSpecial = false
            var onClickListener: View.OnClickListener? = null
            // Codes not listed here leave btnName empty and produce no button; only RECEPTION,
            // COMPLETE_SERVICE and TO_DO_NOTES get a local listener, and only RECEPTION,
            // REIMBURSEMENT and EDIT_PERFORMANCE are drawn as special.
            when (it) {
                "EDIT" -> btnName = "编辑"
                "RECEPTION" -> {
                    btnName = "接待"
                    isSpecial = true
                    onClickListener = View.OnClickListener { onReceptionClick(actionListener, record, it) }
                }
                "DELETE" -> btnName = "删除"
                "MOVE" -> btnName = "移动项目"
                "REFUND" -> btnName = "项目退款"
                "REIMBURSEMENT" -> {
                    isSpecial = true
                    btnName = "报销"
                }
                "CLOSE" -> btnName = "关闭本次服务"
                "COMPLETE_SERVICE" -> {
                    btnName = "完成服务"
                    onClickListener = View.OnClickListener { onCompleteServiceClick(actionListener, record, it) }
                }
                "ADD_OUT" -> btnName = "添加套餐外项目"
                "EDIT_OUT" -> btnName = "编辑套餐外项目"
                "CAT_PERFORMANCE" -> btnName = "查看履约单"
                "EDIT_PERFORMANCE" -> {
                    btnName = "编辑履约单"
                    isSpecial = true
                }
                "EDIT_REIMBURSEMENT" -> btnName = "编辑报销单"
                "TO_DO_NOTES" -> {
                    btnName = "待办备注"
                    onClickListener = View.OnClickListener { onTodoNotesClick(actionListener, record, it) }
                }
                "SUPPLEMENTARY_FEE" -> {
                    btnName = "补费"
                }
                "ADD_PLAN" ->{
                    btnName = "创建待办事项"
                }
            }
            // The lookup uses the raw code such as EDIT, not the label, so a URL applies only when
            // an assistantButtons entry has that code as its name; otherwise this is null.
            val businessUrl = urlMap[it]
            if (!TextUtils.isEmpty(btnName))
                // Example: btnNames ["FOO", "EDIT"] skips FOO but still advances index to 1, so
                // the EDIT button is added first yet gets the left margin.
                buttonContainer.addView(createButton(buttonContainer.context,index, record, btnName, businessUrl, isSpecial, onClickListener))
            // index follows the position in the name list, also for skipped names
            index++
        }


    }


    /**
     * Returns a wrap-content TextView styled by planStatus and isSpecial, with a left margin
     * unless index is 0, and a click action chosen from businessUrl first, then clickListener;
     * with neither it gets no click action.
     */
    private fun createButton(context: Context, index: Int, record: AssistantPage.AssistantPlan, name: String?, businessUrl: String?, isSpecial: Boolean, clickListener: View.OnClickListener?): TextView {
        val button = TextView(context)
        // True only when planStatus is exactly 2; then both branches use the afb4c4 border and the
        // task-done text colour, so special and plain buttons look the same.
        val planStatus = record.planStatus == 2
        if (isSpecial) run {
            button.background = ContextCompat.getDrawable(context, if (planStatus) R.drawable.bg_border_1_afb4c4_round_14 else R.drawable.bg_border_1_18a2ff_round_14)
            button.setTextColor(context.resources.getColor(if (planStatus) R.color.assistant_task_done_txt_color else R.color.color_wm_com_theme))

        } else {
            button.background = ContextCompat.getDrawable(context, if (planStatus) R.drawable.bg_border_1_afb4c4_round_14 else R.drawable.bg_border_1_d6d6d6_round_14)
            button.setTextColor(context.resources.getColor(if (planStatus) R.color.assistant_task_done_txt_color else R.color.assistant_btn_txt_color))
        }
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewUtils.dpToPx(13f).toFloat())
        // The first position gets no layout params here, so it keeps whatever defaults addView
        // applies and sits flush left.
        if (index != 0) {
            val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT)
            layoutParams.setMargins(buttonMargin, 0, 0, 0)
            button.layoutParams = layoutParams
        }
        button.setIncludeFontPadding(false)
        button.setGravity(Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL)
        button.text = StringUtils.formatText(name)
        button.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)

        // A non-empty URL takes precedence over clickListener: a RECEPTION button that also has a
        // URL opens the page and never calls onRecordEdit.
        if (!TextUtils.isEmpty(businessUrl)) {
            button.onAvoidFastClick {
                // Matches the display label, which only the REIMBURSEMENT code produces; when the
                // plan has no bindVipAssistant, a non-cancelable 270dp notice dialog is shown
                // instead of the page.
                if ("报销" == name && !record.bindVipAssistant) {
                    val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_custom_layout_default, null)
                    val contentTv: TextView = dialogView.findViewById(R.id.textViewMessage)
                    contentTv.text = "该客户未被领取，请业务医助先领取"
                    val confirmTv: TextView = dialogView.findViewById(R.id.textViewConfirm)
                    confirmTv.text = "我知道了"
                    // Hiding the cancel view leaves the confirm button as the only way to close a
                    // dialog built with setCancelable(false).
                    dialogView.findViewById<View>(R.id.textViewCancel).visibility = View.GONE
                    CustomDialog.Builder(context)
                            .setView(dialogView)
                            .setCancelable(false)
                            .setParams(ViewUtils.dpToPx(270f), ViewGroup.LayoutParams.WRAP_CONTENT)
                            .setBorder(
                                    BorderInterface.obtain(R.color.color_ffffff, 0, ViewUtils.dpToPx(8f).toFloat())
                            )
                            .addClickListener(
                                    ClickListenerBean.obtain(
                                            R.id.textViewConfirm,
                                            true,
                                            null
                                    )
                            )
                            .build()
                            .show()
                } else {
                    PageInterceptor.openWebPageWithLife(context,"",businessUrl,0)
                }
            }
        } else if (clickListener != null) {
            button.onAvoidFastClick{
                clickListener.onClick(it)
            }
        }

        return button
    }

    /**
     * Each handler ignores the clicked view and only forwards the record: reception goes to
     * onRecordEdit, complete service to onRecordAction.
     */
    private fun onReceptionClick(actionListener: AssistantAdapter.OnActionListener, record: AssistantPage.AssistantPlan, view: View) {
        //接待
        actionListener.onRecordEdit(record)
    }

    private fun onCompleteServiceClick(actionListener: AssistantAdapter.OnActionListener, record: AssistantPage.AssistantPlan, view: View) {
        //完成服务
        actionListener.onRecordAction(record)
    }

    /**
     * To-do notes are forwarded to onRecordDone.
     */
    private fun onTodoNotesClick(actionListener: AssistantAdapter.OnActionListener, record: AssistantPage.AssistantPlan, view: View) {
        actionListener.onRecordDone(record)
    }
}

/*
 * Shows a bottom-sheet form for tagging a to-do item. Labels with labelType 2 go to a
 * single-choice group and all others to a multi-choice group, next to a free-text remark field.
 * The confirm button is enabled only while something is selected or typed. On confirm, the chosen
 * label ids and the remark text go to the callback and the dialog closes. A soft-keyboard listener
 * moves the input container so the field stays visible.
 */
package com.renvitec.doctor.views.assistant.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import com.renvitec.base.util.ViewUtils
import com.renvitec.doctor.R
import com.renvitec.doctor.binding.AssistantTodoRemarkBinding
import com.renvitec.doctor.mvvm.view.distribution.ListUtils
import com.renvitec.doctor.views.assistant.model.LabelInfo
import com.renvitec.frame.toast.ToastHelper
import com.renvitec.ui.utils.SoftKeyBoardUtils
import com.renvitec.ui.utils.dp
import com.renvitec.ui.utils.hideInputMethod
import com.renvitec.ui.utils.onAvoidFastClick
import org.jetbrains.anko.relativeLayout

/**
 * actionCallBack receives the selected label ids (single-choice group first) and the remark text,
 * and runs only when at least one of them is non-empty.
 */
class TodoRemarkDialog(context: Context, private val mList: List<LabelInfo>, private val actionCallBack: (ArrayList<String>, String) -> Unit) :
        Dialog(context, R.style.BottomToUpDialog) {
    /**
     * Assigned in onCreate; updateConfirmButton reads it, so it must not be called before
     * onCreate.
     */
    private lateinit var mB: AssistantTodoRemarkBinding

    /**
     * 更新确认按钮
     */
    private fun updateConfirmButton() {
        // Text is trimmed here, so a remark of only spaces with no chip selected leaves the button
        // disabled.
        val haveData = (mB.flRemark.getSelectPosition().size > 0) || (mB.flDoctor.getSelectPosition().size > 0) || mB.etRemark.getText().toString().trim().isNotEmpty()
        mB.confirmText.apply {
            isEnabled = haveData
            setTextColor(if (haveData) Color.parseColor("#1492FF") else Color.parseColor("#A6ABBB"))
        }
    }

    private fun createLabelView(label: String): TextView {
        // Each label becomes one inflated chip, so child index N of a flow layout matches element
        // N of the list that built it.
        return (View.inflate(context, R.layout.remark_choose_text_view, null) as TextView).also {
            it.text = label
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mB = AssistantTodoRemarkBinding.inflate(
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        )
        setContentView(mB.root)

        //设置点击空白区域退出键盘
        mB.rootView.onAvoidFastClick {
            it.hideInputMethod()
        }

        window?.let {
            val lp = it.attributes
            lp?.width = WindowManager.LayoutParams.MATCH_PARENT
            // The dialog takes that fixed fraction of the screen height, filling the width and
            // docked to the bottom.
            lp?.height = (ViewUtils.getScreenHeight() * 0.88688946f).toInt()
            it.attributes = lp
            it.setGravity(Gravity.BOTTOM)
            // ADJUST_RESIZE makes the window shrink when the keyboard opens, which the listener
            // below relies on.
            it.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }

        mB.apply {
            SoftKeyBoardUtils.setListener(window!!, object : SoftKeyBoardUtils.OnSoftKeyBoardChangeListener {
                // On hide, the container goes back to a 90dp bottom margin.
                override fun keyBoardHide(height: Int) {
                    etContainer.relativeLayout { }
                    (etContainer.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = 90.dp()
                    scrollView.postDelayed({ scrollView.fullScroll(View.FOCUS_DOWN) }, 1)
                }

                // On show, the bottom margin equals the keyboard height, pushing the field above
                // it. The scroll is posted so that it runs after the margin change has been laid
                // out.
                override fun keyBoardShow(height: Int) {
                    etContainer.relativeLayout { }
                    (etContainer.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = height
                    scrollView.postDelayed({ scrollView.fullScroll(View.FOCUS_DOWN) }, 1)
                }
            })
        }

        // Any labelType other than 2, including unknown ones, falls into the multi-choice list.
        val doctorList = ArrayList<LabelInfo>()
        val markList = ArrayList<LabelInfo>()
        mList.forEach {
            if (it.labelType == 2) {
                doctorList.add(it)
            } else {
                markList.add(it)
            }
        }
        //设置选项
        if (ListUtils.isEmpty(doctorList)) {
            mB.flDoctor.visibility = View.GONE
            mB.doctorText.setTextColor(Color.parseColor("#A1A7B3"))
            mB.singleChooseText.setTextColor(Color.parseColor("#A1A7B3"))
            mB.singleChooseText.text = "(没有配置数据）"
        } else {
            doctorList.forEach {
                mB.flDoctor.addView(createLabelView(it.labelName))
            }
        }
        if (ListUtils.isEmpty(markList)) {
            mB.flRemark.visibility = View.GONE
            mB.remarkText.setTextColor(Color.parseColor("#A1A7B3"))
            mB.multipleChoiceText.setTextColor(Color.parseColor("#A1A7B3"))
            mB.multipleChoiceText.text = "(没有配置数据）"
        } else {
            markList.forEach {
                mB.flRemark.addView(createLabelView(it.labelName))
            }
        }
        mB.flDoctor.setSingleSelectListener(true) { _, _ -> updateConfirmButton() }
        mB.flRemark.setMultiSelectListener { _, _, _ -> updateConfirmButton() }
        mB.cancelText.onAvoidFastClick {
            this.dismiss()
        }

        mB.confirmText.onAvoidFastClick {
            val remarkIds = ArrayList<String>()
            mB.flDoctor.getSelectPosition().forEach {
                // Selected positions index into the same list that built the chips, turning
                // positions into ids.
                remarkIds.add(doctorList[it].labelId)
            }
            mB.flRemark.getSelectPosition().forEach {
                remarkIds.add(markList[it].labelId)
            }
            // Unlike updateConfirmButton, this check uses the raw, untrimmed text.
            val otherStr = mB.etRemark.getText() ?: ""

            if (ListUtils.isEmpty(remarkIds) && TextUtils.isEmpty(otherStr)) {
                ToastHelper.showWarning("请选择或输入其他说明")
                return@onAvoidFastClick
            }
            actionCallBack.invoke(remarkIds, otherStr)
            dismiss()
        }

        // Typing re-evaluates the button just like chip selection does.
        mB.etRemark.actionTextChange = { updateConfirmButton() }
        mB.etRemark.actionTextOverListener = {
            ToastHelper.showDefault("输入限制20字")
        }
        // Sets the initial disabled state, because nothing is selected or typed yet.
        updateConfirmButton()
    }
}

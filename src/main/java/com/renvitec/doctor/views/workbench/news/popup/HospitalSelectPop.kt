/*
 * Shows a full-width popup that lists service scopes and marks the one whose institutionId equals
 * hospitalId. The init block builds the list with an adapter that gets this popup and the
 * listener. Tapping a different institution moves the mark, dismisses the popup and then notifies
 * the listener. Tapping the institution that was current when the popup opened only dismisses it.
 * The overrides give the base popup its animations, its background view and its content view.
 */
package com.renvitec.doctor.views.workbench.news.popup

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.renvitec.doctor.R
import com.renvitec.doctor.binding.AssistantHospitalsComponentBinding
import com.renvitec.doctor.mvvm.view.distribution.ListUtils
import com.renvitec.doctor.views.assistant.component.AssistantRecyclerView
import com.renvitec.doctor.views.assistant.model.InstitutionInfo
import com.renvitec.ui.popupwindow.BaseCustomPopupWindow
import com.renvitec.ui_library.utils.CommentAdapter
import com.renvitec.ui_library.utils.ViewHolder

/**
 * 院区切换弹窗 - 用于院区选择
 */
class HospitalSelectPop(
    context: Activity,
    mHospitalList: List<InstitutionInfo.ServiceScope>,
    hospitalId: String,
    listener: OnHospitalSelectedListener
) : BaseCustomPopupWindow<AssistantHospitalsComponentBinding>(
    context,
    ViewGroup.LayoutParams.MATCH_PARENT,
    ViewGroup.LayoutParams.WRAP_CONTENT
) {
    /**
     * Holds a reference to the popup so that a tap on an item can dismiss it.
     */
    private class HospitalListAdapter(
        private val popup: HospitalSelectPop?,
        private val hospitals: List<InstitutionInfo.ServiceScope>,
        hospitalId: String,
        private val listener: OnHospitalSelectedListener?
    ) : CommentAdapter() {
        /**
         * Starts as the id passed at creation and decides which row shows the check image.
         */
        private var selectedHospitalId: String? = hospitalId

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder.of(parent, R.layout.fragment_assistant_hospitals_item)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // 获取当前位置的院区对象
            val scope = hospitals.get(position)
            val tvName = holder.findViewById(R.id.tv_name) as TextView
            val imgSelected: View = holder.findViewById(R.id.img_selected)

            tvName.text = scope.institutionName
            // 设置 Tag 以便点击事件获取数据
            tvName.tag = scope // tv_name 对应的 Tag 保存 scope
            // The mark shows only on an exact id match. INVISIBLE keeps the image's space, so the
            // names stay aligned whether or not a row is marked.
            imgSelected.visibility = if (selectedHospitalId != null && selectedHospitalId == scope.institutionId) View.VISIBLE else View.INVISIBLE

            // 设置点击事件
            tvName.setOnClickListener(itemClickListener)
        }

        /**
         * The one listener is shared by every row and reads the tapped scope back from the tag set
         * during binding.
         */
        private val itemClickListener = View.OnClickListener { view: View ->
            val tag = view.tag
            if (tag is InstitutionInfo.ServiceScope) {
                val scope = tag
                // This compares against the constructor's hospitalId and not selectedHospitalId,
                // so the entry that was current at opening never triggers a switch.
                if (scope.institutionId != hospitalId) {
                    // 如果点击的不是弹窗打开时选中的院区，则执行切换操作
                    selectedHospitalId = scope.institutionId
                    // The mark is rebound before the dismiss, and the listener runs last, after
                    // the popup is gone.
                    notifyDataSetChanged()
                    popup?.dismiss()
                    listener?.onHospitalSelected(scope)
                    return@OnClickListener
                }
            }
            // 其余情况仅关闭弹窗
            popup?.dismiss()
        }

        override fun getItemCount(): Int {
            return ListUtils.size(hospitals)
        }
    }

    interface OnHospitalSelectedListener {
        fun onHospitalSelected(scope: InstitutionInfo.ServiceScope)
    }

    /**
     * Passes this so the adapter can dismiss the popup, and uses a vertical linear layout for the
     * rows.
     */
    init {
        mB.recyclerView.setLayoutManager(LinearLayoutManager(context))
        mB.recyclerView.setAdapter(
            HospitalListAdapter(this, mHospitalList, hospitalId, listener)
        )
    }

    override fun initData() {
    }

    override fun contentAnimStartIn(): Int {
        return R.anim.top_in
    }

    override fun contentAnimEndOut(): Int {
        return R.anim.top_out
    }

    override fun backgroundView(): View {
        return mB.backgroundView
    }

    override fun contentView(): AssistantRecyclerView {
        return mB.recyclerView
    }

    /**
     * Delegates to the base class with the flag set to true.
     */
    fun showAtBottom(anchor: View) {
        showPopupAtViewBottom(anchor, true)
    }
}

/*
 * Shows a popup list of service-scope institutions and marks the current one with a selected
 * image. Tapping a different institution records it, redraws the list, dismisses the popup and
 * passes that item to the listener. Tapping the current institution only dismisses the popup. The
 * popup gives its binding's background view and recycler view to the base popup, uses
 * top_in/top_out animations, and is shown below an anchor view.
 */
package com.renvitec.doctor.views.assistant.component

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.renvitec.doctor.R
import com.renvitec.doctor.binding.AssistantHospitalsComponentBinding
import com.renvitec.doctor.mvvm.view.distribution.ListUtils
import com.renvitec.doctor.views.assistant.model.InstitutionInfo
import com.renvitec.ui.popupwindow.BaseCustomPopupWindow
import com.renvitec.ui_library.utils.CommentAdapter
import com.renvitec.ui_library.utils.ViewHolder

class HospitalPopupWindow(
    context: Activity, mHospitalList: List<InstitutionInfo.ServiceScope>,
    hospitalId: String, listener: HospitalSelectListener
) : BaseCustomPopupWindow<AssistantHospitalsComponentBinding>(
    context, ViewGroup.LayoutParams.MATCH_PARENT,
    ViewGroup.LayoutParams.WRAP_CONTENT
) {

    init {
        mB.recyclerView.layoutManager = LinearLayoutManager(context)
        // The adapter keeps a reference to this popup so that a row click can dismiss it.
        mB.recyclerView.adapter = HospitalAdapter(this, mHospitalList, hospitalId, listener)
    }

    override fun backgroundView(): View {
        return mB.backgroundView
    }

    override fun contentView(): AssistantRecyclerView {
        return mB.recyclerView
    }

    override fun initData() {}
    override fun contentAnimEndOut(): Int {
        return R.anim.top_out
    }

    override fun contentAnimStartIn(): Int {
        return R.anim.top_in
    }

    /**
     * 显示在底部
     */
    fun showAtBottom(v: View) {
        showPopupAtViewBottom(v, true)
    }

    interface HospitalSelectListener {
        fun onHospitalSelected(serviceScope: InstitutionInfo.ServiceScope)

    }

    /**
     * host and listener are nullable, so with null the click still runs but nothing is dismissed
     * or notified.
     */
    private class HospitalAdapter(
        private val host: HospitalPopupWindow?,
        private val hospitals: List<InstitutionInfo.ServiceScope>,
        hospitalId: String,
        private val listener: HospitalSelectListener?,
    ) : CommentAdapter() {
        /**
         * Starts as the hospitalId passed to the constructor and changes only when a different
         * institution is tapped. onBindViewHolder shows the selected image on the row that matches
         * this id.
         */
        private var selectedId: String? = null
        /**
         * One listener is shared by every row. It reads the ServiceScope that onBindViewHolder
         * stored in the tapped view's tag.
         */
        private val itemClickListener: View.OnClickListener = View.OnClickListener { v ->
            val tag = v.tag
            // This compares against the constructor's hospitalId, not selectedId. If the popup
            // opened with "A", tapping "B" selects and reports B, while tapping "A" only
            // dismisses.
            if (tag is InstitutionInfo.ServiceScope && tag.institutionId != hospitalId) {
                this.selectedId = tag.institutionId
                notifyDataSetChanged()
                host?.dismiss()
                listener?.onHospitalSelected(tag)
            }else{
                // This branch is also taken when the tag is not a ServiceScope.
                host?.dismiss()
            }
        }

        init {
            this.selectedId = hospitalId

        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val shopInfo: InstitutionInfo.ServiceScope = hospitals.get(position)
            val textView = holder.findViewById<TextView>(R.id.tv_name)
            val img = holder.findViewById<View>(R.id.img_selected)
            textView.setText(shopInfo.institutionName)
            // The tag is what the shared click listener reads back.
            textView.tag = shopInfo
            img.visibility =
                if (selectedId != null && selectedId == shopInfo?.institutionId) View.VISIBLE else View.INVISIBLE
            textView.setOnClickListener(itemClickListener)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder.of(parent, R.layout.fragment_assistant_hospitals_item)
        }

        override fun getItemCount(): Int {
            return ListUtils.size(hospitals)
        }
    }

}

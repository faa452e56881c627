/*
 * Renders a consultation card in a multi-type list. convert lets the margin base class act on the
 * item, then reads item.data as a Consultation. It fills a fixed type label, a start-end time
 * range with schedule number, the organization and doctor, and the patient line. A tap on the row
 * opens consultation.jumpUrl through UrlRouter when the context is an Activity.
 */
package com.renvitec.component.provider

import android.app.Activity
import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renvitec.base.router.handler.UrlRouter
import com.renvitec.component.binding.ProjectConsultationBinding
import com.renvitec.component.provider.base.MarginItemBindingProvider
import com.renvitec.component.provider.entity.Consultation
import com.renvitec.component.provider.entity.ProviderItem
import com.renvitec.ui.utils.setVisibleOrGoneByText

class ConsultationProvider : MarginItemBindingProvider<ProjectConsultationBinding, ProviderItem>() {
    override val itemViewType: Int get() = ProviderItem.TYPE_PROJECT_NOTIFICATION_CONSULTATION

    override fun convert(
        binding: ProjectConsultationBinding,
        helper: BaseViewHolder,
        item: ProviderItem
    ) {
        super.convert(binding, helper, item)
        // as? gives null for absent or other-typed data, in which case no text and no click
        // listener are set here.
        val consultation = item.data as? Consultation
        if (consultation != null) {
            binding.textType.setVisibleOrGoneByText("视频问诊")
            // The times are joined by a hyphen and the schedule number follows after two spaces,
            // so start A, end B and number 5 give A-B, two spaces, then 5.
            binding.textDate.setVisibleOrGoneByText(consultation.startTime + "-" + consultation.endTime + "  " + consultation.scheduleNo)
            binding.textHospital.setVisibleOrGoneByText(consultation.orgName + " " + consultation.doctorName)
            binding.textPatient.setVisibleOrGoneByText("就诊人：" + consultation.patientName)
            helper.itemView.setOnClickListener {
                onConsultationClick(consultation, it)
            }
        }
    }

    /**
     * The let lambda's it is the Activity and shadows the View parameter, so UrlRouter receives
     * the Activity; with any other context the tap is ignored.
     */
    private fun onConsultationClick(consultation: Consultation, it: View) {
        (context as? Activity)?.let {
            UrlRouter.openUrl(it, consultation.jumpUrl)
        }
    }
}

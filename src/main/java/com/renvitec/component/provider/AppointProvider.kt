/*
 * Renders an appointment card in a multi-type list. convert first lets the margin base class
 * handle the item, then reads item.data as an Appoint and fills five views: a fixed type label,
 * date with source number, organization/section/doctor line, location and patient line. A tap on
 * the row sends appoint.jumpUrl through UrlRouter, but only when the provider's context is an
 * Activity.
 */
package com.renvitec.component.provider

import android.app.Activity
import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renvitec.base.router.handler.UrlRouter
import com.renvitec.component.binding.ProjectNotificationBinding
import com.renvitec.component.provider.base.MarginItemBindingProvider
import com.renvitec.component.provider.entity.Appoint
import com.renvitec.component.provider.entity.ProviderItem
import com.renvitec.ui.utils.setVisibleOrGoneByText

class AppointProvider : MarginItemBindingProvider<ProjectNotificationBinding, ProviderItem>() {
    override val itemViewType: Int get() = ProviderItem.TYPE_PROJECT_NOTIFICATION_APPOINT

    override fun convert(
        binding: ProjectNotificationBinding,
        helper: BaseViewHolder,
        item: ProviderItem
    ) {
        super.convert(binding, helper, item)
        // as? yields null when data is absent or of another type, and then no text and no click
        // listener are set here for this row.
        val appoint = item.data as? Appoint
        if (appoint != null) {
            binding.textType.setVisibleOrGoneByText("预约挂号")
            // Two spaces separate date and number, and a fixed suffix follows the number, so
            // clinicalDate D and hisSourceNumber 12 become D, two spaces, 12, then the suffix.
            binding.textDate.setVisibleOrGoneByText(appoint.clinicalDate + "  " + appoint.hisSourceNumber + "号")
            binding.textHospital.setVisibleOrGoneByText(appoint.orgName + " " + appoint.sectionName + " " + appoint.doctorName)
            binding.textFloor.setVisibleOrGoneByText(appoint.sectionLocation)
            binding.textPatient.setVisibleOrGoneByText("就诊人：" + appoint.patientName)
            helper.itemView.setOnClickListener {
                onAppointClick(appoint, it)
            }
        }
    }

    /**
     * Inside let, the lambda's it is the Activity and shadows the View parameter, so the Activity
     * is what UrlRouter receives; with a non-Activity context the tap does nothing.
     */
    private fun onAppointClick(appoint: Appoint, it: View) {
        (context as? Activity)?.let {
            UrlRouter.openUrl(it, appoint.jumpUrl)
        }
    }
}

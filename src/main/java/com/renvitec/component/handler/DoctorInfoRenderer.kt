/*
 * Builds one doctor-information item per component: it copies the doctor info sources and link
 * URL, applies the page background, then the component's corner radius, and adds the result.
 */
package com.renvitec.component.handler

import com.renvitec.component.entity.Component
import com.renvitec.component.entity.PageAppDTO
import com.renvitec.component.handler.spi.ComponentHandler
import com.renvitec.component.provider.entity.DoctorInfoItem
import com.renvitec.component.provider.entity.ProviderItem
import com.renvitec.component.util.applyBackground
import com.renvitec.component.util.applyRadius

/**
 * 类说明 : 医生信息渲染
 */
class DoctorInfoRenderer : ComponentHandler {

    override val type: IntArray
        get() = intArrayOf(ProviderItem.TYPE_DOCTOR_INFORMATION)

    override fun buildItems(
        pageApp: PageAppDTO,
        itemList: MutableList<ProviderItem>,
        component: Component
    ) {
        val doctorItem = DoctorInfoItem(ProviderItem.TYPE_DOCTOR_INFORMATION)
        doctorItem.doctorInfoSources = component.doctorInfoSources
        // applyBackground runs before applyRadius. linkUrl is set on the item that applyRadius
        // returns, which is the one added to the list.
        val item = applyRadius(doctorItem.applyBackground(pageApp), component)
        item.linkUrl = component.linkUrl
        itemList.add(item)
    }

    /**
     * Always true, so this renderer adds an item even when the component has no functions or
     * doctor sources.
     */
    override fun accepts(component: Component): Boolean = true
}

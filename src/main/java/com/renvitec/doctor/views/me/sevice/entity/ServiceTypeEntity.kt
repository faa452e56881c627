/*
 * Wraps a service-type option for a custom up/down list popup that displays its description.
 */
package com.renvitec.doctor.views.me.sevice.entity

import androidx.annotation.Keep
import com.renvitec.ui.popupwindow.custom.ICustomListUpDownEntity

@Keep
data class ServiceTypeEntity(
    val showTypeDesc: String? = null,
    val showTypeValue: String? = null
) : ICustomListUpDownEntity {

    override fun getShowText(): String = showTypeDesc.orEmpty()

    /**
     * Selection relies on data-class equality, so both fields must match.
     */
    override fun isCurrentSelected(item: Any?): Boolean = this == item


}

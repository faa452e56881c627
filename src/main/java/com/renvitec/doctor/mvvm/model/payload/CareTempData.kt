/*
 * Holds nullable id, title, content and images; only content and images are reassignable.
 */
package com.renvitec.doctor.mvvm.model.payload

data class CareTempData(
        val id: String?,
        var content: String?,
        var images: List<String>?,
        val title: String?
)

/*
 * Wraps a reassignable list of image URLs in a Serializable data holder.
 */
package com.renvitec.doctor.mvvm.model

import java.io.Serializable

data class SaveImgData(
        var urls: List<String>
) : Serializable

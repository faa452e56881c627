/*
 * Picture list entry built with false, returning the given URL.
 */
package com.renvitec.ui.feedback

import com.renvitec.ui.recyclerview.impl.AbsPicData

class ShotQaActivityGetIntentDatasItemClosure2x1(private val url: String) : AbsPicData(false) {
    override fun getImageUrl(): String = url
}

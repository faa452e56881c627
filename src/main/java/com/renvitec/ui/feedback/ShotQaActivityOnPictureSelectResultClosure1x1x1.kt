/*
 * Picture list entry built with false, returning the given image path.
 */
package com.renvitec.ui.feedback

import com.renvitec.ui.recyclerview.impl.AbsPicData

class ShotQaActivityOnPictureSelectResultClosure1x1x1(private val imagePath: String) : AbsPicData(false) {
    override fun getImageUrl() = imagePath
}

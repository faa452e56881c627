/*
 * Reduces each selected LocalMedia to its path and hands the list to
 * FeedBackActivityImpl.onPictureSelectResult, while cancelling does nothing.
 */
package com.renvitec.doctor.mvvm.v.feedback

import com.luck.picture.lib.entity.LocalMedia
import com.renvitec.picture_selector.PictureSelectHelper

class PictureSelectCallback(private val impl: FeedBackActivityImpl) : PictureSelectHelper.SelectCallback {

    override fun onResult(result: ArrayList<LocalMedia>) {
        impl.onPictureSelectResult(result.map {
            it.path
        } as ArrayList<String>)
    }

    override fun onCancel() {
    }
}

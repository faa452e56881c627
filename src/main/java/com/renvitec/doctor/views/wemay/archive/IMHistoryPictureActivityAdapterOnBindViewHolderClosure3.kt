/*
 * Click handler for one adapter item: when invoked with the clicked view, it passes the captured
 * position and item to the adapter's toggleSelection.
 */
package com.renvitec.doctor.views.wemay.archive

import android.view.View
import com.renvitec.doctor.models.entity.IMHistoryPictureInfo

internal class IMHistoryPictureActivityAdapterOnBindViewHolderClosure3(
    private val adapter: IMHistoryPictureActivity.Adapter,
    private val position: Int,
    private val tempItemData: IMHistoryPictureInfo
) : Function1<View, Unit> {
    override fun invoke(it: View) {
        adapter.toggleSelection(position, tempItemData)
    }
}

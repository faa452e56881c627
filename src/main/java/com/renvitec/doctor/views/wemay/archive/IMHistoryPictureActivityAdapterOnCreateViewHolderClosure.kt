/*
 * Bare RecyclerView view holder that wraps an item view and keeps it as a private property.
 */
package com.renvitec.doctor.views.wemay.archive

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class IMHistoryPictureActivityAdapterOnCreateViewHolderClosure internal constructor(private val view: View) : RecyclerView.ViewHolder(view) {
}

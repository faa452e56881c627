/*
 * Bare RecyclerView view holder that passes the item view straight to its base class.
 */
package com.renvitec.doctor.views.wemay.archive

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class IMHistoryPictureActivityAdapterOnCreateViewHolderClosure2 internal constructor(view: View) : RecyclerView.ViewHolder(view)

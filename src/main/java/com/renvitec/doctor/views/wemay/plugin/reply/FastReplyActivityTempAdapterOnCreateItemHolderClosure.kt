/*
 * Defines a bare RecyclerView view holder that only wraps the item view.
 */
package com.renvitec.doctor.views.wemay.plugin.reply

import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class FastReplyActivityTempAdapterOnCreateItemHolderClosure(view: View) : RecyclerView.ViewHolder(view)

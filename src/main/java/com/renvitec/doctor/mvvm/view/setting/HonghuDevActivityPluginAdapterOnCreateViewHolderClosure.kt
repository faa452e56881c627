/*
 * A RecyclerView view holder that only wraps the given item view, with no fields or binding logic.
 */
package com.renvitec.doctor.mvvm.view.setting

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class HonghuDevActivityPluginAdapterOnCreateViewHolderClosure(view: View) : RecyclerView.ViewHolder(view)

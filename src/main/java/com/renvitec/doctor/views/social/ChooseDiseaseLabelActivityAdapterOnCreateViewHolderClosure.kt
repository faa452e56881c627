/*
 * A RecyclerView view holder that only wraps the given item view.
 */
package com.renvitec.doctor.views.social

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ChooseDiseaseLabelActivityAdapterOnCreateViewHolderClosure internal constructor(view: View) : RecyclerView.ViewHolder(view)

/*
 * Bare RecyclerView holder around one inflated item view, adding no state.
 */
package com.renvitec.doctor.views.social

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class EditPatientLabelActivityAdapterOnCreateItemHolderClosure(view: View) : RecyclerView.ViewHolder(view)

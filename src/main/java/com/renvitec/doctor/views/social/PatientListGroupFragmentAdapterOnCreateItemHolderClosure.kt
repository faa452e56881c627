/*
 * RecyclerView.ViewHolder subclass that only wraps the given item view and keeps no child view
 * references.
 */
package com.renvitec.doctor.views.social

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class PatientListGroupFragmentAdapterOnCreateItemHolderClosure(view: View) : RecyclerView.ViewHolder(view) {
}

package com.renvitec.doctor.views.social.choice

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 选择患者
 */
class ChoosePatientActivityAdapterOnCreateItemHolderClosure internal constructor(view: View) : RecyclerView.ViewHolder(view)

/*
 * Shows a loading dialog that displays a percentage and, if given, a name. The init block inflates
 * the progress layout into the inherited LoadingDialog and keeps the two text views.
 * updateProgress only writes to them while the dialog is showing.
 */
package com.renvitec.doctor.widget.dialog

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.renvitec.doctor.R
import com.renvitec.ui_library.widget.LoadingDialog

class SureProLoadingDialog(context: Context?) : LoadingDialog(context) {

    var progressView: TextView? = null

    var nameView: TextView? = null

    init {
        val mView: View = LayoutInflater.from(context).inflate(R.layout.article_progress_loading, null)
        setView(mView)

        mView.findViewById<View>(R.id.layout_content).setOnClickListener(this)
        mView.setOnClickListener(this)
        progressView = mView.findViewById(R.id.tvProgress)
        nameView = mView.findViewById(R.id.textViewName)
    }

    /**
     * Passes an empty name, so the name view is hidden.
     */
    fun setProgress(progress: Int) {
        updateProgress("", progress)
    }

    /**
     * Updates are dropped silently if the views are missing or the dialog is not showing, so call
     * this after show(); a progress of 42 displays "42%".
     */
    fun updateProgress(name: String?, progress: Int) {
        val progressView  = progressView
        val nameView = nameView

        if (progressView == null || nameView == null) {
            return
        }
        if (!isShowing) {
            return
        }
        nameView.text = name
        nameView.visibility = if (TextUtils.isEmpty(name)) View.GONE else View.VISIBLE
        progressView.text = String.format("%d%%", progress)

    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.layout_content->{

            }
        }
    }
}

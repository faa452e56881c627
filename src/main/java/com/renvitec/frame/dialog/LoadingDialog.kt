package com.renvitec.frame.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.renvitec.frame.R

 open class LoadingDialog(context: Context) : AlertDialog(context, R.style.frame_loading_dialog2), View.OnClickListener {

    /**
     * Both the root and the content area receive clicks so the two can be told apart in onClick.
     */
    init {
        val view = LayoutInflater.from(context).inflate(R.layout.frame_default_loading_dialog, null)
        setView(view)
        view.findViewById<View>(R.id.layout_content)!!.setOnClickListener(this)
        view.setOnClickListener(this)
    }

    private var cancelable = true

    override fun setCancelable(flag: Boolean) {
        super.setCancelable(flag)
        cancelable = flag
    }

    override fun onClick(view: View) {
        // Clicks outside the content area cancel a cancelable dialog, as the back key does; clicks
        // on the content itself do not.
        if (view.id != R.id.layout_content && cancelable) {
            cancel()
        }
    }

}

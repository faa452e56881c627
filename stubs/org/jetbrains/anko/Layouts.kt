// Stand-in for Anko's layout DSL (org.jetbrains.anko, not served): relativeLayout {} adds a RelativeLayout to the parent.
package org.jetbrains.anko

import android.view.ViewGroup
import android.view.ViewManager
import android.widget.RelativeLayout

inline fun ViewManager.relativeLayout(init: RelativeLayout.() -> Unit): RelativeLayout {
    // Only a ViewGroup parent works here; Anko also takes AnkoContext.
    val context = (this as ViewGroup).context
    val view = RelativeLayout(context)
    view.init()
    addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    return view
}

/*
 * Declares the toolbar surface that pages use: the config and layout, lookups for the standard
 * child views, and methods that insert extra views at set positions. It also declares the two
 * setup steps, building the toolbar from a root view and reading annotations into the config.
 */
package com.renvitec.frame.toolbar.helper

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.renvitec.frame.toolbar.ToolBarConfig

interface ToolBarApi {
    val toolBarConfig: ToolBarConfig
    val toolBarLayout: ConstraintLayout?

    val left2View: View?

    val leftView: View?

    fun addLeft(viewAdd: View, fillWidth: Boolean = false, width: Int = -1)

    val titleView: TextView?

    fun addToCenter(viewAdd: View, fillWidth: Boolean, width: Int)

    val rightView: View?

    fun addToLeftRightOfLeftView(viewAdd: View, fillWidth: Boolean = true, width: Int = -1)

    fun addToRightLeftOfRightView(viewAdd: View, fillWidth: Boolean = true, width: Int = -1)

    fun addBetweenLeftViewAndRightView(viewAdd: View, fillWidth: Boolean = true, width: Int = -1)

    val right2View: View?

    val bottomLineView: View?

    fun createToolBar(rootView: View)

    fun parseAnnotations(obj: Any)
}

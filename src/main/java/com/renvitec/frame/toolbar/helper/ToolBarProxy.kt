/*
 * Implements ToolBarApi by delegation. Config and layout come from ToolBarManager, view insertion
 * goes to ToolBarConfigHelper, and annotation reading goes to ToolBarAnnotationParse. Standard
 * child views are looked up by fixed ids on every access, so they read null until createToolBar
 * has built the layout. Each insertion method first gives the view an id and then passes anchor
 * ids, where 0 stands for the parent edge.
 */
package com.renvitec.frame.toolbar.helper

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.renvitec.frame.R
import com.renvitec.frame.toolbar.ToolBarConfig
import com.renvitec.frame.toolbar.manager.ToolBarManager

class ToolBarProxy : ToolBarApi {
    private val toolBarManager = ToolBarManager()
    /**
     * The helper shares this same manager, so it sees the layout once createToolBar has built it.
     */
    private val toolBarConfigHelper by lazy { ToolBarConfigHelper(toolBarManager) }

    // 确保 View 有 ID
    private fun ensureViewId(view: View) {
        // ConstraintSet cannot address a view without an id; generateViewId hands out a value that
        // does not clash with ids generated from resources.
        if (view.id == View.NO_ID) {
            view.id = View.generateViewId()
        }
    }

    override val toolBarConfig: ToolBarConfig
        get() = toolBarManager.config

    override val toolBarLayout: ConstraintLayout?
        get() = toolBarManager.toolBarLayout

    override val left2View: View?
        get() = toolBarLayout?.findViewById(R.id.frame_toolbar_left_2_view)

    override val leftView: View?
        get() = toolBarLayout?.findViewById(R.id.frame_toolbar_left_view)

    override fun addLeft(viewAdd: View, fillWidth: Boolean, width: Int) {
        ensureViewId(viewAdd)
        toolBarConfigHelper.addLeft(0, viewAdd, fillWidth, width)
    }

    override val titleView: TextView?
        get() = toolBarLayout?.findViewById(R.id.tv_tool_bar_title)

    override fun addToCenter(viewAdd: View, fillWidth: Boolean, width: Int) {
        ensureViewId(viewAdd)
        // Anchoring both sides to the parent stretches a fill-width view across the toolbar, or
        // centres a wrap-content view.
        toolBarConfigHelper.addBetween(0, 0, viewAdd, fillWidth, width)
    }

    override val rightView: View?
        get() = toolBarLayout?.findViewById(R.id.frame_toolbar_right_view)

    override fun addToLeftRightOfLeftView(viewAdd: View, fillWidth: Boolean, width: Int) {
        ensureViewId(viewAdd)
        toolBarConfigHelper.addLeft(R.id.frame_toolbar_left_view, viewAdd, fillWidth, width)
    }

    override fun addToRightLeftOfRightView(viewAdd: View, fillWidth: Boolean, width: Int) {
        ensureViewId(viewAdd)
        toolBarConfigHelper.addRight(R.id.frame_toolbar_right_view, viewAdd, fillWidth, width)
    }

    override fun addBetweenLeftViewAndRightView(viewAdd: View, fillWidth: Boolean, width: Int) {
        ensureViewId(viewAdd)
        // The view is placed in the gap between the standard left and right views.
        toolBarConfigHelper.addBetween(
            R.id.frame_toolbar_left_view,
            R.id.frame_toolbar_right_view,
            viewAdd, fillWidth, width
        )
    }

    override val right2View: View?
        get() = toolBarLayout?.findViewById(R.id.frame_toolbar_right_2_view)

    override val bottomLineView: View?
        get() = toolBarLayout?.findViewById(R.id.frame_toolbar_bottom_line)

    override fun createToolBar(rootView: View) {
        toolBarManager.initToolBar(rootView)
    }

    override fun parseAnnotations(obj: Any) {
        // Settings are written into the same config object that toolBarConfig returns.
        ToolBarAnnotationParse.parse(obj, toolBarConfig)
    }
}

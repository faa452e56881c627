/*
 * Builds a toolbar from the settings in config: initToolBar inflates the default toolbar layout
 * into an AppBarLayout and then fills its ConstraintLayout step by step. Each step reads one part
 * of config and, when that part is set, asks ToolBarViewInitManager to create and constrain a
 * view, then styles it. toolBarLayout is shared by every step and stays null until initToolBar
 * sets it, so the private steps can only run inside that call. The side views are built in pairs,
 * because each second view is chained to the first one's id.
 */
package com.renvitec.frame.toolbar.manager

import android.util.TypedValue
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.appbar.AppBarLayout
import com.renvitec.frame.R
import com.renvitec.frame.toolbar.ToolBarConfig
import com.renvitec.frame.toolbar.manager.ToolBarViewInitManager.applyViewStyle
import com.renvitec.frame.toolbar.manager.ToolBarViewInitManager.createBottomLine
import com.renvitec.frame.toolbar.manager.ToolBarViewInitManager.createImageBackground
import com.renvitec.frame.toolbar.manager.ToolBarViewInitManager.createLeftSecondView
import com.renvitec.frame.toolbar.manager.ToolBarViewInitManager.createLeftView
import com.renvitec.frame.toolbar.manager.ToolBarViewInitManager.createRightSecondView
import com.renvitec.frame.toolbar.manager.ToolBarViewInitManager.createRightView
import com.renvitec.frame.toolbar.style.ToolBarStyle
import com.renvitec.frame.utils.onClick

class ToolBarManager {

    /**
     * Callers fill this in before calling initToolBar, which reads it to decide which views to
     * build.
     */
    val config: ToolBarConfig = ToolBarConfig()

    /**
     * The ConstraintLayout found in the inflated toolbar layout; every view made by the init steps
     * is added to it.
     */
    var toolBarLayout: ConstraintLayout? = null

    fun initToolBar(rootView: View) {
        // With style NONE nothing is inflated and toolBarLayout stays null.
        if (config.style == ToolBarStyle.NONE)
            return

        // containerId lets a screen use its own AppBarLayout; when it is null, the default
        // R.id.core_toolBar_container is searched for in rootView.
        val toolBar = rootView.findViewById<AppBarLayout>(config.containerId ?: R.id.core_toolBar_container)
        val toolBarBox = View.inflate(rootView.context, R.layout.frame_default_tool_bar, toolBar)
        toolBarLayout = toolBarBox.findViewById(R.id.tool_bar_container)

        // The background is built first, and its image is inserted at child index 0, so it stays
        // beneath the views added after it.
        initBackground()
        initTitleView()
        // On each side the first view is built before the second, because the second is placed
        // against the first one's id.
        val leftView = initLeftView()
        initLeftSecondView(leftView)
        val rightView = initRightView()
        initRightSecondView(rightView)
        // The bottom line is built last, but when config.bottomLine is set the side views are
        // already constrained to R.id.frame_toolbar_bottom_line, the id that createBottomLine
        // gives the line.
        initBottomLine()
    }

    private fun initBackground() {
        config.backgroundColor?.apply {
            toolBarLayout!!.setBackgroundColor(this)
        }
        config.backgroundImage?.apply {
            // Both can apply: the color goes on the layout itself and the image view covers it.
            createImageBackground(toolBarLayout!!)
                .setImageResource(this)
        }
    }

    private fun initTitleView() {
        val toolBarView = config.titleItem ?: return
        // The title view comes from the inflated layout rather than being created here, and each
        // attribute changes only when the item sets it.
        val title = toolBarLayout!!.findViewById<AppCompatTextView>(R.id.tv_tool_bar_title)!!
        toolBarView.text?.apply {
            title.text = this
        }
        toolBarView.onClickListener?.apply {
            // The listener is read from the item again on each click and receives the title view.
            title.onClick {
                toolBarView.onClickListener!!.invoke(title)
            }
        }
        toolBarView.textColor?.apply {
            title.setTextColor(this)
        }
        toolBarView.textSize?.apply {
            // The size is given explicitly in sp, the same unit applyViewStyle uses for the side
            // views.
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, this)
        }
        title?.visibility = toolBarView.visibility
    }

    private fun initLeftView(): View? {
        val toolBarView = config.leftItem ?: return null
        // Tells the view whether a bottom line is configured, so that it ends above the line
        // instead of at the parent's bottom.
        return createLeftView(toolBarLayout!!, toolBarView, config.bottomLine != null).also {
            applyViewStyle(it, toolBarView)
        }
    }

    private fun initLeftSecondView(leftView: View?) : View? {
        // centerItem fills the second left slot: right of the left view, or at the parent's left
        // when there is no left item.
        val toolBarView = config.centerItem ?: return null
        return createLeftSecondView(toolBarLayout!!, leftView, toolBarView, config.bottomLine != null).also {
            applyViewStyle(it, toolBarView)
        }
    }

    private fun initRightView(): View? {
        val toolBarView = config.rightItem ?: return null
        return createRightView(toolBarLayout!!, toolBarView, config.bottomLine != null).also {
            applyViewStyle(it, toolBarView)
        }
    }

    private fun initRightSecondView(rightView: View?) : View? {
        // moreItem fills the second right slot: left of the right view, or at the parent's right
        // edge when rightItem is null.
        val toolBarView = config.moreItem ?: return null
        return createRightSecondView(toolBarLayout!!, rightView, toolBarView, config.bottomLine != null).also {
            applyViewStyle(it, toolBarView)
        }
    }

    private fun initBottomLine() {
        config.bottomLine?.apply {
            // The line's own visible value sets its visibility.
            createBottomLine(toolBarLayout!!, this)
                .visibility = this.visible
        }
    }

}

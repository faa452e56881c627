/*
 * Creates the child views of the toolbar's ConstraintLayout and lays them out with ConstraintSet.
 * Each create function adds one view with a fixed id, clones the layout's current constraints,
 * adds its own connections and applies the set back. The side slots share createToolBarView for
 * inflating and sizing and constrainVertical for their top and bottom, and a second slot chains to
 * the first slot's view when one is given. applyViewStyle then copies the item's text, icon,
 * colors, padding, click listener and visibility onto a view made here.
 */
package com.renvitec.frame.toolbar.manager

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.renvitec.frame.R
import com.renvitec.frame.toolbar.BottomLineConfig
import com.renvitec.frame.toolbar.ToolBarBackPop
import com.renvitec.frame.toolbar.style.ToolBarViewStyle
import com.renvitec.frame.utils.onClick

object ToolBarViewInitManager {

    /**
     * Inflates either a text view or an image button for the item and adds it to rootView. Returns
     * the view with a set cloned after the add, and leaves the horizontal and vertical connections
     * and applyTo to the caller.
     */
    private fun createToolBarView(rootView: ConstraintLayout, toolBarView: ToolBarBackPop, viewId: Int): Pair<View, ConstraintSet> {
        val view = if (toolBarView.viewStyle == ToolBarViewStyle.TEXT)
            View.inflate(rootView.context, R.layout.frame_toolbar_text_view, null)
        else View.inflate(rootView.context, R.layout.frame_toolbar_image_button, null)
        view.id = viewId
        rootView.addView(view)

        val set = ConstraintSet()
        // The set starts from the constraints rootView already holds, so each call adds to the
        // connections of slots placed earlier.
        set.clone(rootView)

        if (toolBarView.wrapContent) {
            set.constrainWidth(viewId, ConstraintSet.WRAP_CONTENT)
        } else {
            set.constrainWidth(viewId, ConstraintSet.MATCH_CONSTRAINT)
        }

        // The height fills the space between the top and bottom anchors that constrainVertical
        // sets.
        set.constrainHeight(viewId, ConstraintSet.MATCH_CONSTRAINT)

        if (!toolBarView.wrapContent) {
            // Without wrapContent the view is square, with its width following its height. A
            // toolbar 56 dp high with no bottom line gives a 56 by 56 dp view.
            set.setDimensionRatio(viewId, "1:1")

        }

        return view to set
    }

    fun createLeftView(rootView: ConstraintLayout, toolBarView: ToolBarBackPop, hasBottomLine: Boolean): View {
        val viewId = R.id.frame_toolbar_left_view
        val (view, set) = createToolBarView(rootView, toolBarView, viewId)

        // Ties the left edge to the parent's left, offset by margin, or by 0 when margin is null.
        set.connect(viewId, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, toolBarView.margin ?: 0)
        constrainVertical(set, viewId, hasBottomLine)

        set.applyTo(rootView)
        return view
    }

    fun createLeftSecondView(rootView: ConstraintLayout, leftFirstView: View? = null, toolBarView: ToolBarBackPop, hasBottomLine: Boolean): View {
        val viewId = R.id.frame_toolbar_left_2_view
        val (view, set) = createToolBarView(rootView, toolBarView, viewId)
        // With no first left view, the second slot takes the first slot's place at the parent's
        // left.
        if (leftFirstView == null) {
            set.connect(viewId, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, toolBarView.margin ?: 0)
            constrainVertical(set, viewId, hasBottomLine)
        } else {
            // Otherwise the view starts margin after the first view's right edge.
            set.connect(viewId, ConstraintSet.LEFT, leftFirstView.id, ConstraintSet.RIGHT, toolBarView.margin ?: 0)
            constrainVertical(set, viewId, hasBottomLine)
        }
        set.applyTo(rootView)
        return view
    }

    fun createRightView(rootView: ConstraintLayout, toolBarView: ToolBarBackPop, hasBottomLine: Boolean): View {
        val viewId = R.id.frame_toolbar_right_view
        val (view, set) = createToolBarView(rootView, toolBarView, viewId)
        // Uses rightMargin, not margin, for the gap to the parent's right edge.
        set.connect(viewId, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, toolBarView.rightMargin ?: 0)

        constrainVertical(set, viewId, hasBottomLine)
        set.applyTo(rootView)
        return view
    }

    fun createRightSecondView(rootView: ConstraintLayout, rightFirstView: View? = null, toolBarView: ToolBarBackPop, hasBottomLine: Boolean): View {
        val viewId = R.id.frame_toolbar_right_2_view
        val (view, set) = createToolBarView(rootView, toolBarView, viewId)
        // Without a first right view this slot sits at the parent's right, offset by margin rather
        // than rightMargin.
        if (rightFirstView == null) {
            set.connect(viewId, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, toolBarView.margin ?: 0)
            constrainVertical(set, viewId, hasBottomLine)
        } else {
            // The view's right edge ends margin before the first right view's left edge.
            set.connect(viewId, ConstraintSet.RIGHT, rightFirstView.id, ConstraintSet.LEFT, toolBarView.margin ?: 0)
            constrainVertical(set, viewId, hasBottomLine)
        }
        set.applyTo(rootView)
        return view
    }

    // Pins the view to the top, and to the bottom line if there is one, else to the parent's bottom.
    private fun constrainVertical(set: ConstraintSet, id: Int, hasBottomLine: Boolean) {
        set.connect(id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0)
        if (hasBottomLine)
            set.connect(id, ConstraintSet.BOTTOM, R.id.frame_toolbar_bottom_line, ConstraintSet.TOP, 0)
        else
            set.connect(id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0)
    }

    fun createImageBackground(rootView: ConstraintLayout): ImageView {
        val imageView = ImageView(rootView.context)
        imageView.id = R.id.frame_toolbar_image_background
        // Index 0 makes the image the first child, so it is drawn beneath the other children.
        rootView.addView(imageView, 0)
        val set = ConstraintSet()
        set.clone(rootView)

        // Match-constraint width and height, with all four edges tied to the parent, make the
        // image cover the whole toolbar.
        set.constrainWidth(imageView.id, ConstraintSet.MATCH_CONSTRAINT)
        set.constrainHeight(imageView.id, ConstraintSet.MATCH_CONSTRAINT)

        set.connect(imageView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0)
        set.connect(imageView.id, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, 0)
        set.connect(imageView.id, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, 0)
        set.connect(imageView.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0)

        set.applyTo(rootView)
        return imageView
    }

    fun createBottomLine(rootView: ConstraintLayout, toolBarBottomLine: BottomLineConfig): View {
        val lineView = View(rootView.context)
        // This is the id that constrainVertical ties the side views to when a bottom line exists.
        lineView.id = R.id.frame_toolbar_bottom_line
        lineView.setBackgroundColor(toolBarBottomLine.color)

        rootView.addView(lineView)

        val set = ConstraintSet()
        set.clone(rootView)

        set.constrainWidth(lineView.id, ConstraintSet.MATCH_CONSTRAINT)
        // The configured height goes straight to constrainHeight, which takes pixels, while the
        // width stretches between the parent's left and right edges.
        set.constrainHeight(lineView.id, toolBarBottomLine.height)

        set.connect(lineView.id, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT,0)
        set.connect(lineView.id, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT,0)
        // The only vertical connection is at the bottom, so the line sits flush with the parent's
        // bottom.
        set.connect(lineView.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM,0)

        set.applyTo(rootView)
        return lineView
    }

    /**
     * The text fields apply only to a TextView, and icon and scaleType only to an ImageButton; the
     * remaining fields apply to any view.
     */
    fun applyViewStyle(view: View, toolBarView: ToolBarBackPop) {
        if (view is TextView) {
            toolBarView.text?.apply {
                view.text = this
            }
            toolBarView.textColor?.apply {
                view.setTextColor(this)
            }
            toolBarView.textSize?.apply {
                // textSize uses the TextView default
                // unit, sp.
                view.textSize = this
            }
        } else if (view is ImageButton) {
            toolBarView.icon?.apply {
                view.setImageDrawable(this)
            }
            toolBarView.scaleType?.apply {
                view.scaleType = this
            }
        }

        toolBarView.backgroundColor?.apply {
            view.setBackgroundColor(this)
        }

        // This is set after backgroundColor, so a background drawable replaces the color when both
        // are given.
        toolBarView.background?.apply {
            view.background = this
        }

        toolBarView.padding?.apply {
            val padding = this
            // cropToPadding clips the image to the padded area of the button.
            if (view is ImageButton) view.cropToPadding = true
            // One value is used for all four sides, so 8 gives 8 pixels of padding on each side.
            view.setPadding(padding, padding, padding, padding)
        }

        toolBarView.onClickListener?.apply {
            // The listener is looked up on the item when the click happens, not captured at this
            // point.
            view.onClick {
                toolBarView.onClickListener!!.invoke(this)
            }
        }
        // Visibility is applied last and unconditionally, taken straight from the item.
        view.visibility = toolBarView.visibility
    }
}

/*
 * Inserts extra views into the toolbar's ConstraintLayout owned by ToolBarManager. Each public
 * method returns silently while the manager has no layout, so the toolbar must be built first.
 * Each one adds the view, clones the current constraints, sets its width and full height, adds
 * horizontal anchors and applies the set. Constraints are keyed by view id, so the view needs a
 * real id before it arrives here.
 */
package com.renvitec.frame.toolbar.helper

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.renvitec.frame.toolbar.manager.ToolBarManager

class ToolBarConfigHelper (
    private val toolBarManager: ToolBarManager
) {
    private fun constrainVertically(constraintSet: ConstraintSet, id: Int) {
        constraintSet.connect(id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0)
        constraintSet.connect(id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0)
    }

    // 将 view 加入布局：指定宽度优先，否则按 fillWidth 选择铺满约束或自适应宽度
    private fun addViewWithConstraints(
        layout: ConstraintLayout,
        view: View,
        fillWidth: Boolean,
        width: Int
    ): Pair<ConstraintSet, Int> {
        // The view is added before cloning so that the cloned set already contains an entry for
        // it.
        layout.addView(view)
        val id = view.id

        val constraintSet = ConstraintSet()
        constraintSet.clone(layout)

        when {
            // Worked cases: width=120 with fillWidth=true gives a fixed 120px; width=-1 with
            // fillWidth=true gives MATCH_CONSTRAINT, which stretches between the horizontal
            // anchors; width=0 with fillWidth=false wraps content.
            width > 0 -> constraintSet.constrainWidth(id, width)
            fillWidth -> constraintSet.constrainWidth(id, ConstraintSet.MATCH_CONSTRAINT)
            else -> constraintSet.constrainWidth(id, ConstraintSet.WRAP_CONTENT)
        }

        // MATCH_CONSTRAINT height together with the top and bottom links to the parent makes the
        // view fill the toolbar's height.
        constraintSet.constrainHeight(id, ConstraintSet.MATCH_CONSTRAINT)
        constrainVertically(constraintSet, id)

        return Pair(constraintSet, id)
    }

    // id 为 0 时贴父布局边缘，否则贴在该 view 旁边
    fun addBetween(leftId: Int, rightId: Int, viewAdd: View, fillWidth: Boolean, width: Int) {
        val layout = toolBarManager.toolBarLayout ?: return

        val (constraintSet, id) = addViewWithConstraints(layout, viewAdd, fillWidth, width)

        constraintSet.apply {
            // ConstraintSet.PARENT_ID is 0, so passing leftId straight through attaches to the
            // parent's own left edge.
            if (leftId == 0) {
                connect(id, ConstraintSet.LEFT, leftId, ConstraintSet.LEFT, 0)
            } else {
                connect(id, ConstraintSet.LEFT, leftId, ConstraintSet.RIGHT, 0)
            }

            if (rightId == 0) {
                connect(id, ConstraintSet.RIGHT, rightId, ConstraintSet.RIGHT, 0)
            } else {
                connect(id, ConstraintSet.RIGHT, rightId, ConstraintSet.LEFT, 0)
            }

            // applyTo rewrites the layout from the whole clone, so the constraints of existing
            // children are reapplied as well.
            applyTo(layout)
        }
    }

    /**
     * With leftId 0 the view starts at the parent's left edge; otherwise it starts at the right
     * edge of the view with that id.
     */
    fun addLeft(leftId: Int, viewAdd: View, fillWidth: Boolean, width: Int) {
        val layout = toolBarManager.toolBarLayout ?: return

        val (constraintSet, id) = addViewWithConstraints(layout, viewAdd, fillWidth, width)

        constraintSet.apply {
            if (leftId == 0) {
                connect(id, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, 0)
            } else {
                connect(id, ConstraintSet.LEFT, leftId, ConstraintSet.RIGHT, 0)
            }

            // 仅在铺满且未指定宽度时约束右侧到父布局
            if (fillWidth && width < 0) {
                connect(id, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, 0)
            } else {
                connect(id, ConstraintSet.RIGHT, -1, ConstraintSet.RIGHT, 0)
            }

            applyTo(layout)
        }
    }

    /**
     * Mirror of addLeft: the view is anchored at its right side, either to the parent's right edge
     * or to the left edge of rightId.
     */
    fun addRight(rightId: Int, viewAdd: View, fillWidth: Boolean, width: Int) {
        val layout = toolBarManager.toolBarLayout ?: return

        val (constraintSet, id) = addViewWithConstraints(layout, viewAdd, fillWidth, width)

        constraintSet.apply {
            if (rightId == 0) {
                connect(id, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, 0)
            } else {
                connect(id, ConstraintSet.RIGHT, rightId, ConstraintSet.LEFT, 0)
            }

            // 仅在铺满且未指定宽度时约束左侧到父布局
            if (fillWidth && width < 0) {
                connect(id, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, 0)
            } else {
                connect(id, ConstraintSet.LEFT, -1, ConstraintSet.LEFT, 0)
            }

            applyTo(layout)
        }
    }
}

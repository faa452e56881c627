/*
 * Builds a bottom sheet whose content is one vertical LinearLayout, created by every constructor
 * through init, and fills it with text rows. setCancelButton appends a row at the bottom that only
 * closes the sheet, while setItems inserts its rows at the top in array order. Calling
 * setCancelButton before setItems gives the last item a wider gap above the cancel row; in the
 * reverse order the cancel row sits below the items after only a thin gap. An item click can
 * dismiss the sheet first, as set by setDismissWhenItemClick, and then reports the item's array
 * index. Every setter returns the dialog so calls can be chained.
 */
package com.renvitec.ui.dialogs

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.SizeUtils
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Bottom sheet dialog that shows a vertical list of clickable items and an optional cancel button.
 */
class BottomAlertDialog : BottomSheetDialog {
    /**
     * Holds every row; rows are white and separated by bottom margins, so this layout's own
     * background shows through the margins as dividers.
     */
    private lateinit var mContentView: LinearLayout
    /**
     * Read when a row is clicked, not when it is built, so changing it later also affects rows
     * already added.
     */
    private var mDismissWhenItemClick = false


    /**
     * Callback for the deprecated setItems; it receives the clicked item's array index, its view
     * and this dialog.
     */
    interface OnClickListener {
        fun onItemClick(index: Int, view: View, dialog: BottomAlertDialog)
    }

    constructor(context: Context) : super(context) {
        init(context)
    }


    constructor(
        context: Context,
        cancelable: Boolean,
        cancelListener: DialogInterface.OnCancelListener?
    ) : super(context, cancelable, cancelListener) {
        init(context)
    }

    constructor(context: Context, theme: Int) : super(context, theme) {
        init(context)
    }

    /**
     * The layout must exist before any setter runs, since setCancelButton and setItems add their
     * rows straight into it.
     */
    private fun init(context: Context) {
        mContentView = LinearLayout(context)
        mContentView.orientation = LinearLayout.VERTICAL
        mContentView.layoutParams =
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        mContentView.setBackgroundColor(-723724)
        setContentView(mContentView)
    }

    fun setDismissWhenItemClick(dismiss: Boolean): BottomAlertDialog {
        mDismissWhenItemClick = dismiss
        return this
    }


    fun setCancelButton(text: CharSequence): BottomAlertDialog {
        val view = TextView(context)
        view.layoutParams =
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(47f))
        view.setBackgroundColor(Color.WHITE)
        view.gravity = Gravity.CENTER
        view.textSize = 16f
        view.setTextColor(-15162625)
        view.text = text
        // Uses dismiss rather than cancel, so a cancel listener passed to the constructor is not
        // called by this row.
        view.setOnClickListener { dismiss() }
        // Appended at the end, so it sits below any rows already present.
        mContentView.addView(view)
        return this
    }

    @Deprecated("用另一个 setItems")
    fun setItems(items: Array<String>, onClickListener: OnClickListener): BottomAlertDialog {
        // A single existing child is the cancel button; the item right above it gets a larger gap.
        var addSplit = mContentView.childCount == 1
        val height = SizeUtils.dp2px(50f)
        val splitHeight = SizeUtils.dp2px(0.5f)
        // Walks from the last item to the first and inserts each at index 0, so the rows end up in
        // array order above existing children. For [A, B] after a cancel row, B goes in first with
        // the 10dp margin, then A above it with 0.5dp, giving A, B, cancel. An empty array adds
        // nothing.
        for (i in items.size - 1 downTo 0) {
            val params =
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
            // The wide gap is taken only when exactly one child existed before the call, so a
            // second setItems call after the cancel row gets only thin gaps.
            if (addSplit) {
                params.bottomMargin = SizeUtils.dp2px(10f)
                addSplit = false
            } else {
                params.bottomMargin = splitHeight
            }
            val view = TextView(context)
            view.layoutParams = params
            view.setBackgroundColor(Color.WHITE)
            view.gravity = Gravity.CENTER
            view.textSize = 16f
            view.setTextColor(-0xcccccd)
            view.text = items[i]
            view.setOnClickListener {
                if (mDismissWhenItemClick) {
                    dismiss()
                }
                // Each listener captures its own i, so the callback gets the row's index in items
                // even though rows were inserted in reverse.
                onClickListener.onItemClick(i, it, this)
            }
            mContentView.addView(view, 0)
            if (i == 0) {
                break
            }
        }
        return this
    }


    /**
     * Lays rows out exactly like the deprecated overload but reports clicks to a lambda taking
     * index, view and dialog.
     */
    fun setItems(items: Array<String>, action: (Int, View, BottomAlertDialog) -> Unit): BottomAlertDialog {
        // A single existing child is the cancel button; the item right above it gets a larger gap.
        var addSplit = mContentView.childCount == 1
        val height = SizeUtils.dp2px(50f)
        val splitHeight = SizeUtils.dp2px(0.5f)
        for (i in items.size - 1 downTo 0) {
            val params =
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
            if (addSplit) {
                params.bottomMargin = SizeUtils.dp2px(10f)
                addSplit = false
            } else {
                params.bottomMargin = splitHeight
            }
            val view = TextView(context)
            view.layoutParams = params
            view.setBackgroundColor(Color.WHITE)
            view.gravity = Gravity.CENTER
            view.textSize = 16f
            view.setTextColor(-0xcccccd)
            view.text = items[i]
            view.setOnClickListener {
                if (mDismissWhenItemClick) {
                    dismiss()
                }
                // Runs after dismiss() when dismissal on item click is enabled.
                action(i, it, this)
            }
            mContentView.addView(view, 0)
            if (i == 0) {
                break
            }
        }
        return this
    }
}

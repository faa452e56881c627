/*
 * Shows a drop-down popup of selectable tag chips in two groups, filtered by tagType "3" and "2",
 * and reports a confirmed selection through confirmClickListener. State lives in two lists.
 * selectedTags is the confirmed selection, read by restoreSelection and getSelectedCountText,
 * while savedTags is the working copy changed by chip clicks and reset. showAsDropDown copies
 * selectedTags into savedTags and repaints the chips, and confirm copies savedTags back before
 * calling the listener. dismiss clears savedTags, so closing without confirm throws the edits
 * away.
 */
package com.renvitec.doctor.views.wemay

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import com.renvitec.base.util.ViewUtils
import com.renvitec.doctor.R
import com.renvitec.doctor.binding.PopMessageTabFilterLayoutBinding
import com.renvitec.doctor.models.entity.MessageConversationLabelInfo
import com.renvitec.ui.listener.OnSingleClickListener

class TagFilterPopup(val context: Context, val confirmClickListener: View.OnClickListener) :
    PopupWindow(context) {
    private val binding: PopMessageTabFilterLayoutBinding =
        PopMessageTabFilterLayoutBinding.inflate(LayoutInflater.from(context))

    /**
     * Each assignment rebuilds both containers from scratch. A null list leaves both empty, and
     * tags of any other tagType are dropped. A chip shows as selected when selectedTags.contains
     * finds an equal item, so equality of MessageConversationLabelInfo decides this.
     */
    var tags: ArrayList<MessageConversationLabelInfo>? = ArrayList()
        set(vl) {
            field = vl

            binding.layoutInstitution.removeAllViews()
            vl?.filter { it.tagType == "3" }?.forEach { tagInfo ->
                val tagView = createTagView()
                tagView.text = tagInfo.tagName
                tagView.tag = tagInfo
                tagView.isSelected = selectedTags.contains(tagInfo)
                binding.layoutInstitution.addView(tagView)
            }

            binding.layoutBusiness.removeAllViews()
            vl?.filter { it.tagType == "2" }?.forEach { tagInfo ->
                val tagView = createTagView()
                tagView.text = tagInfo.tagName
                tagView.tag = tagInfo
                tagView.isSelected = selectedTags.contains(tagInfo)
                binding.layoutBusiness.addView(tagView)
            }
        }

    /**
     * Changed only by the confirm button.
     */
    val selectedTags = ArrayList<MessageConversationLabelInfo>()
    /**
     * Filled again on each show, and emptied by reset and dismiss.
     */
    val savedTags = ArrayList<MessageConversationLabelInfo>()

    init {
        contentView = binding.root
        isOutsideTouchable = true
        width = ViewUtils.getScreenWidth()
        setBackgroundDrawable(ColorDrawable(Color.parseColor("#80000000")))
        // An empty listener makes content2 clickable, so its taps are consumed there; a tap on
        // content dismisses the popup.
        binding.content2.setOnClickListener { }
        binding.content.setOnClickListener { dismiss() }
        binding.textViewReset.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                // Reset clears only the working copy and the chip visuals; selectedTags is
                // untouched until confirm, so dismissing after a reset keeps the earlier confirmed
                // selection.
                savedTags.clear()
                binding.layoutInstitution.children.forEach { it.isSelected = false }
                binding.layoutBusiness.children.forEach { it.isSelected = false }
            }
        })
        binding.textViewConfirm.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                // selectedTags is replaced before the listener fires so the callback already sees
                // the new selection; the dismiss that follows then clears savedTags.
                selectedTags.clear()
                selectedTags.addAll(savedTags)
                confirmClickListener.onClick(v)
                dismiss()
            }
        })
    }

    private fun createTagView(): TextView {
        val textView = TextView(context)
        textView.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewUtils.dpToPx(32f))
        textView.setPadding(ViewUtils.dpToPx(12f), 0, ViewUtils.dpToPx(12f), 0)
        textView.minWidth = ViewUtils.dpToPx(80f)
        textView.background = ContextCompat.getDrawable(
            textView.context,
            R.drawable.bg_color_f7f9fc_selected_f0f8ff_border_1492ff_radius_24
        )
        textView.gravity = Gravity.CENTER
        textView.setTextColor(
            ContextCompat.getColorStateList(
                textView.context,
                R.color.text_color_selected_1492ff_unselected_373e4d
            )
        )
        textView.textSize = 14f
        textView.includeFontPadding = false
        textView.isSingleLine = true
        textView.isSelected = false

        // Each chip toggles its own MessageConversationLabelInfo, taken from its view tag, in
        // savedTags; a view without such a tag ignores the click.
        textView.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                if (v != null) {
                    val tag = v.tag
                    if (tag is MessageConversationLabelInfo) {
                        if (savedTags.contains(tag)) {
                            v.isSelected = false
                            savedTags.remove(tag)
                        } else {
                            v.isSelected = true
                            savedTags.add(tag)
                        }
                    }
                }
            }
        })
        return textView
    }

    /**
     * Chip states are matched to selectedTags. Because showAsDropDown has just made savedTags
     * equal to selectedTags, the visuals and the working copy agree when the popup opens.
     */
    private fun restoreSelection() {
        if (tags.isNullOrEmpty()) {
            return
        }
        val childCountInstitution = binding.layoutInstitution.childCount
        if (childCountInstitution > 0) {
            var position = 0
            while (position < childCountInstitution) {
                // The post-increment reads the child at the current index and then advances, so
                // the loop covers indexes 0 to count-1.
                val childAt = binding.layoutInstitution.getChildAt(position++)
                val info = childAt.tag
                if (info is MessageConversationLabelInfo) {
                    childAt.isSelected = selectedTags.contains(info)
                }
            }
        }
        val childCountBusiness = binding.layoutBusiness.childCount
        if (childCountBusiness > 0) {
            var position = 0
            while (position < childCountBusiness) {
                val childAt = binding.layoutBusiness.getChildAt(position++)
                val info = childAt.tag
                if (info is MessageConversationLabelInfo) {
                    childAt.isSelected = selectedTags.contains(info)
                }
            }
        }
    }

    /**
     * savedTags is cleared after the window closes, so the next show starts again from
     * selectedTags.
     */
    override fun dismiss() {
        super.dismiss()
        savedTags.clear()
    }

    /**
     * After the window is shown, the working copy is filled from the confirmed selection and the
     * chips are repainted to match it.
     */
    override fun showAsDropDown(anchor: View?, xoff: Int, yoff: Int, gravity: Int) {
        super.showAsDropDown(anchor, xoff, yoff, gravity)

        savedTags.clear()
        savedTags.addAll(selectedTags)

        restoreSelection()
    }

    /**
     * Returns an empty string for no selection, and the count otherwise: with 3 confirmed tags the
     * result is "3".
     */
    fun getSelectedCountText(): String {
        val size = selectedTags.size
        return if (size == 0) {
            ""
        } else {
            size.toString()
        }
    }
}

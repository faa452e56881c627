/*
 * Shows a full-width popup below an anchor view with five filter groups (dic, label, medical,
 * category, status), each a FlowLayout of tag chips. show fills one comma-separated id string per
 * group through DrugIdFilter.filterIds, then binds each group with a TagDelegate that marks a chip
 * selected when its id is in that group's string. Every chip, arrow and button shares
 * clickListener. Chip clicks toggle ids in the four multi-select groups, keep a single id for
 * status, and add or strip ",name" pieces in filterMessage. Cancel clears all state while the
 * window stays open; confirm dismisses it and passes the six strings to StatusCallback.
 */
package com.renvitec.doctor.views.assistant.component

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.renvitec.base.util.ViewUtils
import com.renvitec.doctor.R
import com.renvitec.doctor.binding.AssistantFilterComponentBinding
import com.renvitec.doctor.mvvm.common.widget.flow.FlowLayout
import com.renvitec.doctor.mvvm.view.distribution.ListUtils
import com.renvitec.doctor.utils.biz.DrugIdFilter
import com.renvitec.doctor.views.assistant.model.AssistantFilterData as AssistantFilters
import com.renvitec.ui.popupwindow.BaseCustomPopupWindow

/**
 * 筛选弹窗
 */
class FilterPopupWindow(context: Activity,listener: StatusCallback) : BaseCustomPopupWindow<AssistantFilterComponentBinding>(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) {

    fun show(anchor: View?, data: AssistantFilters?, dics:String?,labelList:String?,medicals:String?,categorys:String?,status:String?,filterMessage:String?) {
        // Does nothing while the window is already showing, or when data or anchor is null, so the
        // selections of an open window are not overwritten.
        if (!isShowing && data != null && anchor != null) {
            // Runs before the status group is bound below, which reads data.statusFilterItemList.
            data.initStatusOptions()
            // The id fields must be set before bindFilterGroup runs, because TagDelegate.initItem
            // reads them to decide which chips start selected.
            DrugIdFilter.run { 
                this@FilterPopupWindow.dicIds = filterIds(dics,data)
                this@FilterPopupWindow.labelIds = filterIds(labelList,data)
                this@FilterPopupWindow.medicalIds = filterIds(medicals,data)
                this@FilterPopupWindow.categoryIds = filterIds(categorys,data)
                this@FilterPopupWindow.statusIds = filterIds(status,data)
                this@FilterPopupWindow.filterMessage = filterIds(filterMessage,data,true)
            }
            bindFilterGroup(mB.imgFilterDicArrow, mB.layoutFilterDic, data.docNameFilterItemList, mB.groupDic, FLAG_DIC)
            bindFilterGroup(mB.imgFilterLabelArrow, mB.layoutFilterLabel, data.labelList, mB.groupLabel, FLAG_LABEL)
            bindFilterGroup(mB.imgFilterMedicalArrow, mB.layoutFilterMedical, data.medicalFilterItemList, mB.groupMedical, FLAG_MEDICAL)
            bindFilterGroup(mB.imgFilterCategoryArrow, mB.layoutFilterCategory, data.categoryFilterItemList, mB.groupCategory, FLAG_CATEGORY)
            bindFilterGroup(mB.imgFilterStatusArrow, mB.layoutFilterStatus, data.statusFilterItemList, mB.groupStatus, FLAG_STATUS)
            showPopupAtViewBottom(anchor,true)
        }
    }

    override fun initData() {}

    override fun contentView(): ConstraintLayout = mB.layoutFilterContent

    override fun backgroundView(): View = mB.viewBg

    override fun contentAnimStartIn(): Int = R.anim.top_in

    override fun contentAnimEndOut(): Int = R.anim.top_out

    /**
     * Each ids field holds comma-separated ids and may begin with a comma, since toggleItem
     * appends ",id" even to an empty string: adding 7 to null gives ",7". containsId ignores the
     * empty leading token.
     */
    private var listener:StatusCallback? = listener
    private var dicIds:String? = null
    private var labelIds:String? = null
    private var medicalIds:String? = null
    private var categoryIds:String? = null
    private var statusIds:String? = null
    /**
     * Built from ",name" pieces for every selected chip in all groups. A removal replaces every
     * occurrence of that piece, not just the first.
     */
    private var filterMessage:String? = null

    private val clickListener: View.OnClickListener = object : View.OnClickListener {
        override fun onClick(v: View) {
            val viewId: Int = v.id
            // The arrow views show or hide their group's FlowLayout. The arrow is turned 180
            // degrees while the group is visible and reset to 0 when it is hidden.
            if (viewId == R.id.img_filter_dic_arrow ||
                    viewId == R.id.img_filter_label_arrow ||
                    viewId == R.id.img_filter_medical_arrow ||
                    viewId == R.id.img_filter_category_arrow ||
                    viewId == R.id.img_filter_status_arrow) {
                val layout: View = when (viewId) {
                    R.id.img_filter_dic_arrow -> mB.layoutFilterDic
                    R.id.img_filter_label_arrow -> mB.layoutFilterLabel
                    R.id.img_filter_medical_arrow -> mB.layoutFilterMedical
                    R.id.img_filter_category_arrow -> mB.layoutFilterCategory
                    else -> mB.layoutFilterStatus
                }

                if (layout.visibility == View.VISIBLE) {
                    v.rotation = 0f
                    layout.visibility = View.GONE
                } else {
                    v.rotation = 180f
                    layout.visibility = View.VISIBLE
                }
            } else if (viewId == R.id.tv_cancel) {
                // Cancel resets the selections, but the window stays open and the listener is not
                // called.
                clearAllSelections()
            } else if (viewId == R.id.tv_confirm) {
                // Dismisses first, then reports the current strings. Any of them may be null
                // (nothing picked, or cleared by cancel) or begin with a comma.
                this@FilterPopupWindow.dismiss()
                listener?.onConfirm(dicIds, labelIds, medicalIds, categoryIds, statusIds,filterMessage)
            } else {
                // Chip views get a FilterItem tag in TagDelegate.initItem, so only clicks on those
                // views inside a FlowLayout reach onFlowItemClick.
                val parent = v.getParent()
                val tag: Any? = v.getTag()
                if (parent is FlowLayout && tag is AssistantFilters.FilterItem) {
                    onFlowItemClick(parent, v, tag)
                }
            }
        }

        private fun onFlowItemClick(parent: FlowLayout, v: View, item: AssistantFilters.FilterItem) {
            // Makes sure filterMessage is non-null, so the filterMessage!! calls below and in
            // toggleItem cannot throw.
            if (filterMessage == null)  filterMessage = ""
            when(parent.id){
                R.id.layout_filter_dic->{
                    dicIds = toggleItem(v,item.id,item.name,dicIds)
                }
                R.id.layout_filter_label->{
                    labelIds = toggleItem(v,item.id,item.name,labelIds)
                }
                R.id.layout_filter_medical->{
                    medicalIds = toggleItem(v,item.id,item.name,medicalIds)
                }
                R.id.layout_filter_category->{
                    categoryIds = toggleItem(v,item.id,item.name,categoryIds)
                }
                R.id.layout_filter_status->{
                    // Status allows one choice: clicking the selected chip clears statusIds
                    // completely.
                    if (containsId(statusIds,item.id)){
                        statusIds = null
                        this@FilterPopupWindow.filterMessage =filterMessage!!.replace(SEPARATOR+item.name,"")
                        v.setSelected(false)
                    }else{
                        // Unselects every other status chip and strips its name, then stores only
                        // this id. Example: with ",Alpha" in the message, clicking Beta gives ""
                        // and then ",Beta".
                        for (i in 0 until mB.layoutFilterStatus.childCount){
                            val view = mB.layoutFilterStatus.getChildAt(i)
                            if (view == v){
                                v.setSelected(true)
                            }else{
                                // This cast assumes every child of the status layout was bound by
                                // TagDelegate.
                                val tag = view.getTag() as AssistantFilters.FilterItem
                                this@FilterPopupWindow.filterMessage =filterMessage!!.replace(SEPARATOR+tag.name,"")
                                view.setSelected(false)
                            }
                        }
                        statusIds = item.id
                        this@FilterPopupWindow.filterMessage =filterMessage+SEPARATOR+item.name
                    }
                }
            }
        }

        // Returns the new id string for one group and flips the chip's selected state. Example:
        // with ",3,5", removing 3 splits into ["","3","5"], keeps ["","5"] and returns ",5".
        private fun toggleItem(v:View, itemId: String, itemName:String, filterIds: String?) :String{
            var idsParam = filterIds
            if (idsParam == null) idsParam = ""
            if (containsId(idsParam, itemId)) {
                // Only whole id tokens equal to itemId are removed, the same way containsId
                // compares ids.
                idsParam = idsParam.split(SEPARATOR).filter { it != itemId }.joinToString(SEPARATOR)
                // Removes only ",itemName", so the name must match the text added when the item
                // was selected.
                this@FilterPopupWindow.filterMessage =filterMessage!!.replace(SEPARATOR+itemName,"")
                v.setSelected(false)
            } else {
                idsParam = "$idsParam$SEPARATOR$itemId"
                this@FilterPopupWindow.filterMessage =filterMessage+SEPARATOR+itemName
                v.setSelected(true)
            }
            return idsParam
        }
    }

    init {
        mB.imgFilterCategoryArrow.setOnClickListener(clickListener)
        mB.imgFilterDicArrow.setOnClickListener(clickListener)
        mB.imgFilterLabelArrow.setOnClickListener(clickListener)
        mB.imgFilterMedicalArrow.setOnClickListener(clickListener)
        mB.imgFilterStatusArrow.setOnClickListener(clickListener)
        mB.tvCancel.setOnClickListener(clickListener)
        mB.tvConfirm.setOnClickListener(clickListener)
    }

    /**
     * Hides the whole group when it has no items. Otherwise the chips get 15dp of horizontal and
     * 5dp of vertical padding, and the arrow view is given to the delegate so it can be shown
     * after layout.
     */
    private fun bindFilterGroup(toggleView: View, flowLayout: FlowLayout,
                                items: List<AssistantFilters.FilterItem>,
                                group: View,
                                flag: Int) {
        if (ListUtils.isEmpty(items)) {
            group.visibility = View.GONE
        } else {
            val verPadding = ViewUtils.dpToPx(5f)
            val horPadding = ViewUtils.dpToPx(15f)
            val delegate = TagDelegate(horPadding,verPadding, this@FilterPopupWindow, flag)
            flowLayout.setData(items, delegate.withToggleView(toggleView))
            group.visibility = View.VISIBLE
        }
    }

    /**
     * Changes only the chips' selected state; the id fields are reset separately by the caller.
     */
    private fun deselectAll(flowLayout: ViewGroup) {
        for (i in 0 until flowLayout.childCount) {
            val child = flowLayout.getChildAt(i)
            child.setSelected(false)
        }
    }

    /**
     * Matches whole tokens only: id "1" is not found in ",12". A null filter always gives false.
     */
    private fun containsId(filter: String?, id: String): Boolean {
        if (filter == null) return false
        for (key in filter.split(SEPARATOR)) {
            if (key == id) return true
        }
        return false
    }

    /**
     * Sets everything back to null, the same state as before any selection, and unselects every
     * chip in the five layouts.
     */
    private fun clearAllSelections() {
        dicIds = null
        labelIds = null
        medicalIds = null
        categoryIds = null
        statusIds = null
        filterMessage = null
        deselectAll(mB.layoutFilterCategory)
        deselectAll(mB.layoutFilterLabel)
        deselectAll(mB.layoutFilterDic)
        deselectAll(mB.layoutFilterMedical)
        deselectAll(mB.layoutFilterStatus)
    }

    interface StatusCallback{
        /**
         * The parameters come in the same order as the fields passed at confirm: dic, label,
         * medical, category, status, message.
         */
        fun onConfirm(serviceTerm:String?,labelList:String?,boundMedical:String?,categoryCode:String?,planStatus:String?,filterMessage:String?)
    }

    companion object{
        /**
         * Tell TagDelegate which id field to read. Any value not listed falls to statusIds.
         */
        private const val FLAG_CATEGORY = 3
        private const val FLAG_DIC = 0
        private const val FLAG_LABEL = 1
        private const val FLAG_MEDICAL = 2
        private const val FLAG_STATUS = 4
        const val SEPARATOR = ","
    }

    class TagDelegate(private val horizontalPadding: Int,
                      private val verticalPadding: Int,
                      private val window: FilterPopupWindow,
                      private val flag:Int) : FlowLayout.Delegate<AssistantFilters.FilterItem> {
        private var toggleView: View? = null
        override fun initItem(context: Context, item: AssistantFilters.FilterItem, index: Int, convertView: View?): View {
            var convertView: View? = convertView
            // Styling and the click listener are set only on newly created TextViews. Reused views
            // keep them, and only their tag, text and selection are refreshed.
            if (convertView == null) {
                convertView = TextView(context)
                convertView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
                convertView.setBackgroundResource(R.drawable.bg_assistant_filter_tag_selector)
                convertView.setIncludeFontPadding(false)
                convertView.setTextColor(ContextCompat.getColorStateList(context, R.color.text_color_selected_18a2ff_unselected_333333))
                convertView.setTextSize(14f)
                convertView.setOnClickListener(window.clickListener)
            }

            // The tag is set again on every bind so that a click on a reused view resolves to the
            // current item. Selection is reset before it is restored from the ids.
            convertView.tag = item
            convertView.setSelected(false)
            // Names longer than 8 characters show their first 8 characters followed by an
            // ellipsis, so a 10-character name loses its last 2 characters.
            if (item.name.length <= 8) {
                (convertView as TextView).text = item.name
            } else {
                (convertView as TextView).text = String.format("%s…", item.name.substring(0, 8))
            }
            var idList: String? = null
            when(flag){
                FLAG_DIC ->{
                    idList = window.dicIds
                }
                FLAG_LABEL ->{
                    idList = window.labelIds
                }
                FLAG_MEDICAL ->{
                    idList = window.medicalIds
                }
                FLAG_CATEGORY ->{
                    idList = window.categoryIds
                }
                else ->{
                    idList = window.statusIds
                }
            }
            (convertView  as TextView).setSelected(window.containsId(idList, item.id))
            return convertView
        }

        /**
         * The expand arrow is only usable when the chips wrap onto 3 or more lines. Otherwise it
         * becomes INVISIBLE, which keeps its space, and stops taking clicks.
         */
        override fun onLayoutOver(lines: Int) {
            if (toggleView != null) {
                if (lines >= 3) {
                    toggleView!!.visibility = View.VISIBLE
                    toggleView!!.isClickable = true
                } else {
                    toggleView!!.visibility = View.INVISIBLE
                    toggleView!!.isClickable = false
                }
            }
        }

        /**
         * Returns the same delegate so it can be passed straight to FlowLayout.setData.
         */
        fun withToggleView(toggleView: View?): FlowLayout.Delegate<AssistantFilters.FilterItem> {
            this.toggleView = toggleView
            return this
        }
    }
}

/*
 * Shows a bottom-anchored, half-screen dialog that lists usage options as tags for one drug row,
 * and reports a tag pick, an insert tap or a cancel through OnDrugUseListener. showWithDrug stores
 * the row index and drug, resets resultCode and then binds the tags and the drug header. The
 * listener gets back the row index passed to showWithDrug, and resultCode tells how the dialog
 * closed. When DrugLeakUtils flags the drug as needing replacement or as recommended, tag clicks
 * are ignored and no tag shows as selected.
 */
package com.renvitec.doctor.widget.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.google.android.flexbox.FlexboxLayout
import com.renvitec.doctor.R
import com.renvitec.doctor.mvvm.model.recipe.CommentTypeData
import com.renvitec.doctor.mvvm.model.recipe.DecoctionConfig
import com.renvitec.doctor.mvvm.model.recipe.SearchMedicineData
import com.renvitec.doctor.mvvm.v.recipe.adp.CommentTypeBox
import com.renvitec.doctor.utils.biz.DrugLeakUtils

/**
 * 药品用法选择弹窗：选择一个用法，或插入该药品
 */
open class DrugUseDescDialog(
    context: Context,
    var options: List<DecoctionConfig.DecoctionOption>?,
    var listener: OnDrugUseListener?
) : Dialog(context, R.style.userGuideDialog), View.OnClickListener {

    /**
     * The result codes stay private and are read through the getters, so callers can compare
     * against resultCode after dismissal.
     */
    companion object {
        private const val RESULT_NONE = -1
        private const val RESULT_INSERT = 1
        private const val RESULT_SELECT = 2
        private const val RESULT_CANCEL = 3

        fun getResultNone() = RESULT_NONE
        fun getResultInsert() = RESULT_INSERT
        fun getResultSelect() = RESULT_SELECT
        fun getResultCancel() = RESULT_CANCEL
    }

    interface OnDrugUseListener {
        fun onSelect(
            bindParentItemPos: Int,
            useDesc: DecoctionConfig.DecoctionOption?,
        )

        fun onInsert(bindParentItemPos: Int)
        fun onCancel()
    }

    private class DrugUseItemClickListener(
        private val isLeak: Boolean,
        private val dialog: DrugUseDescDialog
    ) : CommentTypeBox.TagClickListener {

        /**
         * Builds a new option from the tag's id and text, with both null when the item is null.
         * resultCode is set before dismiss(), so it is in place when dismissal is handled.
         */
        override fun onTagClick(tv: TextView?, item: CommentTypeData?, position: Int) {
            if (isLeak) return
            dialog.listener?.onSelect(
                dialog.parentItemIndex,
                DecoctionConfig.DecoctionOption(item?.id, item?.mainTxt)
            )
            dialog.resultCode = RESULT_SELECT
            dialog.dismiss()
        }
    }

    protected var mContext: Context = context

    private var tagLayout: FlexboxLayout? = null
    private var cancelButton: ImageView? = null
    private var nameView: TextView? = null
    private var leakFlagView: TextView? = null
    private var subNameView: TextView? = null

    /** 插入该药品的按钮 */
    private var insertButton: TextView? = null

    //  **************  数据/状态  ***********************
    var parentItemIndex: Int = -1
    var curDrug: SearchMedicineData? = null
    var resultCode: Int = RESULT_NONE

    /**
     * The no-title feature has to be requested before setContentView. initViews runs last and may
     * be overridden, and an override runs before the subclass's own property initializers.
     */
    init {
        window?.apply {
            requestFeature(Window.FEATURE_NO_TITLE)
            setBackgroundDrawable(ColorDrawable(0))
        }
        val rootView = LayoutInflater.from(context).inflate(getLayoutResId(), null)
        setContentView(rootView)
        val window = window
        val lp = window?.attributes
        val dm = context.resources.displayMetrics
        lp?.width = dm.widthPixels
        // The height is half the screen height, so 2000 px gives 1000 px, while the width spans
        // the full screen.
        lp?.height = (dm.heightPixels * 0.5f).toInt()
        window?.attributes = lp
        // Clearing FLAG_ALT_FOCUSABLE_IM changes how the window interacts with the soft input
        // method.
        window?.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        window?.setGravity(Gravity.BOTTOM)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        initViews(rootView)
    }

    /**
     * A replacement layout must still contain the view ids that initViews looks up, or those views
     * stay null.
     */
    open fun getLayoutResId() = R.layout.dialog_drug_use_desc

    open fun initViews(rootView: View) {
        tagLayout = rootView.findViewById(R.id.flexboxLayout)
        cancelButton = rootView.findViewById<ImageView?>(R.id.tv_cancel).apply {
            this?.setOnClickListener(this@DrugUseDescDialog)
        }
        nameView = rootView.findViewById(R.id.dialogName)
        leakFlagView = rootView.findViewById(R.id.tvLeakFlag)
        insertButton = rootView.findViewById<TextView?>(R.id.tvInsertBtn).apply {
            this?.setOnClickListener(this@DrugUseDescDialog)
        }
        subNameView = rootView.findViewById<TextView?>(R.id.tvSubName)
    }

    private fun buildTags(
        flexboxLayout: FlexboxLayout?,
        data: List<DecoctionConfig.DecoctionOption>?,
        initSelectId: String?
    ) = bindTags(flexboxLayout, data, initSelectId, false)

    private fun bindTags(
        flexboxLayout: FlexboxLayout?,
        data: List<DecoctionConfig.DecoctionOption>?,
        initSelectId: String?,
        isLeak: Boolean
    ) {
        // A tag is pre-selected only when its value equals initSelectId and the drug is not
        // blocked; with a null data list tags is null and the box shows no tags.
        val tags = data?.map {
            CommentTypeData(it.value, it.label, it.value == initSelectId && !isLeak)
        }
        val comBox = CommentTypeBox(
            mContext,
            flexboxLayout,
            tags
        )
        comBox.setTagLayoutConfig(100, 4F, true, 22, 14f)
        // The first colour is the lighter one when the drug is flagged, so a flagged drug's tags
        // look inactive.
        comBox.setTagColors(
            if (isLeak) R.color.color_wm_com_footer_light else R.color.color_wm_com_body,
            R.color.color_wm_com_theme,
            R.drawable.bg_box_fill_f7f9fc_r_7x,
            R.drawable.bg_box_fill_theme_r_7x
        )
        // The selection UI is turned on only for drugs that are not flagged, which matches the
        // click listener's early return.
        comBox.setListenerAndSelectUi(DrugUseItemClickListener(isLeak, this), !isLeak)
        comBox.buildTags()
    }

    fun showAtIndex(parentItemIndex: Int) = showWithSelection(parentItemIndex, null)

    fun showWithSelection(parentItemIndex: Int, initEatId: String?) =
        showWithDrug(parentItemIndex, initEatId, null)

    /**
     * Each call resets resultCode to RESULT_NONE, so a value left from a previous showing is never
     * reported. The flag for the tags combines both checks, so a recommended drug also gets inert
     * tags, while bindDrug styles the two cases differently.
     */
    fun showWithDrug(parentItemIndex: Int, initEatId: String?, drug: SearchMedicineData?) {
        super.show()
        resultCode = RESULT_NONE
        this.parentItemIndex = parentItemIndex
        this.curDrug = drug
        val drugLeak = DrugLeakUtils.instance
        val isReplace = drugLeak.needsReplace(curDrug) || drugLeak.isWmRecommand(curDrug)
        bindTags(tagLayout, options, initEatId, isReplace)
        bindDrug(drug)
    }

    /**
     * With a null drug nothing is rebound, so the header keeps whatever a previous showing set.
     */
    private fun bindDrug(drug: SearchMedicineData?) {
        drug ?: return
        val drugLeak = DrugLeakUtils.instance
        val isReplace = drugLeak.needsReplace(drug)
        val isWmRecommand = drugLeak.isWmRecommand(drug)
        leakFlagView?.visibility = if (isReplace) View.VISIBLE else View.GONE
        nameView?.also {
            it.text = drug.drugName
            when {
                isReplace -> {
                    // Assigning the flags replaces the whole set. The other branches set 0, which
                    // removes a strike-through left from an earlier binding.
                    it.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
                    it.setTextColor(mContext.resources.getColor(R.color.color_wm_com_footer_light))
                }

                isWmRecommand -> {
                    it.paint.flags = 0
                    it.setTextColor(mContext.resources.getColor(R.color.color_wm_com_footer_light))
                }

                else -> {
                    it.paint.flags = 0
                    it.setTextColor(mContext.resources.getColor(R.color.color_wm_com_header_dark))
                }
            }

        }
        subNameView?.setTextColor(
            if (isReplace || isWmRecommand) mContext.resources.getColor(R.color.color_wm_com_footer_light)
            else mContext.resources.getColor(R.color.color_wm_com_body)
        )
    }

    /**
     * The listener is called before resultCode is set and the dialog is dismissed.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_cancel -> {
                listener?.onCancel()
                resultCode = RESULT_CANCEL
                dismiss()
            }

            R.id.tvInsertBtn -> {
                listener?.onInsert(parentItemIndex)
                resultCode = RESULT_INSERT
                dismiss()
            }

        }
    }

}

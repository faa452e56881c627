/*
 * Shows a dialog listing drugs that have replacement candidates, one row per drug with a flexbox
 * of selectable chips holding that drug's candidates, and reports the chosen replacements to a
 * ReplaceListener. The constructor inflates the layout, sizes the window and binds the views.
 * showDrugs must then be called to fill the list. While rows bind, the adapter records one chosen
 * candidate drugId per original drugId in its selections map, and chip clicks update it. On
 * confirm, onClick turns those ids back into candidate objects keyed by the original drugId.
 */
package com.renvitec.doctor.widget.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.flexbox.FlexboxLayout
import com.renvitec.base.util.ViewUtils
import com.renvitec.doctor.R
import com.renvitec.doctor.mvvm.model.recipe.CommentTypeData
import com.renvitec.doctor.mvvm.model.recipe.SearchMedicineData
import com.renvitec.doctor.mvvm.model.recipe.SearchMedicineV27
import com.renvitec.doctor.mvvm.v.recipe.adp.CommentTypeChips
import com.renvitec.doctor.utils.fee.FeeFormatter
import com.renvitec.doctor.utils.SpanHonghuUtil

/**
 * Base replacement dialog; subclasses can supply another layout through getLayoutResId and extra
 * views through bindViews, both of which the init block calls.
 */
open class DrugReplaceDialog(context: Context, listener: ReplaceListener?) :  Dialog(context, R.style.userGuideDialog), View.OnClickListener {
    protected var hostContext = context
    var listener: ReplaceListener? = listener
    /**
     * The full list passed to showDrugs, including drugs without candidates; onClick walks this
     * list, not just the rows shown.
     */
    var allDrugs: List<SearchMedicineData>? = arrayListOf()
    private var recyclerView: RecyclerView? = null
    private var tvYes: TextView? = null
    private var tvNo: TextView? = null
    private var titleView: TextView? = null
    val className = this.javaClass.simpleName

    var adapter: MySimpleAdp? = null

    open fun getLayoutResId(): Int {
        return R.layout.dialog_replace_drugs
    }

    private fun initRecycler() {
        if (adapter == null) {
            adapter = MySimpleAdp(hostContext, R.layout.recycler_item_replace_drug_parent, ArrayList())
        }
        recyclerView?.let {
            it.layoutManager = LinearLayoutManager(hostContext)
            it.adapter = adapter
        }
    }

    /**
     * In single mode the title is a fixed prompt; in multi mode the count is colored, e.g. size 4
     * colors the last " 4 " in the message.
     */
    private fun showTitle(size: Int, isMultiReplace: Boolean) {
        if(!isMultiReplace){
            titleView?.text = "请选择以下药材进行替换"
        }else{
            val msgStr = "共 ${size} 味药品可进行一键替换"
            SpanHonghuUtil.newBuilder()
                .append(msgStr)
                .setForegroundColorOfLast(" ${size} ", ViewUtils.getColor(R.color.color_wm_com_error))
                .applyTo(titleView)
        }
    }

    /**
     * Sets the window height as a share of the screen height: 0 or 1 rows give 0.4+0.1=0.5, 2 rows
     * give 0.6, and 3 or more are capped at 0.7.
     */
    fun adjustHeight(replaceSize: Int) {
        var ratio = 0.4f

        val type = when {
            replaceSize <= 1 -> 1
            replaceSize in 2..3 -> replaceSize
            else -> 3
        }
        ratio += (type * 0.1f)
        val window = window
        val wlp = window?.attributes
        val dm = context.resources.displayMetrics
        wlp?.height = (dm.heightPixels * ratio).toInt()
        window?.attributes = wlp
    }

    open fun bindViews(root: View) {
        recyclerView = root.findViewById(com.renvitec.docwenzhou2.R.id.recyclerView)
        tvYes = root.findViewById(R.id.tvYes)
        tvYes?.setOnClickListener(this)
        tvNo = root.findViewById(R.id.tvNo)
        tvNo?.setOnClickListener(this)

        titleView = root.findViewById(R.id.tvTitle)
        initRecycler()
    }

    /**
     * Runs when the object is built, so getLayoutResId and bindViews are invoked before showDrugs
     * can supply data.
     */
    init {
        val window = window
        window?.requestFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) //设置窗口背景透明
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(getLayoutResId(), null)
        setContentView(view)

        // 获取窗口宽高
        val wlp = window?.attributes
        val dm = context.resources.displayMetrics
        // The width leaves 50dp of margin in total, and the height starts at half the screen until
        // adjustHeight resizes it.
        wlp?.width = dm.widthPixels - ViewUtils.dpToPx(50f)
        wlp?.height = (dm.heightPixels * 0.5f).toInt()
        window?.attributes = wlp
        // Clearing this flag lets the dialog's window interact with the input method.
        window?.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        window?.setGravity(Gravity.CENTER)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        bindViews(view)
    }

    /**
     * Binds one row per original drug; each row's chips are its show2UserRepalceList candidates.
     */
    class MySimpleAdp(private var hostContext: Context, layoutResId: Int, datas: MutableList<SearchMedicineData>?) : BaseQuickAdapter<SearchMedicineData, BaseViewHolder>(layoutResId, datas) {
        /**
         * Maps each original drugId to the drugId of the chip currently chosen for it; filled with
         * the first candidate on first bind and updated on every chip click.
         */
        val selections = HashMap<String, String?>()

        /**
         * Builds chip data labelled with the drugName, or the commonName when drugName is null,
         * and with "price元/unit", then preselects one chip and stores the choice under
         * originDrugId.
         */
        private fun bindTags(flexboxLayout: FlexboxLayout?, data: List<SearchMedicineData>?, originDrugId:String) {
            var chips: ArrayList<CommentTypeData>? = null
            data?.let {
                chips = ArrayList()
                for (item in it) {
                    val itemData = CommentTypeData(
                        item.drugId,
                        item.drugName ?: item.commonName,
                        "${FeeFormatter.formatFee(item.price)}元/${getUnitText(item)}",
                        false
                    )
                    chips?.add(itemData)
                }
            }
            // The first candidate is preselected, unless one was already chosen, so a row the user
            // never touches still has a choice in selections.
            if (chips?.isNotEmpty() == true) {
                // A stored choice is kept only if it is still among this row's chips; otherwise
                // the first chip is chosen, so a recycled row never shows a stale id.
                val chosen = chips!!.firstOrNull {
                    selections.containsKey(originDrugId) && it.id == selections[originDrugId]
                } ?: chips!![0]
                chosen.selected = true
                selections[originDrugId] = chosen.id
            }
            // The tag carries the row's key, so the click listener writes to the drug the view is
            // currently bound to.
            flexboxLayout?.tag = originDrugId
            val commentTypeChips = CommentTypeChips(hostContext, flexboxLayout, chips)
            commentTypeChips.configure(100, 3.5f, true, 20, 14f)
            commentTypeChips.setTextAndFillStyles(
                R.color.color_wm_com_body,
                R.color.color_wm_com_theme,
                R.drawable.bg_wm_com_stk_e3e5ec_fill_white_thin_r_2x,
                R.drawable.bg_wm_com_stk_theme_fill_f0f8ff_thin_r_2x
            )
            commentTypeChips.setListenerAndSelectUi(object :
                CommentTypeChips.OnItemClickListener {
                override fun onItemClick(tv: ConstraintLayout?, item: CommentTypeData?, position: Int) {
                    if(flexboxLayout?.tag != null){
                        selections[flexboxLayout.tag as String] = item?.id
                    }
                }
            }, true)
            commentTypeChips.refresh()
        }

        /**
         * Unit fallback order: unit, then doseUnitName, then doseUnitEnglishName, and finally "g"
         * when all three are empty.
         */
        private fun getUnitText(item: SearchMedicineData): String? {
            return if(!TextUtils.isEmpty(item.unit)){
                item.unit
            }else if(!TextUtils.isEmpty(item.doseUnitName)){
                item.doseUnitName
            }else if(!TextUtils.isEmpty(item.doseUnitEnglishName)){
                item.doseUnitEnglishName
            }else{
                "g"
            }
        }

        /**
         * A drug with a null drugId is keyed as an empty string in selections.
         */
        override fun convert(helper: BaseViewHolder, item: SearchMedicineData) {
            helper.setText(R.id.tvName, item.drugName)
            // Copies the candidate list, casting each element to SearchMedicineData; a null list
            // yields null, so no chips and no selection are made.
            var optional = item.show2UserRepalceList?.let {
                val arrayList = ArrayList<SearchMedicineData>()
                for (index in it.indices) {
                    val item = it[index]
                    arrayList.add(item as SearchMedicineData)
                }
                arrayList
            }

            val flexboxLayout = helper.getView<FlexboxLayout>(R.id.flexboxLayout)
            bindTags(flexboxLayout, optional, item.drugId ?: "")
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvNo -> {
                dismiss()
                listener?.onNo()
            }
            // Dismisses first, then maps every drug in allDrugs to its chosen candidate; the map
            // stays empty when nothing is selected.
            R.id.tvYes -> {
                dismiss()
                val selection = adapter?.selections

                val replaceMap = HashMap<String, SearchMedicineData?>()
                if(selection?.size ?: 0 > 0){
                    for (sublist in allDrugs ?: emptyList()){
                        val optional = sublist.show2UserRepalceList
                        // Drugs without candidates, or whose row was never bound and so has no
                        // selection, map to null.
                        if(optional.isNullOrEmpty() || !selection!!.containsKey(sublist.drugId)){
                            sublist.drugId?.let { replaceMap[it] = null }
                            continue
                        }
                        val mapValue = selection!![sublist.drugId]
                        // If the selected id is not found among the candidates, the drug gets no
                        // entry at all, which differs from a null entry.
                        val searchIndex = optional?.indexOfFirst {
                            it.drugId == mapValue
                        } ?: -1
                        if(searchIndex > -1){
                            val searchDrug = optional!![searchIndex]
                            sublist.drugId?.let { replaceMap[it] = searchDrug }
                        }
                    }
                }
                listener?.onReplace(replaceMap, multiReplace)
            }
        }
    }

    /**
     * Passed back to onReplace so the listener knows which mode produced the map.
     */
    var multiReplace = false
    fun showMulti(drugs: List<SearchMedicineData>?){
        showDrugs(drugs, multi = true)
    }
    /**
     * Shows the window before filling it, keeps the full list for onClick and displays only drugs
     * with non-empty candidate lists.
     */
    fun showDrugs(drugs: List<SearchMedicineData>?, multi:Boolean){
        super<Dialog>.show()
        allDrugs = drugs
        multiReplace = multi
        val showDrugs = drugs?.mapNotNull {
            val optional = it.show2UserRepalceList
            if(optional.isNullOrEmpty()){
                null
            }else{
                it
            }
        }
        adjustHeight(showDrugs?.size ?: 0)
        showTitle(showDrugs?.size ?: 0, multi)
        // Cleared before setList so choices from an earlier showing cannot carry over; the binds
        // that follow refill it with defaults.
        adapter?.selections?.clear()
        adapter?.setList(showDrugs)
    }

    /**
     * onReplace gets a map from original drugId to the chosen candidate or to null; onNo is called
     * after a cancel through tvNo.
     */
    interface ReplaceListener {
        fun onReplace(replaceMap: HashMap<String, SearchMedicineData?>?, isMulti:Boolean)
        fun onNo()
    }
}

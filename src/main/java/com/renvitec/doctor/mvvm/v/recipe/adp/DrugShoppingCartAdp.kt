/*
 * Drives a drug cart list with two kinds of row: normal drug rows (two view types share one
 * layout) and a placeholder "add" row. convert sends the placeholder to bindEditing and every
 * other type to bindNormalItem. bindNormalItem fills the name, usage, unit, shadow, dose field and
 * signing doctor in that order. Dose edits reach item.dose through a TextWatcher that is attached
 * only while the field has focus. Focus is tracked in three places kept in step:
 * item.isCountViewHasFocus, focusedPos and countViews, so a rebind can restore focus. Clicks and
 * dose changes reach OnItemActionListener through debounced companion helpers.
 */
package com.renvitec.doctor.mvvm.v.recipe.adp

import android.content.Context
import android.graphics.Paint
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.util.SparseArray
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renvitec.base.util.XLog2
import com.renvitec.doctor.R
import com.renvitec.doctor.mvvm.model.recipe.SearchMedicineData
import com.renvitec.doctor.mvvm.model.recipe.SearchMedicineV27
import com.renvitec.doctor.utils.AppUtils
import com.renvitec.doctor.utils.biz.DrugLeakUtils
import com.renvitec.doctor.utils.biz.DrugSignChecker
import com.renvitec.tools.image.ImageLoader
import com.renvitec.ui.shadow.fanghai.ShapeConstraintLayout
import com.renvitec.ui.shadow.fanghai.ShapeHelper
import com.renvitec.ui.utils.Dp2pxUtils
import com.renvitec.ui.utils.FrequentClickUtils

/**
 * 药品购物车adp
 */
open class DrugShoppingCartAdp(
    ctx: Context?,
    data: MutableList<SearchMedicineData>?
) : BaseMultiItemQuickAdapter<SearchMedicineData, BaseViewHolder>(data) {

    /**
     * 监视我们特定项点击情况的侦听器。
     */
    var listener: OnItemActionListener? = null

    /**
     * 列表布局样式，0：单列，1：双列
     */
    var layoutMode = 0

    private var label: String? = null

    var countFocused = false

    /**
     * Resolves to the runtime class's simple name, so a subclass such as DoubleColumnCartAdp logs
     * under its own name.
     */
    val logTag = Unit.let { javaClass.simpleName }.let { it }
        get() = field

    /**
     * 剂量数字最大长度，限制 输入框剂量的最大字符数
     */
    val maxCountLength = 4

    /**
     * 记录编辑项目的位置
     */
    var lastFocusPos = -1

    /**
     * 记录 剂量 输入框，方便统一控制焦点
     */
    var countViews = SparseArray<EditText>()

    /** 名字最长可设置的字符数  */
    val maxNameLen = 9

    /** 双列时名字最长可设置的字符数  */
    val maxNameLenSigned = 8

    /** 当前名字最长显示的字符数  */
    protected var nameLength = maxNameLen
    /**
     * Nullable; every color, gif and shadow lookup goes through ?.let, so with a null context
     * those steps are silently skipped.
     */
    var hostContext: Context? = ctx

    /**
     * 标记有焦点的位置
     */
    var focusedPos = -1

    /**
     * 清除所有剂量输入框的焦点
     */
    fun clearAllFocus() {
        // Nothing to clear if no dose field has been bound yet; the item flags are then left as
        // they are.
        if (countViews.size() == 0) {
            return
        }
        // The model flags are reset first so the next bind does not call requestFocus again in
        // bindCountEdit.
        data?.forEach {
            it.isCountViewHasFocus = false
        }
        // countViews[i] is a lookup by key (layout position), not by index, and gives null for
        // keys never appended, hence the safe call.
        for (i in 0..countViews.size()) {
            countViews[i]?.clearFocus()
        }
        // Reset so the next focus gain is not taken for the same row by the early return in
        // onCountFocusChanged.
        focusedPos = -1
    }

    /**
     * Only logs the position; it changes no adapter state.
     */
    fun onInsertMiddleEmptyHolder(pos: Int) {
        XLog2.debugWithTag(logTag, "on Insert Middle Empty Holder callBack executed | line 320| pos= " + pos)
    }

    /**
     * 绑定普通药品项
     */
    open fun bindNormalItem(holder: BaseViewHolder, item: SearchMedicineData) {
        bindName(holder, item)
        // bindCountEdit rewrites this text later in the same bind with decimal formatting, e.g.
        // 2.5 ends up as "2.5", not "2".
        holder.setText(R.id.editCount, item.dose.toInt().toString())
        val use =
            if (item.tisaneMethodName.isNullOrEmpty()) "" else item.tisaneMethodName
        // Usage text over five characters is cut to five plus "...", e.g. a 7-char name shows its
        // first 5 chars and "..."; null or empty shows "".
        holder.setText(
            R.id.tvUseDesc,
            if (use!!.length > 5) use.substring(0, 5) + "..." else use
        )
        holder.getView<ImageView>(R.id.ivDel).setOnClickListener { view ->
            onDelClick(this, holder, item, view)
        }
        // Unit fallback order: unit, then doseUnitName, then doseUnitEnglishName, else "g".
        holder.setText(
            R.id.tvUnit,
            if (!TextUtils.isEmpty(item.unit)) {
                item.unit
            } else if (!TextUtils.isEmpty(item.doseUnitName)) {
                item.doseUnitName
            } else if (!TextUtils.isEmpty(item.doseUnitEnglishName)) {
                item.doseUnitEnglishName
            } else {
                "g"
            }
        )
        holder.getView<ImageView>(R.id.ivDel).setOnClickListener { view ->
            onEditClick(this, holder, item, view)
        }
        XLog2.debug("layoutSparseArray 开始 append ；adapterPosition ==" + holder.adapterPosition + " | layoutPosition = " + holder.layoutPosition + " ")
        // The shadow depends on item.isCountViewHasFocus, which bindCountEdit may restore just
        // after.
        updateShadow(holder, item)
        // Registers the dose field, reattaches its watcher and restores or clears focus; it must
        // run on every bind because the views are recycled.
        bindCountEdit(holder, item)
        bindSignDoctor(holder, item)
    }

    /**
     * 绑定编辑项
     */
    fun bindEditing(holder: BaseViewHolder, item: SearchMedicineData) {
        // 记录编辑项目的当前位置
        lastFocusPos = holder.adapterPosition
        // The editing gif is loaded only when a host context exists.
        hostContext?.let { ctx ->
            ImageLoader.loadGif(
                ctx,
                ctx.resources?.getString(R.string.recipe_cn_edit_gif),
                0,
                holder.getView<View>(R.id.ivEditing) as ImageView
            )
        }
        // A tap anywhere on the placeholder row goes through the debounced onItemClick to
        // listener.onItemClick(adapterPosition).
        holder.itemView.setOnClickListener { view ->
            onItemClick(this, holder, view)
        }
    }

    /**
     * 绑定签名医生
     */
    fun bindSignDoctor(holder: BaseViewHolder, item: SearchMedicineData) {
        // Visibility depends only on signDoctorId; the text is built from signDoctorName.
        holder.setGone(
            R.id.tvSignName,
            item.signDoctorId.isNullOrEmpty()
        )
        holder.setText(R.id.tvSignName, "[" + item.signDoctorName + "]")
    }

    /**
     * 绑定输入框
     */
    private fun bindCountEdit(holder: BaseViewHolder, item: SearchMedicineData) {
        // 按 layoutPosition 记录输入框，方便统一清除焦点
        val etCount = holder.getView<EditText>(R.id.editCount)
        // Keyed by layout position; appending an existing key replaces the entry, so each position
        // keeps the last bound EditText.
        countViews.append(holder.layoutPosition, etCount)
        // At most four characters, e.g. "9999" or "12.5".
        etCount.filters = arrayOf(InputFilter.LengthFilter(maxCountLength))
        // The tag holds the watcher from this view's previous bind. Removing it stops an old
        // item's watcher from writing the new item's text into the old item's dose.
        val watcherTag = etCount.tag
        if (watcherTag != null && watcherTag is TextWatcher) {
            etCount.removeTextChangedListener(watcherTag)
        }

        // Red hint marks a row whose earlier save failed for a zero count; otherwise the light
        // hint color.
        hostContext?.resources?.let { resources ->
            etCount.setHintTextColor(
                if (item.savedFailForZeroCount)
                    resources.getColor(R.color.color_wm_com_error)
                else
                    resources.getColor(R.color.color_wm_com_footer_light)
            )
        }
        XLog2.debugWithTag(logTag, " 198|  item.dose==" + item.dose)

        // 超出库存或最大剂量且保存失败时显示红色，反之为普通颜色
        var isOverInventory =
            if (DrugLeakUtils.instance.isOverInventory(item)) true else DrugLeakUtils.instance.isOverMaxDose(
                item
            )
        // The text turns red only when the dose is over inventory or over the max dose and
        // savedFailForZeroCount is also set; otherwise the body color.
        hostContext?.resources?.let { resources ->
            etCount.setTextColor(
                if (isOverInventory && item.savedFailForZeroCount) resources.getColor(R.color.color_wm_com_error) else resources.getColor(
                    R.color.color_wm_com_body
                )
            )
        }
        // Set while no watcher is attached, so this does not write back into item.dose. Dose 0 or
        // less shows "" (the hint), 3.0 shows "3", and 2.5 shows "2.5".
        etCount.setText(if (item.dose <= 0) "" else if (item.dose % 1.0 == 0.0) item.dose.toInt().toString() else item.dose.toString())
        // 要注册给EditText的watcher
        val watcher: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Empty or unparsable text gives 0.0, e.g. "." throws NumberFormatException and
                // the dose becomes 0.0.
                val changedTemp = s.toString().trim()
                var curr = 0.0
                if (!changedTemp.isNullOrEmpty()) {
                    try {
                        curr = changedTemp.toDouble()
                    } catch (e: NumberFormatException) {
                        e.printStackTrace()
                    }
                }
                XLog2.debugWithTag(logTag, " afterTextChanged () called  _curr ==" + curr)
                item.dose = curr
                // signDoseFactor is dropped once the dose falls below maxRecDose, e.g. max 30 and
                // a new dose of 20.
                if (item.signDoseFactor && item.dose < item.maxRecDose) {
                    item.signDoseFactor = false
                }

                // Every text change clears the doctor sign before the listener hears of the new
                // dose.
                DrugSignChecker.clearDoctorSign(item)
                // Uses the holder's current adapterPosition, read when the text changes, not when
                // the row was bound.
                listener?.onDoseChanged(holder.adapterPosition)
            }
        }
        // Kept so the next bind of this view can remove it first.
        etCount.tag = watcher
        // 输入框焦点事件
        etCount.onFocusChangeListener = View.OnFocusChangeListener { view: View, isCountViewHasFocus: Boolean ->
            onCountFocusChanged(this, item, holder, etCount, watcher, view, isCountViewHasFocus)
        }
        // Restores focus after a rebind. If the field already has focus no focus event will fire,
        // so the watcher is added here. Otherwise requestFocus triggers onCountFocusChanged, which
        // adds it.
        if (item.isCountViewHasFocus) {
            XLog2.debugWithTag(logTag, " 296| 输入焦点，已重新绑定, pos= " + holder.layoutPosition)
            if (etCount.hasFocus()) {
                etCount.addTextChangedListener(watcher)
            }
            etCount.requestFocus()
        } else {
            // A recycled view may still hold focus from the item it showed before.
            etCount.clearFocus()
        }
    }

    /**
     * 绑定药品名称
     */
    private fun bindName(holder: BaseViewHolder, item: SearchMedicineData) {
        // needReplace drives the greyed lack style and the struck-through name below.
        val needReplace = DrugLeakUtils.instance.needsReplace(item)
        applyLackStyle(needReplace, holder)
        val hasRepaceData = DrugLeakUtils.instance.hasShowableReplace(item)
        // The replace flag shows only when a showable replacement exists.
        holder.setGone(R.id.tvReplaceFlag, !hasRepaceData)

        // 替换标签提示 与 缺货标签提示互斥
        if (needReplace && !hasRepaceData) {
            // The leak flag shows only when a replacement is needed but none is showable, so it
            // and the replace flag never show together.
            holder.setVisible(R.id.tvLeakFlag, true)
        } else {
            holder.setGone(R.id.tvLeakFlag, true)
        }

        XLog2.debugWithTag(logTag, "item.wmRecommand= " + item.wmRecommand)
        // Usage text and divider show only when isWmRecommand returns exactly false; true or null
        // hides them.
        updateTelneRexVisibility(DrugLeakUtils.instance.isWmRecommand(item), holder)
        // Name and unit joined by a space; a null part becomes "".
        var drugName = (item.drugName ?: "") + " " + (item.wmRecommandUnit ?: "")
        // 如果 添加医生的id 不为null或empty,那么就加上
        val isSignText = !item.signDoctorId.isNullOrEmpty()
        // E.g. double column with signDoctorName "Li": "[Li]" is 4 chars, so the limit is 8 - 4 =
        // 4.
        nameLength = calcNameLength(isSignText, "[${item.signDoctorName ?: ""}]".length)
        // Longer names keep nameLength - 1 chars plus "...", e.g. limit 4 turns "Ginseng 10g" into
        // "Gin...".
        if (drugName.length > nameLength) {
            drugName = drugName.substring(0, nameLength - 1) + "..."
        }
        val tvName = holder.getView<TextView>(R.id.tvName)
        tvName.text = drugName
        // Assigning paint.flags replaces all flags, so the else branch removes the strike-through
        // left on a recycled view.
        if (needReplace) {
            hostContext?.resources?.let { tvName.setTextColor(it.getColor(R.color.color_wm_com_footer_light)) }
            tvName.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        } else {
            hostContext?.resources?.let { tvName.setTextColor(it.getColor(R.color.color_wm_com_body)) }
            tvName.paint.flags = Paint.ANTI_ALIAS_FLAG
        }
        // Tapping the replace flag goes through the debounce to listener.onReplaceFlagClick.
        holder.getView<TextView>(R.id.tvReplaceFlag)
            .setOnClickListener { v: View? ->
                onReplaceFlagClick(
                    this, holder,
                    item, v
                )
            }
    }

    /**
     * 按布局样式与是否显示签名医生，计算名字最长可显示的字符数
     */
    private fun calcNameLength(isShowSign: Boolean, doctorNameLen: Int): Int {
        // Base limit 9 for single column (layoutMode 0); any other mode uses 8.
        val contentMinLen =
            (if (layoutMode == 0) {
                maxNameLen
            } else {
                maxNameLenSigned
            })
        if (!isShowSign) {
            return contentMinLen
        }
        // The floor of 1 keeps substring(0, nameLength - 1) from getting a negative end; at 1 the
        // name shows as just "...".
        return (contentMinLen - doctorNameLen).coerceAtLeast(1)
    }

    /**
     * Only an explicit false shows the views; null counts as recommended.
     */
    private fun updateTelneRexVisibility(isTelneRexRec: Boolean?, holder: BaseViewHolder) {
        holder.setVisible(R.id.tvUseDesc, isTelneRexRec == false)
        holder.setVisible(R.id.viewLine, isTelneRexRec == false)
    }

    /**
     * The tvName color set here is overwritten by bindName right after, and editCount's color by
     * bindCountEdit.
     */
    fun applyLackStyle(lack: Boolean, holder: BaseViewHolder) {
        if (lack) {
            holder.getView<RelativeLayout>(R.id.rlContentContainer)
                .setBackgroundResource(R.drawable.bg_wm_com_fill_fff8f7_r_2x)
            holder.setTextColorRes(R.id.tvName, R.color.color_wm_com_footer_light)
            holder.setTextColorRes(R.id.editCount, R.color.color_wm_com_footer_light)
            holder.setTextColorRes(R.id.tvUseDesc, R.color.color_wm_com_footer_light)
        } else {
            holder.getView<RelativeLayout>(R.id.rlContentContainer)
                .setBackgroundResource(R.drawable.bg_wm_com_fill_white_r_2x)
            holder.setTextColorRes(R.id.tvName, R.color.color_wm_com_header_dark)
            holder.setTextColorRes(R.id.editCount, R.color.color_wm_com_body)
            holder.setTextColorRes(R.id.tvUseDesc, R.color.color_wm_com_body)
        }
    }

    fun updateShadow(holder: BaseViewHolder, item: SearchMedicineData) {
        val sclRoot: ShapeConstraintLayout = holder.getView<ShapeConstraintLayout>(R.id.sclRoot)
                ?: return
        /*加载阴影样式*/
        hostContext?.let { ctx ->
            ctx.resources?.let { resource ->
                val solidColor = resource.getColor(R.color.white)
                val shadowSize = Dp2pxUtils.toPx(ctx, 8f)
                val padding = Dp2pxUtils.toPx(ctx, 8f)
                val shadowColor = resource.getColor(R.color.recipe_edit_shape_shadow_color)
                // A focused row gets an 8dp shadow. The 8dp padding is the same in both branches,
                // so the row keeps its size when focus moves.
                if (item.isCountViewHasFocus) {
                    ShapeHelper.setShape(sclRoot, 0, 0, solidColor, 0, shadowSize, shadowColor, padding, padding, padding, padding)
                } else {
                    ShapeHelper.setShape(sclRoot, 0, 0, solidColor, 0, 0, 0, padding, padding, padding, padding)
                }
            }
        }

    }

    /**
     * Placeholder rows go to bindEditing; every other type goes to bindNormalItem.
     */
    override fun convert(holder: BaseViewHolder, item: SearchMedicineData) {
        if (SearchMedicineData.VIEW_TYPE_EMPTY_HOLDER == item.itemType) {
            bindEditing(holder, item)
        } else {
            bindNormalItem(holder, item)
        }
    }

    /**
     * 列表项操作的回调
     */
    interface OnItemActionListener {
        /**
         * 单指滑动事件。
         *
         * @param postion 当前索引
         * @param view 点击的控件
         * @param item 当前data
         */
        fun onItemSwipe(postion: Int, view: View?, item: SearchMedicineData?)

        /**
         * 单指点击事件。
         *
         * @param postion 当前索引
         * @param view 点击的控件
         * @param item 当前data
         */
        fun onItemChildClick(postion: Int, view: View?, item: SearchMedicineData?)

        /**
         * itemview点击
         *
         * @param position
         */
        fun onItemClick(position: Int)

        /**
         * 删除区域点击
         *
         * @param postion
         * @param view
         * @param item
         */
        fun onDelete(postion: Int, view: View?, item: SearchMedicineData?)

        /**
         * 备注区域点击
         *
         * @param postion
         * @param view
         * @param item
         */
        fun onEdit(postion: Int, view: View?, item: SearchMedicineData?)

        /**
         * 替换flag点击
         *
         * @param postion
         * @param view
         * @param item
         */
        fun onReplaceFlagClick(postion: Int, view: View?, item: SearchMedicineData?)

        /**
         * 剂量focus事件
         *
         * @param postion
         * @param item
         * @param hasFocus
         */
        fun onCountFocusChange(postion: Int, item: SearchMedicineData?, hasFocus: Boolean)

        /**
         * 设置 数量后的 事件。
         * @param postion
         */
        fun onDoseChanged(postion: Int)
    }

    /**
     * Static helpers that take the adapter explicitly; the view listeners pass this.
     */
    companion object {
        /**
         * Gaining focus first resets the colors and savedFailForZeroCount. If the row is already
         * focusedPos, it returns there and skips the watcher, recyclability, flag, shadow and
         * listener steps.
         */
        private fun onCountFocusChanged(
            adapter: DrugShoppingCartAdp,
            item: SearchMedicineData,
            holder: BaseViewHolder,
            etCount: EditText,
            watcher: TextWatcher,
            view: View?,
            isCountViewHasFocus: Boolean
        ) {
            XLog2.debugWithTag(adapter.logTag, "--#### 输入框焦点事件被触发!!---###")
            if (isCountViewHasFocus) {
                adapter.hostContext?.resources?.let { etCount.setHintTextColor(it.getColor(R.color.color_wm_com_footer_light)) }
                adapter.hostContext?.resources?.let { etCount.setTextColor(it.getColor(R.color.color_wm_com_body)) }
                item.savedFailForZeroCount = false
                if (adapter.focusedPos == holder.adapterPosition) {
                    return
                }
                XLog2.debugWithTag(adapter.logTag," 新旧焦点不统一，先清除旧的焦点")

                // Only below Pie, and only when focusedPos is less than both countViews.size() and
                // the data size: the old row's field is cleared and its flag reset.
                if (AppUtils.isSdkBelowPie && (adapter.focusedPos > -1 && adapter.focusedPos < adapter.countViews.size() && adapter.focusedPos < adapter.data.size)) {
                    val eT = adapter.countViews[adapter.focusedPos]
                    eT?.clearFocus()
                    adapter.data[adapter.focusedPos].isCountViewHasFocus = false
                }
                adapter.focusedPos = holder.adapterPosition
            }
            if (isCountViewHasFocus) {
                // A focused holder is kept out of recycling, so its EditText is not rebound to
                // another item while typing; it is released on blur.
                holder.setIsRecyclable(false)
                XLog2.debugWithTag(adapter.logTag, "第 " + holder.layoutPosition + " 位置 | 有焦点，复用属性关闭 ")
                etCount.addTextChangedListener(watcher)
                // Moves the cursor to the end of the existing dose.
                etCount.setSelection(etCount.text.length)
            } else {
                holder.setIsRecyclable(true)
                XLog2.debugWithTag(adapter.logTag, "第 " + holder.layoutPosition + " 位置 | 无焦点，复用属性开启 ")
                // Without a watcher, later programmatic setText calls on this field do not change
                // item.dose.
                etCount.removeTextChangedListener(watcher)
            }
            XLog2.debugWithTag(adapter.logTag, "setOnFocusChangeListener | 286 |")
            // Saved on the item so a rebind can restore focus (bindCountEdit) and the shadow
            // (updateShadow).
            item.isCountViewHasFocus = isCountViewHasFocus
            adapter.updateShadow(holder, item)
            // An IllegalStateException from the listener is printed and swallowed, so the focus
            // change still completes.
            try {
                adapter.listener?.onCountFocusChange(
                    holder.adapterPosition,
                    item, isCountViewHasFocus
                )
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
        }

        /**
         * Calls within FrequentClickUtils' window are dropped; otherwise the row position goes to
         * listener.onItemClick.
         */
        private fun onItemClick(
            adapter: DrugShoppingCartAdp,
            holder: BaseViewHolder,
            view: View?
        ) {
            @Suppress("ControlFlowWithEmptyBody")
            if (FrequentClickUtils.match()) {
                // 防重复点击
            } else {
                adapter.listener?.onItemClick(holder.adapterPosition)
            }
        }

        /**
         * Debounced the same way; passes position, clicked view and item.
         */
        private fun onReplaceFlagClick(
            adapter: DrugShoppingCartAdp,
            holder: BaseViewHolder,
            item: SearchMedicineData,
            v: View?
        ) {
            @Suppress("ControlFlowWithEmptyBody")
            if (FrequentClickUtils.match()) {
                // 防重复点击
            } else {
                adapter.listener?.onReplaceFlagClick(
                    holder.adapterPosition,
                    v, item
                )
            }
        }

        /**
         * Debounced; passes position, view and item to listener.onDelete.
         */
        private fun onDelClick(
            adapter: DrugShoppingCartAdp,
            holder: BaseViewHolder,
            item: SearchMedicineData,
            v: View?
        ) {
            @Suppress("ControlFlowWithEmptyBody")
            if (FrequentClickUtils.match()) {
                // 防重复点击
            } else {
                adapter.listener?.onDelete(holder.adapterPosition, v, item)
            }
        }

        /**
         * Debounced like the other click helpers and forwards position, view and item to the
         * listener.
         */
        private fun onEditClick(
            adapter: DrugShoppingCartAdp,
            holder: BaseViewHolder,
            item: SearchMedicineData,
            v: View?
        ) {
            // 防重复点击
            @Suppress("ControlFlowWithEmptyBody")
            if (FrequentClickUtils.match()) {
            } else {
                adapter.listener?.onDelete(holder.adapterPosition, v, item)
            }
        }
    }

    /**
     * Placed last, so it runs after every property initializer. It registers the single-column
     * layouts, which a subclass init can then replace.
     */
    init {
        addItemType(SearchMedicineData.VIEW_TYPE_NORMAL_DRUG, R.layout.item_recipe_cn_single_column)
        addItemType(SearchMedicineV27.VIEW_TYPE_HAS_SUB_CHILDREN, R.layout.item_recipe_cn_single_column)
        addItemType(SearchMedicineData.VIEW_TYPE_EMPTY_HOLDER, R.layout.item_recipe_cn_single_column_add)
    }
}

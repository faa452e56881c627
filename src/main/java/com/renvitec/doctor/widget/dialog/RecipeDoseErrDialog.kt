/*
 * Dialog that lists problem drugs in two columns and asks the doctor to go back or go on. Each
 * show method sets the title, column headers and button texts. It maps the drugs to Row pairs and
 * shows them through a fresh RowAdapter. Both buttons dismiss the dialog first and then call the
 * listener, which may be null.
 */
package com.renvitec.doctor.widget.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renvitec.doctor.binding.RecipeDoseErrBinding
import com.renvitec.doctor.binding.RecipeDoseErrorDialogBinding
import com.renvitec.doctor.mvvm.model.recipe.SearchMedicineData

/**
 * 处方剂量/库存异常提示: the drugs over their recommended dose (or their stock), one row each; the
 * doctor goes back to change them (onNo) or goes on anyway (onYes).
 */
class RecipeDoseErrDialog(context: Context, private val listener: OnChoiceListener?) : Dialog(context) {

    interface OnChoiceListener {
        fun onYes()
        fun onNo()
    }

    private val binding = RecipeDoseErrorDialogBinding.inflate(LayoutInflater.from(context))

    init {
        setContentView(binding.root)
        // Back and outside taps cannot close it, so the doctor must pick a button.
        setCancelable(false)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.cancelText.setOnClickListener {
            dismiss()
            listener?.onNo()
        }
        binding.confirmText.setOnClickListener {
            dismiss()
            listener?.onYes()
        }
    }

    /** Drugs over the recommended dose: the dose given and the most recommended. */
    fun showDoseErrList(list: List<SearchMedicineData>) {
        binding.titleText.text = "以下药品超过建议剂量"
        binding.column0Text.text = "药品/剂量"
        binding.column1Text.text = "建议剂量"
        binding.cancelText.text = "修改剂量"
        binding.confirmText.text = "继续开方"
        // A dose of 2.0 and a maximum of 1.5 in 片 give "阿莫西林 2片" and "≤1.5片"; a null name or unit
        // shows as empty text.
        show(list.map { Row("${it.drugName ?: ""} ${format(it.dose)}${it.doseUnitName ?: ""}", "≤${format(it.maxRecDose)}${it.doseUnitName ?: ""}") })
    }

    /** Drugs over their stock; with canContinue the doctor may go on without them. */
    fun showStockErrList(list: MutableList<SearchMedicineData>, canContinue: Boolean) {
        binding.titleText.text = "以下药品库存不足"
        binding.column0Text.text = "药品/剂量"
        binding.column1Text.text = "库存"
        binding.cancelText.text = "返回修改"
        binding.confirmText.text = "移除后继续"
        // Without canContinue only the back button shows, and the divider next to confirm is
        // hidden along with it.
        binding.confirmText.visibility = if (canContinue) View.VISIBLE else View.GONE
        binding.verticalLine.visibility = binding.confirmText.visibility
        // A null inventory shows as 0.
        show(list.map { Row("${it.drugName ?: ""} ${format(it.dose)}${it.doseUnitName ?: ""}", "${format(it.inventory ?: 0.0)}${it.doseUnitName ?: ""}") })
    }

    private fun show(rows: List<Row>) {
        // A new adapter per call, so the rows stay fixed once shown.
        binding.recyclerView.adapter = RowAdapter(rows)
        show()
    }

    private fun format(value: Double): String =
        if (value == Math.floor(value) && value < Int.MAX_VALUE) value.toLong().toString() else value.toString()

    private class Row(val info: String, val suggest: String)

    private class RowHolder(val binding: RecipeDoseErrBinding) : RecyclerView.ViewHolder(binding.root)

    private class RowAdapter(private val rows: List<Row>) : RecyclerView.Adapter<RowHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            RowHolder(RecipeDoseErrBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = rows.size

        override fun onBindViewHolder(holder: RowHolder, position: Int) {
            holder.binding.errInfo.text = rows[position].info
            holder.binding.suggestDose.text = rows[position].suggest
        }
    }
}

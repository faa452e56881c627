/*
 * Two-column picker for a department. The left column lists department groups and the right lists
 * the children of the selected group, both read from one JsonArray. AccountPresenter loads
 * departments for the hospital id in the intent, and showJobLevels takes the answer's
 * departmentList and resets the selection. A left tap selects a group and redraws both columns. A
 * right tap records the department and posts a HospitalDepartmentInfo event with hospital and
 * level values from the intent, then finishes.
 */
package com.renvitec.doctor.views.account.register

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.renvitec.base.framework.BaseActivity
import com.renvitec.doctor.R
import com.renvitec.doctor.binding.ItemSelectDepartmentSelectedBinding
import com.renvitec.doctor.binding.SelectDepartmentBinding
import com.renvitec.doctor.presenters.account.AccountPresenter
import com.renvitec.doctor.widget.ConversationEvents
import io.rong.eventbus.EventBus

/**
 * 选择科室：左侧科室大类，右侧该类下的科室（/hospital/departments，与职称同样的两级结构）；
 * 选中后把医院和科室一起交回（HospitalDepartmentInfo 事件）。
 */
class SelectDepartmentActivity : BaseActivity(), SelectViewInterface {

    private lateinit var binding: SelectDepartmentBinding
    /**
     * Empty until the answer arrives, so both columns start with no rows.
     */
    private var groups = JsonArray()
    /**
     * This is an index into groups. It is reset to 0 on each load so it stays within the new
     * array.
     */
    private var selectedGroup = 0
    /**
     * Null until a department is tapped, and submitSelection does nothing while it is null.
     */
    private var chosen: JsonObject? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SelectDepartmentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.navigation.title = "选择科室"
        binding.navigation.setNavigationOnClickListener { finish() }
        binding.textViewHospital.text = intent.getStringExtra(EXTRA_HOSPITAL_NAME)
        binding.recyclerViewLeft.layoutManager = LinearLayoutManager(this)
        binding.recyclerViewRight.layoutManager = LinearLayoutManager(this)
        binding.recyclerViewLeft.adapter = RowAdapter(true)
        binding.recyclerViewRight.adapter = RowAdapter(false)
        // A missing hospital id is sent as an empty string.
        AccountPresenter(this).getDepartments(intent.getStringExtra(EXTRA_HOSPITAL_ID).orEmpty())
    }

    override fun showJobLevels(jobCategories: JsonObject) {
        // An answer without departmentList gives an empty array, which leaves both columns empty.
        groups = jobCategories.getAsJsonArray("departmentList") ?: JsonArray()
        selectedGroup = 0
        binding.recyclerViewLeft.adapter?.notifyDataSetChanged()
        // The right column depends on selectedGroup, so both adapters are refreshed.
        binding.recyclerViewRight.adapter?.notifyDataSetChanged()
    }

    /**
     * If groups has three entries and selectedGroup is 1, this returns the second group's
     * children. A group without children gives an empty list.
     */
    private fun departments(): JsonArray =
        if (groups.size() == 0) JsonArray() else groups[selectedGroup].asJsonObject.getAsJsonArray("children") ?: JsonArray()

    /** Hands the hospital and the chosen department back to the registration page. */
    fun submitSelection() {
        // With no choice made, no event is posted.
        val department = chosen ?: return
        EventBus.getDefault().post(
            ConversationEvents.HospitalDepartmentInfo(
                intent.getStringExtra(EXTRA_HOSPITAL_ID), intent.getStringExtra(EXTRA_HOSPITAL_NAME),
                department.get("id").asString, department.get("name").asString, intent.getStringExtra(EXTRA_LEVEL_NAME)
            ).apply { level = intent.getStringExtra(EXTRA_LEVEL) }
        )
        // The choice travels by EventBus, not setResult, so the screen simply closes after
        // posting.
        finish()
    }

    override fun getUmengActivityName(): String = "选择科室"

    private inner class RowAdapter(private val left: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Layout ids serve as view types, so onCreateViewHolder can inflate them directly. Only
         * the selected left row gets the highlighted layout, and changing the selection rebinds
         * with the other layout.
         */
        override fun getItemViewType(position: Int) =
            if (left && position == selectedGroup) R.layout.item_select_department_selected else R.layout.activity_select_item_normal

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = if (viewType == R.layout.item_select_department_selected) {
                ItemSelectDepartmentSelectedBinding.inflate(layoutInflater, parent, false).root
            } else {
                // Normal rows are inflated straight from the layout id that served as their view
                // type.
                layoutInflater.inflate(viewType, parent, false)
            }
            return object : RecyclerView.ViewHolder(view) {}
        }

        /**
         * The right count follows selectedGroup, so it changes as soon as a group is tapped and
         * the adapters are notified.
         */
        override fun getItemCount() = if (left) groups.size() else departments().size()

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val row = (if (left) groups else departments())[position].asJsonObject
            // A row view is either a TextView itself or holds one with id text1.
            val text = holder.itemView as? android.widget.TextView
                ?: holder.itemView.findViewById<android.widget.TextView>(R.id.text1)!!
            text.text = row.get("name").asString
            holder.itemView.setOnClickListener {
                if (left) {
                    // position is captured at bind time. notifyDataSetChanged rebinds every row,
                    // so each listener picks up its current position.
                    selectedGroup = position
                    binding.recyclerViewLeft.adapter?.notifyDataSetChanged()
                    binding.recyclerViewRight.adapter?.notifyDataSetChanged()
                } else {
                    chosen = row
                    // One tap on a department both records it and submits it.
                    submitSelection()
                }
            }
        }
    }

    companion object {
        private const val EXTRA_DIRECT_SUBMIT = "directSubmit"
        private const val EXTRA_HOSPITAL_ID = "hospitalId"
        private const val EXTRA_HOSPITAL_NAME = "hospitalName"
        private const val EXTRA_LEVEL_NAME = "levelName"
        private const val EXTRA_LEVEL = "level"
        private const val EXTRA_FROM_HOSPITAL = "fromHospital"

        /**
         * Each argument is stored as an extra under its companion key, and a null string is stored
         * as null and read back as null.
         */
        @JvmStatic
        fun launch(
            context: Activity, directSubmit: Boolean, hospitalId: String?, hospitalName: String?,
            levelName: String?, level: String?, fromHospital: Boolean
        ) {
            context.startActivity(
                Intent(context, SelectDepartmentActivity::class.java)
                    .putExtra(EXTRA_DIRECT_SUBMIT, directSubmit).putExtra(EXTRA_HOSPITAL_ID, hospitalId)
                    .putExtra(EXTRA_HOSPITAL_NAME, hospitalName).putExtra(EXTRA_LEVEL_NAME, levelName)
                    .putExtra(EXTRA_LEVEL, level).putExtra(EXTRA_FROM_HOSPITAL, fromHospital)
            )
        }
    }
}

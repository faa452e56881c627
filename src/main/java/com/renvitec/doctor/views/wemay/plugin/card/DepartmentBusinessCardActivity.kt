/*
 * Lists the offices whose doctor cards can be sent into a chat and passes the chosen office on to
 * DoctorBusinessCardActivity. onCreate creates ConversationPresenters with this activity and asks
 * it for the offices; showDepartments then fills the list that OfficeAdapter reads. A tapped
 * office starts the doctor page with the office's id and name, plus the weimaihao and order number
 * this page was started with, passed on unchanged.
 */
package com.renvitec.doctor.views.wemay.plugin.card

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renvitec.base.framework.BaseActivity
import com.renvitec.doctor.binding.ActivityDepartmentBusinessCardBinding
import com.renvitec.doctor.binding.ItemDepartmentBusinessCardBinding
import com.renvitec.doctor.models.entity.DepartmentBusinessCardInfo
import com.renvitec.doctor.presenters.wemay.conversation.ConversationPresenters

/**
 * 发送名片 (1): the offices whose doctors' cards can be sent into a chat; an office opens
 * DoctorBusinessCardActivity with the chat's target and order.
 */
class DepartmentBusinessCardActivity : BaseActivity() {
    private lateinit var binding: ActivityDepartmentBusinessCardBinding
    private val offices = ArrayList<DepartmentBusinessCardInfo.OfficeBean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDepartmentBusinessCardBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = OfficeAdapter()
        ConversationPresenters(this).getDepartmentBusinessCard()
    }

    /**
     * Replaces the whole list, so repeated loads do not pile up rows; a null info or null offices
     * leave the list empty.
     */
    fun showDepartments(info: DepartmentBusinessCardInfo?) {
        offices.clear()
        info?.offices?.let { offices.addAll(it) }
        binding.recyclerView.adapter?.notifyDataSetChanged()
    }

    private inner class OfficeAdapter : RecyclerView.Adapter<OfficeHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            OfficeHolder(ItemDepartmentBusinessCardBinding.inflate(layoutInflater, parent, false))

        override fun getItemCount() = offices.size

        override fun onBindViewHolder(holder: OfficeHolder, position: Int) {
            val office = offices[position]
            holder.binding.root.text = office.officeName
            holder.binding.root.setOnClickListener {
                // The extras are read at tap time and are null if start was given null for them.
                DoctorBusinessCardActivity.start(this@DepartmentBusinessCardActivity, office.officeId, office.officeName,
                    intent.getStringExtra(EXTRA_WEIMAIHAO), intent.getStringExtra(EXTRA_ORDER_NUMBER))
            }
        }
    }

    private class OfficeHolder(val binding: ItemDepartmentBusinessCardBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        /**
         * Not private, because DoctorBusinessCardActivity uses the same keys for the values passed
         * on to it.
         */
        const val EXTRA_WEIMAIHAO = "weimaihao"
        const val EXTRA_ORDER_NUMBER = "order_number"

        @JvmStatic
        fun start(context: Context, weimaihao: String?, orderNumber: String?) {
            context.startActivity(Intent(context, DepartmentBusinessCardActivity::class.java)
                .putExtra(EXTRA_WEIMAIHAO, weimaihao).putExtra(EXTRA_ORDER_NUMBER, orderNumber))
        }
    }
}

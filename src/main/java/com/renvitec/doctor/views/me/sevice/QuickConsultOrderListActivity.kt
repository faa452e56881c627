/*
 * Shows waiting quick-consult orders one at a time and lets the doctor grab the one shown. load
 * asks QuickConsultOrderListViewModel for an order, and show draws it or the empty page and keeps
 * it in current for grab. grab sends current to grabOrder. On success it opens the reply screen
 * for that scId; on failure it shows the error and loads the order after the failed one, passing
 * its scId and timestamp. onCreate and the empty page's button both start again from the first
 * waiting order.
 */
package com.renvitec.doctor.views.me.sevice

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.renvitec.base.framework.BaseActivity
import com.renvitec.doctor.binding.QuickConsultOrdersBinding
import com.renvitec.doctor.models.entity.QuickConsultOrderDetailInfo
import com.renvitec.doctor.views.quik.ConsultingFastReplyActivity
import com.renvitec.frame.toast.ToastHelper

/**
 * 速问订单：逐条展示待抢的患者提问（/speed_consult/order_desc），可抢单（/speed_consult/grab_order），
 * 抢到后进入回复页（ConsultingFastReplyActivity），未抢到则展示下一条；没有订单时显示空页。
 */
class QuickConsultOrderListActivity : BaseActivity() {

    private lateinit var binding: QuickConsultOrdersBinding
    private lateinit var viewModel: QuickConsultOrderListViewModel
    /**
     * The order on screen; it is null while no usable order is shown, and then grab does nothing.
     */
    private var current: QuickConsultOrderDetailInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = QuickConsultOrdersBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel = ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(application))
            .get(QuickConsultOrderListViewModel::class.java)
        binding.toolBar.title = "速问订单"
        binding.toolBar.setNavigationOnClickListener { finish() }
        binding.btRobText.text = "抢单"
        binding.btRob.setOnClickListener { grab() }
        binding.btEmpty.setOnClickListener { load(null, "0", null) }
        load(null, "0", null)
    }

    /** action "0" the first waiting order, "1" the one after the given order. */
    private fun load(scId: String?, action: String, timestamp: String?) {
        binding.progressBar.visibility = View.VISIBLE
        viewModel.getOrderDesc(scId, action, timestamp) { info ->
            val order = info?.takeIf { it.isSuccess }?.getData<QuickConsultOrderDetailInfo>()
            // An error text is passed only for a failed answer; a successful answer with no order
            // shows the default empty text.
            runOnUiThread { show(order, info?.takeIf { !it.isSuccess }?.message) }
        }
    }

    private fun show(order: QuickConsultOrderDetailInfo?, error: String?) {
        binding.progressBar.visibility = View.GONE
        // An order without an scId counts as none, because both the grab and the reply screen need
        // that id.
        current = order?.takeIf { !it.scId.isNullOrEmpty() }
        val has = current != null
        binding.layoutEmpty.visibility = if (has) View.GONE else View.VISIBLE
        binding.emptyProgress.visibility = View.GONE
        binding.emptyText.text = error ?: "暂无速问订单"
        binding.btRob.visibility = if (has) View.VISIBLE else View.GONE
        binding.tvTips.text = current?.let {
            // Example: name "A", sex "M", age null, price "30" and total 4 give "A M", then the
            // description, then "¥30    待抢 4 单".
            listOfNotNull(it.patientName, it.sex, it.age).joinToString(" ") + "\n" + it.illnessDesc.orEmpty() +
                "\n¥" + it.price.orEmpty() + "    待抢 " + it.total + " 单"
        } ?: ""
    }

    private fun grab() {
        val order = current ?: return
        // Stays disabled until the answer arrives, so a second tap cannot send the same grab
        // twice.
        binding.btRob.isEnabled = false
        viewModel.grabOrder(order) { info ->
            runOnUiThread {
                binding.btRob.isEnabled = true
                if (info != null && info.isSuccess) {
                    // the grabbed order is answered on the reply screen, which closes this list when done
                    ConsultingFastReplyActivity.start(this, order.scId)
                } else {
                    ToastHelper.showDefault(info?.message ?: "抢单失败")
                    // Action "1" with the failed order's scId and timestamp asks for the order
                    // after it, so the lost order is not shown again.
                    load(order.scId, "1", order.timestamp)
                }
            }
        }
    }

    override fun getUmengActivityName(): String = "速问订单"

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, QuickConsultOrderListActivity::class.java))
        }
    }
}

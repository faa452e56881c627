/*
 * Lists the order income explanation, one line per row with a running number.
 * PersonPresenter.getOrderDesc starts once in onCreate. Its array arrives in showExplain, which
 * swaps in the array that ExplainAdapter reads and redraws the list.
 */
package com.renvitec.doctor.views.me.order

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.renvitec.base.framework.BaseActivity
import com.renvitec.doctor.binding.ActivityOrderExplainBinding
import com.renvitec.doctor.binding.OrderExplainItemBinding
import com.renvitec.doctor.presenters.me.person.PersonPresenter

/**
 * 订单收入说明：逐条列出服务端给出的说明（/me/order_desc 的 orderDesc）。
 */
class OrderExplainActivity : BaseActivity(), OrderExplainViewInterface {

    private lateinit var binding: ActivityOrderExplainBinding
    /**
     * Starts as an empty array, so the list has no rows until the answer arrives.
     */
    private var explain = JsonArray()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOrderExplainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolBar.title = "收入说明"
        binding.toolBar.setNavigationOnClickListener { finish() }
        binding.recycleView.layoutManager = LinearLayoutManager(this)
        binding.recycleView.adapter = ExplainAdapter()
        PersonPresenter(this).getOrderDesc()
    }

    /**
     * The new array replaces the old one; the two are not merged.
     */
    override fun showExplain(explain: JsonArray) {
        this.explain = explain
        binding.recycleView.adapter?.notifyDataSetChanged()
    }

    override fun getUmengActivityName(): String = "收入说明"

    private inner class ExplainAdapter : RecyclerView.Adapter<ExplainAdapter.Holder>() {
        inner class Holder(val item: OrderExplainItemBinding) : RecyclerView.ViewHolder(item.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(OrderExplainItemBinding.inflate(layoutInflater, parent, false))

        /**
         * The row count follows whichever array showExplain stored last.
         */
        override fun getItemCount() = explain.size()

        override fun onBindViewHolder(holder: Holder, position: Int) {
            /**
             * Numbering is 1-based, so row 0 shows "1." and row 4 shows "5.".
             */
            holder.item.textIndex.text = "${position + 1}."
            /**
             * Each element is read with asString, so each entry is taken as a plain value.
             */
            holder.item.textDesc.text = explain[position].asString
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, OrderExplainActivity::class.java))
        }
    }
}

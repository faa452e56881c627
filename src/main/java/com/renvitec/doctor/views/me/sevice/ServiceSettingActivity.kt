/*
 * Lists the services of one inquiry type with their prices and on/off switches, and saves each
 * switch change at once. onCreate reads the inquiry type extra (empty if missing) and asks
 * PersonPresenter for the settings; the presenter answers through ServiceSettingViewInterface.
 * onSettingInfoLoaded copies the description and the service list into the fields that ItemAdapter
 * reads, and the other two callbacks only redraw the list. A switch change updates the item in
 * memory first, then calls openSevice with the item's typeId.
 */
package com.renvitec.doctor.views.me.sevice

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renvitec.base.framework.BaseActivity
import com.renvitec.doctor.binding.ActivityServiceSettingBinding
import com.renvitec.doctor.models.entity.ServiceSetting
import com.renvitec.doctor.presenters.me.person.PersonPresenter

/**
 * 服务设置：某类问诊（inquiryType）下各项服务的开关与价格（/me/doctor_services_setting），
 * 开关即时保存（/me/open_service）。
 */
class ServiceSettingActivity : BaseActivity(), ServiceSettingViewInterface {

    private lateinit var binding: ActivityServiceSettingBinding
    private val presenter = PersonPresenter(this)
    private var description: String? = null
    /**
     * Backs rows 1 to n of the adapter: row p shows items[p - 1].
     */
    private val items = ArrayList<ServiceSetting.ServiceItem>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityServiceSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.navigation.title = "服务设置"
        binding.navigation.setNavigationOnClickListener { finish() }
        binding.recycleView.layoutManager = LinearLayoutManager(this)
        binding.recycleView.adapter = ItemAdapter()
        presenter.getServiceSetting(intent.getStringExtra(EXTRA_INQUIRY_TYPE).orEmpty())
    }

    override fun onSettingInfoLoaded(setting: ServiceSetting?) {
        description = setting?.description
        items.clear()
        // A null setting or a null service list leaves only the description row.
        items.addAll(setting?.serviceSetting.orEmpty())
        binding.recycleView.adapter?.notifyDataSetChanged()
    }

    override fun onCustomPriceChanged(custom: Int, price: String?) {
        binding.recycleView.adapter?.notifyDataSetChanged()
    }

    override fun onOpenServiceChanged(openService: Int) {
        binding.recycleView.adapter?.notifyDataSetChanged()
    }

    override fun getUmengActivityName(): String = "服务设置"

    /** Row 0: the description; then one row per service, with its price and its switch. */
    private inner class ItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Rows are built in code. Child 0 is the text and child 1 the switch, and
            // onBindViewHolder finds them by these indexes. The padding is in raw pixels.
            val row = LinearLayout(parent.context)
            row.setPadding(40, 30, 40, 30)
            row.addView(TextView(parent.context), LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            row.addView(Switch(parent.context))
            return object : RecyclerView.ViewHolder(row) {}
        }

        /**
         * One extra row holds the description; for example, three services give four rows.
         */
        override fun getItemCount() = items.size + 1

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val row = holder.itemView as LinearLayout
            val text = row.getChildAt(0) as TextView
            val switch = row.getChildAt(1) as CompoundButton
            // Rows are recycled, so the old row's listener must be removed before isChecked is
            // set. Otherwise setting the checked state would save it for the service that row
            // showed before.
            switch.setOnCheckedChangeListener(null)
            if (position == 0) {
                text.text = description
                // The description row hides its switch; when a service row reuses this holder it
                // makes the switch visible again.
                switch.visibility = android.view.View.GONE
                return
            }
            val item = items[position - 1]
            text.text = item.name + "  ¥" + item.price.orEmpty() + item.unit.orEmpty()
            switch.visibility = android.view.View.VISIBLE
            switch.isChecked = item.openService == 1
            switch.setOnCheckedChangeListener { _, checked ->
                item.openService = if (checked) 1 else 0
                presenter.openSevice(checked, item.typeId.orEmpty())
            }
        }
    }

    companion object {
        private const val EXTRA_INQUIRY_TYPE = "inquiryType"

        @JvmStatic
        fun launch(activity: Activity, inquiryType: String) {
            activity.startActivity(Intent(activity, ServiceSettingActivity::class.java).putExtra(EXTRA_INQUIRY_TYPE, inquiryType))
        }
    }
}

/*
 * Workbench card that pages through speed-consult entries and leads the doctor into grabbing them.
 * setEntries replaces the entries, rebuilds the pages and hides the card while there are none. The
 * button and every page start the same chain. showConsultDialog asks for the certification status,
 * and onCertificationState either shows a hint or asks whether speed consult is open. That reply
 * decides between the order list and an opening prompt. Each request runs in its own job scope
 * with a fresh tracker and LceState.
 */
package com.renvitec.doctor.views.workbench

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.renvitec.frame.activity.BaseActivity
import com.renvitec.base.net.toPlatform0Url
import com.renvitec.base.util.JsonUtils2
import com.renvitec.doctor.R
import com.renvitec.doctor.binding.ItemWorkBenchSpeedConsultBinding
import com.renvitec.doctor.binding.LayoutWorkBenSpeedConsultBinding
import com.renvitec.doctor.models.entity.CertificationState
import com.renvitec.doctor.models.entity.HomePage
import com.renvitec.doctor.views.home.HomeActivity
import com.renvitec.doctor.views.me.sevice.QuickConsultOrderListActivity
import com.renvitec.net.base.LceState
import com.renvitec.net.job.JobManagerHolder
import com.renvitec.net.util.createJobScope
import com.renvitec.ui.customdialog.base.ClickListenerBean
import com.renvitec.ui.customdialog.base.CustomDialog
import kotlinx.coroutines.launch

/**
 * 工作台的速问卡片：轮播待抢的患者提问；"去抢单"先查认证状态（未认证时提示去认证），再查是否已开通速问，
 * 已开通进入速问订单列表，否则询问是否开通（/speed_consult/open，开通后进入列表）。
 */
class WorkbenchSpeedConsult @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val binding: LayoutWorkBenSpeedConsultBinding
    /**
     * Read by EntryAdapter for every page; only setEntries replaces it.
     */
    private var entries: List<HomePage.SpeedConsult> = emptyList()

    init {
        orientation = VERTICAL
        binding = LayoutWorkBenSpeedConsultBinding.inflateInto(LayoutInflater.from(context), this)
        binding.textViewTitle.text = "速问"
        binding.textViewSpeedConsult.text = "去抢单"
        binding.textViewSpeedConsult.setOnClickListener { showConsultDialog() }
        binding.viewPager.adapter = EntryAdapter()
        // Hidden until setEntries brings at least one entry.
        visibility = GONE
    }

    fun setEntries(list: List<HomePage.SpeedConsult>?) {
        entries = list.orEmpty()
        // EntryAdapter returns POSITION_NONE, so this rebuilds every page instead of keeping stale
        // ones.
        binding.viewPager.adapter?.notifyDataSetChanged()
        visibility = if (entries.isEmpty()) GONE else VISIBLE
    }

    private fun showConsultDialog() {
        // The chain needs the hosting activity; with any other context a tap does nothing.
        val activity = context as? BaseActivity ?: return
        val jobStore = JobManagerHolder.createGlobalTracker()
        val lce = LceState()
        // GET certification_status with the speed-consult code; the parsed CertificationState,
        // possibly null, goes to onCertificationState.
        createJobScope(jobStore, lce).launch(
            block = WorkbenchSpeedConsultShowConsultDialogInlinedHttpGetDefaultClosure(
                "/workbench/certification_status".toPlatform0Url(), jobStore, mapOf("code" to SPEED_CONSULT_CODE), null,
                lce, null, WorkbenchSpeedConsultShowConsultDialogClosure, null, null
            ) { state -> onCertificationState(activity, state) }
        )
    }

    private fun onCertificationState(activity: BaseActivity, state: CertificationState?) {
        // Only a params map whose code is "1" stops the chain with the certification hint. A null
        // state or any other code goes on to the open check.
        if (state != null && JsonUtils2.parseStringMap(state.params)["code"] == "1") {
            FunctionClickManager.showCertificationHint(activity)
            return
        }
        val jobStore = JobManagerHolder.createGlobalTracker()
        val lce = LceState()
        // GET speed_consult/special; its reply is read as a map.
        createJobScope(jobStore, lce).launch(
            block = WorkbenchSpeedConsultSpecialInlinedHttpGetDefaultClosure(
                "/speed_consult/special".toPlatform0Url(), jobStore, null, null, lce, null,
                WorkbenchSpeedConsultShowConsultDialogClosure, null, null
            ) { result ->
                if (result?.get("isOpen") == true) {
                    // Only an isOpen equal to true opens the order list. A null reply, a missing
                    // key or any other value, including the string "true", falls through to the
                    // opening prompt.
                    QuickConsultOrderListActivity.start(activity)
                } else {
                    // The prompt is only shown from HomeActivity; from any other context a closed
                    // service does nothing.
                    val home = context as? HomeActivity ?: return@WorkbenchSpeedConsultSpecialInlinedHttpGetDefaultClosure
                    val view = LayoutInflater.from(home).inflate(R.layout.dialog_custom_layout_default, null)
                    view.findViewById<TextView>(R.id.textViewMessage)!!.text = "开通速问后即可抢单，是否开通？"
                    // Both buttons dismiss the dialog. Cancel does nothing more, and confirm hands
                    // over to the closure with the home activity.
                    CustomDialog.Builder(home).setView(view)
                        .addClickListener(ClickListenerBean.obtain(R.id.textViewCancel, true, null))
                        .addClickListener(ClickListenerBean.obtain(R.id.textViewConfirm, true, WorkbenchSpeedConsultParseConsultingClosure(home)))
                        .build().show()
                }
            }
        )
    }

    private inner class EntryAdapter : PagerAdapter() {
        override fun getCount() = entries.size

        /**
         * The key returned by instantiateItem is the page's root view itself.
         */
        override fun isViewFromObject(view: View, obj: Any) = view === obj

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val item = ItemWorkBenchSpeedConsultBinding.inflate(LayoutInflater.from(context), container, false)
            val entry = entries[position]
            item.textViewTitle.text = entry.illnessDesc
            // Joins whichever of sex and age are present with a space: both give "女 30", and a
            // missing sex gives "30".
            item.textViewSubTitle.text = listOfNotNull(entry.sex, entry.age).joinToString(" ")
            // A null price shows just the currency sign.
            item.textViewPrice.text = "¥" + entry.price.orEmpty()
            item.root.setOnClickListener { showConsultDialog() }
            container.addView(item.root)
            return item.root
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }

        /**
         * Makes ViewPager drop and recreate every page on notifyDataSetChanged, since a page keeps
         * no link to its entry.
         */
        override fun getItemPosition(obj: Any) = POSITION_NONE
    }

    companion object {
        /** the function code of speed consult at /workbench/certification_status */
        private const val SPEED_CONSULT_CODE = "speed_consult"
    }
}

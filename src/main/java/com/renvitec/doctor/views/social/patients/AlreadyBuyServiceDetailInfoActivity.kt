/*
 * Shows one purchase. It starts with serviceId and orderId extras (empty when missing), asks
 * AlreadyBuyServiceDetailInfoViewModel for the purchase, and fills the page on the UI thread when
 * the answer comes. The counts are drawn as text; for example, totalCount 5 and lastCount 2 give
 * "共5次" and "剩余2次". Tapping the patient area opens that patient's page through PageInterceptor
 * with the answer's patientId.
 */
package com.renvitec.doctor.views.social.patients

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.renvitec.base.framework.BaseActivity
import com.renvitec.doctor.R
import com.renvitec.doctor.binding.ActivityAlreadyBuyServiceDetailInfoBinding
import com.renvitec.doctor.mvvm.app.PageInterceptor
import com.renvitec.tools.image.ImageLoader

/**
 * 购买详情：one patient's purchase of a service (/app/patient_purchased/get): the service, the patient, the
 * times used and left; the patient row opens the patient's page.
 */
class AlreadyBuyServiceDetailInfoActivity : BaseActivity() {

    companion object {
        private const val EXTRA_SERVICE_ID = "serviceId"
        private const val EXTRA_ORDER_ID = "orderId"

        @JvmStatic
        fun start(context: Context, serviceId: String, orderId: String) {
            context.startActivity(Intent(context, AlreadyBuyServiceDetailInfoActivity::class.java)
                .putExtra(EXTRA_SERVICE_ID, serviceId).putExtra(EXTRA_ORDER_ID, orderId))
        }
    }

    private lateinit var binding: ActivityAlreadyBuyServiceDetailInfoBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAlreadyBuyServiceDetailInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.navigation.setTitle("购买详情")
        binding.navigation.setNavigationOnClickListener { finish() }
        val vm = ViewModelProvider(this)[AlreadyBuyServiceDetailInfoViewModel::class.java]
        vm.onLoadFirstData(intent.getStringExtra(EXTRA_SERVICE_ID).orEmpty(), intent.getStringExtra(EXTRA_ORDER_ID).orEmpty()) { info ->
            runOnUiThread {
                binding.textViewServiceName.text = info.serviceName
                binding.textViewServiceTime.text = info.serviceTime
                binding.textViewName.text = info.name
                binding.textViewSex.text = info.sex
                binding.textViewLabel.text = info.label
                binding.textViewContent.text = info.content
                binding.textViewTotalCount.text = "共${info.totalCount}次"
                binding.textViewLastCount.text = "剩余${info.lastCount}次"
                ImageLoader.loadCircle(this, info.avatar, R.mipmap.ic_head_male, binding.imageViewIcon)
                // The click is attached only when the data arrives, so until then the patient area
                // does nothing.
                binding.layoutOnline.setOnClickListener { PageInterceptor.openPatientData(this, info.patientId) }
            }
        }
    }
}

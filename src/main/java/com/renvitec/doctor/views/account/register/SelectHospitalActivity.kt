/*
 * Lets the user pick a hospital while registering. It lists the hospitals of a region, either the
 * region id passed in or one chosen on SelectCityActivity, or the hospitals matching the search
 * text, and a tap opens SelectDepartmentActivity. Requests go through SelectHospitalViewModel
 * together with callback objects built around this activity. The public result and failure methods
 * all end in showHospitals, which swaps the adapter's whole list and toggles the empty view. The
 * screen is registered on the EventBus from onCreate to onDestroy, and a HospitalDepartmentInfo
 * event closes it.
 */
package com.renvitec.doctor.views.account.register

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renvitec.base.framework.BaseActivity
import com.renvitec.doctor.binding.ActivitySelectHospitalBinding
import com.renvitec.doctor.binding.ItemSelectHospitalBinding
import com.renvitec.doctor.g.region.HospitalResponse
import com.renvitec.doctor.widget.ConversationEvents
import io.rong.eventbus.EventBus

/**
 * 注册时选择医院：先选城市（SelectCityActivity），列出该城市的医院，或按名称搜索；选中后去选科室。
 */
class SelectHospitalActivity : BaseActivity() {

    private lateinit var binding: ActivitySelectHospitalBinding
    private lateinit var viewModel: SelectHospitalViewModel
    /**
     * Created with the activity; showHospitals replaces its list as a whole rather than editing
     * it.
     */
    private val adapter = HospitalAdapter()
    /**
     * An empty value means no city is chosen yet, and loadHospitals then skips the request.
     * onActivityResult overwrites it with the city picked on SelectCityActivity.
     */
    private var regionId: String = ""
    /**
     * Never read here except to pass it on unchanged to SelectDepartmentActivity.launch.
     */
    private var directSubmit = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySelectHospitalBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // AndroidViewModelFactory builds the view model with the Application, so the same instance
        // is returned after a configuration change.
        viewModel = ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(application))
            .get(SelectHospitalViewModel::class.java)
        // A missing extra becomes "", which sends loadHospitals into its no-city branch.
        regionId = intent.getStringExtra(EXTRA_REGION_ID).orEmpty()
        directSubmit = intent.getBooleanExtra(EXTRA_DIRECT_SUBMIT, false)
        // Paired with the unregister in onDestroy, so onEventMainThread is only delivered while
        // this screen exists.
        EventBus.getDefault().register(this)

        binding.navigation.title = "选择医院"
        binding.navigation.setNavigationOnClickListener { finish() }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        binding.layoutLocation.setOnClickListener {
            startActivityForResult(Intent(this, SelectCityActivity::class.java), REQUEST_CITY)
        }
        // Setting empty text fires afterTextChanged, which reloads the region's list.
        binding.textCancel.setOnClickListener { binding.editTextSearch.setText("") }
        binding.editTextSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Each edit starts a request: empty text returns to the region's hospitals, and
                // any other text searches by name.
                if (s.isNullOrEmpty()) loadHospitals() else search(s)
            }
        })
        loadHospitals()
    }

    @Suppress("UNCHECKED_CAST")
    private fun loadHospitals() {
        // Example: when launched with regionId "", the city label shows the prompt, the list is
        // empty, textEmpty is visible and nothing is requested.
        if (regionId.isEmpty()) {
            binding.textCity.text = "请选择城市"
            showHospitals(arrayListOf())
            return
        }
        // The casts to Kotlin function types are unchecked, which is why the suppression is on
        // this method.
        viewModel.onLoadFirstData(
            regionId, SelectHospitalRetryFunction(this) as () -> Unit,
            SelectHospitalDepartmentFunction(this) as (ArrayList<HospitalResponse.Hospital>) -> Unit
        )
    }

    @Suppress("UNCHECKED_CAST")
    private fun search(text: Editable) {
        viewModel.searchHospital(
            text, SelectHospitalUnitFunction(this) as () -> Unit,
            SelectHospitalListFunction(this) as (ArrayList<HospitalResponse.Hospital>) -> Unit
        )
    }

    /**
     * Public, unlike showHospitals, so that code outside this class can deliver a result.
     */
    fun onHospitalsLoaded(list: ArrayList<HospitalResponse.Hospital>) = showHospitals(list)

    fun onSearchResults(list: ArrayList<HospitalResponse.Hospital>) = showHospitals(list)

    /**
     * A failure clears the list, so the empty view replaces any earlier results.
     */
    fun onLocationFailure() = showHospitals(arrayListOf())

    fun onSearchFailure() = showHospitals(arrayListOf())

    private fun showHospitals(list: List<HospitalResponse.Hospital>) {
        adapter.hospitals = list
        adapter.notifyDataSetChanged()
        binding.textEmpty.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
    }

    private fun onHospitalClick(hospital: HospitalResponse.Hospital) {
        // Hands over the hospital's code, name, level name and level plus the directSubmit flag
        // from the launch intent.
        SelectDepartmentActivity.launch(
            this, directSubmit, hospital.organizationCode, hospital.name, hospital.levelName, hospital.level, true
        )
    }

    /** The department screen's choice: the hospital is chosen as well. */
    fun onEventMainThread(event: ConversationEvents.HospitalDepartmentInfo?) {
        // Finishing here removes the picker from the back stack once a department has been chosen.
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled city picker leaves the current region and list unchanged.
        if (requestCode == REQUEST_CITY && resultCode == Activity.RESULT_OK && data != null) {
            // regionId must be set before the search text is cleared, because the watcher fired by
            // setText calls loadHospitals, which reads regionId.
            regionId = data.getStringExtra(SelectCityActivity.EXTRA_REGION_ID).orEmpty()
            binding.textCity.text = data.getStringExtra(SelectCityActivity.EXTRA_REGION_NAME)
            binding.editTextSearch.setText("")
            loadHospitals()
        }
    }

    override fun onDestroy() {
        // Unregistered before super.onDestroy so that no further events reach a destroyed
        // activity.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun getUmengActivityName(): String = "选择医院"

    /**
     * An inner class, so it can use the activity's layoutInflater and onHospitalClick.
     */
    private inner class HospitalAdapter : RecyclerView.Adapter<HospitalAdapter.Holder>() {
        var hospitals: List<HospitalResponse.Hospital> = emptyList()

        inner class Holder(val item: ItemSelectHospitalBinding) : RecyclerView.ViewHolder(item.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(ItemSelectHospitalBinding.inflate(layoutInflater, parent, false))

        override fun getItemCount() = hospitals.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val hospital = hospitals[position]
            holder.item.textViewName.text = hospital.name
            holder.item.textViewDescription.text = hospital.levelName
            // The listener captures this row's hospital, so a recycled holder gets the new row's
            // hospital when it is rebound.
            holder.item.root.setOnClickListener { onHospitalClick(hospital) }
        }
    }

    companion object {
        /**
         * Matched in onActivityResult to recognise the city picker's result.
         */
        private const val REQUEST_CITY = 0x11
        private const val EXTRA_REGION_ID = "regionId"
        private const val EXTRA_DIRECT_SUBMIT = "directSubmit"

        @JvmStatic
        fun launch(context: Activity, regionId: String, directSubmit: Boolean) {
            context.startActivity(
                Intent(context, SelectHospitalActivity::class.java)
                    .putExtra(EXTRA_REGION_ID, regionId).putExtra(EXTRA_DIRECT_SUBMIT, directSubmit)
            )
        }
    }
}

/*
 * Loads pages of team service items for the list screen through the base list view model. Three
 * ids are read from the launching intent by loadIntentParams and kept in fields. Each loadData
 * adds them to the request parameters, calls the platform endpoint inside a job scope tied to the
 * given LceState, and then reports the parsed items together with a flag that says whether more
 * pages are left. No failure callbacks are passed to the request.
 */
package com.renvitec.doctor.views.wemay.team

import android.app.Application
import android.content.Intent
import com.google.gson.reflect.TypeToken
import com.renvitec.base.net.toPlatform4Url
import com.renvitec.doctor.models.entity.TeamServiceInfo
import com.renvitec.net.base.LceState
import com.renvitec.net.base.RequestHolder
import com.renvitec.net.base.RequestParams
import com.renvitec.net.net.realCallAndAddToScope
import com.renvitec.net.util.DataCallbackUtils
import com.renvitec.net.util.JobStoreScopes
import com.renvitec.net.util.NetLogger
import kotlinx.coroutines.launch

class PatientTeamServiceListViewModel(application: Application) :
    BaseWMListViewModel<TeamServiceInfo.ListBean>(application) {

    /**
     * 患者id
     */
    private var patientId: String = ""

    /**
     * 客户id
     */
    private var customerId: String = ""

    /**
     * 客户注册id
     */
    private var customerRegId: String = ""

    /**
     * params is supplied by the caller and changed in place. The three ids overwrite any entries
     * with the same keys, and the same map is then sent as the request parameters.
     */
    override fun loadData(
        params: MutableMap<String, String>,
        lce: LceState,
        loadDataSuccess: (List<TeamServiceInfo.ListBean>, Boolean) -> Unit
    ) {
        params[KEY_CUSTOMER_PATIENT_ID] = patientId
        params[KEY_CUSTOMER_ID] = customerId
        params[KEY_CUSTOMER_REG_ID] = customerRegId
        val url = "/dprs/patient_order/team/list".toPlatform4Url()
        JobStoreScopes.createJobScope(this, lce).launch {
            val holder = RequestHolder<ArrayList<TeamServiceInfo.ListBean>>().apply {
                // The TypeToken keeps the generic ArrayList element type at runtime for parsing.
                type = object : TypeToken<ArrayList<TeamServiceInfo.ListBean>>() {}.type
                callback = {
                    it as ArrayList<TeamServiceInfo.ListBean>
                }
            }
            // The error and other callbacks are null, so this class adds no failure handling, and
            // loadDataSuccess is reached only through dispatchData.
            realCallAndAddToScope(
                this,
                holder,
                url,
                0,
                this@PatientTeamServiceListViewModel,
                RequestParams(params, headers = null),
                lce,
                null,
                null,
                null
            )
            NetLogger.logMessage(
                holder.key,
                true,
                "httpGetBySuspend",
            )
            DataCallbackUtils.dispatchData(
                "httpGet",
                holder,
                null
            ) {
                val items = it as ArrayList<TeamServiceInfo.ListBean>
                // With pageSize 10, 7 items give noMore true, while exactly 10 items give false,
                // so a last page that holds exactly pageSize items is reported as having more.
                val noMore = items.size < pageSize
                loadDataSuccess(items, noMore)
            }
        }
    }

    /**
     * A null intent or a missing extra leaves an empty string for that id, and every call
     * overwrites all three fields.
     */
    fun loadIntentParams(intent: Intent?) {
        this.patientId = intent?.getStringExtra(KEY_CUSTOMER_PATIENT_ID) ?: ""
        this.customerId = intent?.getStringExtra(KEY_CUSTOMER_ID) ?: ""
        this.customerRegId = intent?.getStringExtra(KEY_CUSTOMER_REG_ID) ?: ""
    }

    companion object {
        /**
         * These keys are used both as intent extra names in the activity's start and as request
         * parameter names in loadData.
         */
        const val KEY_CUSTOMER_PATIENT_ID = "customerPatientId"
        const val KEY_CUSTOMER_ID = "customerId"
        const val KEY_CUSTOMER_REG_ID = "customerRegId"
    }
}

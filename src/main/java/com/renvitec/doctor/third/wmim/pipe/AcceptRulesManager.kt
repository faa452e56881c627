/*
 * Keeps one shared AcceptRule that is fetched from the server and cached in preferences as JSON.
 * setAcceptRule starts an async GET, and its callback sets the field and rewrites the cache.
 * Reading rules before that callback decodes the cached JSON instead, and yields null if that
 * fails.
 */
package com.renvitec.doctor.third.wmim.pipe

import com.renvitec.base.net.toPlatform4Url
import com.renvitec.net.job.JobManagerHolder
import com.renvitec.base.util.JsonUtils2
import com.renvitec.base.util.SpHelper
import com.renvitec.doctor.models.entity.AcceptRule
import com.renvitec.net.httpGet

class AcceptRulesManager private constructor() {


    /**
     * lateinit lets isInitialized tell "never loaded" apart from a loaded rule set.
     */
    private lateinit var acceptRules: AcceptRule


    // Falls back to the rules cached in preferences when none were fetched yet
    val rules: AcceptRule?
        get() {
            if (::acceptRules.isInitialized) {
                return acceptRules
            }
            val acceptRulesJson = SpHelper.getInstance().getString("sp_key_accept_rule", "")
            try {
                acceptRules = JsonUtils2.toObj(
                    acceptRulesJson,
                    AcceptRule::class.java
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Checked again because toObj may have thrown and left the field unset.
            return if (::acceptRules.isInitialized) acceptRules else null
        }

    fun setAcceptRule() {
        val url =
            "/imcenter/config/session_merge".toPlatform4Url()
        httpGet<AcceptRule>(url, JobManagerHolder.createGlobalTracker(), onDataBack = {
            acceptRules = it
            SpHelper.getInstance().putString("sp_key_accept_rule", JsonUtils2.toJson(it))
        })
    }

    companion object {
        val instance: AcceptRulesManager
            get() = Holder.instance
    }

    private object Holder {
        /**
         * Built on first access through the companion getter.
         */
        var instance = AcceptRulesManager()
    }
}

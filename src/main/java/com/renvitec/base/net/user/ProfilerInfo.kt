/*
 * Holder for one server environment. Every field is nullable and starts as null. isChecked is
 * marked transient, so serializers that skip transient fields, as Gson does by default, leave it
 * out.
 */
package com.renvitec.base.net.user

import androidx.annotation.Keep

/**
 * 一套服务器环境 (base_url.json 中的一项): 各平台的地址与 h5_config 下发的页面地址
 */
@Keep
class ProfilerInfo {
    var name: String? = null
    var des: String? = null
    var externalServiceType: String? = null
    var base_url: String? = null
    var base_saas_url: String? = null
    var base_patient_url: String? = null
    var base_openapi_url: String? = null
    var base_php_url: String? = null
    var base_hand_url: String? = null
    var urls: Map<String, String>? = null
    @Transient
    var isChecked: Boolean = false
}

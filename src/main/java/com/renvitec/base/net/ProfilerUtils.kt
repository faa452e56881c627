/*
 * Works out which backend and H5 hosts the app talks to, and loads the H5 page address map that is
 * keyed by the constants below. currentProfiler picks the environment. In release builds, or when
 * nothing is stored, it is "production", and each host getter returns its fixed production host;
 * otherwise the getters read hosts that setCurrentProfiler saved in AppScope. loadProfilers parses
 * base_url.json through jsonData, which depends on asset being set first, then requests the H5
 * config list from the saas host. getUrl reads page addresses from urls and starts a reload when a
 * key is missing. getH5UrlConcat joins relative paths onto the H5 host that getH5BaseUrl derives
 * from the server url.
 */
package com.renvitec.base.net

import android.content.res.AssetManager
import android.text.TextUtils
import android.util.Log
import androidx.annotation.Keep
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.AppUtils
import com.google.gson.reflect.TypeToken
import com.renvitec.base.net.user.ProfilerInfo
import com.renvitec.base.platform.ChannelConfigV2
import com.renvitec.base.util.AssetFileReader
import com.renvitec.base.util.DeviceUtil
import com.renvitec.base.util.JsonUtils2
import com.renvitec.base.util.XLog2
import com.renvitec.frame.toast.ToastHelper
import com.renvitec.net.httpGet
import com.renvitec.net.job.JobManagerHolder

/**
 * As a singleton, asset and urls are shared by the whole process. Every getter re-reads AppScope
 * on each call, so a new setCurrentProfiler selection applies from the next call on.
 */
@Keep
object ProfilerUtils {

    /**
     * 必须调用会读取base_url.json文件, 否则拿不到ProfilerInfo
     *
     */
    fun loadProfilers(resultHook: ((Map<String, ProfilerInfo>) -> Unit)? = null) {
        // Each read of jsonData re-parses base_url.json into a new map, so the current entry is
        // handed to ProfilerUtilsLoadProfilersClosure2 together with the fetched urls.
        val jsonData = jsonData
        // The hook runs once, synchronously, with the locally parsed map before the request is
        // sent; the network result never calls it again.
        resultHook?.invoke(jsonData)

        // The page config comes from the saas platform of the current environment, so a profile
        // set by the developer switch (stored, not in base_url.json) is asked as well.
        val url: String = getSaasUrl() + "api/cms/doctor_app/h5_config"
        XLog2.debugWithTag("ProfilerUtils  url=", url);

        // The response is parsed as a list. onDataBack forwards only a non-empty list, turned into
        // a key-to-value map by associateBy, so if two entries share a key the later entry's value
        // is kept.
        httpGet<List<UrlInfoBean>>(
            url,
            JobManagerHolder.createGlobalTracker(),
            isHttpError = ProfilerUtilsLoadProfilersClosure,
            onDataBack = {
                if (!it.isNullOrEmpty())
                    ProfilerUtilsLoadProfilersClosure2(jsonData).invoke(it.associateBy({ it.key }, { it.value }))
            }
        )
    }

    /**
     * There is no caching, so each read parses the asset again. When asset is null the reader is
     * skipped and null goes to fromJson; whenever fromJson yields null, data!! throws a
     * NullPointerException, so setAsset has to run before loadProfilers or any read of this
     * property.
     */
    val jsonData: Map<String, ProfilerInfo>
        get() {
            val data: Map<String, ProfilerInfo>? = JsonUtils2.fromJson(
                asset?.let { AssetFileReader.readAssetJson(it, "base_url.json") },
                object : TypeToken<Map<String?, ProfilerInfo?>?>() {}.type
            )
            Log.d("TAG", "ProfilerUtils: $data")
            return data!!
        }

    /**
     * 需要在框架初始化时调用
     */
    var asset: AssetManager? = null

    /**
     * The property asset already produces a JVM setter setAsset(AssetManager) with the same
     * signature, so this function is renamed to setAsset1 on the JVM to avoid the clash; Kotlin
     * callers still write setAsset.
     */
    @JvmName("setAsset1")
    fun setAsset(assetManager: AssetManager) {
        asset = assetManager
    }

    /**
     * The constants from here on are plain string keys; getUrl returns null for any of them that
     * is absent from urls or maps to an empty value.
     */
    const val APP_SHARE: String = "app_share"

    /**
     * The setter drops null and empty maps. Once filled, urls can never go back to null, and an
     * empty result does not erase an earlier map.
     */
    var urls: Map<String, String>? = null
        set(value) {
            if (!value.isNullOrEmpty())
                field = value
        }

    /** 开发模式--当前环境 */
    const val BASE_CHOICE_URL_KEY = "current_choice_url"

    /** 开发模式--当前环境 */
    const val BASE_HAND_URL_KEY = "current_hand_url"

    /** 开发模式--当前环境 */
    const val BASE_OPEN_URL_KEY = "cur_open_url"

    /** 开发模式--php等环境 */
    const val BASE_PHP_KEY = "base_php_url"

    /** 开发模式--当前环境 */
    const val BASE_SAAS_URL_KEY = "current_saas_url"

    /** 开发模式--当前环境 */
    const val BASE_SERVER_URL_KEY = "current_service_url"

    /** 底部广播 */
    const val RECOMMEND_HOME = "recommend_home"

    /** 中间广播 3合1 */
    const val RECOMMEND_MIDDLE = "recommend_middle"

    /** 平台公告 */
    const val RECOMMEND_NOTICE = "recommend_notice"

    /** 平台动态 */
    const val RECOMMEND_PLATFORM = "recommend_platform"

    /** 健康资讯 */
    const val RECOMMEND_ARTICLE = "recommend_article"

    /** 广播详情 */
    const val RECOMMEND_DETAIL = "recommend_detail"

    const val USER_HELPER = "user_helper"

    /** 服务说明 */
    const val SERVICE_EXPLAIN = "serviceExplain"

    /** 隐私政策 */
    const val PRIVACY_POLICY = "privacyPolicy"

    /** 用户协议 */
    const val USER_AGREEMENT = "userAgreement"

    /** 用户隐私协议 */
    const val USER_PRIVACY = "userPrivacy"

    /** 权限协议 */
    const val PERMISSION_URL = "permissionUrl"

    /** 认证 */
    const val CERTIFICATION = "certification"

    const val GROUP_CHAT_OUT = "group_chatout"

    const val TELNEREX_COLLEGE = "telnerex_college"

    /**
     * IM外部链接接入  */
    const val CHAT_OUT = "chatout"

    /**
     * 我的服务  */
    const val SERVICEHRADER_URL = "servicehrader_url"

    const val TAIXINHRADER_URL = "taixinhrader_url"

    const val LISTDEFAULT_URL = "listdefault_url"

    const val GOODS_DETAIL = "goods_detail"

    const val BEAN_EXCHANGE = "bean_exchange"

    const val BEAN_EXPLAIN = "bean_explain"

    const val MY_ORDER_LIST = "my_orderlist"

    const val P2D_LINK_PRIZE_HISTORY = "reward_history"
    const val PATIENT_SIGN_ARRIVE_PRIZE = "patient_report_reward"

    const val BALANCELIST = "balance_list"

    const val MY_WALLET = "my_wallet"

    const val MY_DIAMOND = "microDrill"

    /** 我的服务  */
    const val MY_SERVICE_NEW = "myservice_new"

    /** 我的服务  */
    const val MY_SERVICE = "myservice"

    /**
     * 投诉   */
    const val COMPLAINT_URL = "informUser"

    /**
     * 名片   */
    const val BUSINESS_CARD = "my_qrcard_new"

    /** 数据档案   */
    const val ARCHIVE_URL = "recordArchive"

    /** 特需订单中服务说明 */
    const val CONSULT_EXPLAIN = "consult_explain"

    /** 诊所条目 */
    const val CLINIC_ENTRY = "clinic_entry"

    /** 生成处方入口 */
    const val RECIPE_ENTRY = "recipe_entry"

    /** 开方入口 */
    const val RECIPE_NEW = "recipe_new"

    const val FETAL_HEART_HISTORY = "fetal_heart_history"

    //  圈子
    const val CONTENT_MASS = "contentMass"

    /**
     * 我的收藏    */
    const val PATIENT_COLLECTION = "my_collection"

    const val PATIENT_INFO = "patientdata"
    const val CHART_SELECT_LIST = "chartSelectList"

    const val PATIENT_CHART_HOME = "patientChartIndex"

    const val DOC_HEALTH_DATA_LIST = "patient_data_list"

    const val AVATAR_UPLOAD = "avatarupload"

    /** 教授号详情页    */
    const val TEAMCONSULT_DETAIL = "teamconsult_detail"

    const val SERVICE_DETAIL_CT = "service_detail_ct"

    const val KEY_DOCTOR_JOIN = "doctorJoin"

    const val KEY_DOCTOR_QA_DETAIL = "askAndAnswerDetil"
    const val CHART_DETAIL = "chartDetail"

    const val CHART_TESTED_RESULT = "chartTestResult"

    /**
     * 医生主页  */
    const val DOCTOR_HOME = "doctorhome"

    /** 我的收藏 */
    const val DOCTORY_COLLECTION = "my_collection"

    const val MEDICAL_CHAT_GUID = "medical_chat_guid"

    /** 用户引导页    */
    const val USER_GUID = "user_guid"

    /** 服务协议    */
    const val USER_PROTOCOL = "user_protocol"

    /** 病历专题    */
    const val SPECIALIZED_INDEX_URL = "specialized_index_url"

    /** 新建病历专题   */
    const val SPECIALIZED_CREATE_URL = "specialized_create_url"

    /** 病历专题详情   */
    const val SPECIALIZED_DETAIL_URL = "specialized_detail_url"

    const val NURSE_HOME_ORDER_LIST = "hch_order_list"

    const val NURSE_HOME_PICK_SERVICE = "hch_service_selection"

    const val NURSE_HOME_ORDER_DETAI = "hch_order_detail"

    const val NURSE_HOME_SERVICE_DETAIL = "hch_service_detail"

    const val YIWENYIDAHRADER_URL = "yiwenyidahrader_url"

    /**
     * 根据 key 获取 H5 地址, 尚未加载时重新加载
     *
     * @param key
     * @return
     */
    fun getUrl(key: String): String? {
        // A missing key and an empty value are treated alike: a toast is shown, another load is
        // started, and this call returns null even if that load later fills the key. Every such
        // call starts its own load.
        if (urls == null || TextUtils.isEmpty(urls!![key])) {
            ToastHelper.showDefault("数据正在初始化, 请稍等!")
            loadProfilers(null)
            return null
        }
        return urls!![key]
    }

    fun getH5BaseUrl(): String {
        val baseUrl = getServerUrl()
        return when {
            baseUrl.startsWith("https://doctor") -> "https://m.medapp.example/" // production
            baseUrl.startsWith("http://pre-doc") -> "http://pre.m.medapp.example/" // 预发
            baseUrl.startsWith("http://integration-doc") -> "http://integration.m.medapp.example/" // 集成
            baseUrl.startsWith("http://stable-doc") -> "http://stable.m.medapp.example/" // 稳定
            baseUrl.startsWith("http://perf-doc") -> "http://perf.m.medapp.example/" // 性能
            baseUrl.startsWith("http://test6-doc") -> "http://dev6.m.medapp.example/" // t6
            baseUrl.startsWith("http://test5-doc") -> "http://dev5.m.medapp.example/" // t5
            baseUrl.startsWith("http://test4-doc") -> "http://dev4.m.medapp.example/" // t4
            baseUrl.startsWith("http://test3-doc") -> "http://dev3.m.medapp.example/" // t3
            baseUrl.startsWith("http://test2-doc") -> "http://dev2.m.medapp.example/" // t2
            baseUrl.startsWith("http://test1-doc") -> "http://dev1.m.medapp.example/" // t1
            else -> "https://m.medapp.example/"
        }
    }

    /**
     * Anything starting with "http", which covers "https", is returned unchanged and skips the
     * hash rewrite; other paths are appended directly after the base url.
     */
    fun getH5UrlConcat(path: String?): String {
        //  完整地址直接返回
        if (path?.startsWith("http") == true) {
            return path
        }
        return getH5BaseUrl().let {
            // 非线上地址时将 /index.html#/ 替换为 /#/
            it + replaceDevHash(it, path)
        }
    }

    /**
     * Example: on a non-production base, "app/index.html#/home" becomes "app/#/home"; on the
     * production base it stays as it is. Only the exact substring "/index.html#/" is replaced.
     */
    private fun replaceDevHash(h5BaseUrl: String, urlPrefix: String?): String {
        var urlPrefix: String? = urlPrefix
        // This is an exact string comparison, and both the production branch and the else branch
        // of getH5BaseUrl return this host, so the rewrite happens only for a matched
        // non-production environment.
        if ("https://m.medapp.example/" != h5BaseUrl) {
            // A null path stays null here and becomes an empty suffix at the return, so
            // getH5UrlConcat then returns the H5 base url alone.
            urlPrefix = urlPrefix?.replace("/index.html#/", "/#/")
        }
        return urlPrefix ?: ""
    }

    /**
     * 获取当前环境
     *
     * @return
     */
    val currentProfiler: String
        get() {
            // When AppUtils.isAppDebug() is false, the stored profiler is ignored and every getter below
            // resolves to production.
            if (!AppUtils.isAppDebug()) {
                return "production"
            }
            // Any non-empty stored name is returned as is, even a name the other getters do not
            // know; channel, for example, maps such names to 开发环境.
            var profiler = AppScope.getString2("current_profiler")
            if (TextUtils.isEmpty(profiler)) {
                profiler = "production"
            }
            return profiler
        }

    /**
     * 获取app服务的url地址
     *
     * @return
     */
    fun getServerUrl(): String {
        // In production the stored host is ignored. In any other environment, an empty stored
        // value falls back to the production host. The literal key here equals
        // BASE_SERVER_URL_KEY, but the constant is not used, so renaming one does not change the
        // other.
        if ("production" == currentProfiler) {
            return "https://doctor.medapp.example/"
        }
        val serverUrl = AppScope.getString2("current_service_url")
        return if (!TextUtils.isEmpty(serverUrl)) {
            serverUrl
        } else "https://doctor.medapp.example/"
    }

    fun getSaasUrl(): String {
        if ("production" == currentProfiler) {
            return "https://saas.medapp.example/"
        }
        // Follows the same fallback rule as getServerUrl, reading the key that setCurrentProfiler
        // fills from base_saas_url; loadProfilers builds its request url on this value.
        val serverUrl = AppScope.getString2("current_saas_url")
        return if (!TextUtils.isEmpty(serverUrl)) {
            serverUrl
        } else "https://saas.medapp.example/"
    }

    fun getPhpServer(): String {
        if ("production" == currentProfiler) {
            return "https://learning.medapp.example/"
        }
        // Reads the key that setCurrentProfiler fills from base_php_url.
        val serverUrl = AppScope.getString2("base_php_url")
        return if (!TextUtils.isEmpty(serverUrl)) {
            serverUrl
        } else "https://learning.medapp.example/"
    }

    fun getOpenUrl(): String {
        if ("production" == currentProfiler) {
            return "https://openapi.medapp.example/"
        }
        // Reads the key that setCurrentProfiler fills from base_openapi_url.
        val openUrl = AppScope.getString2("cur_open_url")
        return if (!TextUtils.isEmpty(openUrl)) {
            openUrl
        } else "https://openapi.medapp.example/"
    }

    fun getHandUrl(): String {
        if ("production" == currentProfiler) {
            return "https://hand.medapp.example/"
        }
        // Reads the key that setCurrentProfiler fills from base_hand_url.
        val handUrl = AppScope.getString2("current_hand_url")
        return if (!TextUtils.isEmpty(handUrl)) {
            handUrl
        } else "https://hand.medapp.example/"
    }

    fun getChoiceUrl(): String {
        if ("production" == currentProfiler) {
            return "https://ichoice.medapp.example/"
        }
        // The stored value comes from ProfilerInfo.base_patient_url, not from a field named after
        // choice.
        val baseChoiceUrl = AppScope.getString2("current_choice_url")
        return if (!TextUtils.isEmpty(baseChoiceUrl)) {
            baseChoiceUrl
        } else "https://ichoice.medapp.example/"
    }

    /**
     * 获取融云key
     *
     * @return
     */
    fun getRongAppKey(): String {
        // The second key is used whenever AppUtils.isAppDebug() is false, or when externalServiceType is "1"
        // even though AppUtils.isAppDebug() is true.
        return if (AppUtils.isAppDebug() && "1" != AppScope.getString2("externalServiceType")) {
            "YOUR_RONG_DEV_APP_KEY"
        } else "YOUR_RONG_APP_KEY"
    }

    val channel: String
        get() {
            // Example: "test3" gives 测试环境, but "test5", "test6", "stable" and "perf" fall to the
            // else branch and give 开发环境, even though getH5BaseUrl has hosts for them. Only the
            // production branch consults the channel meta-data.
            return when (currentProfiler) {
                "pre" -> "预发环境"
                "test1", "test2", "test3", "test4" -> "测试环境"
                "integration" -> "集成环境"
                "production" -> {
                    // The UMENG_CHANNEL meta-data is read on every call, and a missing or empty
                    // value defaults to "Rls". Values in the list are looked up as aliases; any
                    // other value is looked up as a channel code.
                    var channel = DeviceUtil.getAppMetaData(Utils.getApp(), "UMENG_CHANNEL")
                    if (TextUtils.isEmpty(channel)) {
                        channel = "Rls"
                    }
                    when (channel) {
                        "Rls", "Yyb", "Wdj", "Sll", "Vivo", "oppo", "huawei", "xiaomi", "baidu", "meizhu", "sanxing", "1531559045033426945" -> ChannelConfigV2.queryNameByAlias(
                            channel
                        )
                        else -> // 其他渠道按渠道号查询
                            ChannelConfigV2.queryNameByCode(channel)
                    }
                }
                else -> "开发环境"
            }
        }

    val channelCode: String
        get() {
            // Uses the same defaulting as channel but does not depend on the environment. It
            // returns a code: listed aliases go through queryCodeByAlias and all other values
            // through queryCodeBy_id.
            var channel = DeviceUtil.getAppMetaData(Utils.getApp(), "UMENG_CHANNEL")
            if (TextUtils.isEmpty(channel)) {
                channel = "Rls"
            }
            return when (channel) {
                "Rls", "Yyb", "Wdj", "Sll", "Vivo", "oppo", "huawei", "xiaomi", "baidu", "meizhu", "sanxing", "1531559045033426945" -> ChannelConfigV2.queryCodeByAlias(
                    channel
                )
                else -> // 其他渠道按渠道号查询
                    ChannelConfigV2.queryCodeBy_id(channel)
            }
        }

    /**
     * 客服id
     *
     * @return
     */
    val customerServiceId: String
        get() {
            // Only "production" and "pre" get the first id; every other profiler name, unknown
            // ones included, gets the test id. Release builds always count as production through
            // currentProfiler.
            val currentProfiler = currentProfiler
            return when {
                "production" == currentProfiler -> {
                    "YOUR_CUSTOMER_SERVICE_ID"
                }
                "pre" == currentProfiler -> { // 预发
                    "YOUR_CUSTOMER_SERVICE_ID"
                }
                else -> {
                    //  测试环境
                    "YOUR_TEST_CUSTOMER_SERVICE_ID"
                }
            }
        }

    /**
     * Saves the selection so the getters above return these values, but only while AppUtils.isAppDebug() is
     * true. The keys must match the strings the getters read, and "current_profiler" must match
     * the name used as a key in base_url.json for loadProfilers to find the entry.
     */
    fun setCurrentProfiler(profiler: ProfilerInfo) {
        // Nothing is checked before it is saved. An empty host is stored, and its getter then
        // treats it as unset and returns the production host; an empty name makes currentProfiler
        // report "production".
        AppScope.putValue("current_profiler", profiler.name)
        AppScope.putValue("externalServiceType", profiler.externalServiceType)
        AppScope.putValue("current_service_url", profiler.base_url)
        AppScope.putValue("current_saas_url", profiler.base_saas_url)
        AppScope.putValue("current_choice_url", profiler.base_patient_url)
        AppScope.putValue("cur_open_url", profiler.base_openapi_url)
        AppScope.putValue("base_php_url", profiler.base_php_url)
        AppScope.putValue("current_hand_url", profiler.base_hand_url)
    }


}

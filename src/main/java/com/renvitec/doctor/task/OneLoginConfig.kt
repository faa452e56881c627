/*
 * Holds CMS-driven login and live-streaming settings in memory and mirrors them to
 * SharedPreferences through SpHelper. loadConfig must run first: it fills the public fields either
 * from a fresh Cms response, writing each value back to SP, or from the SP cache when the response
 * is null. init then starts the one-click login SDK and, if a full licence is present, the Tencent
 * live SDK. Two private flags enforce this order and make SDK start-up happen at most once.
 */
package com.renvitec.doctor.task

import com.blankj.utilcode.util.Utils
import com.renvitec.base.util.SpHelper
import com.renvitec.base.util.XLog2
import com.renvitec.doctor.utils.OneLoginSDK
import com.renvitec.doctor.utils.privacy.PrivacyAgreement
import com.tencent.rtmp.TXLiveBase

object OneLoginConfig {

    /**
     * SP keys shared by the write path and the cache-read path of loadConfig, so both sides stay
     * in sync.
     */
    private const val KEY_ONE_LOGIN_APP_ID = "cmsOneLoginAppId"
    private const val KEY_LICENCE_KEY = "cmsLicenceKey"
    private const val KEY_LICENCE_URL = "cmsLicenceURL"
    private const val KEY_LOGO_URL = "cmsLogoUrl"
    private const val KEY_LOGIN_LOGO_URL = "cmsLoginLogoUrl"
    private const val KEY_DOCTOR_AUTH_URL = "cmsDoctorAuthUrl"

    /**
     * Filled by loadConfig and read by init; each field stays null when neither the response nor
     * the cache provides it.
     */
    var oneLoginAppId: String? = null
    var licenceKey: String? = null
    var licenceUrl: String? = null
    var logoUrl: String? = null
    var loginLogoUrl: String? = null
    var doctorAuthUrl: String? = null

    /** CMS 配置是否已加载 */
    private var configLoaded = false

    /** SDK 是否已启动 */
    private var sdkStarted = false

    /**
     * 同步初始化 OneLogin SDK + 腾讯直播 SDK。
     * 前提：[configLoaded] 已为 true，且隐私协议已同意；只执行一次。
     */
    fun init() {
        // Called before loadConfig, init returns silently and must be called again later; after a
        // successful start every call returns here.
        if (!configLoaded || sdkStarted) return

        val context = Utils.getApp()
        // Returning before sdkStarted is set lets a later call start the SDKs once the user has
        // agreed.
        if (!PrivacyAgreement.isAgreed(context)) return
        // The flag is set before the SDK calls, so a repeated call made during or after them
        // returns at once.
        sdkStarted = true
        XLog2.errorWithTag("OneLoginSDK", "initSdkWithCMS oneLoginAppId: $oneLoginAppId")
        // Only whether licenceKey is set is logged, never its value.
        XLog2.errorWithTag("OneLoginSDK", "initSdkWithCMS 直播 licenceKey set: ${!licenceKey.isNullOrEmpty()}")
        XLog2.errorWithTag("OneLoginSDK", "initSdkWithCMS 直播 licenceURL: $licenceUrl")
        XLog2.errorWithTag("OneLoginSDK", "initSdkWithCMS logoUrl: $logoUrl")
        XLog2.errorWithTag("OneLoginSDK", "initSdkWithCMS loginLogoUrl: $loginLogoUrl")

        // Called even when oneLoginAppId is null, for example when the item 14 status was not 1.
        OneLoginSDK.init2(oneLoginAppId)
        // Both values must be non-empty: a key with a null URL skips setLicence, and console
        // output is disabled only in this branch.
        if (!licenceKey.isNullOrEmpty() && !licenceUrl.isNullOrEmpty()) {
            TXLiveBase.getInstance().setLicence(context, licenceUrl, licenceKey)
            TXLiveBase.setConsoleEnabled(false)
        }

    }

    /**
     * 从配置中解析各项值并持久化到 SP。
     * @param info 为 null 时从 SP 读取缓存值。
     */
    fun loadConfig(info: Cms?) {
        // Set even for a null response, so init can proceed with cached values.
        configLoaded = true
        val sp = SpHelper.getInstance()

        // Any key never written to SP reads back as null.
        if (info == null) {
            oneLoginAppId = sp.getString(KEY_ONE_LOGIN_APP_ID, null)
            licenceKey = sp.getString(KEY_LICENCE_KEY, null)
            licenceUrl = sp.getString(KEY_LICENCE_URL, null)
            logoUrl = sp.getString(KEY_LOGO_URL, null)
            loginLogoUrl = sp.getString(KEY_LOGIN_LOGO_URL, null)
            doctorAuthUrl = sp.getString(KEY_DOCTOR_AUTH_URL, null)
            return
        }

        // Overwritten and stored even when the response has no auth URL.
        doctorAuthUrl = info.doctorAuthUrl
        sp.putString(KEY_DOCTOR_AUTH_URL, doctorAuthUrl)

        // Items are handled in list order, so for a repeated keyType the last item wins; other
        // keyTypes are ignored, and a key type absent from the list leaves its fields and SP
        // entries as they were.
        info.appSettings?.forEach { item ->
            when (item.keyType) {
                // 应用信息
                9 -> {
                    logoUrl = item.appCreateInfo?.logo
                    loginLogoUrl = item.appCreateInfo?.loginLogo
                    sp.putString(KEY_LOGO_URL, logoUrl)
                    sp.putString(KEY_LOGIN_LOGO_URL, loginLogoUrl)
                }

                // 一键登录，仅 status 为 1 时生效
                14 -> {
                    // A status other than 1 stores null, clearing any previously cached appId;
                    // status 1 with no doctorOneLogin also gives null.
                    oneLoginAppId =
                        if (item.status == 1) item.doctorOneLogin?.appId else null
                    sp.putString(KEY_ONE_LOGIN_APP_ID, oneLoginAppId)
                }

                // 直播
                16 -> {
                    licenceKey = item.doctorDirectSeeding?.licenceKey
                    licenceUrl = item.doctorDirectSeeding?.licenceURL
                    sp.putString(KEY_LICENCE_KEY, licenceKey)
                    sp.putString(KEY_LICENCE_URL, licenceUrl)
                }
            }
        }
    }
}

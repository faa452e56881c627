/*
 * Holds the app-wide session in one object: the user record with its HTTP token, a device id, the
 * portal address, the chosen institution, doctor details and extra headers and values. Getters
 * read the in-memory SessionParams cache first. When the cache is empty they fall back to the
 * UserInfoDao database, then to SpHelper preferences, and cache what they find. Setters update the
 * cache and persist to the database or preferences, except doctor details, which stay in memory
 * and are announced by a local broadcast.
 */
package com.renvitec.base.global

import android.content.Intent
import android.text.TextUtils
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.blankj.utilcode.util.Utils
import com.google.gson.Gson
import com.renvitec.base.R
import com.renvitec.base.dao.UserInfoDao
import com.renvitec.base.entity.DoctorDetailInfo
import com.renvitec.base.entity.InstitutionItem
import com.renvitec.base.net.user.UserInfo
import com.renvitec.base.util.JsonUtils2
import com.renvitec.base.util.SpHelper
import com.renvitec.base.util.XLog2

/**
 * 会话信息管理: 用户信息、token、设备 Id、机构、医生信息等
 */
object AppSessionManager {
    /**
     * 应用 Id
     */
    @JvmField
    var appId: String = "YOUR_APP_ID"

    /**
     * Kept only in memory through setSessionFlag and isSessionFlag and never persisted, so it is
     * false again after a process restart.
     */
    private var sessionFlag = false

    const val PORTAL_KEY = "portal"
    private const val DEVICE_ID_KEY = "device_id"
    private const val HTTP_TOKEN_KEY = "http_token"
    private const val USER_INFO_KEY = "user_info"
    private const val ORG_ID_KEY = "orgId"
    const val ACTION_UPDATE_DOCTOR_INFORMATION = "intent_update_doctor_information"

    /**
     * Cache behind every getter; created lazily on first use, which is the init block below.
     */
    private val params: SessionParams by lazy { SessionParams() }

    private fun clearCid() {
        SpHelper.getInstance().put("cid", null)
    }

    /**
     * Runs once, when the object is first touched. Any database, preferences or Gson exception is
     * swallowed by runCatching and leaves userInfo null. extraHeaders and extras are declared
     * further down, so they are not yet initialized here.
     */
    init {
        runCatching {
            // 在初始化时, 给 params.userInfo 赋值
            val userInfo = UserInfoDao(Utils.getApp()).queryUser()
            if (userInfo == null) {
                var jsonStr = SpHelper.getInstance().getString(USER_INFO_KEY, "")
                // 旧数据字段迁移: userId -> registerId, userCode -> userId
                val param_userId = "userId"
                val param_registerId = "registerId"
                val param_userCode = "userCode"
                // The renames must run in this order. For example, {"userId":"7","userCode":"A"}
                // becomes {"registerId":"7","userId":"A"}. Renaming userCode first would turn both
                // fields into registerId.
                if (jsonStr.contains(param_registerId).not()) {
                    jsonStr = jsonStr.replace(param_userId, param_registerId).replace(param_userCode, param_userId)
                }
                params.userInfo = (Gson().fromJson(jsonStr, UserInfo::class.java))
                params.userInfo?.let {
                    XLog2.debugWithTag("AppSessionManager", "params.userInfo. regID= ${it.userId}")
                }
            } else {
                params.userInfo = userInfo
            }
        }
    }

    /**
     * 退出登录
     */
    fun logout() {
        // setToken writes "" into the stored user and the token preference before
        // setUserInfo(null) deletes the user. Institution and doctor are cleared only in memory,
        // so the institution JSON saved under the user id key stays in preferences.
        setToken("")
        setUserInfo(null)
        params.institution = null
        params.doctor = null
        clearCid()
    }

    fun getInstitution(): InstitutionItem? {
        if (params.institution == null) {
            val sp = SpHelper.getInstance()
            // The preference key is the user id as text. With no user, the key is the string
            // "null".
            val jsonStr = sp.getString(getUserInfo()?.userId.toString(), "")
            if (!TextUtils.isEmpty(jsonStr)) {
                params.institution = JsonUtils2.fromJson(jsonStr, InstitutionItem::class.java)
            }
        }
        return params.institution
    }

    fun getDeviceId(): String {
        // params.token holds the device id, not the HTTP token.
        if (!TextUtils.isEmpty(params.token)) {
            // do nothing
        } else {
            try {
                params.token = (SpHelper.getInstance().getString(DEVICE_ID_KEY, ""))
            } catch (ignored: Exception) {
                ignored.printStackTrace()
            }
        }
        return params.token ?: ""
    }

    /**
     * Doctor details are never persisted, so this returns null after a restart until
     * updateDoctorDetail is called.
     */
    fun getDoctorDetail(): DoctorDetailInfo? {
        params.doctor
        return params.doctor
    }

    fun filterHeaders(filter: List<String>?): MutableMap<String, String?> {
        // Only keys already stored by putHeaders are copied. For example, with extraHeaders {a=1,
        // b=2} and filter [b, c], the result is {b=2}.
        if (filter == null || filter.isEmpty()) {
            return HashMap<String, String?>(4)
        }
        val headers = HashMap<String, String?>(8)
        for (key in filter) {
            if (extraHeaders.containsKey(key)) {
                headers[key] = extraHeaders[key]
            }
        }
        return headers
    }

    fun getToken(): String {
        if (TextUtils.isEmpty(params.userInfo?.token)) {
            // The elvis chain falls through only on null. A non-null but empty token from the
            // database is returned as is, without checking the token preference.
            return UserInfoDao(Utils.getApp()).queryUser()?.token
                    ?: SpHelper.getInstance().getString(HTTP_TOKEN_KEY, "") ?: ""
        }
        return params.userInfo?.token ?: ""
    }

    fun getPortal(): String? {
        return if (!TextUtils.isEmpty(params.portal)) {
            params.portal
        } else {
            // With nothing cached, the portal comes from preferences, else the string resource, and is cached.
            val saved = SpHelper.getInstance().getString(PORTAL_KEY, "")
            params.portal = if (!TextUtils.isEmpty(saved)) saved else (Utils.getApp().getString(R.string.x_telnerex_portal))
            params.portal
        }
    }

    fun getExtra(key: String): Any? {
        return extras[key]
    }

    fun getUserInfo(): UserInfo? {
        // Reloads only when the cached token is null. An empty token, as left by setToken(""),
        // counts as loaded.
        if (params.userInfo?.token != null) {
            // do nothing
        } else {
            val userInfo = UserInfoDao(Utils.getApp()).queryUser()
            if (userInfo == null) {
                try {
                    var jsonStr = SpHelper.getInstance().getString(USER_INFO_KEY, "")
                    // Unlike the init block, an empty stored JSON is skipped, so userInfo stays
                    // null.
                    if (!TextUtils.isEmpty(jsonStr)) {
                        // 旧数据字段迁移: userId -> registerId, userCode -> userId
                        val param_userId = "userId"
                        val param_registerId = "registerId"
                        val param_userCode = "userCode"
                        if (jsonStr.contains(param_registerId).not()) {
                            jsonStr = jsonStr.replace(param_userId, param_registerId).replace(param_userCode, param_userId)
                        }
                        params.userInfo = Gson().fromJson(jsonStr, UserInfo::class.java)
                    }
                } catch (ignored: Exception) {
                    ignored.printStackTrace()
                }
            } else {
                params.userInfo = userInfo
            }
        }
        return params.userInfo
    }

    fun isSessionFlag(): Boolean {
        return sessionFlag
    }

    fun putHeaders(headers: MutableMap<String, String>?) {
        if (headers == null || headers.isEmpty()) {
            return
        }
        // Later values overwrite earlier ones under the same key.
        extraHeaders.putAll(headers)
    }

    fun putExtra(key: String, value: Any?) {
        // A null value is stored as "", so getExtra returns "" for it and null only for keys never
        // put.
        extras[key] = if(value == null) "" else value
    }

    fun removeHeader(key: String) {
        extraHeaders.remove(key)
    }

    fun setInstitution(institution: InstitutionItem?) {
        params.institution = institution
        val sp = SpHelper.getInstance()
        // Stored per user id, so setUserInfo should run first; otherwise the key is "null".
        sp.put(getUserInfo()?.userId.toString(), JsonUtils2.toJson(institution))
    }

    fun setDeviceId(deviceId: String) {
        params.token = deviceId
        // Both branches store the given id, so an empty id blanks the preference too.
        if (!TextUtils.isEmpty(deviceId)) {
            SpHelper.getInstance().put(DEVICE_ID_KEY, deviceId)
        } else {
            SpHelper.getInstance().put(DEVICE_ID_KEY, "")
        }
    }

    fun updateDoctorDetail(doctor: DoctorDetailInfo?) {
        params.doctor = doctor
        // The intent carries no data. Receivers must call getDoctorDetail to read the new value.
        val mgr = LocalBroadcastManager.getInstance(Utils.getApp())
        val intent = Intent(ACTION_UPDATE_DOCTOR_INFORMATION)
        mgr.sendBroadcast(intent)
    }

    fun setToken(token: String) {
        // The new token goes into the cached user and the database record only. The user JSON
        // preference is not rewritten, but getUserInfo reads the database before it.
        if (params.userInfo != null) {
            params.userInfo?.token = (token)
            params.userInfo?.let {
                XLog2.debugWithTag("AppSessionManager", "params.userInfo. regID= ${it.userId}")
            }
            UserInfoDao(Utils.getApp()).saveUser(params.userInfo)
        }
        SpHelper.getInstance().put(HTTP_TOKEN_KEY, token)
    }

    fun setPortal(portal: String?) {
        // Null or empty input is ignored, so the portal cannot be cleared through this method.
        if (!TextUtils.isEmpty(portal)) {
            SpHelper.getInstance().put(PORTAL_KEY, portal)
            params.portal = portal
        }
    }

    fun setUserInfo(userInfo: UserInfo?) {
        params.userInfo = userInfo
        // Null removes every user row from the database and blanks the user JSON preference.
        if (userInfo != null) {
            UserInfoDao(Utils.getApp()).saveUser(userInfo)
            try {
                val jsonStr = Gson().toJson(userInfo)
                SpHelper.getInstance().put(USER_INFO_KEY, jsonStr)
            } catch (ignored: Exception) {
                ignored.printStackTrace()
            }
        } else {
            XLog2.debug("AppSessionManager 即将删除 DB, SP 中的User")
            UserInfoDao(Utils.getApp()).deleteAll()
            SpHelper.getInstance().put(USER_INFO_KEY, "")
        }
    }

    fun setSessionFlag(sessionFlag: Boolean) {
        this.sessionFlag = sessionFlag
    }

    /**
     * Session values as cached in memory. The token field holds the device id; the HTTP token
     * lives in userInfo.token.
     */
    class SessionParams {
        /**
         * 设备 Id
         */
        var token: String? = null
        var userInfo: UserInfo? = null
        var portal: String? = null
        var institution: InstitutionItem? = null
        var doctor: DoctorDetailInfo? = null
    }

    /**
     * Header and extra-value maps exist only in memory and start empty on each process start.
     */
    private var extraHeaders: MutableMap<String, String?> = HashMap()
    private var extras: MutableMap<String, Any?> = HashMap()
}

/*
 * Exposes the signed-in user from AppSessionManager as Java-callable static properties. When no
 * user is stored or a field is empty, they fall back to empty text, or "0" for the id. Every
 * getter reads AppSessionManager afresh, so nothing is cached here. saveCurrentUser records the
 * last user id through SpHelper and clears the BJCA certificate when that id changes or the user
 * is cleared. It keeps the previous token when the new record has none, then hands the record to
 * AppSessionManager.
 */
package com.renvitec.base.dao

import android.text.TextUtils

import cn.org.bjca.sdk.core.kit.BJCASDK

import com.blankj.utilcode.util.Utils
import com.renvitec.base.global.AppSessionManager
import com.renvitec.base.net.user.UserInfo
import com.renvitec.base.util.SpHelper
import com.renvitec.base.util.XLog2

import kotlin.jvm.JvmStatic

object UserSession {

    /**
     * A user code of 0 counts as unset and yields empty text; a code of 1024 yields "1024".
     */
    @JvmStatic
    val userCodeText: String get() =
        currentUser?.run {
            if (userCode == 0L) {
                ""
            } else {
                userCode.toString()
            }
        }?: ""

    /**
     * Unlike userCodeText, an unset id (0, or no user at all) gives "0", so callers always receive
     * a number string.
     */
    @JvmStatic
    val userIdText: String get() =
        currentUser?.run {
            if (userId == 0L) {
                "0"
            } else {
                userId.toString()
            }
        }?: "0"

    @JvmStatic
    val currentUser: UserInfo? get() = AppSessionManager.getUserInfo()

    @JvmStatic
    val userName: String get() {
        var userName = ""
        currentUser?.run {
            if (!TextUtils.isEmpty(name)) {
                userName = name
            }
        }
        return userName
    }

    @JvmStatic
    val userPhone: String get() {
        var userPhone = ""
        currentUser?.run {
            if (!TextUtils.isEmpty(phone)) {
                userPhone = phone
            }
        }
        return userPhone
    }

    @JvmStatic
    val userAvatar: String get() {
        return currentUser?.run {
            if (!TextUtils.isEmpty(avatar)) {
                avatar
            } else {
                ""
            }
        } ?: ""
    }

    @JvmStatic
    val userType: String get() {
        return currentUser?.run {
            if (!TextUtils.isEmpty(userType)) {
                userType
            } else {
                ""
            }
        } ?: ""
    }

    /**
     * Changes the current UserInfo in place only when a user exists and the list is non-empty;
     * null or empty input keeps the previous ids.
     */
    @JvmStatic
    fun setHospitalIds(hospitalIds: List<String>?) {
        if (currentUser != null) {
            if (hospitalIds != null && hospitalIds.isNotEmpty()) {
                currentUser!!.run {
                    this.hospitalIds = hospitalIds
                }
            }
        }
    }

    fun saveCurrentUser(current: UserInfo?) {
        // -1 means no id was ever stored, so the first save of any user counts as a change. For
        // example, a stored -1 and a userId of 42 store 42 and clear the certificate, while saving
        // user 42 again keeps it.
        val oldUserId: Long = SpHelper.getInstance().getLong("sp_user_id", -1L)

        if (current != null && current.userId != oldUserId) {
            SpHelper.getInstance().putLong("sp_user_id", current.userId)
            BJCASDK.getInstance().clearCert(Utils.getApp())
        } else {
            // Clearing the user stores 0 rather than -1, so the next signed-in user always differs
            // from the stored id and clears the certificate again.
            if (current == null) {
                XLog2.debugWithTag("BaseApp", "current is null, 用户的userId即将被设置为0")
                SpHelper.getInstance().putLong("sp_user_id", 0L)
                BJCASDK.getInstance().clearCert(Utils.getApp())
            }
        }

        if (current != null && current.token == null) {
            //兼容：如果保存用户信息时没有带上Token，则使用原有 Token
            current.token = AppSessionManager.getToken()
        }
        AppSessionManager.setUserInfo(current)
    }

    /**
     * userType is empty when no user is stored, so both checks are then false.
     */
    val isUserType50000: Boolean get() = "50000" == userType

    val isUserType140000: Boolean get() = "140000" == userType
}

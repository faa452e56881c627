/*
 * Translates between vendor push token prefixes, integer push flags and PushType values, and
 * checks whether the device vendor matches a flag. The flag is the shared key: getPushFlag
 * produces it from a prefix, while getPushType and isPushSupported consume it. removeTokenPrefix
 * strips the three-character prefix from a wrapped token.
 */
package com.renvitec.doctor.utils.biz

import android.content.Context
import com.meizu.cloud.pushsdk.util.MzSystemUtils
import com.renvitec.doctor.utils.DeviceVendorUtil
import io.rong.push.PushType

object PushChannelUtil {
    /**
     * The whole argument must equal a prefix such as "xm_"; null, empty or unknown input yields 0,
     * the same flag as "hw_".
     */
    fun getPushFlag(tokenPrefix: String?): Int {
        var pushFlag = 0
        if (tokenPrefix.isNullOrEmpty()) {
            return pushFlag
        }
        when (tokenPrefix) {
            "hw_" -> {
                pushFlag = 0
            }
            "xm_" -> {
                pushFlag = 1
            }
            "mz_" -> {
                pushFlag = 2
            }
            "vv_" -> {
                pushFlag = 3
            }
            "op_" -> {
                pushFlag = 4
            }
            else -> {

            }
        }
        return pushFlag
    }

    fun getPushType(pushFlag: Int): PushType {
        var pushType: PushType = PushType.UNKNOWN
        when (pushFlag) {
            0 -> {
                pushType = PushType.HUAWEI
            }
            1 -> {
                pushType = PushType.XIAOMI
            }
            2 -> {
                pushType = PushType.MEIZU
            }
            3 -> {
                pushType = PushType.VIVO
            }
            4 -> {
                pushType = PushType.OPPO
            }
        }
        return pushType
    }

    /**
     * Flags outside 0 to 4 report false, and context is used only for the flag 2 check.
     */
    fun isPushSupported(context: Context?, tokenFlag: Int): Boolean {
        var isPushSupport = false
        when (tokenFlag) {
            0 -> {
                isPushSupport = MzSystemUtils.isHuaWei()
            }
            1 -> {
                isPushSupport = MzSystemUtils.isXiaoMi()
            }
            2 -> {
                isPushSupport = MzSystemUtils.isMeizu(context)
            }
            3 -> {
                isPushSupport = DeviceVendorUtil.isVivo()
            }
            4 -> {
                isPushSupport = DeviceVendorUtil.isColorOsFamily()
            }
        }
        return isPushSupport
    }

    /**
     * Drops the first three characters, so "xm_abc" gives "abc"; null or any string of three
     * characters or fewer gives null.
     */
    fun removeTokenPrefix(wrapperToken: String?): String? {
        var theToken: String? = null
        if (wrapperToken != null && wrapperToken.length > 3) {
            theToken = wrapperToken.substring(3)
        }
        return theToken
    }
}

package com.renvitec.doctor.utils.device

import android.app.ActivityManager
import android.content.Context
import com.blankj.utilcode.util.Utils

/**
 * Device facts the web container adapts to.
 */
object DeviceUtils {

    /** A device the system itself calls low-RAM. */
    @JvmStatic
    fun isLowMemoryDevice(): Boolean {
        // When no ActivityManager is available, the device counts as not low-memory.
        val manager = Utils.getApp().getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return false
        return manager.isLowRamDevice
    }
}

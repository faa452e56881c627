package com.renvitec.doctor.utils.file

import android.content.Context
import android.content.pm.PackageManager

/**
 * Values of the application's manifest meta-data (channel, app keys); null when absent.
 */
object MetaDataUtils {

    @JvmStatic
    fun getValue(context: Context, key: String): Any? {
        return try {
            // The value keeps the type the manifest gives it (Integer, Boolean, String…), so
            // callers check it before casting. Missing meta-data gives null.
            context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData?.get(key)
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
    }
}

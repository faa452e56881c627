/*
 * Gives code that lacks a page context access to the application Context held by BaseApplication
 * and to its Resources.
 */
package com.renvitec.doctor.utils.biz

import android.content.Context
import android.content.res.Resources
import com.renvitec.doctor.framework.BaseApplication

@Deprecated("It's better using page's context not the app's context")
object AppContextUtil {

    fun getContext(): Context {
        return BaseApplication.getContext()
    }

    fun getResources4(): Resources {
       return getContext().resources
    }

}

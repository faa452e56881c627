/*
 * Returns the boolean resource multi_product_is_main_app read from the given context's resources.
 */
package com.renvitec.doctor.utils

import android.content.Context
import com.renvitec.doctor.R

@Deprecated("make the using more popular")
class ActivityUtil2 {
    companion object {
        fun isMainApp(ctx: Context): Boolean = ctx.resources.getBoolean(R.bool.multi_product_is_main_app)
    }
}

/*
 * Adds a DoraemonKit entry in category 4 that builds a DialogDeveloper from the click context and
 * calls showProfilers on it.
 */
package com.renvitec.doctor.utils.doraemon

import android.content.Context
import com.didichuxing.doraemonkit.kit.AbstractKit
import com.renvitec.base.util.XLog2
import com.renvitec.doctor.R
import com.renvitec.doctor.mvvm.v.developer.DialogDeveloper

/**
 * @description: 环境开关 kit
 *
 */

class EnvSwitchKit : AbstractKit() {


    override fun onAppInit(context: Context?) {
        XLog2.debug("EnvSwitchKit has added succ")
    }

    override fun onClick(context: Context?) {
        // With a null context nothing is shown.
        context?.let {
            DialogDeveloper(it).showProfilers()
        }
    }

    override val icon: Int
        get() = R.mipmap.logo_final

    override val name: Int
        get() = R.string.env_switch

    override val category: Int
        get() = 4
}

/*
 * Adds a DoraemonKit entry in category 4 that builds a ChoicePortalDialog from the click context
 * and calls showPortals on it.
 */
package com.renvitec.doctor.utils.doraemon

import android.content.Context
import com.didichuxing.doraemonkit.kit.AbstractKit
import com.renvitec.base.util.XLog2
import com.renvitec.doctor.R
import com.renvitec.doctor.mvvm.v.developer.ChoicePortalDialog

/**
 * @description: 门户设置
 *
 */

class EnvPortalKit : AbstractKit() {


    override fun onAppInit(context: Context?) {
        XLog2.debug("EnvSwitchKit has added succ")
    }

    override fun onClick(context: Context?) {
        // With a null context no dialog is shown.
        context?.let {
            ChoicePortalDialog(it).showPortals()
        }
    }

    override val icon: Int
        get() = R.mipmap.logo_final

    override val name: Int
        get() = R.string.env_portal_id

    /**
     * Returns the same category as EnvSwitchKit.
     */
    override val category: Int
        get() = 4
}

package com.renvitec.doctor.utils.doraemon

import android.content.Context
import android.util.Log
import com.didichuxing.doraemonkit.kit.AbstractKit
import com.renvitec.doctor.R
import com.renvitec.doctor.mvvm.view.setting.HonghuDevActivity

/**
 * @description: 打开 HonghuDevActivity 的 kit
 *
 */

class HonghuDevKit : AbstractKit() {


    override fun onAppInit(context: Context?) {
        Log.d("HonghuDevKit", "EnvSwitchKit has added succ")
    }

    /**
     * A null context does nothing; HonghuDevActivity.start3 receives the non-null context.
     */
    override fun onClick(context: Context?) {
        context?.let {
            HonghuDevActivity.start3(it)
        }
    }

    override val icon: Int
        get() = R.mipmap.icon_success

    override val name: Int
        get() = R.string.didi_kit_honghu_dev

}

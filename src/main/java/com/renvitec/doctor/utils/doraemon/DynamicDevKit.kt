/*
 * Adds a DoraemonKit entry, named with the undefined-kit string, that opens FaceAgreementActivity
 * when tapped.
 */
package com.renvitec.doctor.utils.doraemon

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import com.didichuxing.doraemonkit.kit.AbstractKit
import com.renvitec.doctor.R
import com.renvitec.doctor.third.bdface.FaceAgreementActivity

/**
 * 打开人脸认证协议页
 */
class DynamicDevKit : AbstractKit() {

    override fun onAppInit(context: Context?) {
        Log.d("DynamicDevKit", "DymicDevKit has added succ ")
    }

    override fun onClick(activity: Context?) {
        // Only an Activity context starts the page; a null or non-activity context makes the click
        // do nothing.
        if (activity is Activity) {
            activity.startActivity(Intent(activity, FaceAgreementActivity::class.java))
        }
    }

    override val icon: Int
        get() = R.mipmap.icon_success

    override val name: Int
        get() = R.string.didi_kit_undefine
}

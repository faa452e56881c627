/*
 * Adds a DoraemonKit entry in category 1 that starts OnlineDiagnoseActivity from the click
 * context, with no extras.
 */
package com.renvitec.doctor.utils.doraemon

import android.content.Context
import android.content.Intent
import com.didichuxing.doraemonkit.kit.AbstractKit
import com.renvitec.doctor.R
import com.renvitec.doctor.mvvm.v.doraemon.OnlineDiagnoseActivity
import com.renvitec.tools.log.XLog

/**
 *  打开在线诊断页面
 */
class OnlineDiagnoseKit : AbstractKit() {


    override fun onAppInit(context: Context?) {
        XLog.d("OnlindDiagnoseFeeKit has added succ")
    }

    override fun onClick(context: Context?) {
        // With a null context the click does nothing.
        context?.let {
            it.startActivity(Intent(it, OnlineDiagnoseActivity::class.java))
        }
    }

    override val icon: Int
        get() = R.mipmap.ic_assistant_reward_gold_tip

    override val name: Int
       get() = R.string.didi_kit_online_diagonse

    override val category: Int
        get() = 1

}

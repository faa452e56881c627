/*
 * Adds a DoraemonKit entry in category 1 that starts FinanceAddFeeActivity from the click context.
 */
package com.renvitec.doctor.utils.doraemon

import android.content.Context
import android.content.Intent
import android.util.Log
import com.didichuxing.doraemonkit.kit.AbstractKit
import com.renvitec.doctor.R
import com.renvitec.doctor.mvvm.v.doraemon.FinanceAddFeeActivity

/**
 * @description: 调账
 *
 */
class FinanceAddFeeKit :AbstractKit(){

    override fun onAppInit(context: Context?) {
        Log.d("FinanceAddFeeKit", "EnvSwitchKit has added succ")
    }

    override fun onClick(context: Context?) {
        // A null context skips the launch. The Intent carries no extras, and any non-null context,
        // activity or not, is passed to startActivity.
        context?.let {
            it.startActivity(Intent(it, FinanceAddFeeActivity::class.java))
        }
    }

    override val icon: Int
        get() = R.mipmap.ic_assistant_reward_gold_tip

    override val name: Int
       get() = R.string.didi_kit_add_fee

    override val category: Int
        get() = 1

}

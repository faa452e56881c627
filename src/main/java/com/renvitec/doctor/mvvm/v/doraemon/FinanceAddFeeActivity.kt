/*
 * Top-up form that fills the phone field from the current user. On submit it checks the phone and
 * the amount, then passes both as trimmed strings to viewModel?.addFee. Checks stop at the first
 * failure and show an error toast. The navigation button finishes the activity.
 */
package com.renvitec.doctor.mvvm.v.doraemon

import android.os.Bundle
import android.view.View
import com.renvitec.base.dao.UserSession
import com.renvitec.base.widget.TopNavigation
import com.renvitec.doctor.binding.AddFeeBinding
import com.renvitec.doctor.mvvm.vm.doraemon.FinanceService
import com.renvitec.frame.activity.BaseLceActivity
import com.renvitec.frame.annotation.ActivityConfig
import com.renvitec.frame.toast.ToastHelper

@ActivityConfig(
        umengName = "金服充值页"
)
class FinanceAddFeeActivity : BaseLceActivity<FinanceService, AddFeeBinding>(), TopNavigation.ToolbarClickListener {

    override fun onCustomAction(callBack: String?) = Unit

    override fun onTitleViewClick(titleView: View?) = Unit

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.navigation.setOnToolbarClickListener(this)
        mBinding.phoneEdit.setText(UserSession.currentUser?.phone)
        mBinding.submitButton.setOnClickListener {
            val phone = mBinding.phoneEdit.text.trim().toString()
            val fee = mBinding.feeEdit.text.trim().toString()
            when {
                // Only the length is checked, so any trimmed text of 11 or more characters passes,
                // for example "12345678901".
                phone.isEmpty() || phone.length < 11 -> ToastHelper.showError("手机号格式错误")
                fee.isEmpty() -> ToastHelper.showError("充值金额不能为空")
                // toIntOrNull() yields null on non-numeric input or values beyond Int
                // range, e.g. "1.5" or "99999999999"; such input is rejected here.
                (fee.toIntOrNull() ?: 0) <= 0 -> ToastHelper.showError("充值金额必须大于0")
                else -> viewModel?.addFee(phone, fee)
            }
        }
    }

    override fun onNavigationClick(finish: Boolean) {
        finish()
    }

}

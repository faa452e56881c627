/*
 * Follow-up after an institution switch: it shows the content state and reads, then clears, the
 * session switch flag. It also resets the workbench preference to false, republishes the bottom
 * tab data when required, and reloads doctor info.
 */
package com.renvitec.doctor.views.home

import com.renvitec.base.global.AppSessionManager
import com.renvitec.doctor.framework.BaseApplication
import com.renvitec.doctor.utils.preference.PreferenceHelper
import com.renvitec.doctor.views.home.bean.BottomDataBean

/**
 * 机构切换成后续操作
 */
internal class HomeActivityViewModelSwitchInstitutionClosure1x1(
    /**
     * HomeActivityViewModel
     */
    private val viewModel: HomeActivityViewModel,
    private val isNeedInvalid: Boolean,
    /**
     * 底部tab数据
     */
    private val bottomData: BottomDataBean?,
) : (Any?) -> Unit {

    override fun invoke(it: Any?) {
        viewModel.showContent()
        AppSessionManager.apply {
            // The flag is captured before it is cleared, so the check below still sees a pending
            // switch.
            val isSwitch = sessionFlag
            sessionFlag = false
            PreferenceHelper.getInstance(BaseApplication.getContext()).putBoolean("is_wm_work_bench", false)
            // Example: isNeedInvalid false with sessionFlag true still posts bottomData, while
            // both false posts nothing.
            if (isNeedInvalid || isSwitch) {
                // A null bottomData is posted as it is.
                viewModel.getBottomData().postValue(bottomData)
            }
        }
        // Runs whether or not the bottom data was posted.
        viewModel.reloadDoctorInfo()
    }
}

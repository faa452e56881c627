/*
 * Shows a doctor's certification status page. The page title and an authStatus code come from
 * query parameters of the launching intent's data URI. initView then picks the WMExceptionView
 * state and text that match the code.
 */
package com.renvitec.doctor.views.account.register

import android.os.Bundle
import com.renvitec.base.router.handler.UrlRouter
import com.renvitec.base.net.ProfilerUtils
import com.renvitec.doctor.binding.ActivityIndentificationVerifyBinding
import com.renvitec.frame.activity.BaseLceActivity
import com.renvitec.frame.annotation.ActivityConfig
import com.renvitec.frame.annotation.WindowConfig
import com.renvitec.frame.toolbar.ToolBarGrayAnnotation
import com.renvitec.frame.viewmodel.DefaultLceViewModel
import com.renvitec.ui.widget.WMExceptionView

@ActivityConfig(statusBarMode = 1, umengName = "")
@WindowConfig(statusBarWhite = true)
@ToolBarGrayAnnotation(customBackPop = true, customToolBarBackGround = true)
class IdentificationVerifyActivity : BaseLceActivity<DefaultLceViewModel, ActivityIndentificationVerifyBinding>(){

    /**
     * A missing URI or parameter gives an empty title; lazy reads the intent only on first use.
     */
    private val titleLazy = lazy { intent.data?.getQueryParameter("title") ?: "" }
    /**
     * A missing authStatus defaults to "0", which shows the not-open state with the join action.
     */
    private val authStatusLazy = lazy { intent.data?.getQueryParameter("authStatus") ?: "0" }

    private fun getAuthStatus() = authStatusLazy.value

    private fun getPageTitle() = titleLazy.value
    override fun initView(savedInstanceState: Bundle?) {
        titleView?.text = getPageTitle()
        // Codes not listed here leave the exception view in its default state.
        when (getAuthStatus()) {
            "0", "3" -> {
                // The action opens the doctorJoin URL through the router and then closes this
                // page.
                mBinding.exceptionView.setType(WMExceptionView.WMExceptionType.CERTIFICATION_INFORMATION_NOT_OPEN) {
                    UrlRouter.openUrl(this, ProfilerUtils.getUrl("doctorJoin"))
                    finish()
                }
            }
            "1" -> {
                mBinding.exceptionView.setType(WMExceptionView.WMExceptionType.CERTIFICATION_INFORMATION_IS_IN_CHECK)
            }
            "2" -> {
                // Reuses the in-check layout but replaces its warning text with a verified
                // message.
                mBinding.exceptionView.setType(WMExceptionView.WMExceptionType.CERTIFICATION_INFORMATION_IS_IN_CHECK)
                mBinding.exceptionView.getTvWarn().setText("已认证")
            }
            "9000001" -> {
                // Same layout, with a message saying the user has no permission for this feature
                // and should contact the organization admin.
                mBinding.exceptionView.setType(WMExceptionView.WMExceptionType.CERTIFICATION_INFORMATION_IS_IN_CHECK)
                mBinding.exceptionView.getTvWarn().setText("暂无权限使用该功能，试试其他功能吧\n若有疑问，请联系机构管理员")
            }
            "9000002" -> {
                // Shows the service-not-open state with its default text.
                mBinding.exceptionView.setType(WMExceptionView.WMExceptionType.SERVICE_NOT_OPEN)
            }
        }
    }

}

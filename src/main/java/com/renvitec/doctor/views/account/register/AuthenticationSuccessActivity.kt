/*
 * Confirms that certification documents were sent. The skip flag from the starting intent decides
 * where leaving goes. Both the back arrow and the OK text call done, which opens the home screen
 * when skip is set and then finishes. shouldGoHomeOnBack hands the same flag to the base class for
 * the system back key.
 */
package com.renvitec.doctor.views.account.register

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.renvitec.base.framework.BaseActivity
import com.renvitec.doctor.binding.ActivityAuthenticationSuccessBinding
import com.renvitec.doctor.views.home.HomeActivity

/**
 * 认证资料提交成功：等待审核。注册流程中（skip）完成后进入首页，否则回到来处。
 */
class AuthenticationSuccessActivity : BaseActivity() {

    private var skip = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityAuthenticationSuccessBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Launched without the extra, skip is false and leaving simply returns to the previous
        // screen.
        skip = intent.getBooleanExtra(AuthenticationActivity.SKIP_EXTRA, false)
        binding.navigation.title = "提交成功"
        binding.textOk.text = "认证资料已提交，我们将在1-3个工作日内完成审核"
        binding.navigation.setNavigationOnClickListener { done() }
        binding.textOk.setOnClickListener { done() }
    }

    private fun done() {
        if (skip) HomeActivity.start(this, 0)
        finish()
    }

    /**
     * With skip true, the system back key is treated as going home, matching what done does for
     * the on-screen buttons.
     */
    override fun shouldGoHomeOnBack(): Boolean = skip

    override fun getUmengActivityName(): String = "认证提交成功"

    companion object {
        @JvmStatic
        fun start(context: Activity, skip: Boolean) {
            // start writes the same extra key that onCreate reads, so the flag survives the
            // launch.
            context.startActivity(
                Intent(context, AuthenticationSuccessActivity::class.java)
                    .putExtra(AuthenticationActivity.SKIP_EXTRA, skip)
            )
        }
    }
}

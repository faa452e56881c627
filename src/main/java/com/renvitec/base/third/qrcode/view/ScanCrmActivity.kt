/*
 * Receives both URLs as intent extras. The toolbar back button closes the screen, and the
 * manual-input label opens the verification URL in the web container and then closes. onScanned
 * reads the detail URL, replaces every occurrence of the placeholder with the trimmed code, opens
 * the result and closes.
 */
package com.renvitec.base.third.qrcode.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.renvitec.base.databinding.ActivityCaptureCrmBinding
import com.renvitec.base.router.WebLauncher
import com.renvitec.base.widget.TopNavigation

/**
 * 核销扫码: 扫到的核销码填入详情页地址的 %verificationCode 后打开; "手动输入" 打开核销首页输入核销码
 */
class ScanCrmActivity : AppCompatActivity() {

    companion object {
        const val KEY_VERIFICATION_URL = "verification_url"
        const val KEY_DETAIL_URL = "detail_url"
        const val CODE_PLACEHOLDER = "%verificationCode"

        @JvmStatic
        fun start(activity: Activity?, verificationUrl: String?, detailUrl: String?) {
            activity ?: return
            activity.startActivity(
                Intent(activity, ScanCrmActivity::class.java)
                    .putExtra(KEY_VERIFICATION_URL, verificationUrl)
                    .putExtra(KEY_DETAIL_URL, detailUrl)
            )
        }
    }

    private lateinit var binding: ActivityCaptureCrmBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCaptureCrmBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolBar.setTitle("扫码核销")
        binding.toolBar.setOnToolbarClickListener(object : TopNavigation.ToolbarClickListener {
            override fun onNavigationClick(isClose: Boolean) = finish()
            override fun onTitleViewClick(v: View) {}
            override fun onCustomAction(action: String) {}
        })
        binding.tvHandleInput.setOnClickListener {
            // Passes whatever the extra holds, null included, straight to the web container.
            WebLauncher.open(intent.getStringExtra(KEY_VERIFICATION_URL), null)
            finish()
        }
    }

    /** 识别到核销码 */
    fun onScanned(code: String?) {
        val detailUrl = intent.getStringExtra(KEY_DETAIL_URL)
        // If either the code or the detail URL is empty, nothing happens and the screen stays
        // open.
        if (TextUtils.isEmpty(code) || TextUtils.isEmpty(detailUrl)) return
        // For example, ".../detail?code=%verificationCode" with " A1 " opens ".../detail?code=A1".
        // The code is trimmed but not URL-encoded.
        WebLauncher.open(detailUrl!!.replace(CODE_PLACEHOLDER, code!!.trim()), null)
        finish()
    }
}

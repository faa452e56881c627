/*
 * Shows a QR code built from a content string passed in the intent, with a title in the toolbar
 * and a tip text under the code. start packs the three strings as extras. onCreate reads them
 * back, makes the back button finish the activity, and renders the code once as a bitmap.
 */
package com.renvitec.base.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.renvitec.base.databinding.ActivityQrCodeBinding
import com.renvitec.base.util.QrCodeHelper
import com.renvitec.base.widget.TopNavigation

/**
 * 展示一个链接的二维码, 附标题与提示文字
 */
class QrCodeActivity : AppCompatActivity() {

    companion object {
        const val KEY_TITLE = "title"
        const val KEY_TIPS = "tips"
        const val KEY_CONTENT = "content"
        /**
         * Width and height in pixels of the square bitmap that is generated.
         */
        private const val QR_SIZE = 600

        @JvmStatic
        fun start(activity: Activity?, title: String?, tips: String?, content: String?) {
            // A null activity is ignored. Null strings are still put as extras and are read back
            // as null.
            activity ?: return
            activity.startActivity(
                Intent(activity, QrCodeActivity::class.java)
                    .putExtra(KEY_TITLE, title)
                    .putExtra(KEY_TIPS, tips)
                    .putExtra(KEY_CONTENT, content)
            )
        }
    }

    private lateinit var binding: ActivityQrCodeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityQrCodeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.navigation.setTitle(intent.getStringExtra(KEY_TITLE))
        binding.navigation.setOnToolbarClickListener(object : TopNavigation.ToolbarClickListener {
            override fun onNavigationClick(isClose: Boolean) = finish()
            override fun onTitleViewClick(v: View) {}
            override fun onCustomAction(action: String) {}
        })
        binding.textViewTips.text = intent.getStringExtra(KEY_TIPS)
        binding.imageView.setImageBitmap(
            QrCodeHelper.createQrBitmap(intent.getStringExtra(KEY_CONTENT), QR_SIZE, QR_SIZE, null)
        )
    }
}

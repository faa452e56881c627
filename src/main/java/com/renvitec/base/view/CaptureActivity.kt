/*
 * Shows the scan screen and returns the code in one of two ways chosen at launch: through a static
 * pending callback set by startWithCallBack, or through the activity result when no callback is
 * set. A successful onScanned, the toolbar back button and system back each clear that callback
 * before the screen closes.
 */
package com.renvitec.base.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.renvitec.base.databinding.ActivityCaptureBinding
import com.renvitec.base.view.callback.ScanCallBack
import com.renvitec.base.widget.TopNavigation

/**
 * 扫一扫: 取景框与相机预览; 识别到的码 (或手动输入的码) 经 [onScanned] 交回:
 * 以 startForResult 打开时作为结果 (result_string) 返回, 以 startWithCallBack 打开时交给回调
 */
open class CaptureActivity : AppCompatActivity() {

    companion object {
        const val RESULT_KEY = "result_string"

        /** 只在打开一次扫码期间持有, 返回结果后即清除 */
        private var pendingCallBack: ScanCallBack? = null

        @JvmStatic
        fun startForResult(activity: Activity, requestCode: Int) {
            activity.startActivityForResult(Intent(activity, CaptureActivity::class.java), requestCode)
        }

        @JvmStatic
        fun startWithCallBack(context: Context?, callBack: ScanCallBack) {
            if (context == null) return
            pendingCallBack = callBack
            val intent = Intent(context, CaptureActivity::class.java)
            // Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    protected lateinit var binding: ActivityCaptureBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCaptureBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolBar.setTitle("扫一扫")
        binding.toolBar.setOnToolbarClickListener(object : TopNavigation.ToolbarClickListener {
            override fun onNavigationClick(isClose: Boolean) = onCancel()
            override fun onTitleViewClick(v: View) {}
            override fun onCustomAction(action: String) {}
        })
        binding.tvHandleInput.setOnClickListener { onHandleInput() }
    }

    /** 手动输入码 */
    protected open fun onHandleInput() {
        val input = EditText(this)
        AlertDialog.Builder(this)
            .setTitle("手动输入")
            .setView(input)
            .setPositiveButton("确定") { _, _ -> onScanned(input.text.toString().trim()) }
            .setNegativeButton("取消", null)
            .show()
    }

    /** 得到码的内容 */
    open fun onScanned(result: String?) {
        if (TextUtils.isEmpty(result)) {
            // An empty result keeps the screen open and the callback in place, so the user can
            // scan or type again. With no callback set, nothing happens.
            pendingCallBack?.onError("未识别到内容")
            return
        }
        // The callback is read and cleared before it runs, so a repeated onScanned cannot deliver
        // to it twice.
        val callBack = pendingCallBack
        pendingCallBack = null
        if (callBack != null) {
            callBack.onResult(result)
        } else {
            setResult(Activity.RESULT_OK, Intent().putExtra(RESULT_KEY, result))
        }
        finish()
    }

    private fun onCancel() {
        pendingCallBack = null
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        pendingCallBack = null
        super.onBackPressed()
    }
}

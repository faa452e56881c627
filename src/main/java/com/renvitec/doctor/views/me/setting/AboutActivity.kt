/*
 * Shows an about screen with the app name, installed version and a remote logo, and lets the user
 * open this app's store listing to rate it. Launcher.launch starts the screen, and onCreate
 * inflates the binding, fills the views and wires the clicks. A tap on the grade text goes to
 * openMarket, which builds a market link for this package, may pin a specific store app based on
 * the channel metadata, and shows a toast if nothing can open it.
 */
package com.renvitec.doctor.views.me.setting

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.renvitec.base.framework.BaseActivity
import com.renvitec.base.util.DeviceUtil
import com.renvitec.base.util.XLog2
import com.renvitec.doctor.R
import com.renvitec.doctor.binding.ActivityAboutBinding
import com.renvitec.doctor.mvvm.app.App
import com.renvitec.doctor.task.OneLoginConfig
import com.renvitec.frame.toast.ToastHelper
import com.renvitec.tools.image.ImageLoader
import com.renvitec.ui.utils.StatusBarUtil
import com.renvitec.ui.utils.onAvoidFastClick

class AboutActivity : BaseActivity() {
    companion object Launcher {
        fun launch(activity: Activity) {
            activity.startActivity(Intent(activity, AboutActivity::class.java))
        }
    }

    private fun openMarket(view: View) {
        XLog2.debug("onClickScore")
        try {
            val context = view.context
            // The market scheme is handled by whichever store app is installed, and the package
            // name points the link at this app's own listing.
            val uri: Uri = Uri.parse("market://details?id=" + context.packageName)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            val channel = DeviceUtil.getMetaData(App.getContext(), "UMENG_CHANNEL")
            // Huawei channel builds open the Huawei app market directly
            if (!TextUtils.isEmpty(channel) && "huawei" == channel) {
                intent.setPackage("com.huawei.appmarket")
            }
            context.startActivity(intent)
        } catch (e: Exception) {
            ToastHelper.showDefault("暂未安装应用市场类软件!")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: ActivityAboutBinding = ActivityAboutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        //版本号相关
        binding.textVersion.text = resources.getString(R.string.dtBindingAppInfo, getString(R.string.app_name), DeviceUtil.getVersionName(this))
        // R.drawable.ic_empty is passed along with the logo URL from OneLoginConfig.
        ImageLoader.load(binding.imageLogo, OneLoginConfig.logoUrl, R.drawable.ic_empty, binding.imageLogo, true)

        binding.navigation.setNavigationOnClickListener { finish() }
        binding.textGrade.onAvoidFastClick { view -> openMarket(view) }
        StatusBarUtil.setStatusBarColor(this, resources.getColor(R.color.color_18A2FF));
    }


    override fun getUmengActivityName(): String {
        return ""
    }
}

/*
 * Binds each share platform entry to an item_share_plat row, setting its icon, its label and, for
 * a known app that is not installed, a greyed icon. The label uses the custom platform's own name
 * and falls back to the ShareMediaLabels name for the Umeng media. Install status is looked up
 * through shareContext's package manager on every bind.
 */
package com.renvitec.doctor.third.share.adp

import android.content.Context
import android.content.pm.PackageInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renvitec.doctor.R
import com.renvitec.doctor.third.share.data.WmSharePlatData
import com.renvitec.doctor.third.share.config.ShareMediaLabels

/**
 * 分享平台适配器
 */
class SharePlatAdapter(context: Context?) :
    BaseQuickAdapter<WmSharePlatData, BaseViewHolder>(R.layout.item_share_plat) {
    var shareContext: Context? = context

    /**
     * 判断是否安装某个应用
     *
     * @param packageName 应用包名
     * @return 是否安装
     */
    private fun isAppInstalled(vararg packageName: String): Boolean {
        // Scans the installed packages and returns true at the first one whose name matches any
        // given name; with no match it returns false.
        val packageInfos = shareContext?.packageManager?.getInstalledPackages(0) as List<PackageInfo>
        for (packageInfo in packageInfos) {
            for (pkgName in packageName) {
                if (pkgName == packageInfo.packageName) {
                    return true
                }
            }
        }
        return false
    }

    override fun convert(helper: BaseViewHolder, item: WmSharePlatData) {
        helper.setImageResource(R.id.icon, item.iconResId)
        helper.setText(
            R.id.text, if (item.telnerexPlat?.platName.isNullOrEmpty()) ShareMediaLabels
                .getPlatformName(
                    item.umengShareMedia
                ) else item.telnerexPlat?.platName
        )
        // 置灰处理
        if (item.platAppPackageId == null || item.disableIconResId == 0 || isAppInstalled(item.platAppPackageId!!)
        ) {
            return
        }
        // Reached only when the package name is known, a grey icon is set (not 0) and the app is
        // not installed, so the normal icon set above is replaced.
        helper.setImageResource(R.id.icon, item.disableIconResId)
    }
}

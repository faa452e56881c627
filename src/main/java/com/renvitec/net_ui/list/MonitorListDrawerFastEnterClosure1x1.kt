package com.renvitec.net_ui.list

import android.content.Intent
import android.net.Uri

import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat

import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.renvitec.lib_net_ui.R

/**
 * 列表抽屉面板，快速跳转事件
 */
internal object MonitorListDrawerFastEnterClosure1x1 : () -> Unit {

    override fun invoke() {
        // The fixed id means every invocation pushes under the same shortcut id.
        val shortcut =
            ShortcutInfoCompat.Builder(Utils.getApp(), "id1")
                .setShortLabel("网络检测")
                .setLongLabel("网络检测")
                .setIcon(IconCompat.createWithResource(Utils.getApp(), R.drawable.ic_net))
                .setIntent(Intent(Intent.ACTION_VIEW, Uri.parse("wminner://net/net")))
                .build()

        // Utils.getApp() supplies the application context here and in the builder, so no Activity
        // is required.
        ShortcutManagerCompat.pushDynamicShortcut(Utils.getApp(), shortcut)
        ToastUtils.showShort("创建成功")
    }
}

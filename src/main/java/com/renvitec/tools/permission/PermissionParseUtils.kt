/*
 * Builds one user-facing sentence that lists what a set of Android permission names allow. A
 * lookup table is filled once, when the object is first used, and maps each known permission
 * string to a short label. getPermissionWarnString looks up each requested name, keeps each label
 * once in first-seen order, and joins the labels after a fixed prefix. The table is private and is
 * only read after it is filled, so callers need no particular call order.
 */
package com.renvitec.tools.permission

import androidx.collection.ArrayMap

object PermissionParseUtils {
    /**
     * Keyed by the full permission string, so lookups must match exactly, including the
     * android.permission. prefix; a bare name such as CAMERA finds nothing.
     */
    private val tips: MutableMap<String?, String?>

    init {
        // Kotlin runs an object's init block on first access, so the table is complete before any
        // lookup can read it.
        tips = ArrayMap<String?, String?>()
        tips["android.permission.ACCESS_CHECKIN_PROPERTIES"] = "访问检入属性"
        tips["android.permission.ACCESS_COARSE_LOCATION"] = "大概位置"
        tips["android.permission.ACCESS_FINE_LOCATION"] = "精准的(GPS)位置"
        tips["android.permission.ACCESS_LOCATION_EXTRA_COMMANDS"] = "访问额外的位置信息提供程序命令"
        tips["android.permission.ACCESS_NETWORK_STATE"] = "查看网络状态"
        tips["android.permission.ACCESS_WIFI_STATE"] = "查看 WLAN 状态"
        tips["android.permission.BATTERY_STATS"] = "修改电池统计信息"
        tips["android.permission.BLUETOOTH"] = "创建蓝牙连接"
        tips["android.permission.BLUETOOTH_ADMIN"] = "蓝牙管理"
        tips["android.permission.BROADCAST_PACKAGE_REMOVED"] = "发送包删除的广播"
        tips["android.permission.BROADCAST_STICKY"] = "发送置顶广播"
        tips["android.permission.CALL_PHONE"] = "直接拨打电话号码"
        tips["android.permission.CALL_PRIVILEGED"] = "直接呼叫任何电话号码"
        tips["android.permission.CAMERA"] = "拍照"
        tips["android.permission.CHANGE_COMPONENT_ENABLED_STATE"] = "启用或停用应用程序组件"
        tips["android.permission.CHANGE_CONFIGURATION"] = "更改用户界面设置"
        tips["android.permission.CHANGE_NETWORK_STATE"] = "更改网络连接性"
        tips["android.permission.CHANGE_WIFI_STATE"] = "更改 WLAN 状态"
        tips["android.permission.CLEAR_APP_CACHE"] = "删除所有应用程序缓存数据"
        tips["android.permission.CONTROL_LOCATION_UPDATES"] = "控制位置更新通知"
        tips["android.permission.DELETE_CACHE_FILES"] = "删除其他应用程序的缓存"
        tips["android.permission.DELETE_PACKAGES"] = "删除应用程序"
        tips["android.permission.DIAGNOSTIC"] = "读取/写入诊断所拥有的资源"
        tips["android.permission.DISABLE_KEYGUARD"] = "停用键锁"
        tips["android.permission.DUMP"] = "检索系统内部状态"
        tips["android.permission.EXPAND_STATUS_BAR"] = "展开/收拢状态栏"
        tips["android.permission.FACTORY_TEST"] = "在出厂测试模式下运行"
        tips["android.permission.GET_ACCOUNTS"] = "发现已知帐户"
        tips["android.permission.GET_PACKAGE_SIZE"] = "计算应用程序存储空间"
        tips["android.permission.GET_TASKS"] = "检索当前运行的应用程序"
        tips["android.permission.INSTALL_PACKAGES"] = "直接安装应用程序"
        tips["android.permission.INTERNET"] = "访问网络"
        tips["android.permission.MODIFY_AUDIO_SETTINGS"] = "更改您的音频设置"
        tips["android.permission.MODIFY_PHONE_STATE"] = "修改手机状态"
        // Assigning to a key that already exists replaces its value, so the map still holds a
        // single MODIFY_AUDIO_SETTINGS entry.
        tips["android.permission.MODIFY_AUDIO_SETTINGS"] = "更改您的音频设置"
        tips["android.permission.MOUNT_UNMOUNT_FILESYSTEMS"] = "装载和卸载文件系统"
        tips["android.permission.PERSISTENT_ACTIVITY"] = "让应用程序始终运行"
        tips["android.permission.PROCESS_OUTGOING_CALLS"] = "拦截外拨电话"
        tips["android.permission.READ_CALENDAR"] = "读取日历活动"
        tips["android.permission.READ_CONTACTS"] = "读取联系人数据"
        tips["android.permission.READ_INPUT_STATE"] = "记录您键入的内容和执行的操作"
        tips["android.permission.READ_LOGS"] = "读取系统日志文件"
        tips["android.permission.READ_SMS"] = "读取短信或彩信"
        tips["android.permission.READ_SYNC_STATS"] = "读取同步统计信息"
        tips["android.permission.REBOOT"] = "强行重新启动手机"
        tips["android.permission.RECEIVE_BOOT_COMPLETED"] = "开机时自动启动"
        tips["android.permission.RECEIVE_MMS"] = "接收彩信"
        tips["android.permission.RECEIVE_SMS"] = "接收短信"
        tips["android.permission.RECEIVE_WAP_PUSH"] = "接收 WAP"
        tips["android.permission.RECORD_AUDIO"] = "录音"
        tips["android.permission.REORDER_TASKS"] = "对正在运行的应用程序重新排序"
        tips["android.permission.RESTART_PACKAGES"] = "重启程序"
        tips["android.permission.SEND_SMS"] = "发送短信"
        tips["android.permission.SET_ALWAYS_FINISH"] = "关闭所有后台应用程序"
        tips["android.permission.SET_ANIMATION_SCALE"] = "修改全局动画速度"
        tips["android.permission.SET_DEBUG_APP"] = "启用应用程序调试"
        tips["android.permission.SET_WALLPAPER"] = "设置壁纸"
        tips["android.permission.SET_WALLPAPER_HINTS"] = "设置壁纸大小提示"
        tips["android.permission.STATUS_BAR"] = "停用或修改状态栏"
        tips["android.permission.SYSTEM_ALERT_WINDOW"] = "显示系统级警报"
        tips["android.permission.VIBRATE"] = "控制振动器"
        tips["android.permission.WAKE_LOCK"] = "防止手机休眠"
        tips["android.permission.WRITE_APN_SETTINGS"] = "写入接入点名称设置"
        tips["android.permission.WRITE_CALENDAR"] = "添加或修改日历活动以及向邀请对象发送电子邮件"
        tips["android.permission.WRITE_CONTACTS"] = "写入联系数据"
        tips["android.permission.WRITE_GSERVICES"] = "修改 Google 地图"
        tips["android.permission.WRITE_SETTINGS"] = "修改全局系统设置"
        tips["android.permission.WRITE_SYNC_SETTINGS"] = "写入同步设置"
        tips["android.permission.BIND_APPWIDGET"] = "选择窗口小部件"
        tips["android.permission.BIND_DEVICE_ADMIN"] = "与设备管理器交互"
        tips["android.permission.BROADCAST_SMS"] = "发送短信收到的广播"
        tips["android.permission.CHANGE_WIFI_MULTICAST_STATE"] = "允许接收WLAN多播"
        tips["android.permission.GLOBAL_SEARCH"] = "全局搜索"
        tips["android.permission.INSTALL_LOCATION_PROVIDER"] = "允许安装位置信息提供程序"
        tips["android.permission.KILL_BACKGROUND_PROCESSES"] = "结束后台进程"
        tips["android.permission.READ_PHONE_STATE"] = "读取手机状态和身份"
        tips["android.permission.SET_TIME"] = "设置时间"
        // These three storage permissions share one label. A request naming all three therefore
        // shows that label once, because the loop below skips labels it has already collected.
        tips["android.permission.WRITE_EXTERNAL_STORAGE"] = "修改/删除SD卡中的内容"
        tips["android.permission.READ_EXTERNAL_STORAGE"] = "修改/删除SD卡中的内容"
        tips["android.permission.MANAGE_EXTERNAL_STORAGE"] = "修改/删除SD卡中的内容"
        // Not every key uses the android.permission. namespace; this entry matches only its own
        // full name.
        tips["com.android.voicemail.permission.ADD_VOICEMAIL"] = "添加语音邮件"
        tips["android.permission.USE_SIP"] = "使用SIP视频服务"
        tips["android.permission.BODY_SENSORS"] = "传感器"
    }

    /**
     * Any array from a permission request works, and null or unknown elements find no label.
     * Example: [CAMERA, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, unknown] yields the prefix
     * plus two labels. An empty array, or one with no known names, returns the bare prefix with no
     * separator.
     */
    fun getPermissionWarnString(permissions: Array<out String?>): String {
        // A list rather than a set, so contains() removes repeats while labels stay in the order
        // of the first permission that produced them.
        val permList: MutableList<String?> = ArrayList()
        for (perm in permissions) {
            val permTipsStr = tips[perm]
            if (permTipsStr != null && !permList.contains(permTipsStr)) {
                // An unmapped permission gives a null label and is skipped, so it adds nothing to
                // the sentence.
                permList.add(permTipsStr)
            }
        }
        // The prefix is always present, so the result is never empty.
        val tipSB = StringBuilder("应用运行需要如下的权限")
        var i = 0
        for (permTipStr in permList) {
            // The counter picks the separator: the first label follows a full-width colon and each
            // later one a full-width enumeration comma, so labels a, b, c give prefix：a、b、c.
            if (i == 0) {
                tipSB.append("：").append(permTipStr)
            } else {
                tipSB.append("、").append(permTipStr)
            }
            i++
        }
        return tipSB.toString()
    }
}

/*
 * Changes the window's status bar: icon contrast, transparency and color. setStatusBarLightMode
 * picks a branch from statusBarMode. init sets that mode once, to MODE_MARSHMALLOW on API 23 and
 * above, and otherwise leaves it at MODE_NONE. The vendor branches reach ROM-specific fields by
 * reflection and turn any failure into a false return. setTransparentStatusBar assigns
 * systemUiVisibility outright, so a light-status-bar flag set before it is lost; call
 * setStatusBarLightMode after it.
 */
package com.renvitec.frame.utils

import android.annotation.TargetApi
import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.annotation.ColorInt
import java.lang.reflect.Field

object StatusBarUtils {
    @Retention(AnnotationRetention.SOURCE)
    annotation class StatusBarMode

    const val MODE_NONE = 0

    const val MODE_MIUI = 1

    const val MODE_MARSHMALLOW = 2

    const val MODE_MEIZU = 3
    const val MODE_LOLLIPOP = 4

    @StatusBarMode
    private var statusBarMode = MODE_NONE

    init {
        // android 6.0 设置状态栏字体颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            statusBarMode = MODE_MARSHMALLOW
        }
    }

    /**
     * 设置状态栏黑色字体图标
     */
    fun setStatusBarLightMode(window: Window, dark: Boolean): Boolean {
        // Returns true when a branch applied the change, and false for MODE_NONE or when
        // reflection failed.
        return when (statusBarMode) {
            MODE_MIUI -> setMiuiStatusBarDark(window, dark)
            MODE_MARSHMALLOW -> {
                val decorView = window.decorView
                // Only the SYSTEM_UI_FLAG_LIGHT_STATUS_BAR bit changes and other bits are kept.
                // For example, 0x0400 becomes 0x2400 when dark and 0x0400 otherwise.
                if (dark) {
                    // 状态栏使用深色图标
                    decorView.systemUiVisibility =
                        decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                } else {
                    // 状态栏使用浅色图标
                    decorView.systemUiVisibility =
                        decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                }
                true
            }
            MODE_MEIZU -> setMeizuStatusBarDark(window, dark)
            MODE_LOLLIPOP -> setLollipopStatusBar(window, dark)
            else -> false
        }
    }

    /**
     * 设置MIUI的状态栏黑色字体
     */
    private fun setMiuiStatusBarDark(window: Window, dark: Boolean): Boolean {
        val clazz: Class<*> = window.javaClass
        try {
            var darkModeFlag = 0
            // On ROMs without this class this throws ClassNotFoundException, which lands in the
            // catch and yields false.
            val layoutParams = Class.forName("android.view.MiuiWindowManager\$LayoutParams")
            val field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE")
            darkModeFlag = field.getInt(layoutParams)
            val extraFlagField = clazz.getMethod(
                "setExtraFlags", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType
            )
            // setExtraFlags takes a value and a mask. Passing darkModeFlag as the mask touches
            // only that bit, setting it when dark and clearing it with 0.
            extraFlagField.invoke(window, if (dark) darkModeFlag else 0, darkModeFlag)
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * 设置MeiZU Flyme OS系统的状态栏黑色字体
     */
    private fun setMeizuStatusBarDark(window: Window?, dark: Boolean): Boolean {
        var result = false
        if (window != null) {
            try {
                val lp = window.attributes
                val darkFlag: Field = WindowManager.LayoutParams::class.java
                    .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON")
                val meizuFlags: Field = WindowManager.LayoutParams::class.java
                    .getDeclaredField("meizuFlags")
                darkFlag.isAccessible = true
                meizuFlags.isAccessible = true
                // The flag constant is static, hence the null receiver.
                val bit = darkFlag.getInt(null)
                var value = meizuFlags.getInt(lp)
                // For example, value 0b0101 with bit 0b0001 stays 0b0101 when dark and becomes
                // 0b0100 otherwise.
                value = if (dark) {
                    value or bit
                } else {
                    value and bit.inv()
                }
                meizuFlags.setInt(lp, value)
                // Reassigning attributes is what makes the window apply the modified flags.
                window.attributes = lp
                result = true
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return result
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private fun setLollipopStatusBar(window: Window, dark: Boolean): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                var systemUiVisibility = window.decorView.systemUiVisibility
                systemUiVisibility = if (dark) {
                    // This branch toggles the light navigation bar bit and leaves the status bar
                    // bits as they were.
                    systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                } else {
                    systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
                }
                window.decorView.systemUiVisibility = systemUiVisibility
                return true
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return false
    }

    /**
     * 设置沉浸式
     *
     * @param context
     */
    fun setTransparentStatusBar(context: Activity, @ColorInt color: Int) {
        val window = context.window
        val params = window.attributes
        //判断是否是全屏，如果是就走对应逻辑。。。这是规则
        if (params == null || params.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN == WindowManager.LayoutParams.FLAG_FULLSCREEN) {
            return
        }
        val mContentView = context.findViewById<View>(android.R.id.content) as ViewGroup
        //判断mContentView 是否有子类
        if (mContentView.childCount > 0) {
            // When there is content, translucent bars are requested and the first content child is
            // marked fitsSystemWindows, so it is padded by the system bars.
            window.addFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
            )
            mContentView.getChildAt(0).fitsSystemWindows = true
        }
        val decorView = window.decorView
        // Clears the translucent status flag added just above, so only translucent navigation
        // remains.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) // 取消状态栏半透明
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT // 状态栏透明
        // The assignment replaces all earlier visibility bits. LAYOUT_FULLSCREEN lets content
        // extend under the status bar, and LAYOUT_STABLE keeps insets fixed as bars toggle.
        decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }

    /**
     * 真正改变statusbar的颜色
     */
    fun applyStatusBarColor(window: Window?, color: Int) {
        // Int.MAX_VALUE is treated as no color to apply, so the bar is left unchanged.
        if (color == Int.MAX_VALUE) {
            return
        }
        // A null window does nothing, and runCatching swallows any exception from the setter.
        runCatching {
            window?.statusBarColor = color
        }
    }
}

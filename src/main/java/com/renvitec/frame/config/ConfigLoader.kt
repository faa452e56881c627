/*
 * Reads the ActivityConfig, LazyLoad and WindowConfig annotations of a host's class and copies
 * their values into one shared ConfigBean. requireConfigBean returns that same bean, so it holds
 * only defaults until applyAnnotations has run. Each annotation that is missing leaves its fields
 * untouched. After copying, an Activity host whose screenshots are disabled gets FLAG_SECURE on
 * its window.
 */
package com.renvitec.frame.config

import android.app.Activity
import android.graphics.Color
import android.text.TextUtils
import android.view.WindowManager
import com.renvitec.frame.annotation.ActivityConfig
import com.renvitec.frame.annotation.LazyLoad
import com.renvitec.frame.annotation.WindowConfig

class ConfigLoader : ConfigProvider {

    var configBean: ConfigBean = ConfigBean()

    /**
     * Picks the status bar color by priority: white, then black, then the custom string. For
     * example, statusBarWhite=true with statusBarColor="#FF0000" gives Color.WHITE, and an empty
     * string leaves the current value.
     */
    private fun applyWindowConfig(config: WindowConfig) {
        if (config.statusBarWhite) {
            configBean.statusBarColor = Color.WHITE
        } else if (config.statusBarBlack) {
            configBean.statusBarColor = Color.BLACK
        } else if (!TextUtils.isEmpty(config.statusBarColor)) {
            // Color.parseColor throws on strings it cannot parse, so any such string falls back to
            // Color.TRANSPARENT.
            try {
                configBean.statusBarColor = Color.parseColor(config.statusBarColor)
            } catch (ignored: Throwable) {
                configBean.statusBarColor = Color.TRANSPARENT
            }
        }
    }

    override fun requireConfigBean(): ConfigBean {
        return configBean
    }

    override fun applyAnnotations(host: Any) {
        val hostClass = host.javaClass
        val annotations = hostClass.getAnnotation(ActivityConfig::class.java)
        val windowAnno = hostClass.getAnnotation(WindowConfig::class.java)
        val lazyAnno = hostClass.getAnnotation(LazyLoad::class.java)
        // getAnnotation returns null when the runtime class lacks the annotation, and these
        // annotations are not marked @Inherited, so a subclass does not pick up its parent's.
        annotations?.also { config ->
            configBean.umengName = config.umengName
            configBean.checkNetworkChange = config.checkNetworkChange
            configBean.registerEventBus = config.registerEventBus
            configBean.lceContainerRootViewId = config.lceContainerRootViewId
            configBean.statusBarMode = StatusBarModeParser.parse(config.statusBarMode)
            configBean.customStatusBarEnable = config.customStatusBarEnable
            configBean.customStatusBarBackgroundColor = config.customStatusBarBackgroundColor

        }
        lazyAnno?.also {
            configBean.lazyLoad = it.isLazyLoad
            configBean.contentVisibleWhenFirstIn = it.isContentVisibleWhenFirstIn
            configBean.alwaysLoadFirstDataInLazyLoadWhenVisible = it.alwaysLoadFirstDataInLazyLoadWhenVisible
        }
        windowAnno?.also {
            configBean.enableScreenShot = it.enableScreenShot
            applyWindowConfig(it)
        }
        // This runs after the WindowConfig block, so it sees that annotation's enableScreenShot. A
        // host that is not an Activity gets no window flag.
        if (!configBean.enableScreenShot && host is Activity) {
            // 不允许截屏
            host.window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
    }

}

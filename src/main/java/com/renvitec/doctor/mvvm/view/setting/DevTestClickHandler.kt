/*
 * Click handlers for a developer test screen; each takes the clicked View and uses it or its
 * context to open screens and web pages, run a looping animation, write log lines, or call JSON
 * and profiler helpers with fixed inputs. The handlers do not depend on one another, share only
 * the tag field, and need no call order.
 */
package com.renvitec.doctor.mvvm.view.setting

import android.content.Intent
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation
import com.renvitec.base.net.ProfilerUtils
import com.renvitec.base.util.JsonUtils2
import com.renvitec.base.util.XLog2
import com.renvitec.doctor.mvvm.app.PageInterceptor
import com.renvitec.doctor.mvvm.model.imagefill.UploadImageItem
import com.renvitec.doctor.views.me.beans.BeansActivity
import com.renvitec.doctor.views.me.setting.DtBindingActivity

class DevTestClickHandler(
) {

    /**
     * Holds the class's simple name, used as the log tag by startSlideAnimation and logClassName.
     */
    private val tag: String = DevTestClickHandler::class.java.simpleName

    fun getTag(): String {
        return tag
    }

    // 打开米豆
    fun openBeans(view: View) {
        BeansActivity.start(view.context)
    }

    //  测试 json -> map 方案
    fun testJsonMap(view: View) {
        XLog2.info(" to String map方法开始工作")

        // Inputs A and B use the same key with different value types: links is an array in A and a
        // string in B, which also adds a boolean; neither parser's result is kept.
        val hongHuJsonDataA =
            "{\"sex\":0,\"links\":[\"abc01.png\",\"xyz02.jpeg\"]}"
        JsonUtils2.toStringMap(hongHuJsonDataA)

        val hongHuJsonDataB =
            "{\"sex\":0,\"links\":\"我是字符串\",\"isMale\":true}"
        JsonUtils2.toStringMap(hongHuJsonDataB)


        XLog2.info(" to Any map方法开始解析数据")
        val hongHuJsonAnyDataA =
            "{\"sex\":0,\"links\":[\"abc01.png\",\"xyz02.jpeg\"]}"
        JsonUtils2.toAnyMap(hongHuJsonAnyDataA)

        val hongHuJsonAnyDataB =
            "{\"sex\":0,\"links\":\"我是字符串\",\"isMale\":true}"
        JsonUtils2.toAnyMap(hongHuJsonAnyDataB)

        XLog2.info(" to Any map 解析结束")
    }

    // 执行平移加渐隐的循环动画
    fun startSlideAnimation(view: View) {
        // Logs the runtime class name of a plain Any, which on the JVM is java.lang.Object.
        XLog2.infoWithTag(tag, Any().javaClass.name)

        // ABSOLUTE deltas are in pixels: x moves from 0 to 400 while y stays at 0.
        val animation = TranslateAnimation(
            Animation.ABSOLUTE,
            0f,
            Animation.ABSOLUTE,
            400f,
            Animation.ABSOLUTE,
            0f,
            Animation.ABSOLUTE,
            0f
        )
        animation.duration = 2000
        animation.fillAfter = true
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation) {}
            override fun onAnimationRepeat(animation: Animation) {}
            override fun onAnimationStart(animation: Animation) {}
        })
        view.visibility = View.VISIBLE
        // Removes any animation left on the view by an earlier click before the new set is
        // started.
        view.clearAnimation()
        // Passing true makes the set's LinearInterpolator apply to both children, and the 2000 ms
        // duration given to the set is applied to each child as well.
        val set = AnimationSet(true)
        val alphaAnimation = AlphaAnimation(
            1.0f,
            0.0f
        )
        set.addAnimation(alphaAnimation)
        set.addAnimation(animation)
        set.interpolator = LinearInterpolator()
        set.duration = 2000
        set.fillAfter = true
        set.fillBefore = false
        set.repeatMode = Animation.REVERSE
        // INFINITE repeats forever with REVERSE, so the view slides out 400px fading to invisible, then
        // comes back, until cleared.
        set.repeatCount = Animation.INFINITE
        set.startOffset = 0
        set.cancel()
        set.reset()
        view.startAnimation(set)
    }

    // 使用 XLog2 输出类名
    fun logClassName(view: View) {
        XLog2.infoWithTag(tag, Any().javaClass.name)
    }

    // 启动一个Activity
    fun openDtBinding(view: View) {
        XLog2.debug("U  clicked me !!!")

        //  通过 Intent 打开 activity
        val intent = Intent()
        // Explicit intent: the target class is set directly, and the clicked view's context starts
        // it.
        intent.setClass(view.context, DtBindingActivity::class.java)

        view.context.startActivity(intent)
    }


    // 测试JS桥接调用Android中函数
    fun openBridgeDevDemo(view: View) {
        XLog2.debug("开始测试JS bridge函数的注册效果")
        val title = "青山自测demo"
        // 传递参数格式为：age,sex,name
        val url = "file:///android_asset/bridge_dev_demo.html?age=0&sex=0&name=qingshan"
        // Opens the bundled asset page through PageInterceptor with the title above, and the query
        // string carries the three values in the order the comment gives.
        PageInterceptor.openWebPageWithLife(view.context, title, url, 0)

    }

    // 官方 JsBridge  中提供 demo 测试
    fun openBridgeOfficialDemo(view: View) {
        XLog2.debug("开始测试JS bridge函数的注册效果")
        val title = "JsBridge官方提供的demo"
        val url = "file:///android_asset/bridgeOfficialDemo.html"
        PageInterceptor.openWebPageWithLife(view.context, title, url, 0)
    }

    // 测试埋点相关的实现
    fun testProfilerUrls(view: View) {
        // Only K1 is set, so the telnerex_college lookup below tests a missing key.
        val newUrls: Map<String, String> = mapOf("K1" to "qingshan")

        // Assigns the one-entry map to ProfilerUtils.urls before the lookup, so getUrl is called
        // with only K1 present.
        ProfilerUtils.urls = newUrls
        val noExistedUniversity = ProfilerUtils.getUrl("telnerex_college")
        XLog2.debug("univerity==$noExistedUniversity")
    }

    // 创建一个 UploadImageItem 实例
    fun openDemoPage(view: View) {
        // The new instance is not kept; only its construction runs.
        UploadImageItem()
    }

    fun onEmptyClick(view: View) {

    }

    fun onPlaceholderClick(view: View) {

    }

    fun onReserveClick(view: View) {

    }
}

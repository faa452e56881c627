package com.renvitec.doctor.task

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.facade.template.IRouteRoot
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.blankj.utilcode.util.Utils
import com.renvitec.base.net.ProfilerUtils
import com.renvitec.doctor.framework.ActivityStack
import com.renvitec.doctor.mvvm.v.feedback.FeedBackActivityImpl
import com.renvitec.doctor.scheme.SchemeRouteRegistry
import com.renvitec.frame.launchstarter.callback.LaunchTask
import com.renvitec.ui.feedback.IImageLoaderEngine
import com.renvitec.ui.feedback.ITopWebActivityMonitor
import com.renvitec.ui.feedback.ScreenShotMgr

/**
 * 应用基础初始化: the utilities' application, the router (ARouter), the activity stack, the environment file
 * (base_url.json), the app's link handlers and the screenshot feedback (a screenshot offers FeedBackActivityImpl);
 * on the main thread before the first screen opens.
 */
class ApplicationInitTask(private val application: Application) : LaunchTask() {

    override fun run() {
        // This runs first, so the utilities have the application before the later steps.
        Utils.init(application)
        // Route tables are loaded before the link handlers are registered.
        initRouter(application)
        // The stack sees only activities created after this line. Running before the first screen
        // lets it see them all.
        application.registerActivityLifecycleCallbacks(ActivityStack.getInstance())
        ProfilerUtils.setAsset(application.assets)
        SchemeRouteRegistry.registerAll()
        startScreenShotFeedback()
    }

    private fun startScreenShotFeedback() {
        // With no manager there is no screenshot feedback, and the rest of init still runs.
        val shots = ScreenShotMgr.getInstance() ?: return
        shots.init(application, object : IImageLoaderEngine {
            override fun load(context: Context, imageView: ImageView, shotImagePath: String?) {
                Glide.with(context).load(shotImagePath).into(imageView)
            }
        }, object : ITopWebActivityMonitor {
            // a web page on top tells its own url, as the DoKit web-info kit asks it
            override fun url(topActivity: Context): String? = (topActivity as? ITopWebActivityMonitor)?.url(topActivity)
        }, FeedBackActivityImpl::class.java)
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            // Resume and pause are forwarded so the manager knows which activity is on top.
            override fun onActivityResumed(activity: Activity) = shots.onActivityResumed(activity)
            override fun onActivityPaused(activity: Activity) = shots.onActivityPauseed(activity)
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    /**
     * This runs on the main thread and the launcher waits for it, so it finishes before the first
     * screen.
     */
    override fun runOnMainThread(): Boolean = true

    override fun waitOnMainThread(): Boolean = true

    /**
     * Other processes skip the router and these callbacks.
     */
    override fun onlyMainProcess(): Boolean = true

    companion object {
        /**
         * The route tables that arouter-compiler wrote for this app and ARouter's own (its interceptor service) are
         * handed to ARouter before init: ARouter finds tables by itself only by scanning an installed dex.
         */
        @JvmStatic
        fun initRouter(application: Application) {
            for (module in ROUTE_MODULES) {
                val groups = HashMap<String, Class<out IRouteGroup>>()
                (Class.forName(ROUTE_ROOT + module).getConstructor().newInstance() as IRouteRoot).loadInto(groups)
                // Each group class is built through its no-arg constructor and added before
                // ARouter.init.
                groups.forEach { (name, group) -> LogisticsCenter.addRouteGroupDynamic(name, group.getConstructor().newInstance()) }
            }
            // init comes after the tables are added, so ARouter starts with them in place.
            ARouter.init(application)
        }

        private const val ROUTE_ROOT = "com.alibaba.android.arouter.routes.ARouter\$\$Root\$\$"
        /** ARouter's own module and this app's (the compiler's AROUTER_MODULE_NAME in pom.xml) */
        private val ROUTE_MODULES = arrayOf("arouterapi", "doctor")
    }
}

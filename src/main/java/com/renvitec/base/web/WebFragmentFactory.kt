package com.renvitec.base.web

import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import com.renvitec.base.router.WebLauncher

/** 网页容器的 Fragment (路由 /web/WMWebFragment), 加载 url */
fun createFragmentByUrl(url: String?): Fragment? =
    ARouter.getInstance().build("/web/WMWebFragment")
        .withString(WebLauncher.KEY_URL, url)
        .navigation() as? Fragment

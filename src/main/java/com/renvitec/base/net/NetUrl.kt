/*
 * Builds complete request addresses from paths. Each toPlatformNUrl wrapper passes its number to
 * toPlatformUrl, which calls buildFullUrl. That function keeps full http/https addresses as given
 * and otherwise puts the base address chosen by getBaseUrl from AppScope in front of the path.
 */
package com.renvitec.base.net

/**
 * 将String转成自定义平台的url
 * 0 / 2 / 3 / 4 / 5 / 6 平台的URL拼装
 */
fun String.toPlatform2Url(): String {
    return this.toPlatformUrl(2)
}

fun String.toPlatform3Url(): String {
    return this.toPlatformUrl(3)
}

fun String.toPlatform4Url(): String {
    return this.toPlatformUrl(4)
}

fun String.toPlatform5Url(): String {
    return this.toPlatformUrl(5)
}

fun String.toPlatform6Url(): String {
    return this.toPlatformUrl(6)
}

fun String.toPlatform0Url(): String {
    return this.toPlatformUrl(0)
}

fun String.toPlatformUrl(platform: Int): String {
    return buildFullUrl(this, platform)
}

/**
 * 将 platform 对应的 BaseUrl 与路径拼接成完整地址
 */
private fun buildFullUrl(value: String, platform: Int): String {
    val baseurlBuilder: StringBuilder
    when {
        //如果传入是一个全地址，则不用拼接直接使用
        value.startsWith("http://") || value.startsWith("https://") -> {
            baseurlBuilder = StringBuilder(value)
        }
        //如果开头是 / ，去除开头的 / 再拼接
        value.startsWith("/") -> {
            baseurlBuilder = getBaseUrl(platform)
            // A path with or without a leading slash gives the same result: "/a/b" and "a/b" both
            // become base + "a/b". No separator is inserted, so any slash must come from the base.
            baseurlBuilder.append(value.substring(1))
        }
        else -> {
            baseurlBuilder = getBaseUrl(platform)
            baseurlBuilder.append(value)
        }
    }
    return baseurlBuilder.toString()
}

/**
 * 通过 platform 获取平台代表的BaseUrl
 */
private fun getBaseUrl(platform: Int): StringBuilder {
    val baseurlBuilder = StringBuilder()
    // Any platform other than 2 to 6, including 0, gets AppScope.serverUrl.
    when (platform) {
        2 -> baseurlBuilder.append(AppScope.saasUrl)
        3 -> baseurlBuilder.append(AppScope.openUrl)
        4 -> baseurlBuilder.append(AppScope.choiceUrl)
        5 -> baseurlBuilder.append(AppScope.phpServerUrl)
        6 -> baseurlBuilder.append(AppScope.handUrl)
        else -> baseurlBuilder.append(AppScope.serverUrl)
    }
    return baseurlBuilder
}

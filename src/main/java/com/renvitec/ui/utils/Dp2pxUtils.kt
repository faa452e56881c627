package com.renvitec.ui.utils

/**
 * dp/px 换算与屏幕尺寸：即 tools 的 [com.renvitec.tools.devices.Dp2pxUtils]
 */
typealias Dp2pxUtils = com.renvitec.tools.devices.Dp2pxUtils

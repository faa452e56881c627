/*
 * Defines a fixed palette of ARGB colors and gives a few of them roles for tinting list-row
 * labels: status outcome, response time, response size and coroutine name. Theme.kt builds its
 * light and dark color schemes from some of these raw colors. MonitorColors exposes a button text
 * color that is read from the active MaterialTheme rather than from this palette.
 */
package com.renvitec.net_ui.theme

import androidx.compose.ui.graphics.Color

//  ff91a4fc
val color1: Color = Color(0xff91a4fc)

//  ff0336ff
val color2: Color = Color(0xff0336ff)

//  ff0035c9
val color3: Color = Color(0xff0035c9)

//  ff1c1d24
val color4: Color = Color(0xff1c1d24)

//  ffff7597
val color5: Color = Color(0xffff7597)

//  ffff0266
val color6: Color = Color(0xffff0266)

//  ffd8004d
val color7: Color = Color(0xffd8004d)

//  ff24191c
val color8: Color = Color(0xff24191c)

//  fff5c15b
val color9: Color = Color(0xfff5c15b)

//  ff57aefa
val color10: Color = Color(0xff57aefa)

//  ff3700b3
val color11: Color = Color(0xff3700b3)

//  ff902a8d
val color12: Color = Color(0xff902a8d)

//  ff03dac5
val color13: Color = Color(0xff03dac5)

//  ff2ca7e0
val color14: Color = Color(0xff2ca7e0)

//  ff3cb254
val color15: Color = Color(0xff3cb254)

//  ffe45b2d
val color16: Color = Color(0xffe45b2d)

//  99ffffff
val color17: Color = Color(0x99ffffff)

//  ffffeb46
val color18: Color = Color(0xffffeb46)

//  ffffc000
val color19: Color = Color(0xffffc000)

//  ffffde03
val color20: Color = Color(0xffffde03)

//  ff242316
val color21: Color = Color(0xff242316)

// 列表中 http code、响应时间、响应大小、任务域的颜色
val SuccessColor: Color = color15
val FailureColor: Color = color16
val ResponseTimeColor: Color = color14
val ResponseSizeColor: Color = color12
val CoroutineNameColor: Color = color19

/**
 * buttonTextColor must be called during composition under a MaterialTheme such as MonitorTheme; it
 * returns that scheme's onPrimary, so it switches with the light or dark palette instead of
 * staying fixed.
 */
object MonitorColors {
    /** 列表页按钮文字的颜色，跟随主题 */
    @androidx.compose.runtime.Composable
    fun buttonTextColor(): Color = androidx.compose.material.MaterialTheme.colors.onPrimary
}

/*
 * Builds the Material typography that MonitorTheme installs, from two bundled font families loaded
 * from the library's font resources. Most styles inherit the Montserrat family through
 * defaultFontFamily, and three styles switch to Karla. Each style sets its own size, weight and
 * letter spacing. Some spacings are in em, which scales with the style's fontSize. Others are in
 * sp, which stays fixed.
 */
package com.renvitec.net_ui.theme

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import com.renvitec.lib_net_ui.R

/**
 * Only regular, Light and SemiBold faces are bundled. A style asking for another weight, such as
 * h3's Medium, gets whatever face Compose's font matching picks, not an exact file.
 */
private val montserrat = FontFamily(
        Font(R.font.montserrat_regular),
        Font(R.font.montserrat_light, FontWeight.Light),
        Font(R.font.montserrat_semibold, FontWeight.SemiBold)
)

/**
 * Regular and Bold faces only. subtitle2 and caption ask for Bold and match exactly, while body1
 * asks for Medium, which has no dedicated face here.
 */
private val karla = FontFamily(
        Font(R.font.karla_regular),
        Font(R.font.karla_bold, FontWeight.Bold)
)

/**
 * Styles without a fontFamily use montserrat; only subtitle2, body1 and caption override it with
 * karla. For em spacing, subtitle2's 0.1em at 14sp works out to 1.4sp between characters.
 */
val typography = Typography(
        defaultFontFamily = montserrat,
        h1 = TextStyle(
                fontSize = 48.sp,
                fontWeight = FontWeight.Light,
                letterSpacing = (-1.5).em
        ),
        h2 = TextStyle(
                fontSize = 30.sp,
                fontWeight = FontWeight.Light,
                letterSpacing = (-0.5).em
        ),
        h3 = TextStyle(
                fontSize = 24.sp,
                fontWeight = FontWeight.Medium,
                letterSpacing = 0.sp
        ),
        h4 = TextStyle(
                fontSize = 20.sp,
                fontWeight = FontWeight.SemiBold,
                letterSpacing = 0.sp
        ),
        h5 = TextStyle(
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                letterSpacing = 0.sp
        ),
        h6 = TextStyle(
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                letterSpacing = 0.sp
        ),
        subtitle1 = TextStyle(
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                letterSpacing = 0.sp
        ),
        subtitle2 = TextStyle(
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = karla,
                letterSpacing = 0.1.em
        ),
        body1 = TextStyle(
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = karla,
                letterSpacing = 0.sp,
                lineHeight = 24.sp
        ),
        body2 = TextStyle(
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                letterSpacing = 0.25.em
        ),
        button = TextStyle(
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                letterSpacing = 1.25.em
        ),
        caption = TextStyle(
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = karla,
                letterSpacing = 0.15.em
        ),
        overline = TextStyle(
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold,
                letterSpacing = 1.sp
        )
)

/*
 * Wraps content in MaterialTheme, choosing a dark or light palette and sharing the module's
 * typography and shapes.
 */
package com.renvitec.net_ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable

/**
 * Slots left unset, such as background and onPrimary, keep darkColors defaults; both palettes
 * share primaryVariant and secondary.
 */
private val darkColors = darkColors(
        primary = color9,
        primaryVariant = color11,
        secondary = color13

)

private val lightColors = lightColors(
        primary = color10,
        primaryVariant = color11,
        secondary = color13
)


/**
 * darkTheme defaults to the system setting at composition time, and callers can pass a value to
 * force either palette.
 */
@Composable
fun MonitorTheme(
        darkTheme: Boolean = isSystemInDarkTheme(),
        content: @Composable () -> Unit
) {
    MaterialTheme(
            colors = if (darkTheme) darkColors else lightColors,
            typography = typography,
            shapes = shapes,
            content = content
    )
}

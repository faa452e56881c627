/*
 * Material shape set whose corner radius grows from 4dp (small) to 8dp (medium) to 12dp (large);
 * MonitorTheme passes it to MaterialTheme.
 */
package com.renvitec.net_ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Shapes
import androidx.compose.ui.unit.dp

val shapes = Shapes(
        small = RoundedCornerShape(4.dp),
        medium = RoundedCornerShape(8.dp),
        large = RoundedCornerShape(12.dp)
)

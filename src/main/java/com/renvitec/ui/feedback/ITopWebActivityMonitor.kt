/*
 * Returns an optional URL string for the given foreground activity context.
 */
package com.renvitec.ui.feedback

import android.content.Context

interface ITopWebActivityMonitor {
    fun url(topActivity: Context):String?
}

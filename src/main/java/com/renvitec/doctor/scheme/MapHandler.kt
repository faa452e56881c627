/*
 * Handles wmap links that carry lat and lon query parameters, turning them into a map navigation
 * intent that is started in a new task.
 */
package com.renvitec.doctor.scheme

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.renvitec.base.router.handler.ActionHandler
import com.renvitec.doctor.util.common.MapNavigator

class MapHandler : ActionHandler {
    override val scheme = "wmap"
    override fun handle(activity: Activity, uri: Uri) {
        // For example, lat=31.2 parses to 31.2; an absent lat or lon yields null, so no navigation
        // starts.
        val lat = uri.getQueryParameter("lat")?.toDouble()
        val lon = uri.getQueryParameter("lon")?.toDouble()
        if (lat != null && lon != null) {
            val intent = MapNavigator.getMapNavigationIntent(lat, lon)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            activity.startActivity(intent)
        }
    }
}

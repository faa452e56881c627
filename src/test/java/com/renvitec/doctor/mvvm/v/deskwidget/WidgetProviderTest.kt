package com.renvitec.doctor.mvvm.v.deskwidget

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.renvitec.doctor.R
import com.renvitec.doctor.framework.StartSupport
import com.renvitec.doctor.utils.biz.DeskWidgetBroadUtils
import com.renvitec.doctor.utils.preference.PreferenceHelper
import com.renvitec.doctor.views.ViewsTestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Desk widget: once the doctor signs in, the widget shows the unread IM count. */
@RunWith(RobolectricTestRunner::class)
class WidgetProviderTest {

    @Test
    fun theWidgetShowsTheUnreadCountAfterSignIn() {
        val app = RuntimeEnvironment.getApplication()
        val manager = AppWidgetManager.getInstance(app)
        val id = shadowOf(manager).createWidget(WidgetProvider_5_2::class.java, R.layout.app_widget_5_2_unlogin)
        // the launcher reports the new widget's options: the app keeps its id and draws it
        WidgetProvider_5_2().onReceive(app, Intent(AppWidgetManager.ACTION_APPWIDGET_OPTIONS_CHANGED)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id).putExtra(AppWidgetManager.EXTRA_APPWIDGET_OPTIONS, Bundle()))
        assertNull(shadowOf(manager).getViewFor(id).findViewById<TextView>(R.id.widget_txt_size))

        val doctor = ViewsTestSupport.signIn()
        PreferenceHelper.getInstance(app).put("im_msg_size", 3)
        DeskWidgetBroadUtils.sendUpdateBroadcast(app, doctor.userId)
        StartSupport.await("widget update") { shadowOf(manager).getViewFor(id).findViewById<TextView>(R.id.widget_txt_size) != null }
        assertEquals("3", shadowOf(manager).getViewFor(id).findViewById<TextView>(R.id.widget_txt_size).text.toString())
    }
}

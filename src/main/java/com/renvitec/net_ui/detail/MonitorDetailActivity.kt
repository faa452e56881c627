/*
 * Shows one HttpInformation record, taken from the launching intent, through MonitorDetail inside
 * the app theme. Decor fitting is turned off, and ProvideWindowInsets supplies the system bar
 * insets to the composables.
 */
package com.renvitec.net_ui.detail

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.core.view.WindowCompat
import com.google.accompanist.insets.ProvideWindowInsets
import com.google.accompanist.pager.ExperimentalPagerApi
import com.renvitec.net_ui.db.HttpInformation
import com.renvitec.net_ui.theme.MonitorTheme

/**
 * `MonitorDetailActivity`は、詳細情報を表示するアクティビティクラスです。
 */
class MonitorDetailActivity : ComponentActivity() {
    @ExperimentalPagerApi
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // The cast allows no null, so a missing "data" extra makes startup throw. Callers must
        // pass a serializable HttpInformation under that key.
        val data = intent.extras?.getSerializable("data") as HttpInformation
        setContent {
            // テーマ設定
            MonitorTheme {
                // ウィンドウのインセット設定
                ProvideWindowInsets {
                    MonitorDetail(data, this@MonitorDetailActivity)
                }
            }
        }
    }
}

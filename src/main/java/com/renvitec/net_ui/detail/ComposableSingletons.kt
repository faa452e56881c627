/*
 * Defines fixed Compose content lambdas for the monitor detail screen, grouped into nested objects
 * by the screen part they belong to: page, body, app bar and item. Each value is a property set
 * once when its object is first loaded, so every read returns the same lambda instance. Lambdas
 * with a RowScope receiver are for slots whose content is laid out in a row, and the others take
 * no receiver. None of them hold state or need calls in any set order.
 */
package com.renvitec.net_ui.detail

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.renvitec.lib_net_ui.R

object ComposableLambdas {
    // 詳細ページのCompose関数
    object MonitorDetailPageKt {
        // コピーボタンの内容
        val copyTextContent: @Composable RowScope.() -> Unit =
            {
                // コピーテキスト
                Text(
                    text = "复制",
                    fontSize = 20.sp,
                )
            }
    }

    // Bodyコンポーザブル
    object MonitorDetailBodyKt {
        /**
         * The icon images below pass a null contentDescription, so accessibility services read
         * nothing for them. Any spoken label has to come from the control that wraps them.
         */
        val fontSubtractionIcon: @Composable () -> Unit =
            {
                // フォント縮小アイコン
                Image(
                    painter = painterResource(R.drawable.ic_font_subtraction),
                    contentDescription = null,
                )
            }

        val fontAddIcon: @Composable () -> Unit =
            {
                // フォント追加アイコン
                Image(
                    painter = painterResource(R.drawable.ic_font_add),
                    contentDescription = null,
                )
            }

        /**
         * Every drawable here comes from the lib_net_ui module's R class, so these resources must
         * exist in that module for the code to build.
         */
        val subtractionIcon: @Composable () -> Unit =
            {
                // 減算アイコン
                Image(
                    painter = painterResource(R.drawable.ic_subtraction),
                    contentDescription = null,
                )
            }

        val addIcon: @Composable () -> Unit =
            {
                // 加算アイコン
                Image(
                    painter = painterResource(R.drawable.ic_add),
                    contentDescription = null,
                )
            }
    }

    // AppBarコンポーザブル
    object MonitorDetailAppBarKt {
        /**
         * Plain text with no size or style set, so it uses whatever text style the surrounding
         * content provides.
         */
        val curlButtonContent: @Composable RowScope.() -> Unit =
            {
                Text("cURL")
            }

        /**
         * The tint reads MaterialTheme.colors.primary during composition, so it follows whichever
         * theme wraps the caller.
         */
        val iconButtonContent: @Composable () -> Unit =
            {
                // 戻るアイコン
                Icon(
                    imageVector = Icons.Default.ArrowBack,
                    contentDescription = null,
                    tint = MaterialTheme.colors.primary,
                )
            }
    }

    // 詳細項目コンポーザブル
    object MonitorDetailItemKt {
        /**
         * Padding is 10 dp on the sides and 2 dp top and bottom inside the green fill. No fontSize
         * is given, so the size comes from typography.button.
         */
        val copyLabel: @Composable RowScope.() -> Unit =
            {
                // 「复制」ラベル
                Text(
                    text = "复制",
                    modifier =
                        Modifier
                            .background(Color.Green)
                            .padding(horizontal = 10.dp, vertical = 2.dp)
                            .clip(RoundedCornerShape(10.dp)),
                    color = Color.White,
                    style = MaterialTheme.typography.button,
                )
            }

        /**
         * Same as copyLabel but with 8 dp side padding. The explicit 10 sp fontSize overrides the
         * size in the button style, because explicit Text parameters take precedence over style.
         */
        val styledCopyLabel: @Composable RowScope.() -> Unit =
            {
                // スタイルされた「复制」ラベル
                Text(
                    text = "复制",
                    modifier =
                        Modifier
                            .background(Color.Green)
                            .padding(horizontal = 8.dp, vertical = 2.dp)
                            .clip(RoundedCornerShape(10.dp)),
                    color = Color.White,
                    fontSize = 10.sp,
                    style = MaterialTheme.typography.button,
                )
            }
    }
}

package com.renvitec.net_ui.detail.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaKt

/**
 * Holds the four button-label lambdas as singletons, so each label is built once and reused on
 * every recomposition.
 */
@Suppress("UNCHECKED_CAST")
object ComposableSingletonsPostManDialogKt {

    /**
     * Each lambda has its own fixed key, and the keys must stay distinct within this object. The
     * RowScope receiver is not used.
     */
    val lambda1: Function3<RowScope, Composer, Int, Unit> = ComposableLambdaKt.composableLambdaInstance(-985532236, false) { _: RowScope, composer: Composer, changed: Int ->
        // Skip when nothing changed and the composer allows skipping
        if ((changed and 81) != 16 || !composer.m()) {
            // Style and colour are read from MaterialTheme on each call, so the label follows the
            // current theme.
            val style = MaterialTheme.INSTANCE.c(composer, 8).e()
            TextKt.Text("文本", null, MaterialTheme.INSTANCE.a(composer, 8).j(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, style, composer, 6, 64, 32762)
        } else {
            composer.M()
        }
    } as Function3<RowScope, Composer, Int, Unit>

    /**
     * Same skip test and styling as lambda1. Only the label text differs.
     */
    val lambda2: Function3<RowScope, Composer, Int, Unit> = ComposableLambdaKt.composableLambdaInstance(-985530939, false) { _: RowScope, composer: Composer, changed: Int ->
        if ((changed and 81) != 16 || !composer.m()) {
            val style = MaterialTheme.INSTANCE.c(composer, 8).e()
            TextKt.Text("二维码", null, MaterialTheme.INSTANCE.a(composer, 8).j(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, style, composer, 6, 64, 32762)
        } else {
            composer.M()
        }
    } as Function3<RowScope, Composer, Int, Unit>

    val lambda3: Function3<RowScope, Composer, Int, Unit> = ComposableLambdaKt.composableLambdaInstance(-985530562, false) { _: RowScope, composer: Composer, changed: Int ->
        if ((changed and 81) != 16 || !composer.m()) {
            val style = MaterialTheme.INSTANCE.c(composer, 8).e()
            TextKt.Text("复制", null, MaterialTheme.INSTANCE.a(composer, 8).j(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, style, composer, 6, 64, 32762)
        } else {
            composer.M()
        }
    } as Function3<RowScope, Composer, Int, Unit>

    val lambda4: Function3<RowScope, Composer, Int, Unit> = ComposableLambdaKt.composableLambdaInstance(-985530717, false) { _: RowScope, composer: Composer, changed: Int ->
        if ((changed and 81) != 16 || !composer.m()) {
            val style = MaterialTheme.INSTANCE.c(composer, 8).e()
            TextKt.Text("取消", null, MaterialTheme.INSTANCE.a(composer, 8).j(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, style, composer, 6, 64, 32762)
        } else {
            composer.M()
        }
    } as Function3<RowScope, Composer, Int, Unit>
}

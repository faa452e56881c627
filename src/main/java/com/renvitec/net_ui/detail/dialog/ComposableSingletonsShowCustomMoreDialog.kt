package com.renvitec.net_ui.detail.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TextKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/**
 * Singleton lambdas for the dialog's two button labels and its notice row.
 */
@Suppress("UNCHECKED_CAST")
object ComposableSingletonsShowCustomMoreDialogKt {

    /**
     * The key differs for each lambda. The mask 81 (0b1010001) selects the bits that are compared
     * with 16 (0b0010000).
     */
    val lambda1: Function3<RowScope, Composer, Int, Unit> = ComposableLambdaKt.composableLambdaInstance(-985532497, false) { _: RowScope, composer: Composer, changed: Int ->
        // Skip when nothing changed and the composer allows skipping
        if ((changed and 81) != 16 || !composer.m()) {
            val style = MaterialTheme.INSTANCE.c(composer, 8).e()
            TextKt.Text("取消", null, MaterialTheme.INSTANCE.a(composer, 8).j(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, style, composer, 6, 64, 32762)
        } else {
            composer.M()
        }
    } as Function3<RowScope, Composer, Int, Unit>

    /**
     * Same as lambda1 apart from the label.
     */
    val lambda2: Function3<RowScope, Composer, Int, Unit> = ComposableLambdaKt.composableLambdaInstance(-985531002, false) { _: RowScope, composer: Composer, changed: Int ->
        if ((changed and 81) != 16 || !composer.m()) {
            val style = MaterialTheme.INSTANCE.c(composer, 8).e()
            TextKt.Text("确定", null, MaterialTheme.INSTANCE.a(composer, 8).j(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, style, composer, 6, 64, 32762)
        } else {
            composer.M()
        }
    } as Function3<RowScope, Composer, Int, Unit>

    /**
     * There is no RowScope receiver here, so the skip test compares mask 11 (0b1011) with 2
     * instead of 81 with 16.
     */
    val lambda3: Function2<Composer, Int, Unit> = ComposableLambdaKt.composableLambdaInstance(-985531984, false) { composer: Composer, changed: Int ->
        if ((changed and 11) != 2 || !composer.m()) {
            composer.C(-1989997546)
            val modifier: Modifier.Companion = Modifier.Companion
            val measurePolicy: MeasurePolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.p(), Alignment.Companion.w(), composer, 0)
            composer.C(1376089335)
            // Density and layout direction come from composition locals, so the row uses the
            // surrounding values.
            val density: Density = composer.s(CompositionLocalsKt.i())
            val layoutDirection: LayoutDirection = composer.s(CompositionLocalsKt.m())
            val composeUiNode: ComposeUiNode.Companion = ComposeUiNode.Companion
            val constructor: Function0<ComposeUiNode> = composeUiNode.a()
            // A plain Modifier, so the row adds no padding, size or other modifiers.
            val materializer: Function3<SkippableUpdater<ComposeUiNode>, Composer, Int, Unit> = LayoutKt.materializerOf(modifier)
            if (composer.n() !is Applier<*>) {
                ComposablesKt.k()
            }
            composer.H()
            // Create the row node while inserting, otherwise reuse the existing one
            if (composer.j()) {
                composer.K(constructor)
            } else {
                composer.u()
            }
            composer.I()
            val updater: Composer = Updater.b(composer)
            // These three values are written to the row node after the create-or-reuse branch
            // above.
            Updater.j(updater, measurePolicy, composeUiNode.d())
            Updater.j(updater, density, composeUiNode.b())
            Updater.j(updater, layoutDirection, composeUiNode.c())
            composer.d()
            materializer.invoke(SkippableUpdater.a(SkippableUpdater.b(composer)), composer, 0)
            // The four C calls (these two and the two above) pair with the four W calls after the
            // text. Keep the counts equal when editing.
            composer.C(2058660585)
            composer.C(-326682743)
            val rowScopeInstance = RowScopeInstance.INSTANCE
            // No colour or style is passed, so this notice uses Text's defaults, unlike the themed
            // button labels.
            TextKt.Text("修改默认打开层级(为了加速显示)，点击确认后请重新找开页面", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, composer, 6, 64, 65534)
            composer.W()
            composer.W()
            composer.w()
            composer.W()
            composer.W()
        } else {
            composer.M()
        }
    } as Function2<Composer, Int, Unit>
}

package com.renvitec.net_ui.list

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.c0
import androidx.compose.material.IconKt
import androidx.compose.material.TextKt
import androidx.compose.material.l1.a
import androidx.compose.material.l1.e.o2
import androidx.compose.material.m0
import androidx.compose.runtime.f_2
import androidx.compose.runtime.internal.b_2
import androidx.compose.runtime.i
import androidx.compose.ui.h_2
import androidx.compose.ui.l.e_2
import androidx.compose.ui.unit.g_2
import androidx.compose.ui.unit.t
import com.renvitec.lib_net_ui.R

/**
 * Composable lambda singletons of the monitor list composables,
 * one nested object per source file.
 */
object ComposableSingletons {
    /**
     * Each value is built once through b_2.c with a fixed integer key and false, so every call
     * site shares one lambda instance instead of allocating a new one per recomposition.
     */
    object MonitorCoroutineDialogKt {
        /**
         * The check masks changed with 0x51 and compares to 0x10; only when that holds and
         * composer.m() is true does the body skip and call composer.M() instead of emitting text.
         */
        val cancelButtonText = b_2.c(-985532422, false) @f_2 { scope: c0, composer: i?, changed: Int ->
            if (changed and 0x51 xor 0x10 == 0 && composer!!.m()) {
                composer.M()
            } else {
                // Color and text style are both read from m0.a with argument 8, so this label
                // follows the active theme rather than fixed values.
                val theme = m0.a
                val textStyle = theme.c(composer, 8).e()
                // The trailing 6, 64, 32762 are passed unchanged to TextKt.c with the string,
                // color and style arguments; keep them in step if arguments are added or removed.
                TextKt.c(
                    "取消", null, theme.a(composer, 8).j(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                    null, textStyle, composer, 6, 64, 32762,
                )
            }
        } as (c0, i, Int) -> Unit
    }

    /**
     * The lambdas here take only composer and changed, and their skip check masks with 0xb and
     * compares to 2 instead of 0x51 and 0x10.
     */
    object MonitorListAppBarKt {
        val navigationIcon = b_2.c(-985532968, false) @f_2 { composer: i?, changed: Int ->
            if (changed and 0xb xor 2 == 0 && composer!!.m()) {
                composer.M()
            } else {
                // The icon tint comes from m0.a with argument 8, matching the text color used in
                // the dialog labels.
                IconKt.c(o2.a(a.a_2.a), null, null, m0.a.a(composer, 8).j(), composer, 48, 4)
            }
        } as (i, Int) -> Unit
        /**
         * This lambda draws nothing on either branch; it only runs the same skip check as the
         * other values.
         */
        val emptyContent = b_2.c(-985533236, false) @f_2 { composer: i?, changed: Int ->
            if (changed and 0xb xor 2 == 0 && composer!!.m()) {
                composer.M()
            }
        } as (i, Int) -> Unit
        /**
         * With null color and style this label falls back to whatever TextKt.c supplies, unlike
         * the themed cancel label in the dialog objects.
         */
        val searchButtonText = b_2.c(-985531225, false) @f_2 { scope: c0, composer: i?, changed: Int ->
            if (changed and 0x51 xor 0x10 == 0 && composer!!.m()) {
                composer.M()
            } else {
                TextKt.c(
                    "搜索", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null,
                    composer, 6, 64, 65534,
                )
            }
        } as (c0, i, Int) -> Unit
        val cancelButtonText = b_2.c(-985530779, false) @f_2 { scope: c0, composer: i?, changed: Int ->
            if (changed and 0x51 xor 0x10 == 0 && composer!!.m()) {
                composer.M()
            } else {
                TextKt.c(
                    "取消", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null,
                    composer, 6, 64, 65534,
                )
            }
        } as (c0, i, Int) -> Unit
        val moreIcon = b_2.c(-985530709, false) @f_2 { composer: i?, changed: Int ->
            if (changed and 0xb xor 2 == 0 && composer!!.m()) {
                composer.M()
            } else {
                // The image is loaded from R.drawable.ic_more through e_2.c with the current
                // composer.
                ImageKt.b(
                    e_2.c(R.drawable.ic_more, composer, 0), null, null, null, null, 0.0F, null,
                    composer, 56, 124,
                )
            }
        } as (i, Int) -> Unit
    }

    object MonitorListHostDialogKt {
        /**
         * Same body and arguments as the cancel label in MonitorCoroutineDialogKt, but under its
         * own key, so the two values are distinct instances.
         */
        val cancelButtonText = b_2.c(-985531560, false) @f_2 { scope: c0, composer: i?, changed: Int ->
            if (changed and 0x51 xor 0x10 == 0 && composer!!.m()) {
                composer.M()
            } else {
                val theme = m0.a
                val textStyle = theme.c(composer, 8).e()
                TextKt.c(
                    "取消", null, theme.a(composer, 8).j(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                    null, textStyle, composer, 6, 64, 32762,
                )
            }
        } as (c0, i, Int) -> Unit
        val allButtonText = b_2.c(-985532850, false) @f_2 { scope: c0, composer: i?, changed: Int ->
            if (changed and 0x51 xor 0x10 == 0 && composer!!.m()) {
                composer.M()
            } else {
                // SizeKt.o with g_2.g(20) applies a size of 20 to h_2.b0, and the first trailing
                // argument is 54 here instead of 6.
                TextKt.c(
                    "全部", SizeKt.o(h_2.b0, g_2.g(20)), 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, null, null, composer, 54, 64, 65532,
                )
            }
        } as (c0, i, Int) -> Unit
    }

    object MonitorListDataDialogKt {
        val showSameUrlText = b_2.c(-985533093, false) @f_2 { scope: c0, composer: i?, changed: Int ->
            if (changed and 0x51 xor 0x10 == 0 && composer!!.m()) {
                composer.M()
            } else {
                TextKt.c(
                    "显示相同 url", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null,
                    composer, 6, 64, 65534,
                )
            }
        } as (c0, i, Int) -> Unit
    }

    object MonitorListDrawerKt {
        val addShortcutText = b_2.c(-985536040, false) @f_2 { scope: c0, composer: i?, changed: Int ->
            if (changed and 0x51 xor 0x10 == 0 && composer!!.m()) {
                composer.M()
            } else {
                // The font size t.m(30) is passed as the fourth argument, and the trailing
                // arguments 3078 and 65526 differ from the plain labels.
                TextKt.c(
                    "增加快捷入口", null, 0L, t.m(30), null, null, null, 0L, null, null, 0L, 0, false, 0, null, null,
                    composer, 3078, 64, 65526,
                )
            }
        } as (c0, i, Int) -> Unit
    }
}

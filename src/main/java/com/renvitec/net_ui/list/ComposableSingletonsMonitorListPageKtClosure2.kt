package com.renvitec.net_ui.list

import androidx.compose.foundation.layout.c0
import androidx.compose.material.TextKt
import androidx.compose.runtime.f_2
import androidx.compose.runtime.i
import androidx.compose.ui.unit.t
import com.renvitec.net_ui.theme.MonitorColors

/**
 * One shared object serves as the lambda; invoke only forwards its arguments to
 * drawRepositoryText.
 */
internal object ComposableSingletonsMonitorListPageKtClosure2 : (c0, i?, Int) -> Unit {
    @f_2
    fun drawRepositoryText(
        scope: c0,
        composer: i?,
        changed: Int,
    ) {
        if (changed and 0x51 xor 0x10 == 0 && composer!!.m()) {
            composer.M()
        } else {
            // The embedded newline splits the label onto two lines; the size is fixed at 15 with
            // the button text color.
            val fontSize = t.m(15)
            TextKt.c(
                "网络存\n储仓库", null, MonitorColors.buttonTextColor(), fontSize, null, null, null, 0L, null, null,
                0L, 0, false, 0, null, null, composer, 3462, 64, 65522,
            )
        }
    }

    override fun invoke(p1: c0, p2: i?, p3: Int): Unit {
        drawRepositoryText(p1, p2, p3)
        return Unit
    }
}

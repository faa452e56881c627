package com.renvitec.doctor.utils.nav

import android.view.MenuItem
import androidx.core.view.MenuItemCompat
import com.renvitec.base.entity.JsBridgeInfo
import com.renvitec.base.widget.TopNavigation
import com.renvitec.doctor.widget.MenuProvider

/**
 * Puts the page's navigation actions on the right of the top bar, one MenuProvider view per
 * action, replacing the actions shown before.
 */
object NavActionsUtils {
    fun addActions(topBar: TopNavigation?, actions: List<JsBridgeInfo.Nav.Action>?) {
        val menu = topBar?.menu ?: return
        // Actions from an earlier page are cleared first. A null or empty list leaves the bar with
        // no actions.
        menu.clear()
        actions?.forEachIndexed { index, action ->
            val item = menu.add(action.title ?: "")
            item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            // Each view is told whether it is the first or the last action.
            MenuItemCompat.setActionProvider(item, MenuProvider(topBar, action, index == 0, index == actions.size - 1))
        }
    }
}

/*
 * Draws a row of text tabs for the given labels, with a custom indicator under the selected one.
 * The caller owns the selection: it passes selectedIndex in and gets clicked indices back through
 * onTabSelected.
 */
package com.renvitec.net_ui.detail

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.renvitec.net_ui.widget.MonitorDetailTabIndicator

@Composable
internal fun MonitorDetailCategoryTabs(
    tabList: List<String>,
    selectedIndex: Int = 0,
    onTabSelected: (Int) -> Unit,
    modifier: Modifier = Modifier
) {
    TabRow(
        // The custom indicator below places itself at selectedIndex.
        selectedTabIndex = 0,
        modifier = modifier,
        indicator = { tabPositions ->
            MonitorDetailTabIndicator(
                modifier = with(TabRowDefaults) {
                    // selectedIndex must lie within 0 until tabList.size, because tabPositions
                    // holds one entry per tab. An empty tabList leaves no valid index.
                    Modifier.tabIndicatorOffset(tabPositions[selectedIndex])
                }
            )
        },
        tabs = {
            tabList.forEachIndexed { index, s ->
                val isSelected = index == selectedIndex
                // A click only reports its index, so the highlight and indicator move only after
                // the caller passes that index back as selectedIndex.
                Tab(
                    selected = isSelected,
                    onClick = { onTabSelected(index) },
                    text = {
                        Text(
                            text = tabList[index],
                            style = MaterialTheme.typography.button
                        )
                    }
                )
            }
        }
    )
}

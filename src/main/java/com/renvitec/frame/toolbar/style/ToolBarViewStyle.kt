/*
 * Two toolbar view styles, TEXT and ICON, with no attached data.
 */
package com.renvitec.frame.toolbar.style

enum class ToolBarViewStyle {
    TEXT,
    ICON
}

/*
 * Two toolbar styles, NONE and NORMAL, as plain enum constants.
 */
package com.renvitec.frame.toolbar.style

enum class ToolBarStyle {
    NONE,
    NORMAL,
}

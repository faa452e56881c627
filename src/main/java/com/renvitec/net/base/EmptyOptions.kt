package com.renvitec.net.base

/**
 * actionShowEmpty decides from the result whether to show the empty state.
 */
class EmptyOptions(
    /**
     *
     * ENG: action show empty
     */
    val actionShowEmpty: ((Any) -> Boolean)? = null,
    val emptyWarn: String? = null
)

package com.renvitec.net.base

/**
 * Chooses which list loading indicator a request shows.
 */
enum class LceListLoading {
    // not show list loading
    NONE,

    // show swipe loading
    PULL_LOADING,

    // show load more
    LOAD_MORE
}

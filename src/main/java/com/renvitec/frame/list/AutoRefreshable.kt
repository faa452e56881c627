/*
 * Contract for a refresh indicator that code can start, stop or trigger.
 */
package com.renvitec.frame.list

interface AutoRefreshable {
    fun startRefresh()
    fun stopRefresh()
    fun refresh()
}

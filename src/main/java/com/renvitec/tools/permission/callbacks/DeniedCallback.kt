package com.renvitec.tools.permission.callbacks

/**
 * <p>
 * Description: 拒绝时的回调 <br>
 */
fun interface DeniedCallback {
    /**
     * Receives the permissions that were refused; what the Boolean result means is left to the
     * caller that invokes it.
     */
    fun onDined(permissions: Array<out String>): Boolean
}

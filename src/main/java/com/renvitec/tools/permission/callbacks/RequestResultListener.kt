/*
 * Interface for reporting whether a permission request succeeded or failed.
 */
package com.renvitec.tools.permission.callbacks

interface RequestResultListener {
    /**
     * 权限申请成功
      */
    fun onSuccess()

    /**
     * 权限申请失败
     */
    fun onFailed()
}

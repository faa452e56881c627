/*
 * Implements OnPermissionCallback with empty handlers, so granted and denied results arrive and
 * are ignored.
 */
package com.renvitec.doctor.views.start

import com.hjq.permissions.OnPermissionCallback

class PermissionCallback internal constructor() : OnPermissionCallback {
    override fun onGranted(permissions: List<String>?, all: Boolean) {
        // 权限已授予
    }

    override fun onDenied(permissions: List<String>?, never: Boolean) {
        // 权限接收失败
    }

}

/*
 * Single-method listener that receives a permission flow's boolean outcome.
 */
package com.ixsavan.lib.privacy;

public interface PermissionCallback {
    void onResult(boolean isGranted);
}

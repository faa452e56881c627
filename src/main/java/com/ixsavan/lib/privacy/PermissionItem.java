package com.ixsavan.lib.privacy;

/**
 * Server-side record linking a business and scene to a usage description.
 */
public interface PermissionItem {
    /**
     * 权限所属业务分类
     */
    String getBusiness();

    /**
     * 权限使用说明
     */
    String getCode();

    /**
     * 权限类型
     */
    String getScene();
}

/*
 * Looks up resource ids by name in the host app's package at run time. As getIdentifier does, each
 * returns 0 when no resource of that type and name exists.
 */
package cn.org.bjca.sdk.core.utils;

import android.content.Context;

/**
 * 按名称找资源 id（SDK 的资源随宿主打包）。
 */
public final class ResUtil {

    public static int getId(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    public static int getLayoutId(Context context, String name) {
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }

    public static int getStringId(Context context, String name) {
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }
}

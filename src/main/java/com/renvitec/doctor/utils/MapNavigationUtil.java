/*
 * Opens an installed map app with a route to a text address by building a scheme URI and starting
 * an Intent with it. navigateWithMap is the entry point. It checks that a package is named and
 * installed, then picks a URI builder by package name: openBaiduDirection for BAIDU_MAP_PACKAGE
 * and openAmapRoute for AMAP_PACKAGE. Each builder appends only the query parameters it accepts to
 * a fixed base URI, skipping the optional ones that are empty. No state is kept between calls.
 */
package com.renvitec.doctor.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.renvitec.base.util.DeviceUtil;
import com.renvitec.frame.toast.ToastHelper;

/**
 * 高德地图、百度地图导航
 */
public class MapNavigationUtil {

    /**
     * These package names are what navigateWithMap's switch compares against. An installed package
     * equal to neither passes the install check but opens nothing.
     */
    public static final String AMAP_PACKAGE = "com.autonavi.minimap";
    public static final String BAIDU_MAP_PACKAGE = "com.baidu.BaiduMap";

    /***
     * 格式：baidumap://map/geocoder?src=%myPackageName&address=%geoAddr
     * %myPackageName：用于填充应用包名
     * %geoAddr：用于填充地址文本
     */
    public static final String BAIDU_MAP_URI_TEMPLATE = "baidumap://map/geocoder?src=%myPackageName&address=%geoAddr";


    /**
     * 打开地图进行导航
     *
     * @param context
     * @param packageName 地图包名
     * @param errorMsg    地图未安装时的提示
     * @param address     目的地址
     * @return 始终返回 false
     */
    public static boolean navigateWithMap(Context context, final String packageName, final String errorMsg, final String address) {
        // A null or empty package name returns at once, without the install check or any toast.
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }

        // If the app is not installed, errorMsg is shown as a toast and no activity is started.
        if (!DeviceUtil.isAppInstalled(context, packageName)) {
            ToastHelper.INSTANCE.showDefault(errorMsg);
            return false;
        }

        // A String switch compares with equals, so packageName must match a constant exactly.
        // Every path below still returns false, so the result never tells the caller whether a map
        // was opened.
        switch (packageName) {
            case BAIDU_MAP_PACKAGE:
                openBaiduDirection(context, "", address
                        , "driving", "", "", "", "0", "", "0", "bd09");
                break;
            case AMAP_PACKAGE:
                // The caller's own package name goes in as sourceApplication. The empty sid, sla,
                // slon and did are skipped, so sname "我的位置" is the only start field added. dlat
                // and dlon are still appended with empty values, followed by dname=<address> and
                // t=0.
                openAmapRoute(context, context.getPackageName(), "", "", ""
                        , "我的位置", ""
                        , "", "", address, "0");
                break;
            default:
                break;
        }

        return false;
    }

    /**
     * 调起百度地图路线规划，空参数不拼接
     *
     * @param context
     * @param origin                 起点
     * @param destination            终点
     * @param mode                   出行方式
     * @param region                 城市名称
     * @param origin_region          起点城市名称
     * @param destination_region     终点城市名称
     * @param sy                     sy 参数
     * @param index                  index 参数
     * @param target                 target 参数
     * @param coord_type             坐标类型
     */
    private static void openBaiduDirection(Context context, String origin, String destination, String mode, String region
            , String origin_region, String destination_region, String sy, String index
            , String target, String coord_type) {
        // mode is always appended first, even when empty, so the query always starts with mode=.
        StringBuffer stringBuffer = new StringBuffer("baidumap://map/direction?mode=");
        stringBuffer.append(mode);

        boolean hasStart = false;
        if (!TextUtils.isEmpty(origin)) {
            hasStart = true;
            stringBuffer.append("&origin=" + origin);
        }

        boolean hasEnd = false;
        if (!TextUtils.isEmpty(destination)) {
            hasEnd = true;
            stringBuffer.append("&destination=" + destination);
        }

        // The check runs after origin and destination have been appended. With neither present, a
        // toast asks for one, the buffer is dropped and no activity starts.
        if (!hasStart && !hasEnd) {
            ToastHelper.INSTANCE.showDefault("请输入起点或终点");
            return;
        }
        if (!TextUtils.isEmpty(region)) {
            stringBuffer.append("&region=" + region);
        }

        if (!TextUtils.isEmpty(origin_region)) {
            stringBuffer.append("&origin_region=" + origin_region);
        }

        if (!TextUtils.isEmpty(destination_region)) {
            stringBuffer.append("&destination_region=" + destination_region);
        }

        if (!TextUtils.isEmpty(sy)) {
            stringBuffer.append("&sy=" + sy);
        }


        if (!TextUtils.isEmpty(index)) {
            stringBuffer.append("&index=" + index);
        }
        if (!TextUtils.isEmpty(target)) {
            stringBuffer.append("&target=" + target);
        }

        if (!TextUtils.isEmpty(coord_type)) {
            stringBuffer.append("&coord_type=" + coord_type);
        }

        // The Intent carries only the data URI, so the system resolves the handler from the
        // baidumap scheme. startActivity throws ActivityNotFoundException if nothing handles it.
        Intent intent = new Intent();
        intent.setData(Uri.parse(stringBuffer.toString()));
        context.startActivity(intent);
    }

    /**
     * 调起高德地图路线规划，起点参数为空时不拼接
     *
     * @param context           上下文
     * @param sourceApplication 调用方应用来源
     * @param sid               起点id
     * @param sla               起点纬度
     * @param slon              起点经度
     * @param sname             起点名称
     * @param did               终点id
     * @param dlat              终点纬度
     * @param dlon              终点经度
     * @param dname             终点名称
     * @param t                 路径类型
     */
    public static void openAmapRoute(Context context
            , String sourceApplication
            , String sid, String sla, String slon, String sname, String did, String dlat, String dlon
            , String dname, String t) {
        // sid, sla, slon, sname and did are appended only when non-empty. The tail (dlat, dlon,
        // dname, dev, t) is appended unconditionally, so a null there is written as the text
        // "null".
        StringBuffer stringBuffer =
                new StringBuffer("androidamap://route/plan?sourceApplication=");

        stringBuffer.append(sourceApplication);
        if (!TextUtils.isEmpty(sid)) {
            stringBuffer.append("&sid=").append(sid);
        }

        if (!TextUtils.isEmpty(sla)) {
            stringBuffer.append("&sla=").append(sla);
        }
        if (!TextUtils.isEmpty(sla)) {
            stringBuffer.append("&sla=").append(sla);
        }


        if (!TextUtils.isEmpty(slon)) {
            stringBuffer.append("&slon=").append(slon);
        }

        if (!TextUtils.isEmpty(sname)) {
            stringBuffer.append("&sname=").append(sname);
        }

        if (!TextUtils.isEmpty(did)) {
            stringBuffer.append("&did=").append(did);
        }

        // dev is fixed at "1" on every call; t is passed through from the caller.
        stringBuffer.append("&dlat=").append(dlat)
                .append("&dlon=").append(dlon)
                .append("&dname=").append(dname)
                .append("&dev=").append("1")
                .append("&t=").append(t);

        Intent intent = new Intent();
        // ACTION_VIEW with CATEGORY_DEFAULT lets the system choose the handler for the androidamap
        // URI; startActivity throws if none is found.
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setData(Uri.parse(stringBuffer.toString()));
        context.startActivity(intent);

    }


}

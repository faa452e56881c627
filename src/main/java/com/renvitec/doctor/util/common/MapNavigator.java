/*
 * Builds a map Intent for a GCJ-02 point. getMapNavigationIntent tries a first map app's URL
 * scheme, then a second app's scheme after converting the point to BD-09 with gcj02ToBd09, and
 * finally falls back to a web map page. One Intent object is reused, and only its data is replaced
 * between attempts. The coordinate helpers return {latitude, longitude} arrays.
 */
package com.renvitec.doctor.util.common;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.blankj.utilcode.util.Utils;
import com.renvitec.doctor.R;

public class MapNavigator {


    /**
     * BD09坐标系 -> GCJ02坐标系
     * BD-09 是百度坐标系，在 GCJ-02 基础之上又进行了一次加密处理
     *
     * @param bd_lat
     * @param bd_lon
     */
    private static double[] bd09ToGcj02(double bd_lat, double bd_lon) {
        // 定义一些常量
        double x_pi = Math.PI * 3000.0 / 180.0;
        // Removes the fixed BD-09 offsets (0.0065 in longitude, 0.006 in latitude) before undoing
        // the small radius and angle perturbations that gcj02ToBd09 adds.
        double x = bd_lon - 0.0065;
        double y = bd_lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * x_pi);

        double gg_lng = z * Math.cos(theta);
        double gg_lat = z * Math.sin(theta);
        return new double[]{gg_lat, gg_lng};
    }


    /**
     * GCJ-02 坐标系 -> BD-09 坐标系
     * GCJ-02 ,国测局坐标系，GCJ 检测局经纬度坐标加密算法，对经纬度进行加密
     *
     * @param gg_lat
     * @param gg_lng
     */
    private static double[] gcj02ToBd09(double gg_lat, double gg_lng) {
        // 定义一些常量
        double x_pi = Math.PI * 3000.0 / 180.0;

        double x = gg_lng;
        double y = gg_lat;
        // Perturbs the point's radius and angle slightly, then shifts it. Example: lat 0, lng 0
        // gives z = 0 and theta = 0.000003, so the result is bd_lat 0.006 and bd_lon 0.0065, which
        // are exactly the offsets.
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * x_pi);

        double bd_lat = z * Math.sin(theta) + 0.006;
        double bd_lon = z * Math.cos(theta) + 0.0065;

        return new double[]{bd_lat, bd_lon};
    }



    /**
     * 跳转到地图应用导航,参数为高德坐标系,内部会选择加偏或不加偏处理
     * @param latitude 高德纬度
     * @param longitude 高德经度
     * @return
     */
    public static Intent getMapNavigationIntent(double latitude, double longitude) {

        PackageManager packageManager = Utils.getApp().getPackageManager();
        // 高德
            final Intent intent = new Intent(Intent.ACTION_VIEW);
            // The first app receives the unconverted GCJ-02 latitude and longitude, and its source
            // name comes from the string_telnerex resource.
            String url = "androidamap://" + "viewReGeo?sourceApplication="
                    + Utils.getApp().getString(R.string.string_telnerex) + "&lat=" + latitude + "&lon="
                    + longitude + "&dev=1";

            intent.setData(Uri.parse(url));
            // resolveActivity checks that some installed app handles the URI before the category
            // and target package are fixed; the Intent is returned only in that case.
            if (intent.resolveActivity(packageManager) != null) {
                //启动该页面即可
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                // 定制化包名
                intent.setPackage("com.autonavi.minimap");
                return intent;
             }

        //百度
            double[] bd09 = gcj02ToBd09(latitude, longitude);
            // The second scheme expects BD-09, so the converted coordinates are used, with the
            // app's package name as the source.
            intent.setData(Uri.parse("baidumap://map/geocoder?location=" + bd09[0] + "," + bd09[1] + "&src=" + Utils.getApp().getPackageName()));
            if (intent.resolveActivity(packageManager) != null){
                return intent;
            }
        //网页
            intent.setData(Uri.parse("http://api.map.baidu.com/marker?location="
                    + latitude + "," + longitude + "&title=目标&content=&coord_type=gcj02&output=html&src="
                    + Utils.getApp().getString(R.string.string_telnerex)));
            // The web fallback passes the original coordinates with coord_type=gcj02 and is
            // returned without any resolve check, so the method never returns null.
            return intent;
    }
}

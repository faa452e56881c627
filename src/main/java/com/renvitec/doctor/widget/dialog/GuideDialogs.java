/*
 * Shows one-time guide overlays in a FullScreenDialog. A boolean flag in SpHelper records whether
 * each guide has been shown, and that flag is checked before showing and set before the dialog
 * opens.
 */
package com.renvitec.doctor.widget.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.renvitec.base.util.SpHelper;
import com.renvitec.doctor.R;
import com.renvitec.ui_library.utils.DensityUtils;

public class GuideDialogs {

    /**
     * 显示全分组顶部提示
     */
    public static void showAllDistributionGuide(Context context){
        // The flag is stored before the dialog is shown, so the guide is marked as seen even if it
        // is closed straight away or never finishes showing.
        if(!SpHelper.getInstance().getBoolean("hasShowAllDistribution")){
            SpHelper.getInstance().put("hasShowAllDistribution", true);
            View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_all_distribution, null);
            // The 25dp top padding pushes the content down into the area under the transparent
            // status bar. At a density of 3 this is 75px.
            contentView.setPadding(0, DensityUtils.dp2px(context, 25), 0, 0);
            new FullScreenDialog(context, contentView, contentView.findViewById(R.id.img_close)).show();
        }
    }

    /**
     * 平铺可左右滑动的问诊提示
     */
    public static void showConsultSwiperGuide(Context context) {
        // This uses the same show-once pattern under its own key. Its close button id differs from
        // the other guide's.
        if (!SpHelper.getInstance().getBoolean("hasShowConsultSwiper")) {
            SpHelper.getInstance().put("hasShowConsultSwiper", true);
            View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_consult_swiper, null);
            contentView.setPadding(0, DensityUtils.dp2px(context, 25), 0, 0);
            new FullScreenDialog(context, contentView, contentView.findViewById(R.id.bt_close)).show();
        }
    }
}

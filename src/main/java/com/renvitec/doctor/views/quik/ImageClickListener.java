package com.renvitec.doctor.views.quik;

import android.view.View;

import java.util.ArrayList;

/**
 * Callback for a tapped image in a card's image grid.
 */
public interface ImageClickListener {

    /**
     * 点击图片回调
     *
     * @param data 列表图片数据
     * @param view 已点击 的图片
     * @param position 当前位置
     */
    void onImageClick(ArrayList<String> data, View view,int position);
}

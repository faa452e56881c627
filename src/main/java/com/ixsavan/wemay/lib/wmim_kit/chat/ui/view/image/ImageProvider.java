/*
 * Sizes a view for an image. The shared 100 dp and 200 dp pixel values are computed once when the
 * interface is initialized.
 */
package com.ixsavan.wemay.lib.wmim_kit.chat.ui.view.image;

import android.view.View;

import com.blankj.utilcode.util.SizeUtils;

/**
 * <p> 尺寸提供器
 * {@hide}
 **/
public interface ImageProvider {

    int SIZE_100_DP = SizeUtils.dp2px(100f);
    int SIZE_200_DP = SizeUtils.dp2px(200f);

    void apply(View view);
}

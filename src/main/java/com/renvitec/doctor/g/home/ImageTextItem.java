/*
 * Pairs a drawable resource id with a tip string for an image-and-text row.
 */
package com.renvitec.doctor.g.home;

import androidx.annotation.DrawableRes;

/**
 * 图文提示
 */
public class ImageTextItem {
    @DrawableRes
    public int imageViewRes;

    public String textViewTip;

    public ImageTextItem(int imageViewRes, String textViewTip) {
        this.imageViewRes = imageViewRes;
        this.textViewTip = textViewTip;
    }
}

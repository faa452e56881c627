/*
 * Public-field bean pairing a list of image strings with an int currentIndex, without checks.
 */
package com.renvitec.base.entity;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public class ImagesInfo {
    public int currentIndex;
    public ArrayList<String> images;
}

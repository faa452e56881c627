/*
 * Mutable bean holding an image URL and its id, both null until set; @Keep stops the shrinker from
 * removing or renaming its members.
 */
package com.renvitec.base.entity;

import androidx.annotation.Keep;

@Keep
public class AdsInfo {
    private String imageUrl;
    private String imageUrlId;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getImageUrlId() {
        return imageUrlId;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setImageUrlId(String imageUrlId) {
        this.imageUrlId = imageUrlId;
    }
}

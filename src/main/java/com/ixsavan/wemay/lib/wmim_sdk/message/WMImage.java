/*
 * One image variant of a picture message, distinguished by a type of origin 0, thumbnail 1 or
 * large 2, with size, dimensions and URL set through plain setters. getUuid combines the type with
 * the stored uuid, so the variants of one picture get distinct keys.
 */
package com.ixsavan.wemay.lib.wmim_sdk.message;

import androidx.annotation.NonNull;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;

public class WMImage {

  
    public static final int V2TIM_IMAGE_TYPE_THUMB = 1; ///< 缩略图
    public static final int V2TIM_IMAGE_TYPE_ORIGIN = 0; ///< 原图
    public static final int V2TIM_IMAGE_TYPE_LARGE = 2; ///< 大图

    private String uuid;
    private int type;

    private long height;
    private long width;
    private long size;
    private String url;

    public String getUuid() {
        // Prefixes the type: type 1 with uuid "ab" yields "1_ab", and an unset uuid yields
        // "1_null", so the result never equals what setUuid stored.
        return String.valueOf(type) + "_" + uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getHeight() {
        return height;
    }

    public void setHeight(long height) {
        this.height = height;
    }

    public long getWidth() {
        return width;
    }

    public void setWidth(long width) {
        this.width = width;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * A null callback returns without doing any work; otherwise the call forwards to the overload
     * below with no progress callback.
     */
    public void getImage(@NonNull String imagePath, @NonNull V2TIMCallback callback) {
        if(callback == null){
            return;
        }
        getImage(imagePath, null, callback);
    }

    public void getImage(@NonNull String imagePath, V2TIMValueCallback<WMElem.ProgressInfo> progressCallback,
                         @NonNull V2TIMCallback callback) {
    }
}

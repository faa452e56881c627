/*
 * Image message element holding a list of WMImage variants, a local path, a level, a format code
 * and an upload task id, along with client-side extras: a Base64 string, a thumbnail Uri, and full
 * and upload flags. The constructor sets type Image, an empty list, task id 0, an empty path,
 * level 1, the unknown format and the upload flag false. Format and task id can only be set from
 * inside the package.
 */
package com.ixsavan.wemay.lib.wmim_sdk.message;

import android.net.Uri;

import com.ixsavan.wemay.lib.wmim_sdk.type.WMElemType;

import java.util.ArrayList;

public class WMImageElem extends WMElem {
    /**
     * 0xFF marks an unknown format and is kept apart from the known codes 1 to 4; a fresh element
     * starts with it.
     */
    public static final int WM_IMAGE_FORMAT_UNKNOWN = 0xFF;
    public static final int WM_IMAGE_FORMAT_JPG = 1;
    public static final int WM_IMAGE_FORMAT_GIF = 2;
    public static final int WM_IMAGE_FORMAT_PNG = 3;
    public static final int WM_IMAGE_FORMAT_BMP = 4;

    private int taskId;
    private ArrayList<WMImage> imageList;

    private int level;
    private String path;
    private int imageFormat;

    private String mBase64;
    private Uri mThumUri;
    private boolean mIsFull;

    private boolean mUpLoadExp;

    public WMImageElem() {
        imageList = new ArrayList<WMImage>();
        taskId = 0;
        path = "";
        level = 1;
        imageFormat = WM_IMAGE_FORMAT_UNKNOWN;
        mUpLoadExp = false;
        type = WMElemType.Image;
    }

    public int getImageFormat() {
        return imageFormat;
    }

    /**
     * Returns the live list, so changes made by callers show up here; addImage appends without
     * checks, allowing null or duplicate entries.
     */
    public ArrayList<WMImage> getImageList() {
        return imageList;
    }

    public int getLevel() {
        return level;
    }

    public String getPath() {
        return path;
    }

    public int getTaskId() {
        return taskId;
    }

    /**
     * Package-private, like setTaskId, so only same-package code can set the format and the task
     * id.
     */
    void setImageFormat(int imageFormat) {
        this.imageFormat = imageFormat;
    }


    public void setLevel(int level) {
        this.level = level;
    }

    public void setPath(String path) {
        this.path = path;
    }

    void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public void addImage(WMImage image) {
        imageList.add(image);
    }

    public String getmBase64() {
        return mBase64;
    }

    public void setmBase64(String base64) {
        this.mBase64 = base64;
    }

    public Uri getmThumUri() {
        return mThumUri;
    }

    public void setmThumUri(Uri thumUri) {
        this.mThumUri = thumUri;
    }

    public boolean ismIsFull() {
        return mIsFull;
    }

    public void setmIsFull(boolean mIsFull) {
        this.mIsFull = mIsFull;
    }

    public boolean ismUpLoadExp() {
        return mUpLoadExp;
    }

    public void setmUpLoadExp(boolean mUpLoadExp) {
        this.mUpLoadExp = mUpLoadExp;
    }
}

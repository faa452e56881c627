/*
 * A file element of a message: the local path, the file name and the size, typed as File from the
 * moment it is built.
 */
package com.ixsavan.wemay.lib.wmim_sdk.message;

import com.ixsavan.wemay.lib.wmim_sdk.type.WMElemType;

/**
 * File element.
 */
public class WMFileElem extends WMElem {

    private String path;
    private String fileName;
    private long fileSize;

    public WMFileElem() {
        // Set here so code that switches on the element's type sees File without any setter call.
        type = WMElemType.File;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }
}

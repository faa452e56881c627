/*
 * Face element holding an index and optional raw bytes, typed Face from construction.
 */
package com.ixsavan.wemay.lib.wmim_sdk.message;

import com.ixsavan.wemay.lib.wmim_sdk.type.WMElemType;

public class WMFaceElem extends WMElem {
  
    private int index;
    private byte[] data;

    public WMFaceElem() {
        type = WMElemType.Face;
    }
   
    public byte[] getData() {
        return data;
    }

    public int getIndex() {
        return index;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("WMFaceElem--->");
        // Prints only whether data is present, not its bytes, e.g. "WMFaceElem--->index:3, has
        // data:false".
        sb.append("index:" + getIndex() + ", has data:" + (getData() == null ? "false" : "true"));
        return sb.toString();
    }
}

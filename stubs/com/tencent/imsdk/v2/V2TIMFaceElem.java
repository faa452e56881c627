// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk V2TIM API): in-process, no native engine or cloud.
package com.tencent.imsdk.v2;

public class V2TIMFaceElem extends V2TIMElem {
    int index;
    byte[] data;

    public int getIndex() {
        return index;
    }

    public byte[] getData() {
        return data;
    }
}

// Stand-in for Baidu face SDK's BDFaceImageInstance (vendor SDK, not served): a raw frame and its layout.
package com.baidu.idl.main.facesdk.model;

public class BDFaceImageInstance {
    public int height;
    public int width;
    public BDFaceSDKCommon.BDFaceImageType imageType;
    public byte[] data;

    public BDFaceImageInstance(byte[] data, int height, int width, BDFaceSDKCommon.BDFaceImageType imageType) {
        this.data = data;
        this.height = height;
        this.width = width;
        this.imageType = imageType;
    }
}

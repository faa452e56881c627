// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk V2TIM API): in-process, no native engine or cloud.
package com.tencent.imsdk.v2;

import java.io.File;

public class V2TIMFileElem extends V2TIMElem {
    String path;
    String fileName;

    public String getPath() {
        return path;
    }

    public String getFileName() {
        return fileName;
    }

    public int getFileSize() {
        // This reads the local file's length, giving 0 without a path, whereas the SDK reports the
        // size carried in the message.
        return path == null ? 0 : (int) new File(path).length();
    }
}

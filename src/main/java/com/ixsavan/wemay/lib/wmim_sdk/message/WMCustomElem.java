/*
 * Custom message element that carries raw bytes, plus a nested holder that pairs an object name
 * with content text. It sets no element type, so getType returns the WMElem default, Invalid.
 */
package com.ixsavan.wemay.lib.wmim_sdk.message;

import android.text.TextUtils;

public class WMCustomElem extends WMElem {

    private byte[] data;

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        byte[] data = getData();
        String data2String = "";
        if (data != null) {
            // Decodes with the platform default charset; null data prints as an empty string.
            data2String = new String(data);
        }
        sb.append("WMCustomElem--->");
        sb.append("data2String:" + data2String);
        return sb.toString();
    }

    public static class CustomInfoWrapper {
        private String objectName;
        private String content;

        public String getContent(){
            // TextUtils.isEmpty treats null and "" alike, so this never returns null;
            // getObjectName has no such guard.
            if(TextUtils.isEmpty(content)){
                return "";
            }
            return content;
        }

        public String getObjectName() {
            return objectName;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setObjectName(String objectName) {
            this.objectName = objectName;
        }
    }
}

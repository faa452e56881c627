/*
 * Base of message elements: it holds an optional extra string and an element type that defaults to
 * Invalid and is reassigned by subclass constructors.
 */
package com.ixsavan.wemay.lib.wmim_sdk.message;

import com.ixsavan.wemay.lib.wmim_sdk.type.WMElemType;

public class WMElem {

    private String extra;
    protected WMElemType type = WMElemType.Invalid;

    public String getExtra() {
        return extra;
    }

    public WMElemType getType() {
        return type;
    }

    /**
     * Package-private numeric form of the type, read through WMElemType.getValue.
     */
    int getTypeValue(){
        return type.getValue();
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    /**
     * Inner rather than static, so a ProgressInfo needs an enclosing WMElem instance, e.g.
     * elem.new ProgressInfo(512, 2048).
     */
    public class ProgressInfo {

        private long currentSize;
        private long totalSize;

        public ProgressInfo(long currentSize, long totalSize) {
            this.currentSize = currentSize;
            this.totalSize = totalSize;
        }

        public long getCurrentSize() {
            return currentSize;
        }

        public long getTotalSize() {
            return totalSize;
        }

    }
}

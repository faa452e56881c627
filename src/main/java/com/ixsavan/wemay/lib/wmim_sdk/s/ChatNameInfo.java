/*
 * Holds a chat name that is given at construction and read back through getName.
 */
package com.ixsavan.wemay.lib.wmim_sdk.s;

import com.ixsavan.wemay.lib.wmim_sdk.p.BaseModel;

public class ChatNameInfo extends BaseModel {

    private String name;

    public ChatNameInfo(String name) {
        this.name =name;
    }

    public String getName() {
        return name;
    }
}

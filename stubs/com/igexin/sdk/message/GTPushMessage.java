// Stand-in for the GeTui push SDK (com.igexin, not served): fields common to its messages.
package com.igexin.sdk.message;

public class GTPushMessage {
    private String appid;
    private String clientId;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }
}

// Stand-in for the GeTui push SDK (com.igexin, not served): a command result.
package com.igexin.sdk.message;

public class GTCmdMessage extends GTPushMessage {
    private int action;

    public int getAction() {
        return action;
    }
}

package com.ixsavan.wemay.lib.wmim_sdk.message;

/**
 * Send state of a message, as IMessage.getStatus() reports it.
 */
public enum WMMessageStatus {
    /**
     * There is no 5, so LocalRevoked's ordinal() is 5 while getStatus() is 6.
     */
    Invalid(0), Sending(1), SendSucc(2), SendFail(3), HasDeleted(4), LocalRevoked(6);

    private final int status;

    WMMessageStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}

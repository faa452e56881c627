/*
 * Completes a revoke started by AbstractRevokeSpec. On success it stores the returned message in
 * the RevokeResult and posts a ResultEvent on the default EventBus. On error it only logs, so
 * subscribers hear nothing about failures.
 */
package com.ixsavan.wemay.lib.wmim_kit.base.router.revoke;

import android.annotation.SuppressLint;

import com.ixsavan.wemay.lib.wmim_kit.base.router.RevokeEvent.RevokeResult;
import com.ixsavan.wemay.lib.wmim_sdk.callback.ValueCallback2;
import com.ixsavan.wemay.lib.wmim_sdk.log.Logger;
import com.ixsavan.wemay.lib.wmim_sdk.message.WMMessage;

import org.greenrobot.eventbus.EventBus;

class RevokeCallback implements ValueCallback2<WMMessage> {
    final AbstractRevokeSpec spec;
    final RevokeResult result;

    RevokeCallback(AbstractRevokeSpec spec, RevokeResult result) {
        this.spec = spec;
        this.result = result;
    }

    @Override
    public void onSuccess(WMMessage message) {
        // The result already holds the source message set in AbstractRevokeSpec.revoke, so after
        // this line the event carries both the source and the revoked message.
        result.deleted = message;
        EventBus.getDefault().post(new ResultEvent(result));
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onError(int errCode, String errMsg) {
        Logger.d("AbstractRevokeMessageSpec"
                , String.format("消息撤回失败: %d, %s", errCode, errMsg));
    }
}

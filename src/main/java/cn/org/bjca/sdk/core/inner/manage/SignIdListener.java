/*
 * Receives the result of the sign-id request made by SignOperations. On success it starts signing
 * through SignetLauncher and passes itself to SignPinListener, so the final step can read its
 * client id, sysTag and listener. On failure it reports the error code and message as NetBean JSON
 * with no data.
 */
package cn.org.bjca.sdk.core.inner.manage;

import android.content.Context;

import cn.org.bjca.sdk.core.inner.bean.NetBean;
import cn.org.bjca.sdk.core.inner.listener.ISignGetId;
import cn.org.bjca.sdk.core.kit.YWXListener;

final class SignIdListener implements ISignGetId {
    final Context context;
    final String clientId;
    final String sysTag;
    final YWXListener listener;

    SignIdListener(Context context, String clientId, String sysTag, YWXListener listener) {
        this.context = context;
        this.clientId = clientId;
        this.sysTag = sysTag;
        this.listener = listener;
    }

    @Override
    public void signIdGetSuccess(String signId, String submitType) {
        SignetLauncher.signWithCachedPin(context, signId, new SignPinListener(this));
    }

    @Override
    public void signIdGetFailure(String errorCode, String errorMsg) {
        NetBean netBean = new NetBean();
        netBean.setStatus(errorCode);
        netBean.setMessage(errorMsg);
        netBean.setData(null);
        listener.callback(netBean.toJson());
    }
}

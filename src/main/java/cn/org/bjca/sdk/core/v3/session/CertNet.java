/*
 * Starts cloud-certificate lookups through DefaultIdentity and posts each network result as the
 * obj of a Message to the caller's Handler, with what 8002 for the info query and 8003 for the
 * detail query, so the result is seen on that handler's looper thread.
 */
package cn.org.bjca.sdk.core.v3.session;

import android.os.Handler;
import android.os.Message;

import cn.org.bjca.sdk.core.inner.model.DefaultIdentity;
import cn.org.bjca.sdk.core.inner.values.GlobalValue;

/**
 * 云证书信息查询：结果以消息交给流程（8002 证书信息，8003 证书详情）。
 */
final class CertNet {

    static void queryCertInfo(String clientId, Handler handler) {
        DefaultIdentity.requestResetPin(GlobalValue.getInstance().getContext(), clientId, net -> post(handler, 8002, net));
    }

    static void queryCertDetail(String clientId, Handler handler) {
        DefaultIdentity.queryCertDetail(GlobalValue.getInstance().getContext(), clientId, net -> post(handler, 8003, net));
    }

    private static void post(Handler handler, int what, Object obj) {
        Message message = handler.obtainMessage(what, obj);
        handler.sendMessage(message);
    }
}

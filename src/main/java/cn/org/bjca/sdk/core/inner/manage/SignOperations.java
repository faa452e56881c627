/*
 * Manages a sign session with the server. startSign requests a sign id; SignIdListener has it
 * signed via SignetLauncher; SignPinListener then feeds the result to handleSignResult, which
 * posts to the start-sign endpoint and reports back. exitSign ends the session and queryStatus
 * fetches its state, each with a single form post. Every path ends in one YWXListener call with a
 * NetBean JSON string; on success the status is rewritten to "0", and for start and exit a fixed
 * message replaces the server's.
 */
package cn.org.bjca.sdk.core.inner.manage;

import android.content.Context;
import android.text.TextUtils;

import cn.org.bjca.sdk.core.inner.bean.NetBean;
import cn.org.bjca.sdk.core.inner.listener.INet;
import cn.org.bjca.sdk.core.inner.listener.ISignGetId;
import cn.org.bjca.sdk.core.inner.model.UrlConfig;
import cn.org.bjca.sdk.core.inner.model.UserStore;
import cn.org.bjca.sdk.core.kit.YWXListener;
import cn.org.bjca.sdk.core.utils.network.NetManage;
import cn.org.bjca.signet.component.core.bean.results.SignDataPinResult;

import java.util.HashMap;
import java.util.List;

public class SignOperations {
    /**
     * Final step of startSign. A signet error code other than 0x00000000 is reported at once and
     * nothing is posted; otherwise the signing job id goes to the server as signId.
     */
    static void handleSignResult(String clientId, final String sysTag, SignDataPinResult signDataPinResult, final YWXListener listener) {
        if (!TextUtils.equals(signDataPinResult.getErrCode(), "0x00000000")) {
            NetBean netBean = new NetBean();
            netBean.setStatus(signDataPinResult.getErrCode());
            netBean.setMessage(signDataPinResult.getErrMsg());
            listener.callback(netBean.toJson());
            return;
        }
        HashMap params = new HashMap();
        params.put("clientId", clientId);
        params.put("signedData", UserStore.getUserId());
        params.put("sysTag", sysTag);
        params.put("signId", signDataPinResult.getSignDataJobId());
        NetManage.postForm(UrlConfig.getInstance().getStartSignUrl(), params, new INet() {
            @Override
            public void callback(NetBean netBean) {
                // Data is cleared only on success, so a failed reply keeps whatever data the
                // server sent.
                if (netBean.check()) {
                    netBean.setStatus("0");
                    netBean.setMessage("开启成功");
                    netBean.setData(null);
                }
                listener.callback(netBean.toJson());
            }
        });
    }

    /**
     * The SignIdListener receives firmId in its clientId slot, and that is the value
     * handleSignResult later posts as clientId.
     */
    public static void startSign(Context context, String clientId, String firmId, String sysTag, YWXListener listener) {
        requestSignId(context, clientId, firmId, sysTag, new SignIdListener(context, firmId, sysTag, listener));
    }

    /**
     * The server's clientId field is filled from firmId, and sysTag is sent only when it is
     * non-empty.
     */
    private static void requestSignId(Context context, String clientId, String firmId, String sysTag, final ISignGetId iSignGetId) {
        HashMap params = new HashMap();
        params.put("clientId", firmId);
        params.put("userId", UserStore.getUserId());
        if (!TextUtils.isEmpty(sysTag)) {
            params.put("sysTag", sysTag);
        }
        NetManage.postForm(UrlConfig.getInstance().getStartSignIdUrl(), params, new INet() {
            @Override
            public void callback(NetBean netBean) {
                if (netBean.check()) {
                    // The whole data value is the sign id, turned into text with String.valueOf,
                    // so null data becomes the text "null". No submit type is given.
                    iSignGetId.signIdGetSuccess(String.valueOf(netBean.getData()), null);
                } else {
                    netBean.setData(null);
                    iSignGetId.signIdGetFailure(netBean.getStatus(), netBean.getMessage());
                }
            }
        });
    }

    public static void exitSign(Context context, String clientId, String firmId, final YWXListener listener, String sysTag) {
        String userId = UserStore.getUserId();
        HashMap params = new HashMap();
        params.put("clientId", firmId);
        params.put("userId", userId);
        if (!TextUtils.isEmpty(sysTag)) {
            params.put("sysTag", sysTag);
        }
        NetManage.postForm(UrlConfig.getInstance().getExitSignUrl(), params, new INet() {
            @Override
            public void callback(NetBean netBean) {
                if (netBean.check()) {
                    netBean.setStatus("0");
                    netBean.setMessage("退出成功");
                }
                // Data is dropped on both outcomes, so callers see only the status and message.
                netBean.setData(null);
                listener.callback(netBean.toJson());
            }
        });
    }

    /**
     * Unlike start and exit, this sends the clientId argument itself.
     */
    public static void queryStatus(Context context, final String clientId, final YWXListener listener) {
        String userId = UserStore.getUserId();
        HashMap params = new HashMap();
        params.put("clientId", clientId);
        params.put("userId", userId);
        NetManage.postForm(UrlConfig.getInstance().getSignStatusUrl(), params, new INet() {
            @Override
            public void callback(NetBean netBean) {
                if (netBean.check()) {
                    netBean.setStatus("0");
                    // Every client except this one only receives the first status entry
                    if (!TextUtils.equals(clientId, "2000111111110002") && (netBean.getData() instanceof List)
                            && !((List) netBean.getData()).isEmpty()) {
                        // An empty list is passed on to the caller as it is.
                        netBean.setData(((List) netBean.getData()).get(0));
                    }
                } else {
                    // A failed query never carries data.
                    netBean.setData(null);
                }
                listener.callback(netBean.toJson());
            }
        });
    }
}

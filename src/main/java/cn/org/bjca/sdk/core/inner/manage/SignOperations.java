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

/**
 * Drives a sign session: fetch a sign id, sign it through the signet component, then report the
 * job to the server. Every outcome reaches the caller's YWXListener as a JSON string.
 */
public class SignOperations {
    /**
     * Any error code other than "0x00000000" goes straight back to the caller and nothing is
     * posted to the server.
     */
    static void handleSignResult(String str, final String str2, SignDataPinResult signDataPinResult, final YWXListener yWXListener) {
        if (!TextUtils.equals(signDataPinResult.getErrCode(), "0x00000000")) {
            NetBean netBean = new NetBean();
            netBean.setStatus(signDataPinResult.getErrCode());
            netBean.setMessage(signDataPinResult.getErrMsg());
            yWXListener.callback(netBean.toJson());
            return;
        }
        HashMap hashMap = new HashMap();
        hashMap.put("clientId", str);
        // The "signedData" field carries the user id, not signature bytes.
        hashMap.put("signedData", UserStore.getUserId());
        hashMap.put("sysTag", str2);
        hashMap.put("signId", signDataPinResult.getSignDataJobId());
        NetManage.postForm(UrlConfig.getInstance().getStartSignUrl(), hashMap, new INet() {
            @Override
            public void callback(NetBean netBean2) {
                // On success the server payload is swapped for a fixed status "0" and an empty
                // data field. A failed response is passed on unchanged.
                if (netBean2.check()) {
                    netBean2.setStatus("0");
                    netBean2.setMessage("开启成功");
                    netBean2.setData(null);
                }
                yWXListener.callback(netBean2.toJson());
            }
        });
    }

    public static void startSign(Context context, String str, String str2, String str3, YWXListener yWXListener) {
        requestSignId(context, str, str2, str3, new SignIdListener(context, str2, str3, yWXListener));
    }

    /**
     * The sign id reaches the listener as String.valueOf of the data, so null data arrives as the
     * text "null". No submit type is returned here, so the second argument is always null.
     */
    private static void requestSignId(Context context, String str, String str2, String str3, final ISignGetId iSignGetId) {
        HashMap hashMap = new HashMap();
        hashMap.put("clientId", str2);
        hashMap.put("userId", UserStore.getUserId());
        // The sysTag is sent only when it is non-empty, so the server never receives a blank tag.
        if (!TextUtils.isEmpty(str3)) {
            hashMap.put("sysTag", str3);
        }
        NetManage.postForm(UrlConfig.getInstance().getStartSignIdUrl(), hashMap, new INet() {
            @Override
            public void callback(NetBean netBean) {
                if (netBean.check()) {
                    iSignGetId.signIdGetSuccess(String.valueOf(netBean.getData()), null);
                } else {
                    netBean.setData(null);
                    iSignGetId.signIdGetFailure(netBean.getStatus(), netBean.getMessage());
                }
            }
        });
    }

    public static void exitSign(Context context, String str, String str2, final YWXListener yWXListener, String str3) {
        String userId = UserStore.getUserId();
        HashMap hashMap = new HashMap();
        hashMap.put("clientId", str2);
        hashMap.put("userId", userId);
        if (!TextUtils.isEmpty(str3)) {
            hashMap.put("sysTag", str3);
        }
        NetManage.postForm(UrlConfig.getInstance().getExitSignUrl(), hashMap, new INet() {
            @Override
            public void callback(NetBean netBean) {
                if (netBean.check()) {
                    netBean.setStatus("0");
                    netBean.setMessage("退出成功");
                }
                // The data is cleared on both branches, so the caller never receives the raw
                // server payload.
                netBean.setData(null);
                yWXListener.callback(netBean.toJson());
            }
        });
    }

    /**
     * Successful responses are reported with status "0". Failed responses keep the server status
     * and drop their data.
     */
    public static void queryStatus(Context context, final String str, final YWXListener yWXListener) {
        String userId = UserStore.getUserId();
        HashMap hashMap = new HashMap();
        hashMap.put("clientId", str);
        hashMap.put("userId", userId);
        NetManage.postForm(UrlConfig.getInstance().getSignStatusUrl(), hashMap, new INet() {
            @Override
            public void callback(NetBean netBean) {
                if (netBean.check()) {
                    netBean.setStatus("0");
                    // Every client except this one only receives the first status entry
                    if (!TextUtils.equals(str, "2000111111110002") && (netBean.getData() instanceof List)
                            && !((List) netBean.getData()).isEmpty()) {
                        // An empty list is passed on to the caller as it is.
                        netBean.setData(((List) netBean.getData()).get(0));
                    }
                } else {
                    netBean.setData(null);
                }
                yWXListener.callback(netBean.toJson());
            }
        });
    }
}

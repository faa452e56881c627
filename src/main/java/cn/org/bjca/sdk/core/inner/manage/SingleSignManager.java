/*
 * Runs a signing flow for a list of unique ids through the single-sign endpoints. It requests a
 * sign id, has the signet sign it via SignetLauncher, posts the signing job id to the result
 * endpoint, and gives the caller's YWXListener a ResultBean JSON string. The state of a run sits
 * in static fields set by startSingleSign, so a new call replaces the listener, ids and context of
 * any run still waiting. Whatever submit type comes back with the sign id, the result is always
 * reported by group id.
 */
package cn.org.bjca.sdk.core.inner.manage;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.org.bjca.sdk.core.bean.ResultBean;
import cn.org.bjca.sdk.core.inner.bean.DataBean;
import cn.org.bjca.sdk.core.inner.bean.NetBean;
import cn.org.bjca.sdk.core.inner.listener.INet;
import cn.org.bjca.sdk.core.inner.listener.ISignGetId;
import cn.org.bjca.sdk.core.inner.listener.ISignetSign;
import cn.org.bjca.sdk.core.inner.model.UrlConfig;
import cn.org.bjca.sdk.core.inner.model.UserStore;
import cn.org.bjca.sdk.core.inner.values.ErrorHint;
import cn.org.bjca.sdk.core.kit.YWXListener;
import cn.org.bjca.sdk.core.utils.DeviceUtil;
import cn.org.bjca.sdk.core.utils.DialogUtils;
import cn.org.bjca.sdk.core.utils.network.NetManage;
import cn.org.bjca.sdk.core.v3.fingerprint.TokenCodec;
import cn.org.bjca.sdk.core.v3.manage.StampManager;
import cn.org.bjca.signet.component.core.bean.results.SignDataPinResult;
import cn.org.bjca.signet.component.core.bean.results.SignDataResult;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SingleSignManager {
    private static YWXListener listener;
    private static WeakReference<Context> contextRef;
    /**
     * Stored by reference from the caller. It is sent back as uniqueIds on success and is the base
     * from which fail ids are computed.
     */
    private static List<String> uniqueIds;
    /**
     * This list is cleared at the start of each run. A run where every id is signed reports no
     * failures.
     */
    private static List<String> failUniqueIds;

    /**
     * On server success the status and message become "0" and the success hint, with fail ids,
     * stamp picture and requested ids attached; otherwise the server's status and message are
     * passed on. The listener is called directly, without a handler.
     */
    private static void handleSignResult(SignDataResult signDataResult) {
        postSignedData(signDataResult, new INet() {
            @Override
            public void callback(NetBean netBean) {
                DialogUtils.closeLoading();
                if (netBean.check()) {
                    ResultBean resultBean = new ResultBean();
                    resultBean.setStatus("0");
                    resultBean.setMessage(ErrorHint.SUCCESS);
                    resultBean.setFailUniqueIds(SingleSignManager.failUniqueIds);
                    resultBean.setStampPic(StampManager.getInstance().getStampPic());
                    resultBean.setUniqueIds(SingleSignManager.uniqueIds);
                    SingleSignManager.listener.callback(resultBean.toJson());
                    return;
                }
                ResultBean resultBean = new ResultBean(netBean.getStatus(), netBean.getMessage());
                SingleSignManager.listener.callback(resultBean.toJson());
            }
        });
    }

    public static void startSingleSign(Context context, String clientId, List<String> list, YWXListener ywxListener) {
        contextRef = new WeakReference<>(context);
        uniqueIds = list;
        listener = ywxListener;
        failUniqueIds = null;
        // Closed by the sign-id reply callback on both outcomes.
        DialogUtils.showLoading(context);
        requestSignId(clientId, list, new ISignGetId() {
            @Override
            public void signIdGetSuccess(String signId, String submitType) {
                // contextRef is read here, after the network round trip; the two callback paths
                // that follow mirror SignetLauncher's remembered-PIN and prompt routes and are
                // handled identically.
                SignetLauncher.signWithCachedPin(SingleSignManager.contextRef.get(), signId, new ISignetSign() {
                    @Override
                    public void signDataPinResult(SignDataPinResult signDataPinResult) {
                        // A signet error is reported as it is, and no result is posted.
                        if (!TextUtils.equals(signDataPinResult.getErrCode(), "0x00000000")) {
                            ResultBean resultBean = new ResultBean(signDataPinResult.getErrCode(), signDataPinResult.getErrMsg());
                            SingleSignManager.listener.callback(resultBean.toJson());
                            return;
                        }
                        int size = signDataPinResult.getSignDataInfos().size();
                        // Example: ids [x, y, z] with signatures for x and z gives size 2 < 3, so
                        // failUniqueIds becomes [y]. If every id is signed, the field stays null.
                        if (SingleSignManager.uniqueIds.size() > size) {
                            SingleSignManager.failUniqueIds = new ArrayList<>();
                            SingleSignManager.failUniqueIds.addAll(SingleSignManager.uniqueIds);
                            for (int i = 0; i < size; i++) {
                                SingleSignManager.failUniqueIds.remove(signDataPinResult.getSignDataInfos().get(i).getBusinessId());
                            }
                        }
                        SingleSignManager.handleSignResult(signDataPinResult);
                    }

                    @Override
                    public void signDataWithPinCallBack(SignDataPinResult signDataPinResult) {
                        if (!TextUtils.equals(signDataPinResult.getErrCode(), "0x00000000")) {
                            ResultBean resultBean = new ResultBean(signDataPinResult.getErrCode(), signDataPinResult.getErrMsg());
                            SingleSignManager.listener.callback(resultBean.toJson());
                            return;
                        }
                        int size = signDataPinResult.getSignDataInfos().size();
                        signDataPinResult.getPin();
                        if (SingleSignManager.uniqueIds.size() > size) {
                            SingleSignManager.failUniqueIds = new ArrayList<>();
                            SingleSignManager.failUniqueIds.addAll(SingleSignManager.uniqueIds);
                            for (int i = 0; i < size; i++) {
                                SingleSignManager.failUniqueIds.remove(signDataPinResult.getSignDataInfos().get(i).getBusinessId());
                            }
                        }
                        SingleSignManager.handleSignResult(signDataPinResult);
                    }
                });
            }

            @Override
            public void signIdGetFailure(String errorCode, String errorMsg) {
                ResultBean resultBean = new ResultBean(errorCode, errorMsg);
                if (SingleSignManager.listener != null) {
                    SingleSignManager.listener.callback(resultBean.toJson());
                }
            }
        });
    }

    private static void requestSignId(String clientId, List<String> list, final ISignGetId iSignGetId) {
        HashMap params = new HashMap();
        params.put("clientId", clientId);
        params.put("signDataIdList", list);
        params.put("userId", UserStore.getUserId());
        // openId is the user id passed through TokenCodec.encode. deviceId reads contextRef, so
        // startSingleSign must set it before this call.
        params.put("openId", TokenCodec.encode(UserStore.getUserId()));
        params.put("deviceId", DeviceUtil.getDeviceId(contextRef.get()));
        String url = UrlConfig.getInstance().getSingleSignIdUrl();
        Log.e("url", "url = " + url);
        NetManage.post(url, params, new INet() {
            @Override
            public void callback(NetBean netBean) {
                DialogUtils.closeLoading();
                if (netBean.check()) {
                    DataBean dataBean = (DataBean) netBean.getData();
                    // The DataBean's group id becomes the sign id. The submit type is passed
                    // along, but the listener in startSingleSign does not act on it.
                    iSignGetId.signIdGetSuccess(dataBean.getBusinessGroupId(), dataBean.getSubmitSignResultType());
                } else {
                    iSignGetId.signIdGetFailure(netBean.getStatus(), netBean.getMessage());
                }
            }
        });
    }

    private static void postSignedData(SignDataResult signDataResult, INet iNet) {
        String url = UrlConfig.getInstance().getSingleSignResultUrl();
        HashMap params = new HashMap();
        // Only the job id and the user id are sent, unlike BatchSignManager's postSignedData,
        // which posts each signature.
        params.put("businessGroupId", signDataResult.getSignDataJobId());
        params.put("userId", UserStore.getUserId());
        NetManage.postForm(url, params, iNet);
    }
}

/*
 * Runs a batch signing flow in three steps: it posts the list of unique ids to the batch sign-id
 * endpoint, hands the returned sign id to SignetLauncher for signing, then reports the signed
 * result to the server and calls back the caller's YWXListener with a ResultBean JSON string. All
 * state for a run lives in static fields set by startBatchSign, so a second call before the first
 * finishes overwrites its listener, ids and context. Signing errors and sign-id failures go
 * straight to the listener, while the final server outcome passes through CallbackHandler. The
 * submit type returned with the sign id decides whether only the group id or every signature is
 * posted.
 */
package cn.org.bjca.sdk.core.inner.manage;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.org.bjca.sdk.core.bean.ResultBean;
import cn.org.bjca.sdk.core.inner.bean.DataBean;
import cn.org.bjca.sdk.core.inner.bean.NetBean;
import cn.org.bjca.sdk.core.inner.bean.SignP1Bean;
import cn.org.bjca.sdk.core.inner.listener.INet;
import cn.org.bjca.sdk.core.inner.listener.ISignGetId;
import cn.org.bjca.sdk.core.inner.listener.ISignetSign;
import cn.org.bjca.sdk.core.inner.model.UrlConfig;
import cn.org.bjca.sdk.core.inner.model.UserStore;
import cn.org.bjca.sdk.core.inner.values.ErrorHint;
import cn.org.bjca.sdk.core.kit.YWXListener;
import cn.org.bjca.sdk.core.utils.DeviceUtil;
import cn.org.bjca.sdk.core.utils.network.NetManage;
import cn.org.bjca.sdk.core.v3.manage.StampManager;
import cn.org.bjca.signet.component.core.bean.params.SignDataInfos;
import cn.org.bjca.signet.component.core.bean.results.SignDataPinResult;
import cn.org.bjca.signet.component.core.bean.results.SignDataResult;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BatchSignManager {
    private static YWXListener listener;
    private static WeakReference<Context> contextRef;
    private static List<String> uniqueIds;
    /**
     * Ids the signet returned no signature for. It is rebuilt only when fewer signatures than
     * requested ids come back; otherwise it keeps the list emptied at the start of the run, or
     * stays null if no list was ever built.
     */
    private static List<String> failUniqueIds;
    /**
     * Kept so that postSignedData can send it with the signatures.
     */
    private static String clientId;
    private static CallbackHandler handler = new CallbackHandler();
    /**
     * Submit type from the sign-id response. "signId" selects postBusinessGroup, and any other
     * value, null included, selects postSignedData.
     */
    private static String signType;

    /**
     * Forwards the payload of message 1002 to the current listener as a string; other message
     * codes are ignored, and nothing happens when no listener is set.
     */
    static class CallbackHandler extends Handler {
        CallbackHandler() {
        }

        @Override
        public void handleMessage(Message message) {
            if (message.what == 1002) {
                if (listener != null) {
                    listener.callback(String.valueOf(message.obj));
                }
            }
        }
    }

    /**
     * Posts the signing outcome to the server and turns the reply into the caller's callback. On a
     * server success the status and message become "0" and the success hint, and the fail ids,
     * stamp picture and requested ids are attached. On failure only the server's status and
     * message are passed on.
     */
    private static void dispatchSignResult(SignDataResult signDataResult) {
        INet iNet = new INet() {
            @Override
            public void callback(NetBean netBean) {
                ResultBean resultBean = new ResultBean(netBean.getStatus(), netBean.getMessage());
                if (netBean.check()) {
                    resultBean.setStatus("0");
                    resultBean.setMessage(ErrorHint.SUCCESS);
                    resultBean.setFailUniqueIds(BatchSignManager.failUniqueIds);
                    resultBean.setStampPic(StampManager.getInstance().getStampPic());
                    resultBean.setUniqueIds(BatchSignManager.uniqueIds);
                }
                Message message = BatchSignManager.handler.obtainMessage();
                message.what = 1002;
                message.obj = resultBean.toJson();
                // handleMessage is called directly instead of queueing the message, so the
                // listener runs synchronously on the thread that delivered this network callback.
                BatchSignManager.handler.handleMessage(message);
            }
        };
        // The submit type returned with the sign id decides how the result is reported
        if (TextUtils.equals(signType, "signId")) {
            postBusinessGroup(signDataResult, iNet);
        } else {
            postSignedData(signDataResult, iNet);
        }
    }

    /**
     * Entry point. The context is held weakly and the id list is stored by reference, so later
     * changes the caller makes to the list are seen when fail ids are computed and reported.
     */
    public static void startBatchSign(Context context, String clientId, String firmId, List<String> list, YWXListener ywxListener) {
        contextRef = new WeakReference<>(context);
        uniqueIds = list;
        listener = ywxListener;
        BatchSignManager.clientId = clientId;
        // Emptying the old list, rather than replacing it, means a fully signed run reports an
        // empty list instead of the previous run's ids.
        if (failUniqueIds != null) {
            failUniqueIds.clear();
        }
        requestBatchSignId(clientId, firmId, list, new ISignGetId() {
            @Override
            public void signIdGetSuccess(String signId, String submitType) {
                BatchSignManager.signType = submitType;
                // signWithCachedPin calls signDataWithPinCallBack when a remembered PIN is used
                // and signDataPinResult when the user is prompted; both branches below handle the
                // result the same way.
                SignetLauncher.signWithCachedPin(BatchSignManager.contextRef.get(), signId, new ISignetSign() {
                    @Override
                    public void signDataPinResult(SignDataPinResult signDataPinResult) {
                        // Any code other than 0x00000000 is sent straight to the listener and
                        // nothing is posted to the server.
                        if (!TextUtils.equals(signDataPinResult.getErrCode(), "0x00000000")) {
                            ResultBean resultBean = new ResultBean(signDataPinResult.getErrCode(), signDataPinResult.getErrMsg());
                            BatchSignManager.listener.callback(resultBean.toJson());
                        } else {
                            int size = signDataPinResult.getSignDataInfos().size();
                            // Example: requested [a, a, b] with signatures for a and b gives size
                            // 2, so the copy [a, a, b] loses one a and the b, and failUniqueIds is
                            // [a]. List.remove drops only the first match, so duplicates stay
                            // listed.
                            if (BatchSignManager.uniqueIds.size() > size) {
                                BatchSignManager.failUniqueIds = new ArrayList<>();
                                BatchSignManager.failUniqueIds.addAll(BatchSignManager.uniqueIds);
                                for (int i = 0; i < size; i++) {
                                    BatchSignManager.failUniqueIds.remove(signDataPinResult.getSignDataInfos().get(i).getBusinessId());
                                }
                            }
                            BatchSignManager.dispatchSignResult(signDataPinResult);
                        }
                    }

                    @Override
                    public void signDataWithPinCallBack(SignDataPinResult signDataPinResult) {
                        if (!TextUtils.equals(signDataPinResult.getErrCode(), "0x00000000")) {
                            ResultBean resultBean = new ResultBean(signDataPinResult.getErrCode(), signDataPinResult.getErrMsg());
                            BatchSignManager.listener.callback(resultBean.toJson());
                        } else {
                            int size = signDataPinResult.getSignDataInfos().size();
                            signDataPinResult.getPin();
                            if (BatchSignManager.uniqueIds.size() > size) {
                                BatchSignManager.failUniqueIds = new ArrayList<>();
                                BatchSignManager.failUniqueIds.addAll(BatchSignManager.uniqueIds);
                                for (int i = 0; i < size; i++) {
                                    BatchSignManager.failUniqueIds.remove(signDataPinResult.getSignDataInfos().get(i).getBusinessId());
                                }
                            }
                            BatchSignManager.dispatchSignResult(signDataPinResult);
                        }
                    }
                });
            }

            @Override
            public void signIdGetFailure(String errorCode, String errorMsg) {
                ResultBean resultBean = new ResultBean(errorCode, errorMsg);
                if (BatchSignManager.listener != null) {
                    BatchSignManager.listener.callback(resultBean.toJson());
                }
            }
        });
    }

    /**
     * Used when signType is "signId". The server receives only the signing job id, as
     * businessGroupId, in a form post.
     */
    private static void postBusinessGroup(SignDataResult signDataResult, INet iNet) {
        String url = UrlConfig.getInstance().getBatchSignResultUrl();
        HashMap params = new HashMap();
        params.put("businessGroupId", signDataResult.getSignDataJobId());
        NetManage.postForm(url, params, iNet);
    }

    /**
     * Sends the ids, the user id and the device id; orderFirmId is included only for a non-empty
     * firmId. The device id reads contextRef, so startBatchSign must set it first.
     */
    private static void requestBatchSignId(String clientId, String firmId, List<String> list, final ISignGetId iSignGetId) {
        HashMap params = new HashMap();
        params.put("clientId", clientId);
        if (!TextUtils.isEmpty(firmId)) {
            params.put("orderFirmId", firmId);
        }
        params.put("signDataIdList", list);
        params.put("userId", UserStore.getUserId());
        params.put("deviceId", DeviceUtil.getDeviceId(contextRef.get()));
        NetManage.post(UrlConfig.getInstance().getBatchSignIdUrl(), params, new INet() {
            @Override
            public void callback(NetBean netBean) {
                if (netBean.check()) {
                    DataBean dataBean = (DataBean) netBean.getData();
                    // The data is cast to DataBean. Its group id becomes the sign id given to the
                    // signet, and its submit type is stored in signType.
                    iSignGetId.signIdGetSuccess(dataBean.getBusinessGroupId(), dataBean.getSubmitSignResultType());
                } else {
                    iSignGetId.signIdGetFailure(netBean.getStatus(), netBean.getMessage());
                }
            }
        });
    }

    /**
     * Builds one SignP1Bean per returned signature, pairing its business id with the signature.
     * The list goes out with the stored clientId through NetManage.post rather than postForm.
     */
    private static void postSignedData(SignDataResult signDataResult, INet iNet) {
        String url = UrlConfig.getInstance().getBatchSignedDataUrl();
        HashMap params = new HashMap();
        params.put("clientId", clientId);
        List<SignDataInfos> signDataInfos = signDataResult.getSignDataInfos();
        List<SignP1Bean> signedDataList = new ArrayList<>();
        for (int i = 0; i < signDataInfos.size(); i++) {
            SignP1Bean signP1Bean = new SignP1Bean();
            signP1Bean.setUniqueId(signDataInfos.get(i).getBusinessId());
            signP1Bean.setSignP1Data(signDataInfos.get(i).getSignature());
            signedDataList.add(signP1Bean);
        }
        params.put("signedDataList", signedDataList);
        NetManage.post(url, params, iNet);
    }
}

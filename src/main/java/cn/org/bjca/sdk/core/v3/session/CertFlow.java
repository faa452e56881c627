/*
 * Drives the v3 certificate flows as a small state machine keyed by flowType: download, update,
 * re-download for a PIN reset, and detail display. The two-argument constructor, requestCertUpdate
 * and requestCertInfo each bind a new FlowHandler and register it as MessageDispatcher's global
 * handler. The flow then starts a CertNet query or CertDownActivity. Messages 8002 and 8003 carry
 * a NetBean that dispatchResult routes by flowType. Message 8001 carries a result string that goes
 * to the listener and detaches the handler. Both update and reset end by launching
 * CertDownActivity again with the phone number the server returned.
 */
package cn.org.bjca.sdk.core.v3.session;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import cn.org.bjca.sdk.core.bean.ResultBean;
import cn.org.bjca.sdk.core.inner.activity.CertActivity;
import cn.org.bjca.sdk.core.inner.bean.CertBean;
import cn.org.bjca.sdk.core.inner.bean.DataBean;
import cn.org.bjca.sdk.core.inner.bean.NetBean;
import cn.org.bjca.sdk.core.inner.model.DefaultIdentity;
import cn.org.bjca.sdk.core.kit.YWXListener;
import cn.org.bjca.sdk.core.v3.manage.ParamLogger;
import cn.org.bjca.sdk.core.utils.CommUtils;
import cn.org.bjca.sdk.core.utils.DeviceUtil;
import cn.org.bjca.sdk.core.utils.DialogUtils;
import cn.org.bjca.sdk.core.v3.activity.CertDownActivity;

public final class CertFlow {

    private Context context;
    private FlowHandler handler;

    private String clientId;
    private String phone;
    /**
     * The values used are -1 before any request, 0 for download, 1 for update, 2 for detail and 4
     * for reset. Only 1, 2 and 4 have a case in dispatchResult.
     */
    private int flowType = -1;

    private YWXListener listener;


    /**
     * This constructor leaves handler null. queryCertDetail and notifyResult rely on a handler, so
     * network flows need the listener constructor or requestCertUpdate or requestCertInfo.
     */
    public CertFlow(Context context) {
        this.context = context;
    }

    public CertFlow(Context context, YWXListener listener) {
        this(context);
        this.listener = listener;
        // Registering replaces whatever handler an earlier flow had set in MessageDispatcher, so
        // only the newest flow receives 8001 results.
        bindHandler(listener);
    }


    //region 证书下载

    public void startCertDown(String clientId, String phone) {
        this.clientId = clientId;
        this.phone = phone;
        // flowType 0 has no case in dispatchResult, so NetBean messages are ignored for a
        // download. Only 8001 strings reach the listener.
        flowType = 0;
        startDownloadActivity();
    }

    private void startDownloadActivity() {
        Intent intent = new Intent(context, CertDownActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("clientId", clientId);
        context.startActivity(intent);
    }

    //endregion

    //region 证书清除

    public static String clearCert(Context context) {

        // When the haveCert flag is not set, nothing is cleared and an empty string is returned.
        if (!hasCert()) {
            return "";
        }

        // The openId is captured before the stored parameters and the device id are wiped, and it
        // is returned to the caller.
        String openId = DefaultIdentity.getOpenId();

        ParamLogger.clear();

        DeviceUtil.clearDeviceId();

        return openId;
    }

    //endregion

    //region 证书更新

    public void requestCertUpdate(Context context, String clientId, YWXListener listener) {
        flowType = 1;
        this.context = context;
        this.clientId = clientId;
        this.listener = listener;
        bindHandler(listener);
        // The handler bound just above is passed to CertNet. Its NetBean replies take case 1 in
        // dispatchResult.
        CertNet.queryCertInfo(clientId, handler);
    }

    private void handleUpdateResult(NetBean netBean) {
        // When check() fails, this method sends nothing to the listener.
        if (!netBean.check()) {
            return;
        }

        DataBean bean = (DataBean) netBean.getData();
        // An update is allowed only inside the tip window. Otherwise the data is stripped and
        // status 1007 goes to the listener with no activity launched.
        if (!isUpdateDue(bean)) {
            netBean.setData(null);
            netBean.setStatus("1007");
            netBean.setMessage("证书还未到可更新时间");
            listener.callback(netBean.toJson());
            return;
        }

        // The phone number comes from the server data rather than from the caller, and it replaces
        // any earlier value.
        phone = bean.getPhoneNum();
        startDownloadActivity();
    }

    //endregion

    //region 证书重置

    public void requestCertInfo(Context context, String clientId, YWXListener listener) {
        flowType = 4;
        this.context = context;
        this.clientId = clientId;
        this.listener = listener;
        bindHandler(listener);
        CertNet.queryCertInfo(clientId, handler);
    }

    private void startCertDownload(NetBean netBean) {
        if (!netBean.check()) {
            return;
        }
        phone = ((DataBean) netBean.getData()).getPhoneNum();
        startDownloadActivity();
    }

    //endregion

    //region 证书查询

    public void queryCertDetail(String clientId) {
        flowType = 2;
        // The loading dialog is closed by FlowHandler.handleMessage when any message arrives.
        DialogUtils.showLoading(context);
        CertNet.queryCertDetail(clientId, handler);
    }

    private void showCertDetail(NetBean netBean) {
        // The result starts with the server status and message. It becomes status "0" only when
        // check() passes and CertActivity has been launched.
        ResultBean resultBean = new ResultBean(netBean.getStatus(), netBean.getMessage());
        if (netBean.check()) {
            Intent intent = new Intent(context, CertActivity.class);
            intent.putExtra("certBean", new CertBean((DataBean) netBean.getData()));
            context.startActivity(intent);

            resultBean.setStatus("0");
            resultBean.setMessage("获取证书详情成功，正在跳转证书页面");
        }
        listener.callback(resultBean.toJson());
        // Pending messages are removed, but the handler stays attached to this flow.
        handler.removeCallbacksAndMessages(null);
    }

    //endregion

    //region 通用

    public static boolean hasCert() {
        return ParamLogger.getBoolean("haveCert");
    }

    private boolean isUpdateDue(DataBean bean) {
        // For example, nowDate to endDate is 20 days and certUpdateTipDay is 30, so 20 < 30 and
        // the update is due. With 45 days left it is not due.
        return CommUtils.getIntervalDay(bean.getNowDate(), bean.getEndDate()) < bean.getCertUpdateTipDay();
    }

    private void bindHandler(YWXListener listener) {
        FlowHandler dispatchHandler = new FlowHandler(this, listener);
        // The field and MessageDispatcher hold the same instance, so a detach through either path
        // affects both.
        handler = dispatchHandler;
        MessageDispatcher.setHandler(dispatchHandler);
    }

    private void dispatchResult(NetBean netBean) {
        switch (flowType) {
            case 1:
                handleUpdateResult(netBean);
                break;
            case 2:
                showCertDetail(netBean);
                break;
            case 4:
                startCertDownload(netBean);
                break;
        }
    }

    private void notifyResult(String result) {
        if (listener != null) {
            listener.callback(result);
        }
        // After detach the handler ignores later messages, apart from closing the loading dialog.
        handler.detach();
    }

    static class FlowHandler extends Handler {

        private CertFlow flow;

        FlowHandler(CertFlow certFlow, YWXListener listener) {
            this.flow = certFlow;
        }

        @Override
        public void handleMessage(Message msg) {
            // The dialog is closed before the null check, so messages that arrive after detach
            // still dismiss it.
            DialogUtils.closeLoading();

            if (flow == null) {
                return;
            }

            switch (msg.what) {
                // Messages 8002 and 8003 take the same route, and flowType decides what happens
                // next.
                case 8002:
                    flow.dispatchResult((NetBean) msg.obj);
                    break;
                case 8001:
                    flow.notifyResult(String.valueOf(msg.obj));
                    break;
                case 8003:
                    flow.dispatchResult((NetBean) msg.obj);
                    break;
            }
        }

        private void detach() {
            this.flow = null;
        }

    }

    //endregion

}

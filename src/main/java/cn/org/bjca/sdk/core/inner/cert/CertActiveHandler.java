/*
 * Turns the outcome of a certificate activation into a JSON callback to a YWXListener. failure
 * maps the bean's status through ErrorCode and passes its message on. success first records the
 * identity and stamp fields in ParamLogger, then reports status "0" with a fixed success message.
 */
package cn.org.bjca.sdk.core.inner.cert;

import android.content.Context;

import cn.org.bjca.sdk.core.bean.CertResultBean;
import cn.org.bjca.sdk.core.bean.ResultBean;
import cn.org.bjca.sdk.core.inner.bean.CertActiveBean;
import cn.org.bjca.sdk.core.inner.listener.ICertActive;
import cn.org.bjca.sdk.core.inner.values.ErrorCode;
import cn.org.bjca.sdk.core.kit.YWXListener;
import cn.org.bjca.sdk.core.v3.manage.ParamLogger;

public class CertActiveHandler implements ICertActive {

    private Context context;
    private YWXListener listener;

    public CertActiveHandler(Context context, YWXListener listener) {
        this.listener = listener;
        // Keeps only the application context, so the handler does not hold on to an activity.
        this.context = context.getApplicationContext();
    }

    private void putCertParams(CertActiveBean bean) {
        // Each value is cast to Object so the put(String, Object) overload is chosen.
        ParamLogger.put("msspId", (Object) bean.getMsspId());
        ParamLogger.put("appId", (Object) bean.getAppId());
        ParamLogger.put("userId", (Object) bean.getUserId());
        ParamLogger.put("phoneNum", (Object) bean.getPhone());
        ParamLogger.put("stampPic", (Object) bean.getStampPic());
    }

    @Override
    public void failure(CertActiveBean bean) {
        // listener must be non-null; the bean's status is mapped to the outward error code.
        CertResultBean certResultBean = new CertResultBean(ErrorCode.getErrorCode(bean.getStatus()), bean.getMessage());
        listener.callback(certResultBean.toJson());
    }

    @Override
    public void success(CertActiveBean bean) {
        ResultBean outResult = new ResultBean();
        // The parameters are logged before the callback, so they are already stored when the
        // listener runs.
        putCertParams(bean);
        outResult.setStatus("0");
        outResult.setMessage("操作成功");
        // The success status also passes through ErrorCode, so both outcomes produce results in
        // the same form.
        CertResultBean certResultBean = new CertResultBean(ErrorCode.getErrorCode(outResult.getStatus()), outResult.getMessage());
        listener.callback(certResultBean.toJson());
    }
}

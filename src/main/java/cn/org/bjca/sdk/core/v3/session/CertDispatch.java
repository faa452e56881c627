/*
 * Routes certificate, PIN and signing operations to one of two implementations, chosen by the
 * stored boolean "haveCert" read through ParamLogger. When the flag is set, the v3 session classes
 * CertFlow, SignGate and SignDelegate do the work. Otherwise the inner managers do it, such as
 * CertManage, PinManage, SignManage and BatchSignManager. The flag is read again on every call
 * rather than cached. Most operations report failure through the listener with a status code and
 * an ErrorHint message rather than through a return value.
 */
package cn.org.bjca.sdk.core.v3.session;

import android.app.Activity;
import android.content.Context;

import cn.org.bjca.sdk.core.bean.CertResultBean;
import cn.org.bjca.sdk.core.bean.FingerSignState;
import cn.org.bjca.sdk.core.bean.ResultBean;
import cn.org.bjca.sdk.core.config.SdkInitializer;
import cn.org.bjca.sdk.core.inner.manage.BatchSignManager;
import cn.org.bjca.sdk.core.inner.manage.CertManage;
import cn.org.bjca.sdk.core.inner.manage.PinManage;
import cn.org.bjca.sdk.core.inner.manage.SignManage;
import cn.org.bjca.sdk.core.inner.manage.SignOperations;
import cn.org.bjca.sdk.core.inner.manage.SingleSignManager;
import cn.org.bjca.sdk.core.inner.model.DefaultIdentity;
import cn.org.bjca.sdk.core.inner.values.ErrorHint;
import cn.org.bjca.sdk.core.kit.YWXListener;
import cn.org.bjca.sdk.core.v3.manage.ParamLogger;

import java.util.List;

public class CertDispatch {

    //region 证书存在性判断

    public static boolean hasCert() {
        return ParamLogger.getBoolean("haveCert");
    }

    /**
     * Checks the flag first and falls back to DefaultIdentity. A certificate known only to the
     * inner path still counts as present.
     */
    public static boolean existsCert(Context context) {
        if (hasCert()) {
            return true;
        }
        return DefaultIdentity.existsCert();
    }

    //endregion

    //region PIN操作

    public static boolean isPinExempt() {
        if (hasCert()) {
            return SignGate.isPinExempt();
        } else {
            return PinManage.isPinValid();
        }
    }

    public static void keepPin(Context context, String clientId, int keepDay, YWXListener ywxListener) {
        if (hasCert()) {
            // On the v3 path keepDay must lie between 1 and 60 inclusive. For example, 0 or 61
            // yields status 1008 and SignGate is not called. The inner path passes keepDay to
            // PinManage unchecked.
            if (keepDay < 1 || keepDay > 60) {
                if (ywxListener != null) {
                    ywxListener.callback(new ResultBean("1008", ErrorHint.PIN_KEEP_DAY_ERROR).toJson());
                }
                return;
            }
            SignGate.keepPin(context, clientId, keepDay, ywxListener);
        } else {
            PinManage.rememberPin(context, clientId, keepDay, ywxListener);
        }
    }

    public static void clearPin(Context context) {
        // SignGate.clearPin runs whenever existsCert is true, even when only DefaultIdentity
        // reports the certificate. The "savePin" and "savePinSafe" keys are removed in every case.
        if (existsCert(context)) {
            SignGate.clearPin(context);
        }
        ParamLogger.remove("savePin");
        ParamLogger.remove("savePinSafe");
    }

    //endregion

    //region 证书操作

    public static String clearCertData(Context context) {
        if (hasCert()) {
            return CertFlow.clearCert(context);
        } else {
            return CertManage.clearCert(context);
        }
    }

    public static void certUpdate(Context context, String clientId, YWXListener ywxListener) {
        // ywxListener must be non-null, because the missing-certificate branch calls it directly.
        if (existsCert(context)) {
            CertFlow flow = new CertFlow(context, ywxListener);
            // The CertFlow constructor has already bound a handler. requestCertUpdate binds
            // another with the same listener, and that second handler becomes the one registered
            // with MessageDispatcher.
            flow.requestCertUpdate(context, clientId, ywxListener);
        } else {
            ywxListener.callback(new CertResultBean("1001", ErrorHint.CERT_NOT_EXISTS).toJson());
        }
    }

    public static void certResetPin(Context context, String clientId, YWXListener ywxListener) {
        if (existsCert(context)) {
            CertFlow flow = new CertFlow(context, ywxListener);
            // Resetting the PIN fetches certificate info and, when that succeeds, restarts the
            // download screen with the phone number from the server.
            flow.requestCertInfo(context, clientId, ywxListener);
        } else {
            ywxListener.callback(new CertResultBean("1001", ErrorHint.CERT_NOT_EXISTS).toJson());
        }
    }

    public static void showCertActivity(Activity context, String clientId, YWXListener ywxListener) {
        // Only the flag decides the route here, not existsCert. A certificate that only
        // DefaultIdentity knows about goes to CertManage.
        if (hasCert()) {
            CertFlow flow = new CertFlow(context, ywxListener);
            flow.queryCertDetail(clientId);
        } else {
            CertManage certManage = new CertManage();
            certManage.showCertActivity(context, clientId, ywxListener);
        }
    }

    //endregion

    //region 签名操作

    public static void sign(Activity context, String clientId, List<String> list, YWXListener ywxListener) {
        if (hasCert()) {
            SignDelegate signDelegate = new SignDelegate();
            signDelegate.sign(context, clientId, list, ywxListener);
        } else {
            SingleSignManager.startSingleSign(context, clientId, list, ywxListener);
        }
    }

    public static void signAutoInfo(Activity context, String clientId, String firmId, String tips, YWXListener ywxListener) {
        if (hasCert()) {
            SignDelegate delegate = new SignDelegate();
            delegate.signAutoInfo(context, clientId, firmId, tips, ywxListener);
        } else {
            SignOperations.startSign(context, clientId, firmId, tips, ywxListener);
        }
    }

    public static void signWithFirmId(Context context, String clientId, String firmId, List<String> list, YWXListener ywxListener) {
        if (hasCert()) {
            SignDelegate delegate = new SignDelegate();
            delegate.signWithFirmId(context, clientId, firmId, list, ywxListener);
        } else {
            BatchSignManager.startBatchSign(context, clientId, firmId, list, ywxListener);
        }
    }

    public static void signForSignAuto(Activity context, String clientId, String firmId, String tip, YWXListener ywxListener) {
        if (hasCert()) {
            SignDelegate delegate = new SignDelegate();
            // The v3 delegate receives clientId and tip but not firmId. The inner SignManage path
            // receives firmId but not clientId.
            delegate.signForSignAuto(context, clientId, tip, ywxListener);
        } else {
            SignManage.signData(context, firmId, tip, ywxListener);
        }
    }

    public static void signAutoStop(Activity context, String clientId, String firmId, YWXListener ywxListener, String tips) {
        // Stopping automatic signing has no flag branch: it always goes to
        // SignOperations.exitSign.
        SignOperations.exitSign(context, clientId, firmId, ywxListener, tips);
    }

    public static void alterFingerSignState(Context context, FingerSignState fingerSignState, YWXListener ywxListener) {
        // There are three outcomes. If the flag is set, SignGate handles the change. If not,
        // SdkInitializer handles it when DefaultIdentity still reports a certificate. Otherwise
        // the listener receives status 1001.
        if (hasCert()) {
            SignGate.alterFingerSignState(context, fingerSignState, ywxListener);
        } else {
            if (existsCert(context)) {
                SdkInitializer.alterFingerSignState(context, fingerSignState, ywxListener);
            } else {
                ywxListener.callback(new ResultBean("1001", ErrorHint.CERT_NOT_EXISTS).toJson());
            }
        }
    }

    public static FingerSignState getFingerSignState(Context context) {
        if (hasCert()) {
            return SignGate.getFingerSignState();
        } else {
            return SdkInitializer.getFingerSignState();
        }
    }

    //endregion

}

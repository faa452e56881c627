/*
 * A single shared object runs the automatic, batch, firm-based and grant signing entry points. The
 * three signing methods and stopSignAuto pass through the same gates in order. These are
 * checkParamIsEmpty on the required arguments, a batch-size check where a list is taken, init with
 * the caller's certClientId, then enableSignP1 for permissions and the certificate. Only after
 * that do they hand off to SignHelper. A failed gate has already reported its error to the
 * callback, so the method just returns. sureGrantSign skips enableSignP1.
 */
package cn.org.bjca.sdk.core.v3.inner;

import android.app.Activity;

import cn.org.bjca.sdk.core.bean.ResultBean;
import cn.org.bjca.sdk.core.inner.values.ErrorHint;
import cn.org.bjca.sdk.core.kit.YWXListener;
import cn.org.bjca.sdk.core.v3.manage.GrantSignHelper;
import cn.org.bjca.sdk.core.v3.manage.SignHelper;

import java.util.List;

public class InnerSdkManager extends SdkBase implements InnerInterface {

    /**
     * 批量签署的最大数量，限制为100条
     */
    private static final int SIGN_BATCH_MAX_NUM = 100;
    private static final String TAG = "SdkInterface";
    static InnerSdkManager mInnerSdkManager;

    private InnerSdkManager() {
    }

    /**
     * This lazily creates the one instance. The null check is repeated inside the lock so that two
     * threads passing the first check do not both construct it.
     */
    public static InnerSdkManager get() {
        if (mInnerSdkManager == null) {
            synchronized (InnerSdkManager.class) {
                if (mInnerSdkManager == null) {
                    mInnerSdkManager = new InnerSdkManager();
                }
            }
        }
        return mInnerSdkManager;
    }

    @Override
    public void signForSignAuto(Activity activity, String certClientId, String userId, String contractId, YWXListener callback) {
        // contractId is not part of the empty check, so it may reach SignHelper null or empty.
        if (checkParamIsEmpty(callback, activity, certClientId, userId)) {
            return;
        }
        init(activity, certClientId);
        if (!enableSignP1(activity, callback)) {
            return;
        }
        SignHelper.signForSignAuto(activity, certClientId, userId, contractId, callback);
    }

    @Override
    public void signForTeam(Activity activity, String certClientId, List<String> contractIds, YWXListener callback) {
        if (checkParamIsEmpty(callback, activity, certClientId, contractIds)) {
            return;
        }
        // The size check comes before init, so an oversized batch is rejected before any module is
        // initialised.
        if (contractIds.size() > SIGN_BATCH_MAX_NUM) {
            callback.callback(new ResultBean("1006", String.format(ErrorHint.SIGN_BATCH_LIMIT_NUMBER, SIGN_BATCH_MAX_NUM)).toJson());
            return;
        }
        init(activity, certClientId);
        if (!enableSignP1(activity, callback)) {
            return;
        }
        SignHelper.signForTeam(activity, certClientId, contractIds, callback);
    }

    @Override
    public void signWithFirmId(Activity activity, String certClientId, String firmId, List<String> contractIds, YWXListener callback) {
        if (checkParamIsEmpty(callback, activity, certClientId, contractIds)) {
            return;
        }
        if (contractIds.size() > SIGN_BATCH_MAX_NUM) {
            callback.callback(new ResultBean("1006", String.format(ErrorHint.SIGN_BATCH_LIMIT_NUMBER, SIGN_BATCH_MAX_NUM)).toJson());
            return;
        }
        init(activity, certClientId);
        if (!enableSignP1(activity, callback)) {
            return;
        }
        SignHelper.signWithFirmId(activity, certClientId, firmId, contractIds, callback);
    }

    @Override
    public void stopSignAuto(Activity activity, String certClientId, String userId, String contractId, YWXListener callback) {
        // Only the activity and certClientId are required here, and userId and contractId are
        // passed on unchecked. Unlike the other calls, SignHelper.stopSignAuto takes the callback
        // before contractId.
        if (checkParamIsEmpty(callback, activity, certClientId)) {
            return;
        }
        init(activity, certClientId);
        if (!enableSignP1(activity, callback)) {
            return;
        }
        SignHelper.stopSignAuto(activity, certClientId, userId, callback, contractId);
    }

    @Override
    public void sureGrantSign(Activity activity, String certClientId, String userId, String transNo, int grantType, YWXListener callback) {
        // grantType is boxed to an Integer, which is non-null and neither a String nor a List, so
        // it can never make this check fail.
        if (checkParamIsEmpty(callback, activity, certClientId, userId, transNo, grantType)) {
            return;
        }
        init(activity, certClientId);
        // No enableSignP1 check runs here, so neither permissions nor the certificate file are
        // verified before GrantSignHelper runs. A new helper is created on each call.
        new GrantSignHelper().sureGrantSign(activity, certClientId, userId, transNo, grantType, callback);
    }
}

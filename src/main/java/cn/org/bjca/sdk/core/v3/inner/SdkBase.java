/*
 * Provides shared groundwork for the SDK entry points. init sets up stored parameters, identity,
 * API URLs, global data, logging and the stamp store for a client ID. Two guard methods report
 * failures to the YWXListener as JSON ResultBeans and return a flag the caller uses to stop early.
 * They use code 1003 for empty arguments, 1004 for missing permissions and 1001 for a missing
 * certificate file.
 */
package cn.org.bjca.sdk.core.v3.inner;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.org.bjca.sdk.core.bean.ResultBean;
import cn.org.bjca.sdk.core.inner.model.DefaultIdentity;
import cn.org.bjca.sdk.core.inner.model.LogModel;
import cn.org.bjca.sdk.core.inner.model.ApiUrls;
import cn.org.bjca.sdk.core.inner.values.ErrorHint;
import cn.org.bjca.sdk.core.inner.values.GlobalValue;
import cn.org.bjca.sdk.core.kit.YWXListener;
import cn.org.bjca.sdk.core.permission.PermissionActivity;
import cn.org.bjca.sdk.core.permission.PermissionChecker;
import cn.org.bjca.sdk.core.v3.manage.SignHelper;
import cn.org.bjca.sdk.core.v3.manage.ParamLogger;
import cn.org.bjca.sdk.core.v3.manage.StampManager;

import java.util.List;

public class SdkBase {

    private static final String TAG = "SdkBase";

    protected void init(Context context) {
        // This uses the certClientId stored through ParamLogger, such as the one written by
        // CertHelper.saveCertInfo.
        init(context, ParamLogger.get("certClientId"));
    }

    protected void init(Context context, String certClientId) {
        // Every entry-point call repeats all six init steps; they do not run only once.
        ParamLogger.init(context);
        DefaultIdentity.init(context);
        ApiUrls.getInstance().init(context);
        GlobalValue.getInstance().initLocalData(context, certClientId);
        LogModel.getInstance().init(context);
        StampManager.getInstance().init(context);
    }

    /**
     * 验证入参是否为空，空字符串和空集合也视为空
     *
     * @param callback 回调接口
     * @param objects  待验证的参数
     * @return true，存在为空的参数
     */
    protected boolean checkParamIsEmpty(YWXListener callback, Object... objects) {
        boolean isEmpty = false;
        // A null varargs array means there is nothing to check, and the method returns false.
        if (objects != null) {
            // The loop checks in order and stops at the first empty value. For (callback,
            // activity, "", list) it ends at the empty string and code 1003 is reported. Only
            // null, empty Strings and empty Lists count; any other object, such as an empty array
            // or Map, passes.
            for (int i = 0, len = objects.length; i < len; i++) {
                Object obj = objects[i];
                if (obj == null) {
                    isEmpty = true;
                    break;
                }
                if (obj instanceof String) {
                    isEmpty = TextUtils.isEmpty(String.valueOf(objects[i]));
                } else if (obj instanceof List<?>) {
                    if (((List<?>) obj).size() == 0) {
                        isEmpty = true;
                    }
                }
                if (isEmpty) {
                    break;
                }
            }
        }
        if (isEmpty) {
            // With no callback the failure is only logged, but true is still returned so the
            // caller stops.
            if (callback == null) {
                Log.e(TAG, "回调接口YWXListener不能为空");
            } else {
                callback.callback(new ResultBean("1003", ErrorHint.PARAMS_NULL).toJson());
            }
        }
        return isEmpty;
    }

    /**
     * 验证是否支持P1签署，成立返回true，否则回调拒绝
     *
     * @param activity Activity
     * @param callback 回调接口
     */
    protected boolean enableSignP1(Activity activity, YWXListener callback) {
        boolean enable = true;
        //检查动态权限
        boolean lackPermissions = lackPermissions(activity);
        // Permissions are checked before the certificate file, so a device missing both reports
        // only 1004.
        if (lackPermissions) {
            // The permission screen is started with request code 101 only when a callback exists;
            // with a null callback the method just returns false.
            if (callback != null) {
                PermissionActivity.start(activity, 101, PermissionChecker.REQUIRED_PERMISSIONS);
                callback.callback(new ResultBean("1004", ErrorHint.PERMISSION_REFUSE).toJson());
            }
            enable = false;
            return enable;
        }
        //检查证书文件
        if (!SignHelper.isCertExists(activity)) {
            if (callback != null) {
                callback.callback(new ResultBean("1001", ErrorHint.CERT_NOT_EXISTS).toJson());
            }
            enable = false;
        }
        return enable;
    }

    protected boolean lackPermissions(Activity activity) {
        PermissionChecker permissionChecker = new PermissionChecker(activity);
        // Returns true if any entry of REQUIRED_PERMISSIONS is not granted.
        return permissionChecker.lacksAnyPermission(PermissionChecker.REQUIRED_PERMISSIONS);
    }

}

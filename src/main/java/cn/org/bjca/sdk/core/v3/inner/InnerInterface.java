package cn.org.bjca.sdk.core.v3.inner;

import android.app.Activity;

import cn.org.bjca.sdk.core.kit.YWXListener;

import java.util.List;

/**
 * Internal signing entry points. Every result, including parameter and permission errors, is
 * delivered as a JSON string through YWXListener.
 */
public interface InnerInterface {

    /**
     * 自动签署
     * @param activity Activity
     * @param certClientId 合作方ID
     * @param userId 证书用户ID
     * @param contractId 合同ID
     * @param callback 回调接口
     */
    void signForSignAuto(Activity activity, String certClientId, String userId, String contractId, YWXListener callback);

    /**
     * 批量签署
     * @param activity Activity
     * @param certClientId 合作方ID
     * @param contractIds 合同ID集合
     * @param callback 回调接口
     */
    void signForTeam(Activity activity, String certClientId, List<String> contractIds, YWXListener callback);

    /**
     * 通过firmId签署
     * @param activity Activity
     * @param certClientId 合作方ID
     * @param firmId firmId
     * @param contractIds 合同ID集合
     * @param callback 回调接口
     */
    void signWithFirmId(Activity activity, String certClientId, String firmId, List<String> contractIds, YWXListener callback);

    /**
     * 取消自动签署授权
     * @param activity Activity
     * @param certClientId 合作方ID
     * @param userId 证书用户ID
     * @param contractId 合同ID
     * @param callback 回调接口
     */
    void stopSignAuto(Activity activity, String certClientId, String userId, String contractId, YWXListener callback);

    /**
     * 完成授权
     * @param activity Activity
     * @param certClientId 合作方ID
     * @param userId 证书用户ID
     * @param transNo 流水号
     * @param grantType 授权类型
     * @param callback 回调接口
     */
    void sureGrantSign(Activity activity, String certClientId, String userId, String transNo, int grantType, YWXListener callback);

}

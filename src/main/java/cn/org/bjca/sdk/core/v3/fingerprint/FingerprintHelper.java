/*
 * Runs fingerprint verification and reports the outcome through IFingerprint: disable when the
 * device cannot verify, cancel, failure with a code and message, or success. authenticate first
 * checks support. It then uses BiometricPrompt on Android 9 and above, or FingerprintDialog on
 * Android 6 to 8, so both paths end in the same callback interface.
 */
package cn.org.bjca.sdk.core.v3.fingerprint;

import android.content.Context;
import android.content.DialogInterface;
import android.hardware.biometrics.BiometricPrompt;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;
import android.util.Log;

import cn.org.bjca.sdk.core.inner.listener.IFingerprint;
import cn.org.bjca.sdk.core.v3.views.FingerprintDialog;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * 指纹验证的实现逻辑，结果通过IFingerprint回调
 */
public class FingerprintHelper {

    /**
     * 当前系统是否支持指纹验证
     */
    private static boolean isSupported(Context context) {
        int osVersion = Build.VERSION.SDK_INT;
        // On Android 9 and above, support is assumed without checking hardware or enrolled
        // fingerprints. Any problem there surfaces later through onAuthenticationError or the
        // catch in authenticateBiometric.
        if (osVersion >= Build.VERSION_CODES.P) { //android 9.0，使用新的验证方法
            return true;
        } else if (osVersion >= Build.VERSION_CODES.M) { //android 6.0，使用兼容的验证方法
            FingerprintManager fm = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
            // This needs the hardware present and at least one enrolled fingerprint; below Android
            // 6 the method falls through to false.
            return fm != null && fm.isHardwareDetected() && fm.hasEnrolledFingerprints();
        }
        return false;
    }

    /**
     * 展示指纹验证
     *
     * @param context     上下文
     * @param fingerprint 验证结果回调
     */
    public static void authenticate(Context context, IFingerprint fingerprint) {
        if (!isSupported(context)) { //不支持就直接禁用
            fingerprint.disable();
            return;
        }

        // The version is checked again with the same thresholds as isSupported, so a device that
        // passed the support check always lands in one of the two branches.
        int apiVersion = Build.VERSION.SDK_INT;
        if (apiVersion >= Build.VERSION_CODES.P) { //android 9.0，使用新的验证方法
            authenticateBiometric(context, fingerprint);
        } else if (apiVersion >= Build.VERSION_CODES.M) { //android 6.0，使用兼容的验证方法
            new FingerprintDialog(context, fingerprint).show();
        }
    }

    /**
     * 生物识别 - 指纹验证
     */
    private static void authenticateBiometric(Context context, final IFingerprint fingerprint) {
        final BiometricPrompt biometricPrompt = new BiometricPrompt.Builder(context)
                .setTitle("指纹验证")
                .setDescription("验证指纹后完成签名")
                .setNegativeButton("取消", context.getMainExecutor(), new DialogInterface.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialog, int which) {
                        VdsAgent.onClick(this, dialog, which);
                        Log.i("", "Cancel button clicked");
                        fingerprint.cancel();
                    }
                })
                .build();

        // If this signal is cancelled, its listener reports cancel, the same result as pressing
        // the negative button.
        final CancellationSignal cancelSignal = new CancellationSignal();
        cancelSignal.setOnCancelListener(new CancellationSignal.OnCancelListener() {
            @Override
            public void onCancel() {
                Log.e("", "Canceled");
                fingerprint.cancel();
            }
        });

        BiometricPrompt.AuthenticationCallback authenticationCallback = new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                // Errors pass the system's error code and text straight through to failure.
                fingerprint.failure(errorCode, errString.toString());
                Log.e("", "onAuthenticationError " + errString);
            }

            @Override
            public void onAuthenticationFailed() {
                // This fires for a fingerprint that was read but not recognised, and it is
                // reported as failure with the fixed code -1.
                Log.e("", "onAuthenticationFailed ");
                fingerprint.failure(-1, "验证失败");
            }

            @Override
            public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                Log.e("", "onAuthenticationSucceeded " + result.toString());
                fingerprint.success();
            }
        };

        // If the prompt cannot be started, the exception is logged and the caller gets disable,
        // the same result as an unsupported device.
        try {
            //进行指纹认证
            biometricPrompt.authenticate(
                    cancelSignal,
                    context.getMainExecutor(),
                    authenticationCallback);
        } catch (Exception e) {
            Log.e("TAG", e.getMessage());
            fingerprint.disable();
        }
    }
}

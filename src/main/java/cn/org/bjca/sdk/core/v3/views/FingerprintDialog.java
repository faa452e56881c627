/*
 * Shows a dialog that cannot be dismissed while the fingerprint sensor authenticates, and reports
 * the outcome to an IFingerprint. The listener gets success once, a running count on each rejected
 * finger, the system's code and text on a hard error, or cancel when the user taps the button. A
 * single CancellationSignal is shared by the button and the authentication call, which ties the
 * two together.
 */
package cn.org.bjca.sdk.core.v3.views;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;

import cn.org.bjca.sdk.core.inner.listener.IFingerprint;

/**
 * Android 6.0–8.1 的指纹验证对话框（FingerprintManager），结果交给 IFingerprint。
 */
@SuppressWarnings("deprecation")
public class FingerprintDialog {
    private final Context context;
    private final IFingerprint fingerprint;
    private final CancellationSignal cancelSignal = new CancellationSignal();
    /**
     * Counts rejected fingers for this dialog. It is pre-incremented before being passed, so the
     * first rejection reports 1 and the second reports 2.
     */
    private int failures;

    public FingerprintDialog(Context context, IFingerprint fingerprint) {
        this.context = context;
        this.fingerprint = fingerprint;
    }

    public void show() {
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle("指纹验证")
                .setMessage("请验证指纹后完成签名")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // Cancelling the signal stops the sensor, and the system then reports an
                        // error. The error callback drops that error because the signal is
                        // cancelled, so the listener hears only cancel and not a failure as well.
                        cancelSignal.cancel();
                        fingerprint.cancel();
                    }
                })
                .setCancelable(false)
                .show();
        FingerprintManager fm = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
        fm.authenticate(null, cancelSignal, 0, new FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                dialog.dismiss();
                fingerprint.success();
            }

            @Override
            public void onAuthenticationFailed() {
                // A rejected finger does not end authentication, so the dialog stays open for
                // another try.
                fingerprint.failure(++failures, "验证失败");
            }

            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                dialog.dismiss();
                if (cancelSignal.isCanceled()) {
                    return;
                }
                fingerprint.failure(errorCode, String.valueOf(errString));
            }
        }, null);
    }
}

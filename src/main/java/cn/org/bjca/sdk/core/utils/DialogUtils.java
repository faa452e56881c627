/*
 * Keeps at most one loading dialog in a static field. showLoading always closes the previous
 * dialog first and only shows a new one for an Activity that is not finishing.
 */
package cn.org.bjca.sdk.core.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import cn.org.bjca.sdk.core.inner.values.ErrorHint;

/**
 * 加载中对话框，同一时间只有一个。
 */
public final class DialogUtils {
    private static ProgressDialog loading;

    public static void showLoading(Context context) {
        closeLoading();
        // A non-Activity context cannot host the dialog, so nothing shows and loading stays null.
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            loading = new ProgressDialog(context);
            loading.setMessage(ErrorHint.USER_NETWORK_LOAD);
            loading.setCancelable(false);
            loading.show();
        }
    }

    public static void closeLoading() {
        if (loading != null) {
            try {
                loading.dismiss();
            } catch (IllegalArgumentException ignored) {
                // the window is already gone with its activity
            }
            // The field is cleared even after a failed dismiss, so later calls never touch the
            // dead window again.
            loading = null;
        }
    }
}

/*
 * Shows a confirmation dialog built from the dialog_delete_history layout. Its cancel view only
 * closes the dialog, while its clear view notifies a caller-supplied listener and then closes it.
 * The caller creates the dialog, sets the listener through setConfirmListener and then shows it;
 * onCreate wires both views.
 */
package com.renvitec.doctor.mvvm.view.distribution;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renvitec.doctor.R;

public class ClearHistoryDialog extends AlertDialog {
    public ClearHistoryDialog(Context context) {
        super(context);
    }

    public ClearHistoryDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public ClearHistoryDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Read only when the clear view is tapped, so it may be set or replaced any time before that
     * tap; when it is null, tapping clear just closes the dialog.
     */
    DialogInterface.OnClickListener confirmListener;

    public void setConfirmListener(DialogInterface.OnClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_delete_history);
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                ClearHistoryDialog.this.dismiss();
            }
        });
        findViewById(R.id.tv_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                if (confirmListener != null) {
                    // Reports the tap as the positive button, so callers can reuse an ordinary
                    // DialogInterface click listener.
                    confirmListener.onClick(ClearHistoryDialog.this, DialogInterface.BUTTON_POSITIVE);
                }
                ClearHistoryDialog.this.dismiss();
            }
        });
    }
}

/*
 * Shows a confirmation dialog built from a fixed layout with a cancel view and a clear view.
 * Cancel only dismisses. Clear first notifies the listener stored through setOnClearListener,
 * passing this dialog and BUTTON_POSITIVE, and then dismisses. The listener is read at tap time,
 * so it can be set before or after show(), and a null listener is simply skipped.
 */
package com.renvitec.doctor.views.social.search;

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

    /**
     * Optional. It stays null until setOnClearListener is called, and a later call replaces the
     * earlier listener.
     */
    DialogInterface.OnClickListener onClearListener;

    public ClearHistoryDialog(@NonNull Context context) {
        super(context);
    }

    public ClearHistoryDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public ClearHistoryDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void setOnClearListener(DialogInterface.OnClickListener listener){
        onClearListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_dialog_delete_history);

        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                dismiss();
            }
        });

        findViewById(R.id.tv_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (  onClearListener  != null ){
                    onClearListener.onClick(ClearHistoryDialog.this, DialogInterface.BUTTON_POSITIVE);
                }
                dismiss();
            }
        });
    }

}

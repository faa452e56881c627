/*
 * Loading dialog built on AlertDialog with the default_loading layout as its view; taps on the
 * layout's root dismiss it, while taps on the layout_content child are absorbed.
 */
package com.renvitec.ui_library.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renvitec.ui.R;

public class LoadingDialog extends AlertDialog implements View.OnClickListener {
    public LoadingDialog(Context context) {
        super(context, R.style.LoadingDialog2);
        View view = LayoutInflater.from(context).inflate(R.layout.default_loading, null);
        setView(view);
        view.findViewById(R.id.layout_content).setOnClickListener(this);
        view.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Both registered views share this handler, so the id tells them apart.
        if (v.getId() != R.id.layout_content) {
            dismiss();
        }
    }
}

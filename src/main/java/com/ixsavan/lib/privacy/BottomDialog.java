/*
 * A bottom sheet with a header image, title, message and two text buttons, built once in the
 * constructor and filled and shown by showContent. Each button dismisses the sheet and then
 * reports to the ConfirmListener passed at construction: the positive button calls onConfirm and
 * the other calls onCancel. The sheet can't be cancelled by back press or an outside touch, so it
 * closes only through the buttons.
 */
package com.ixsavan.lib.privacy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class BottomDialog extends BottomSheetDialog {
    private final ImageView headerImage;
    private final TextView titleView;
    private final TextView messageView;
    private final TextView cancelButton;
    private final TextView confirmButton;

    public BottomDialog(@NonNull Context context, BottomDialog.ConfirmListener confirmListener) {
        super(context);
        FrameLayout decorView = new FrameLayout(context);
        // Inflating against the FrameLayout without attaching lets the layout's root parameters
        // resolve before addView applies MATCH_PARENT width and WRAP_CONTENT height.
        View content = LayoutInflater.from(context).inflate(R.layout.dialog_permission_confirm, decorView, false);
        headerImage = content.findViewById(R.id.img_header);
        titleView = content.findViewById(R.id.tv_title);
        messageView = content.findViewById(R.id.tv_message);
        cancelButton = content.findViewById(R.id.tv_cancel);
        confirmButton = content.findViewById(R.id.tv_positive);
        // One listener serves both buttons; handleClick tells them apart by view ID.
        View.OnClickListener clickListener = v -> handleClick(confirmListener, v);
        cancelButton.setOnClickListener(clickListener);
        confirmButton.setOnClickListener(clickListener);
        decorView.addView(content, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        setContentView(decorView);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // After setContentView the FrameLayout has a parent inside the sheet, and colour 0 makes
        // that parent fully transparent so only the inflated layout's own background shows.
        ViewParent parent = decorView.getParent();
        if (parent instanceof View) ((View) parent).setBackgroundColor(0);
    }

    /**
     * The sheet is dismissed before the listener runs, so a listener that opens another
     * BottomDialog never stacks it over this one. Any view other than tv_positive counts as
     * cancel.
     */
    private void handleClick(ConfirmListener confirmListener, View v) {
        dismiss();
        if (v.getId() == R.id.tv_positive) confirmListener.onConfirm();
        else confirmListener.onCancel();
    }

    /**
     * The title gets a fixed prefix through String.format, a null msg becomes an empty string, and
     * the sheet is shown only after all five views are filled.
     */
    public void showContent(int headerRes, String title, String msg, String cancel, String confirm) {
        headerImage.setImageResource(headerRes);
        titleView.setText(String.format("开启%s", title));
        messageView.setText(null == msg ? "" : msg);
        cancelButton.setText(cancel);
        confirmButton.setText(confirm);
        super.show();
    }


    /**
     * Exactly one of the two methods is called per click, after the sheet is dismissed.
     */
    public interface ConfirmListener {
        void onConfirm();

        void onCancel();
    }
}

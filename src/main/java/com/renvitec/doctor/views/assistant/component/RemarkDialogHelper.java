/*
 * Opens a centered dialog at 80% of the screen width, with an edit box filled from the plan's
 * remark, and raises the keyboard shortly after the dialog view is created. Save closes the
 * dialog, writes the typed text into the plan's localRemark and hands the same plan object to the
 * listener; cancel only closes it. The delegate's callbacks share one EditText field, which is
 * assigned in createView, so that callback has to run before onViewCreated, save or showKeyboard
 * use it.
 */
package com.renvitec.doctor.views.assistant.component;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.renvitec.base.util.ViewUtils;
import com.renvitec.doctor.R;
import com.renvitec.doctor.views.assistant.model.AssistantPage;
import com.renvitec.doctor.widget.dialog.CustomDialog2;

public class RemarkDialogHelper {
    /**
     * Changes the plan in place: remark may be cut down when the dialog opens, and localRemark is
     * set on save.
     */
    public static void showRemarkDialog(
            Context context,AssistantPage.AssistantPlan plan,OnRemarkSaveListener listener) {
        CustomDialog2.CustomDialogBuilder builder = new CustomDialog2.CustomDialogBuilder(context);
        CustomDialog2 custom =
                builder.setDelegate(
                                new CustomDialog2.DialogDelegate() {
                                    // Null until createView runs; the other callbacks use it
                                    // without checking.
                                    private EditText editText;

                                    @Override
                                    public void onViewCreated(Context context, CustomDialog2 dialog, View rootview) {
                                        // The keyboard request is posted on the edit box's queue
                                        // with a 100 ms delay instead of running inside this
                                        // callback.
                                        editText.postDelayed(() -> showKeyboard(context), 100);
                                    }

                                    @Override
                                    public View createView(Context context, final CustomDialog2 dialog) {
                                        final View view =
                                                View.inflate(context, R.layout.fragment_assistant_set_remarks, null);
                                        editText = view.findViewById(R.id.et_content);
                                        // An empty or null remark leaves the box blank; a
                                        // 130-character remark is cut to its first 100 characters
                                        // on the plan object itself, and the cursor goes to the
                                        // end.
                                        if (!TextUtils.isEmpty(plan.remark)) {
                                            if (plan.remark.length() > 100) {
                                                plan.remark = plan.remark.substring(0, 100);
                                            }
                                            editText.setText(plan.remark);
                                            editText.setSelection(plan.remark.length());
                                        }
                                        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dialog.dismiss());
                                        // The dialog is passed as save's first argument, which
                                        // save names context.
                                        view.findViewById(R.id.tv_save).setOnClickListener(v -> save(dialog,listener,plan,v));
                                        return view;
                                    }

                                    private void save(
                                            CustomDialog2 context,OnRemarkSaveListener listener,
                                            AssistantPage.AssistantPlan plan,View v) {
                                        // The text is taken as typed, so input of only spaces
                                        // counts as non-empty and is stored.
                                        String trim = editText.getText().toString();
                                        final CustomDialog2 dialog = context;
                                        // The dialog closes first in every case; with a null
                                        // listener the text is then dropped and localRemark is
                                        // left unchanged.
                                        dialog.dismiss();
                                        if (listener != null) {
                                            // Empty input stores "" rather than null; the server
                                            // field remark is not touched here.
                                            if (!TextUtils.isEmpty(trim)) {
                                                plan.localRemark = trim;
                                            } else {
                                                plan.localRemark = "";
                                            }
                                            listener.onSave(plan);
                                        }
                                    }

                                    /**
                                     * 打开软键盘
                                     */
                                    private void showKeyboard(Context context) {
                                        // Any exception from focusing or from the input method
                                        // lookup is printed and swallowed, so a failed keyboard
                                        // request leaves the dialog open.
                                        try {
                                            editText.setFocusable(true);
                                            editText.setFocusableInTouchMode(true);
                                            editText.requestFocus();
                                            InputMethodManager im =
                                                    (InputMethodManager)
                                                            context.getSystemService(Context.INPUT_METHOD_SERVICE);
                                            im.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                })
                        .setWidth((int) (ViewUtils.getScreenWidth() * 0.8f))
                        .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setGravity(Gravity.CENTER)
                        .build();
        custom.show();
    }
    /**
     * Receives the same plan instance passed to showRemarkDialog, with localRemark already set.
     */
    public interface OnRemarkSaveListener {
        void onSave(AssistantPage.AssistantPlan plan);
    }
}

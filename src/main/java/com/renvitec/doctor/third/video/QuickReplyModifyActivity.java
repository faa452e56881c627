/*
 * Edits a single quick-reply template: it adds a new one, updates an existing one or deletes it.
 * The reply passed in through the intent decides the starting mode: with no reply the screen adds,
 * with a reply it updates and shows a delete button. Save and delete go through VideoViewModel,
 * and three LiveData observers handle the add, edit and delete results. Each observer closes the
 * screen on success, and on failure it restores saveMode from whether a reply was passed in.
 */
package com.renvitec.doctor.third.video;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.renvitec.base.framework.BaseActivity;
import com.renvitec.base.widget.TopNavigation;
import com.renvitec.doctor.R;
import com.renvitec.doctor.models.entity.QuickReply;
import com.renvitec.frame.toast.ToastHelper;
import com.renvitec.net.base.HttpInfo;

public class QuickReplyModifyActivity extends BaseActivity {

    public static final String REPLY_PARAM = "replyParam";

    private VideoViewModel viewModel;

    private EditText contentInput;
    private Button deleteButton;
    private Button saveButton;
    private TextView leftCountText;
    /**
     * Only used to build the remaining-characters label; it does not limit the input itself.
     */
    private int maxLength = 300;
    private QuickReply reply;
    /**
     * onDeleteConfirmed sets this to 2 while a delete is pending; the failure handlers put it back
     * to 0 or 1.
     */
    private int saveMode = 0;  // 0:add 1:update 2:delete

    public static void start(Activity activity, QuickReply reply) {
        Intent intent = new Intent(activity, QuickReplyModifyActivity.class);
        // A null reply is carried as a null extra, which initView reads back as add mode.
        intent.putExtra(REPLY_PARAM, reply);
        activity.startActivity(intent);
    }

    private void onBackClicked(View view) {
        this.finish();
    }

    private void handleUpdateResult(HttpInfo result) {
        if (result == null) {
            return;
        }
        if (result.isSuccess()) {
            ToastHelper.INSTANCE.showDefault("修改成功");
            this.finish();
        }
        else {
            // Restores the mode from reply, undoing a mode of 2 left by a delete attempt.
            if (reply == null) {
                saveMode = 0;
            }
            else {
                saveMode = 1;
            }
            ToastHelper.INSTANCE.showError(result.getMessage());
        }
    }

    private void handleAddResult(HttpInfo result) {
        if (result == null) {
            return;
        }
        if (result.isSuccess()) {
            contentInput.setText("");
            ToastHelper.INSTANCE.showDefault("添加成功");
            this.finish();
        }
        else {
            if (reply == null) {
                saveMode = 0;
            }
            else {
                saveMode = 1;
            }
            ToastHelper.INSTANCE.showError(result.getMessage());
        }
    }

    private void handleDeleteResult(HttpInfo result) {
        if (result == null) {
            return;
        }
        if (result.isSuccess()) {
            ToastHelper.INSTANCE.showDefault("删除成功");
            this.finish();
        }
        else {
            if (reply == null) {
                saveMode = 0;
            }
            else {
                saveMode = 1;
            }
            ToastHelper.INSTANCE.showError(result.getMessage());
        }
    }

    private void onSaveClicked(View view) {
        String content = contentInput.getText().toString();
        // Empty input is ignored without any message to the user.
        if (!TextUtils.isEmpty(content)) {
            // Any mode other than 0, including 2 while a delete is pending, sends an edit for
            // reply.id.
            if (saveMode == 0) {
                viewModel.addReply(content);
            }
            else {
                viewModel.editReply(content, reply.id);
            }
        }
    }

    private void onDeleteConfirmed(DialogInterface dialog, int which) {
        // Reached only from the delete button, which initView shows only when reply is non-null,
        // so reply.id is available here.
        viewModel.deleteReply(reply.id);
        saveMode = 2;
        dialog.dismiss();
    }

    private void showDeleteDialog(View view) {
        new AlertDialog.Builder(this)
                .setMessage("确认要删除快捷回复？")
                .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss())
                .setPositiveButton(R.string.rc_confirm, (dialog, which) -> onDeleteConfirmed(dialog, which))
                .show();
    }

    private void initView() {
        Intent intent = getIntent();
        reply = (QuickReply) intent.getSerializableExtra(REPLY_PARAM);
        TopNavigation topNavigation = this.findView(com.renvitec.docwenzhou2.R.id.topNavigation);
        topNavigation.setNavigationOnClickListener(this::onBackClicked);
        topNavigation.setTitle("内容编辑");
        viewModel = new ViewModelProvider(this).get(VideoViewModel.class);
        viewModel.getEditReplyResult().observe(this, this::handleUpdateResult);
        viewModel.getAddReplyResult().observe(this, this::handleAddResult);
        viewModel.getDeleteReplyResult().observe(this, this::handleDeleteResult);
        contentInput = this.findViewById(R.id.editContent);
        saveButton = this.findViewById(R.id.buttonSave);
        leftCountText = this.findViewById(R.id.textLeft);
        deleteButton = this.findViewById(R.id.buttonDelete);
        // The text is filled in before the TextWatcher is attached, so the counter for the
        // preloaded content has to be set by hand here.
        if (reply != null) {
            saveMode = 1;
            String content = reply.content;
            contentInput.setText(content);
            contentInput.setSelection(content.length());
            // Shows remaining over maximum, e.g. a 120-character reply shows "180/300"; the label
            // starts with its layout text in add mode until the first edit.
            leftCountText.setText(maxLength - content.length() + "/" + maxLength);
        }
        contentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                // Recomputed after every edit; typing past 300 characters makes the remaining
                // count negative.
                leftCountText.setText(maxLength - text.length() + "/" + maxLength);
            }
        });
        saveButton.setOnClickListener(this::onSaveClicked);
        // Delete is offered only when editing an existing reply.
        if (1 == saveMode) {
            deleteButton.setVisibility(View.VISIBLE);
            deleteButton.setOnClickListener(this::showDeleteDialog);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_reply_modify);
        initView();
    }

    @Override
    protected String getUmengActivityName() {
        return "快捷回复模版";
    }

}

/*
 * Opens a group conversation screen for one target id and immediately blocks it with a notice that
 * the service has been taken offline. The id comes either from an explicit intent built by
 * createIntent or from the "targetId" query parameter of a launching URI. onCreate clears that
 * group's unread status in the RongIM client and then shows a dialog that cannot be cancelled.
 * Either dialog button finishes the activity, and the cancel button first opens customer service.
 */
package com.renvitec.doctor.views.wemay.group;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.renvitec.base.framework.BaseActivity;
import com.renvitec.base.util.StringUtils;
import com.renvitec.doctor.R;
import com.renvitec.doctor.mvvm.app.PageInterceptor;
import com.renvitec.ui.dialogs.LikeIOSDialog;
import com.renvitec.ui_library.utils.DensityUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

public class GroupChatActivity extends BaseActivity {
    private static final String EXTRA_TARGET_ID = "target_id";
    private static final String EXTRA_TITLE = "title";


    private String targetId;

    /**
     * Starts nothing when createIntent returns null, so a null context or an empty targetId is a
     * silent no-op rather than a crash.
     */
    public static void start(Context context, String targetId, String title) {
        Intent intent = createIntent(context, targetId, title);
        if (intent != null) {
            context.startActivity(intent);
        }
    }

    public static Intent createIntent(Context context, String targetId, String title) {
        // Returns null instead of an intent, so every caller must check the result; start does.
        if (context == null || TextUtils.isEmpty(targetId)) {
            return null;
        }
        Intent intent = new Intent(context, GroupChatActivity.class);
        intent.putExtra(EXTRA_TARGET_ID, targetId);
        intent.putExtra(EXTRA_TITLE, StringUtils.nullToEmpty(title));
        // Starting an activity from a non-Activity context, such as an application context,
        // requires FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An explicit intent carries the id as an extra, and a URI launch carries it as a query
        // parameter. If the URI lacks that parameter, targetId is null.
        if (getIntent().getData() ==null){
            targetId=getIntent().getStringExtra(EXTRA_TARGET_ID);

        } else {
            targetId = getIntent().getData().getQueryParameter("targetId");
        }
        setContentView(R.layout.activity_group_chat);
        // Clears the unread badge for this group as soon as the screen opens, before the user
        // answers the dialog.
        RongIM.getInstance().clearMessagesUnreadStatus(Conversation.ConversationType.GROUP,targetId,null);


        // setCancelable(false) keeps back presses and outside taps from closing the dialog, so its
        // two buttons are the only exits, and both finish this activity. The margins are given in
        // dp and converted to pixels.
        new LikeIOSDialog.Builder(GroupChatActivity.this)
                .setCancel("联系客服")
                .setCancelTxtColorResource(R.color.color_373e4d)
                .setCancelTxtSize(18)
                .setConfirm("确定")
                .setConfirmTxtColorResource(R.color.color_1492FF)
                .setConfirmTxtSize(18)
                .setContent("因业务调整，医聊圈已下线。如有疑问请联系客服")
                .setContentTxtColorResource(R.color.color_373e4d)
                .setContentTxtSize(14)
                .setTitle("服务已下架")
                .setTitleTxtColorResource(R.color.color_181E2E)
                .setTitleTxtSize(18)
                .setCancelable(false)
                .setWidth(270f)
                .setButtonHeight(50)
                .setContentMargins(DensityUtils.dp2px(GroupChatActivity.this, 20),
                        DensityUtils.dp2px(GroupChatActivity.this, 5),
                        DensityUtils.dp2px(GroupChatActivity.this, 20),
                        DensityUtils.dp2px(GroupChatActivity.this, 20))
                .setTitleBlod(true)
                .setOnDialogClickListener(new LikeIOSDialog.OnDialogClickListener() {
                    @Override
                    public void onCancelClick() {

                        // Opens customer service and then finishes, so this screen closes on
                        // either button.
                        PageInterceptor.callCustomerService(GroupChatActivity.this,null);

                        finish();
                    }

                    @Override
                    public void onConfirmClick() {
                        finish();

                    }

                    @Override
                    public void onContentInput(String content) {

                    }


                })
                .build()
                .show();



    }

    @Override
    protected String getUmengActivityName() {
        // Page label this activity hands to BaseActivity.
        return "医患圈-群聊";
    }


}

/*
 * Renders recall notices as a centered line that names who withdrew a message. bindMessage picks
 * the wording in a fixed order: no operator id, an admin recall, the signed-in user, then anyone
 * else. For anyone else it first shows the raw operator id, then asks the user-info manager for a
 * display name, which the callback writes into the same TextView when it arrives. An error leaves
 * the id text in place. toSummary always returns the generic wording without a name.
 */
package com.renvitec.doctor.third.wmim.custommessage;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixsavan.wemay.lib.wmim_kit.base.protocol.custom.render.BaseMessageProvider;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.view.WMIMUIViewDirection;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.view.WMIMUIViewHolder;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawCustomMessage;
import com.ixsavan.wemay.lib.wmim_sdk.BaseManager;
import com.ixsavan.wemay.lib.wmim_sdk.callback.ValueCallback2;
import com.ixsavan.wemay.lib.wmim_sdk.type.ChatType;
import com.ixsavan.wemay.lib.wmim_sdk.userinfo.UserInfo2;
import com.renvitec.doctor.R;
import com.renvitec.doctor.third.wmim.message.WmCustomRecallNotificationMessage;

/**
 * des  : info 撤回消息提供者
 */
public class WmCustomRecallMessageProvider extends BaseMessageProvider<WmCustomRecallNotificationMessage> {

    /**
     * Object name this provider reports from getName.
     */
    public static final String RECALL_TYPE = "RC:RcNtf";

    @Override
    public void bindMessage(WMIMUIViewDirection direction, WMIMUIViewHolder holder, final RawCustomMessage data, WmCustomRecallNotificationMessage content) {

        // Returns before the meta views are hidden, so null content leaves them as they were.
        if (content == null) {
            return;
        }
        holder.setMetaVisibility(View.GONE);
        final String operatorId = content.getOperatorId();
        final TextView recallText = holder.frameContainer.findViewById(R.id.textView);
        if (TextUtils.isEmpty(operatorId)) {
            // With a null or empty operator the line has no name, only the non-breaking space and
            // the recall wording.
            recallText.setText("\u00A0撤回了一条消息");
        } else if (content.isAdmin()) {
            recallText.setText("管理员\u00A0撤回了一条消息");
        } else {
            // The operator is compared with the signed-in IM user id; a
            // match shows the first-person wording and skips the lookup.
            if (operatorId.equals(BaseManager.getLoginManager().getCurrentUserId())) {
                recallText.setText("你撤回了一条消息");
            } else {
                // Placeholder shown until the lookup answers; for example, operator u1 shows u1
                // followed by a non-breaking space and the wording.
                recallText.setText(String.format("%s%s", operatorId, "\u00A0撤回了一条消息"));
                String groupId = data.getMessage().getMessage().getGroupID();
                // 群消息按群查询操作者资料，否则按操作者本人查询
                String targetNameId = TextUtils.isEmpty(groupId) ? operatorId : groupId;
                // The lookup is asynchronous: bindMessage returns with the id text showing, and
                // the name replaces it only when onSuccess runs.
                BaseManager.getUserInfoManager().getUserInfo(operatorId, targetNameId, new ValueCallback2<UserInfo2>() {

                    @Override
                    public void onSuccess(UserInfo2 userInfo2) {
                        // A group conversation (type 3) shows the name in the group, any other type shows the
                        // nickname; an empty or missing value keeps the current text.
                        int conversationType = data.getOwner().getSession().getType();
                        if (conversationType == ChatType.GROUP) {
                            if (userInfo2 != null && !TextUtils.isEmpty(userInfo2.getUserName())) {
                                recallText.setText(String.format("%s%s", userInfo2.getUserName(), "\u00A0撤回了一条消息"));
                            }
                        } else if (userInfo2 != null && !TextUtils.isEmpty(userInfo2.getNickName())) {
                            recallText.setText(String.format("%s%s", userInfo2.getNickName(), "\u00A0撤回了一条消息"));
                        }
                    }

                    // Errors are ignored, so the operator id text stays on screen.
                    @Override
                    public void onError(int code, String desc) {

                    }
                });
            }
        }
    }

    @Override
    public int adjustSpacing(WMIMUIViewDirection direction, int position, int layoutId) {
        return Gravity.CENTER ;
    }

    @Override
    public Spanned toSummary(WmCustomRecallNotificationMessage wmCustomRecallNotificationMessage) {
        // Fixed text with no operator name, whatever the message holds.
        return new SpannableStringBuilder("撤回了一条消息");
    }

    @Override
    public boolean shouldShow(WMIMUIViewDirection direction, RawCustomMessage data, int layoutId) {
        // Returns false in every case, as the notification provider does.
        return false;
    }

    @Override
    public String getName() {
        return RECALL_TYPE;
    }

    @Override
    public int getLayoutId(Context context, LayoutInflater inflater, WMIMUIViewHolder uiFrameHolder, WMIMUIViewDirection direction, int position) {
        return R.layout.wm_im_custom_layout_recall_notification_message;
    }
}

/*
 * Turns Tencent IM custom messages into system-notification cards for the chat list and draws
 * them. createCommonInfoFromTimMessage reads the JSON payload, skips type 1, parses the nested
 * content into WmSysNotificationData and stores a derived message type. createCommonViewHolder
 * inflates a holder for each view type except the patient-info card. bindCommonViewHolder switches
 * on the stored type and hands the holder to a matching drawer. The only shared state is the
 * pre-illness item listener, which is forwarded to the drawer on each bind.
 */
package com.renvitec.doctor.third.tim.card;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.renvitec.base.util.JsonUtils2;
import com.renvitec.doctor.R;
import com.renvitec.doctor.models.tim.CustomMessage;
import com.renvitec.doctor.models.tim.NotifyType;
import com.renvitec.doctor.models.tim.WmSysNotificationData;
import com.renvitec.doctor.third.tim.callback.OrderMessageListener;
import com.renvitec.tools.log.XLog;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IBaseAction;
import com.tencent.qcloud.tim.uikit.base.IBaseInfo;
import com.tencent.qcloud.tim.uikit.base.IBaseViewHolder;
import com.tencent.qcloud.tim.uikit.base.TUIChatControllerListener;
import com.tencent.qcloud.tim.uikit.base.TUIConversationControllerListener;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageCustomHolder;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import java.util.List;

/**
 * tim自定义消息实现controller
 */
public class DiyMessageController implements TUIChatControllerListener {

    private static final String LOG_TAG = "e";

    /**
     * Null until setPreItemListener is called. It is read on every bind, so a listener set later
     * applies to cards bound after that point.
     */
    OrderMessageListener preItemListener = null;

    public void setPreItemListener(OrderMessageListener listener) {
        preItemListener = listener;
    }

    @Override
    public boolean bindCommonViewHolder(IBaseViewHolder iBaseViewHolder, IBaseInfo iBaseInfo, int position) {

        // Any other holder or info type is declined with false, so this controller only draws
        // WmSysNotificationData.
        if (iBaseViewHolder instanceof ICustomMessageViewGroup && iBaseInfo instanceof WmSysNotificationData) {

            ICustomMessageViewGroup customMessageViewGroup = (ICustomMessageViewGroup) iBaseViewHolder;
            WmSysNotificationData notificationData = (WmSysNotificationData) iBaseInfo;

            // A lookLevel of 1 overrides the parsed type. The message is retyped to
            // INVISIBALE_TO_ME and drawn as a white strip, so the switch below never sees its
            // original type.
            if (1 == notificationData.lookLevel) {
                XLog.d(LOG_TAG, "该消息用户可见,显示白条后提前返回");
                notificationData.setMsgType(NotifyType.INVISIBALE_TO_ME);
                new WhiteSpaceDrawListener().onDraw(customMessageViewGroup, notificationData, position);
                return true;
            }

            // This value was set during parsing as 1280 plus the payload type. For example,
            // payload type 5 arrives here as 1285.
            int viewType = notificationData.getMsgType();
            XLog.d(LOG_TAG, "viewType == " + viewType);
            switch (viewType) {
                case NotifyType.STANDARD_COMMON_CARD:
                    new StandardCommCardDrawer().onDraw(customMessageViewGroup, notificationData, position);
                    break;
                case NotifyType.RECIPE_OPENED_NOTIFICATION:
                case NotifyType.CHECK_REPORT_NOTIFICATION:
                case NotifyType.EXAMINE_REPORT_NOTIFICATION:
                case NotifyType.RECIPE_FAIL_CHECK_NOTIFICATION:
                case NotifyType.RECIPE_SEND_BACK_2_MOD_NOTIFICATION:
                    new RecipeCheckCardDrawer().onDraw(customMessageViewGroup, notificationData, position);
                    break;
                case NotifyType.PRE_ILL_INFO_WAIT_FILL:
                case NotifyType.PRE_ILL_INFO_USER_FILLED:
                    // Only this drawer gets the shared listener. If setPreItemListener was never
                    // called, it receives null.
                    new PreIllInfoCardDrawer(preItemListener).onDraw(customMessageViewGroup, notificationData, position);
                    break;
                case NotifyType.ROUND_SIZE_CAHNGE_NOTIFICATION:
                case NotifyType.DOCTOR_ADD_ROUND_NOTIFICATION:
                    new ReminderDrawListener().onDraw(customMessageViewGroup, notificationData, position);
                    break;
                case NotifyType.INVISIBALE_TO_ME:
                    new WhiteSpaceDrawListener().onDraw(customMessageViewGroup, notificationData, position);
                    break;
                // Unknown types are logged and reported as not bound by returning false.
                default:
                    XLog.e("tim自定义消息类型匹配失败");
                    return false;
            }
            return true;
        }

        return false;
    }

    @Override
    public IBaseInfo createCommonInfoFromTimMessage(V2TIMMessage v2TIMMessage) {

        // Only custom elements are handled. Text, image and all other element types fall through
        // to null.
        if (v2TIMMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            V2TIMCustomElem customElem = v2TIMMessage.getCustomElem();
            if (customElem != null && customElem.getData() != null) {
                CustomMessage data = null;

                // Bytes are decoded with the platform default charset. A Gson failure is swallowed
                // and leaves data null, which also ends in null.
                try {
                    data = new Gson().fromJson(new String(customElem.getData()), CustomMessage.class);
                } catch (Exception e) {
                }

                // Type 1 is left for PatientInfoController, which accepts only that type, so the
                // two controllers never parse the same message.
                if (data != null && data.type != 1) {
                    Log.w(LOG_TAG, "json: " + data.content);
                    // content is a second JSON string nested inside the outer payload, so it is
                    // parsed again into the notification model.
                    WmSysNotificationData timSysData = JsonUtils2.fromJson(data.content, WmSysNotificationData.class);
                    if (timSysData != null) {
                        // The stored type is offset from the payload type, e.g. type 3 becomes
                        // 1283. bindCommonViewHolder and createCommonViewHolder compare against
                        // these derived values.
                        timSysData.setMsgType(1280 + data.type);
                        // This copies the IM message's common fields onto the new info before it
                        // is returned to the chat list.
                        MessageInfoUtil.setMessageInfoCommonAttributes(timSysData, v2TIMMessage);
                        timSysData.setExtra("[custom message]");
                        return timSysData;
                    }
                }
            }
        }

        return null;
    }

    @Override
    public IBaseViewHolder createCommonViewHolder(ViewGroup viewGroup, int viewType) {

        // The patient-info view type is declined here so that PatientInfoController's holder is
        // used for it.
        if (viewType == NotifyType.PATITENT_INFO_CARD) {
            return null;
        }

        if (viewGroup == null) {
            return null;
        }

        // Both pre-illness types get their own card layout, and every other type gets the generic
        // content layout. attachToRoot is false, so the parent only supplies layout params.
        View view = LayoutInflater.from(TUIKit.getAppContext())
                .inflate(viewType == NotifyType.PRE_ILL_INFO_WAIT_FILL ||
                        viewType == NotifyType.PRE_ILL_INFO_USER_FILLED ?
                        R.layout.message_adapter_diy_pre_ill_card :
                        R.layout.message_adapter_item_content, viewGroup, false);
        return new SysNotificationViewHolder(view);
    }

    @Override
    public List<IBaseAction> onRegisterMoreActions() {
        // No extra input-panel actions are registered.
        return null;
    }

    /**
     * Adds nothing to MessageCustomHolder. It exists so drawers can cast the holder and reach its
     * itemView.
     */
    static class SysNotificationViewHolder extends MessageCustomHolder {

        public SysNotificationViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Supplies the fixed conversation-list summary for notification messages, and null for all
     * other infos.
     */
    public static class SysNotificationConversationListener implements TUIConversationControllerListener {
        @Override
        public CharSequence getConversationDisplayString(IBaseInfo iBaseInfo) {
            if (iBaseInfo instanceof WmSysNotificationData) {
                return "【网络诊间扩展消息】";
            }
            return null;
        }
    }

}

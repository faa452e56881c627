/*
 * Handles custom IM messages of payload type 1 as patient basic-information cards. Parsing decodes
 * the outer JSON, parses the nested content into PatientInfoTimData and stamps the
 * PATITENT_INFO_CARD type. That type is what createCommonViewHolder accepts and what
 * PatientInfoDrawListener checks before drawing. It complements DiyMessageController, which takes
 * every other payload type and declines this view type.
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
import com.renvitec.doctor.models.tim.PatientInfoTimData;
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
public class PatientInfoController implements TUIChatControllerListener {

    private static final String LOG_TAG = "g";

    @Override
    public boolean bindCommonViewHolder(IBaseViewHolder iBaseViewHolder, IBaseInfo iBaseInfo, int position) {

        // Declines anything that is not a custom view group paired with PatientInfoTimData, so
        // other info types are left unbound.
        if (iBaseViewHolder instanceof ICustomMessageViewGroup && iBaseInfo instanceof PatientInfoTimData) {

            ICustomMessageViewGroup customMessageViewGroup = (ICustomMessageViewGroup) iBaseViewHolder;
            MessageInfo timSysData = (MessageInfo) iBaseInfo;

            // A fresh drawer is created for each bind. It keeps no state between calls except its
            // constant tag.
            PatientInfoDrawListener drawListener = new PatientInfoDrawListener();
            drawListener.onDraw(customMessageViewGroup, timSysData, position);

            return true;
        }

        return false;
    }

    @Override
    public IBaseInfo createCommonInfoFromTimMessage(V2TIMMessage v2TIMMessage) {

        if (v2TIMMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            V2TIMCustomElem customElem = v2TIMMessage.getCustomElem();
            if (customElem != null && customElem.getData() != null) {
                CustomMessage data = null;

                // Bad JSON is logged with the raw payload and the exception message, then leaves
                // data null so the method returns null.
                try {
                    data = new Gson().fromJson(new String(customElem.getData()), CustomMessage.class);
                } catch (Exception e) {
                    Log.w(LOG_TAG, "invalid json: " + new String(customElem.getData()) + " " + e.getMessage());
                }

                // Only payload type 1 is accepted. This is the exact complement of
                // DiyMessageController's type != 1 check.
                if (data != null && data.type == 1) {

                    // The nested content string is parsed a second time into the patient model.
                    PatientInfoTimData timSysData = JsonUtils2.fromJson(data.content, PatientInfoTimData.class);

                    if (timSysData != null) {
                        // This fixed type both selects this controller's holder in
                        // createCommonViewHolder and passes the type guard in
                        // PatientInfoDrawListener.onDraw.
                        timSysData.setMsgType(NotifyType.PATITENT_INFO_CARD);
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

        // Every other view type is declined so another controller can supply its holder.
        if (viewType != NotifyType.PATITENT_INFO_CARD) {
            return null;
        }

        if (viewGroup == null) {
            return null;
        }

        // Inflated against the parent for layout params without attaching. The card itself is
        // added later by the draw listener.
        View view = LayoutInflater.from(TUIKit.getAppContext()).inflate(R.layout.message_adapter_item_content, viewGroup, false);
        return new PatientInfoViewHolder(view);
    }

    @Override
    public List<IBaseAction> onRegisterMoreActions() {
        // No extra input-panel actions are registered.
        return null;
    }

    static class PatientInfoViewHolder extends MessageCustomHolder {

        public PatientInfoViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Supplies the fixed conversation-list summary for patient-info messages, and null otherwise.
     */
    public static class PatientInfoConversationListener implements TUIConversationControllerListener {
        @Override
        public CharSequence getConversationDisplayString(IBaseInfo iBaseInfo) {
            if (iBaseInfo instanceof PatientInfoTimData) {
                return "【患者基本信息】";
            }
            return null;
        }
    }

}

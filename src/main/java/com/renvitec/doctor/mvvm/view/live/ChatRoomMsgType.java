/*
 * Maps chat room message type identifier strings to display entries, each holding a numeric type,
 * a default text format and a colour resource for showing the message in the live room.
 */
package com.renvitec.doctor.mvvm.view.live;

import android.text.TextUtils;

import androidx.annotation.ColorRes;

import com.renvitec.doctor.R;

/**
 * 直播间聊天消息类型
 */
public enum ChatRoomMsgType {
    LIVE_START(0, "您已开始直播啦~", R.color.live_room_txt_start_color, "RC:Chatroom:Start"),
    USER_JOIN(1, "%1$s进入直播间啦！", R.color.live_room_txt_join_color, "RC:Chatroom:User:Join"),
    USER_EXIT(2, "%1$s离开了", R.color.live_room_txt_exit_color, "RC:Chatroom:User:Quit"),
    /**
     * The default texts are format strings with numbered placeholders, so callers must pass
     * arguments in that order; here a text message takes three.
     */
    CHAT_TXT_MSG(3, "%1$s%3$s: %2$s", R.color.live_room_txt_talk_color, "RC:TxtMsg"),
    CHAT_PIC_MSG(4, "%1$s%2$s: [图片]", R.color.live_room_txt_talk_color, "RC:ImgMsg"),;

    int type;
    @ColorRes
    int colorResId = 0;
    String defContent;// 默认文字
    String rongyuMsgAnnot;// 融云消息类型标识

    ChatRoomMsgType(int type, String defContent, int colorResId, String rongyuMsgAnnot) {
        this.type = type;
        this.colorResId = colorResId;
        this.defContent = defContent;
        this.rongyuMsgAnnot = rongyuMsgAnnot;
    }

    /**
     * Checks four identifiers in turn. A null or empty value gives null, and any other unmatched
     * value, not only RC:TxtMsg, falls back to CHAT_TXT_MSG.
     */
    public static ChatRoomMsgType fromRongyuAnnot(String rongAnnot) {
        if (TextUtils.isEmpty(rongAnnot)) {
            return null;
        }
        if (LIVE_START.rongyuMsgAnnot.equals(rongAnnot)) {
            return LIVE_START;
        }
        if (USER_JOIN.rongyuMsgAnnot.equals(rongAnnot)) {
            return USER_JOIN;
        }
        if (USER_EXIT.rongyuMsgAnnot.equals(rongAnnot)) {
            return USER_EXIT;
        }
        if (CHAT_PIC_MSG.rongyuMsgAnnot.equals(rongAnnot)) {
            return CHAT_PIC_MSG;
        }
        return CHAT_TXT_MSG;
    }

    public int getColorResId() {
        return colorResId;
    }

    public String getDefContent() {
        return defContent;
    }


    public String getRongyuMsgAnnot() {
        return rongyuMsgAnnot;
    }
}

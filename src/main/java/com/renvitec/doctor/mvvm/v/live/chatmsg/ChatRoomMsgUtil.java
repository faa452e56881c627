/*
 * Turns chat-room IM messages into styled text, and converts user details between the app's string
 * map and the IM UserInfo. getMessageTag reads the @MessageTag value off the message class.
 * bindMessage looks up the message type from that value, fills the type's template with the sender
 * name and text, and applies the type's color. For text and picture types it also colors the
 * sender prefix through setSenderSpan. toUserInfo stores the whole map as JSON in UserInfo's
 * extra, and parseExtra reads such JSON back into a map, which is how ChatRoomAdapter gets sender
 * details.
 */
package com.renvitec.doctor.mvvm.v.live.chatmsg;

import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.TextView;

import com.renvitec.base.dao.UserSession;
import com.renvitec.base.util.JsonUtils2;
import com.renvitec.doctor.R;
import com.renvitec.doctor.mvvm.view.live.ChatRoomMsgType;
import com.renvitec.doctor.utils.RoundedTagSpan;
import com.renvitec.doctor.utils.SpanHonghuUtil;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

/**
 *
 * 聊天消息拼装工具类
 */
public class ChatRoomMsgUtil {
    public static  final String EMPTY = "";
    public static  final String SPLIT_SEPARATOR = ":";

    private ChatRoomMsgUtil(){}

    /**
     * 给消息加上发送人昵称
     * @param tv
     * @param msg
     * @param senderName
     */
    static void setSenderSpan(TextView tv, String msg, String senderName,boolean isAdmin,String splitStr){
        // Null inputs become EMPTY, so the length, indexOf and concatenation below never see null.
        msg = msg==null?EMPTY:msg;
        senderName = senderName==null?EMPTY:senderName;
        try {
            if(isAdmin){
                // The admin layout expects the name first, then one character, then a
                // two-character tag: for a 3-character name the name is colored over 0–3 and the
                // rounded tag covers 4–6.
                int nameLength = senderName.length();
                int start = nameLength+1;
                int end = start+2;
                int colon = msg.indexOf(splitStr);
                try{
                    SpanHonghuUtil.SpanBuilder builder = SpanHonghuUtil.newBuilder().append(msg)
                            //用户名部分着色
                            .setForegroundColorRange(tv.getContext().getResources().getColor(R.color.live_room_sender_name_color),
                                    0,nameLength);
                    builder.getSpannable().setSpan(new RoundedTagSpan(tv.getContext(), 0,
                                    Color.WHITE, 3, 3, -2, Color.WHITE, 0,
                                    tv.getContext().getResources().getColor(R.color.liveOfficalStartColor),
                                    tv.getContext().getResources().getColor(R.color.liveOfficalEndColor)), start
                                    ,end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setForegroundColorRange(tv.getContext().getResources().getColor(R.color.live_room_sender_name_color),
                                    colon,
                                    colon+splitStr.length())
                            .applyTo(tv);

                }catch (Resources.NotFoundException e){
                    e.printStackTrace();
                }

            }else {
                try{
                    // Colors only the first occurrence of the name plus separator, so the same
                    // pattern repeated later in the body stays uncolored.
                    SpanHonghuUtil.newBuilder().append(msg)
                            //用户名部分着色
                            .setForegroundColorMatches(senderName+splitStr,tv.getContext().getResources().getColor(R.color.live_room_sender_name_color), false, SpanHonghuUtil.Which.FIRST)
                            .applyTo(tv);
                }catch (Resources.NotFoundException e){
                    e.printStackTrace();
                }
            }
        }catch (IndexOutOfBoundsException e){
            e.printStackTrace();
            tv.setText(msg);
        }
    }


    /**
     * 将聊天室消息绑定到TextView上
     * @param rongyuMsgAnnot   融云消息注解字符串
     * @param tv           展示IM聊天消息用的TextView
     * @param senderName     发送人名称
     * @param msg            消息文本
     */
    public static void bindMessage(String rongyuMsgAnnot, TextView tv, String senderName, String msg,boolean isAdmin) {
        if (tv == null) return;
        //判断消息类型，取得样式属性
        ChatRoomMsgType chatRoomMsgType = ChatRoomMsgType.fromRongyuAnnot(rongyuMsgAnnot);
        // Tags with no matching type return without touching the view at all.
        if(chatRoomMsgType==null)return;
        int color = chatRoomMsgType.getColorResId();
        String template = chatRoomMsgType.getDefContent();
        String content = template;
        // Join, exit and picture templates get the sender name; text templates also get the body.
        // Any other type shows its template unchanged.
        switch (chatRoomMsgType) {
            case USER_JOIN:
            case USER_EXIT:
                content = String.format(template, senderName,!isAdmin?"":EMPTY);
                break;
            case CHAT_TXT_MSG:
                content = String.format(template, senderName, msg,!isAdmin?"":EMPTY);
                break;
            case CHAT_PIC_MSG:
                content = String.format(template, senderName,!isAdmin?"":EMPTY);
                break;
        }
        // The base color covers the whole row; setSenderSpan then recolors only the sender part.
        tv.setTextColor(tv.getContext().getResources().getColor(color));

        //当消息类型注解是Text或Picture类型时，需要将消息中的用户名着色
        if(isTextOrPicType(rongyuMsgAnnot)){
            setSenderSpan(tv, content, senderName,isAdmin,SPLIT_SEPARATOR);
        } else{
            tv.setText(content);
        }
    }

    /**
     * 将本应用用户信息转成IM融云的用户信息<br>
     * @param telnerexUserMap
     * @return
     */
    public static UserInfo toUserInfo(Map<String,String> telnerexUserMap){
        if(telnerexUserMap==null||telnerexUserMap.size()==0)return null;
        // The id comes from the logged-in session, not from the map, so the result always carries
        // the current user's id.
        String userId =  UserSession.INSTANCE.getUserIdText();
        String username = telnerexUserMap.get("name");
         // A missing portrait is parsed from an empty string instead of passing null to Uri.parse.
         Uri portraitUri = Uri.parse (telnerexUserMap.get("portraitUri")==null?"":telnerexUserMap.get("portraitUri"));
        UserInfo ui = new UserInfo(userId,username,portraitUri);
        // The full map, name and portrait included, is serialized into extra; parseExtra turns
        // such JSON back into a map.
        ui.setExtra(JsonUtils2.toJson(telnerexUserMap));
        return ui;
    }

    /**
     * 取得Android注解在自定义融云消息上的融云消息标识
     * @param msg
     * @return
     */
    public static String getMessageTag(MessageContent msg){
        String defaultTag = EMPTY;
        if(msg==null){
            return defaultTag;
        }
        // Uses the runtime class, so each subclass reports its own annotation; a class without
        // @MessageTag gives EMPTY.
        Class<? extends MessageContent> msgClz = msg.getClass();
        Constructor<?>[] ctors = msgClz.getConstructors();
        //获得指定类型的注解
        MessageTag tag = msgClz.getAnnotation(MessageTag.class);
        defaultTag = tag!=null?tag.value():EMPTY;
        return defaultTag;
    }

    /**
     * 间述：判断消息类型是否是内嵌在@MessageTag内中注释的值<br />
     * @param rongyuMsgAnnot @MessageTag注释在消息类上的值
     * @return
     */
    public static boolean isTextOrPicType(String rongyuMsgAnnot){
        // Null counts as neither type; otherwise the tag must equal the CHAT_TXT_MSG or
        // CHAT_PIC_MSG annotation value.
        if(rongyuMsgAnnot==null)return false;
        if(ChatRoomMsgType.CHAT_TXT_MSG.getRongyuMsgAnnot().equals(rongyuMsgAnnot)
                || ChatRoomMsgType.CHAT_PIC_MSG.getRongyuMsgAnnot().equals(rongyuMsgAnnot))
            return true;
        return false;
    }

    /**
     * 间述：解析IM消息中的UserInfo的扩展信息<br />
     * 参数说明 <br />
     * @param imUser
     */
    public static Map<String,String> parseExtra(UserInfo imUser){
        Map<String,String> usernMap = new HashMap<>();
        // A missing user or extra gives a new empty map instead of null; otherwise the result is
        // whatever JsonUtils2.parseStringMap returns.
        if(imUser==null || TextUtils.isEmpty(imUser.getExtra())){
            return usernMap;
        }
        return JsonUtils2.parseStringMap(imUser.getExtra());
    }
}

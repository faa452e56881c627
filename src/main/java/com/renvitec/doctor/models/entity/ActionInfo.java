/*
 * Gson-mapped description of a client action: a string action code chosen from the constants
 * below, a jump type with its jump data, and the chat target and chat type. The last two carry no
 * serialized-name annotation.
 */
package com.renvitec.doctor.models.entity;

import com.google.gson.annotations.SerializedName;

public class ActionInfo {

    /**
     * Action codes are compared as strings, so a server value must match these exact digits. The
     * declaration order, such as 221 after 225, carries no meaning.
     */
    public static final String ACTION_CODE_NONE = "0";//无操作
    public static final String ACTION_CODE_TOAST = "1";//弹出toast，暂不使用
    public static final String ACTION_CODE_DIALOG = "2";//弹出弹框
    public static final String ACTION_CODE_ITEM_LIST = "3";//跳转sopId对应的X5网页

    public static final String ACTION_CODE_PRESCRIPTION_LIST = "201";//开处方单
    public static final String ACTION_CODE_PHOTO_AND_CAMERA = "204";//图片和拍照
    public static final String ACTION_CODE_FAST_REPLY = "206";//快捷回复
    public static final String ACTION_CODE_VIDEO_CALL = "209";//视频通话
    public static final String ACTION_CODE_RECOMMENDED_PLATFORM = "211";//推荐互联网
    public static final String ACTION_CODE_VIDEO = "216";//视频
    public static final String ACTION_CODE_COMPLETE_INFORMATION = "217";//完善处方信息
    public static final String ACTION_CODE_CAMERA = "225";//拍照
    public static final String ACTION_CODE_GIVING = "221";//赠送列表

    /**
     * Jump type values for jumpType, kept as strings like the action codes.
     */
    public static final String JUMP_TYPE_NATIVE = "1";
    public static final String JUMP_TYPE_CHECK = "2";
    public static final String JUMP_TYPE_WEB = "3";


    @SerializedName("actionCode")
    public String actionCode;

    @SerializedName("jumpType")
    public String jumpType;

    @SerializedName("jumpData")
    public String jumpData;//跳转url


    public String targetId;
    public String chatType;//聊天类型
}

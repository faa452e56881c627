/*
 * Assistant message built by parsing UTF-8 JSON bytes into content, jump type and jump URL. The
 * jump type is a string code whose possible values are the three constants below.
 */
package com.renvitec.doctor.third.wmim.message;

import com.ixsavan.wemay.lib.wmim_kit.base.protocol.custom.provider.message.WmCustomMessage;
import com.renvitec.base.util.JsonUtils2;

import java.nio.charset.StandardCharsets;

/**
 * des  : 小助手的自定义消息
 */
public class WmHelperMessage implements WmCustomMessage {

    /**
     * 0 不处理
     * 1 跳h5
     * 2 跳原生
     */
    public static final String JUMP_TYPE_NOTHING = "0";
    public static final String JUMP_TYPE_H5 = "1";
    public static final String JUMP_TYPE_NATIVE = "2";


    /**
     * 消息内容
     */
    public String content;
    /**
     * 跳转类型
     * 0不处理
     * 1跳h5
     * 2跳原生
     */
    public String jumpType;
    /**
     * 跳转地址
     */
    public String jumpUrl;

    public WmHelperMessage(byte[] data) {
        // A constructor cannot assign this, so the JSON is parsed into a second instance whose
        // fields are then copied.
        WmHelperMessage wmHelperMessage = JsonUtils2.fromJson(new String(data, StandardCharsets.UTF_8), WmHelperMessage.class);
        // If the parser returns null, all three fields stay null instead of the constructor
        // throwing.
        if (wmHelperMessage != null) {
            this.content = wmHelperMessage.content;
            this.jumpType = wmHelperMessage.jumpType;
            this.jumpUrl = wmHelperMessage.jumpUrl;
        }
    }

}

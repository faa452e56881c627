/*
 * Holds one system message row: an integer tag, a drawable icon id and the message text.
 */
package com.renvitec.doctor.g.home;

import androidx.annotation.DrawableRes;

/**
 * 系统消息中行
 */
public class MessageItem {
    public int tag;
    @DrawableRes
    public int icon;
    public String message;

    public MessageItem(int tag, int icon, String message) {
        this.tag = tag;
        this.icon = icon;
        this.message = message;
    }
}

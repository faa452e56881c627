/*
 * Single check that takes one or more permission names as varargs and returns one boolean for all
 * of them.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

public interface IChatPermissionListener {
    boolean checkChatPermission(String... permission);
}

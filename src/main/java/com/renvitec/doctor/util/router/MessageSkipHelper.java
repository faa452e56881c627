/*
 * Routes a tap on a message in the new-message tab. handleNewMessage acts only on new-type items:
 * skip type 1 opens messageUrl in WMWebActivity, and skip type 2 hands it to
 * SchemaRouter.handleUrl. Any other case returns false so the caller can run its older logic, for
 * which openMessageUrl opens the URL directly.
 */
package com.renvitec.doctor.util.router;

import android.app.Activity;
import android.text.TextUtils;

import com.renvitec.doctor.models.entity.MessagePage;
import com.renvitec.doctor.mvvm.view.web.WMWebActivity;

/**
 * 消息列表主页-新消息tab的消息跳转处理。
 */
public class MessageSkipHelper {

    /**
     * 处理新消息类型的点击跳转：v2IsNewMsgType不为0的是新类型数据,按v2SkipType跳转到messageUrl。
     * v2IsNewMsgType为0的时候走旧数据逻辑,调用方自己处理。
     * @return true:新消息数据已做对应处理; false:未处理,走旧消息处理逻辑
     */
    public static boolean handleNewMessage(Activity mActivity, MessagePage.MessageItem msgData) {
        // A type of 0 marks old-format data; returning false tells the caller to handle the item
        // itself.
        if (msgData == null || msgData.v2IsNewMsgType == 0) {
            return false;
        }
        if (msgData.v2SkipType == 1 ) {
            // 内部跳转h5
            if (!TextUtils.isEmpty(msgData.messageUrl)) {
                WMWebActivity.launch(mActivity, "", msgData.messageUrl, 0, false);
                return true;
            }
        } else if (msgData.v2SkipType == 2) {
            // URL协议跳转
            if (!TextUtils.isEmpty(msgData.messageUrl)) {
                // The result mirrors SchemaRouter.handleUrl, so an unrecognised scheme URL also
                // yields false.
                return SchemaRouter.handleUrl(mActivity, msgData.messageUrl);
            }
        }
        // Reached for skip types other than 1 and 2, and for an empty messageUrl.
        return false;
    }

    /**
     * 兼容旧数据:直接打开H5
     * @param mActivity 必须传递
     * @param data 消息实体对象
     * @return 是否打开成功
     */
    public static boolean openMessageUrl(Activity mActivity, MessagePage.MessageItem data) {
        if (data == null) {
            return false;
        }
        // Unlike handleNewMessage, this ignores the type fields and opens any non-empty URL in the
        // web container.
        if (!TextUtils.isEmpty(data.messageUrl)) {
            WMWebActivity.launch(mActivity, "", data.messageUrl, 0, false);
            return true;
        }
        return false;
    }
}

/*
 * Asks the server to recall one message, identified by chat type, IM type, message id, operator
 * and target, in a callback form and a direct form. Both forms build the same five-entry parameter
 * map from the final fields set in the constructor, so an instance describes one recall and can be
 * sent more than once. The callback form relays the network result to the caller's callback, and
 * the direct form returns the result flag itself.
 */
package com.ixsavan.wemay.lib.wmim_sdk.network.protocol;

import com.ixsavan.wemay.lib.wmim_sdk.q.NetworkManager2;
import com.ixsavan.wemay.lib.wmim_sdk.q.NetworkResponse;
import com.ixsavan.wemay.lib.wmim_sdk.q.ResultCallback;
import com.ixsavan.wemay.lib.wmim_sdk.type.IMTypeDefined;

import java.util.HashMap;

/**
 * 撤销指定消息
 */
public class MsgRevoke {
    private static final String PARAM_CHAT_TYPE = "chatType";
    private static final String PARAM_IM_TYPE = "imType";
    private static final String PARAM_MSG_ID = "msgId";
    /**
     * 操作人的用户Id
     */
    private static final String PARAM_OPERATE_ID = "operateId";
    private static final String PARAM_TARGET_ID = "targetId";

    //用户-消息撤销
    private static final String MSG_REVOKE_PATH = "/imcenter/msg/operate/recall";

    /**
     * chatType is sent as its decimal text, so for example 1 becomes "1".
     */
    private final int chatType;
    private final @IMTypeDefined.IMType int imType;
    private final String msgId;
    private final String operateId;
    private final String targetId;

    /**
     * @param chatType 单聊或群聊
     * @param imType IM类型
     * @param msgId 消息id
     * @param operateId 操作人的用户Id
     * @param targetId 目标Id
     * */
    public MsgRevoke(int chatType, @IMTypeDefined.IMType int imType, String msgId,
                     String operateId, String targetId) {
        this.chatType = chatType;
        this.imType = imType;
        this.msgId = msgId;
        this.operateId = operateId;
        this.targetId = targetId;
    }

    /**
     * 异步撤销指定消息
     *
     * @param response 操作结果
     * */
    public void revoke(final ResultCallback<Boolean> response) {
        HashMap<String, String> paramMap = new HashMap<>();

        paramMap.put(PARAM_CHAT_TYPE, String.valueOf(chatType));
        paramMap.put(PARAM_IM_TYPE, String.valueOf(imType));
        // String.valueOf sends any null id field as the text "null".
        paramMap.put(PARAM_MSG_ID, String.valueOf(msgId));
        paramMap.put(PARAM_OPERATE_ID, String.valueOf(operateId));
        paramMap.put(PARAM_TARGET_ID, String.valueOf(targetId));

        //发送请求
        NetworkManager2.getInstance().requestCallback(MSG_REVOKE_PATH, paramMap, new ResultCallback<Boolean>() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                if (response != null) {
                    response.onError(errorCode, errorMsg);
                }
            }

            @Override
            public void onResponse(NetworkResponse<Boolean> resultData) {
                if (response != null) {
                    response.onResponse(resultData);
                }
            }
        });
    }

    public boolean revoke() {
        HashMap<String, String> paramMap = new HashMap<>();

        paramMap.put(PARAM_CHAT_TYPE, String.valueOf(chatType));
        paramMap.put(PARAM_IM_TYPE, String.valueOf(imType));
        paramMap.put(PARAM_MSG_ID, String.valueOf(msgId));
        paramMap.put(PARAM_OPERATE_ID, String.valueOf(operateId));
        paramMap.put(PARAM_TARGET_ID, String.valueOf(targetId));

        NetworkResponse<Boolean> response = new NetworkResponse<Boolean>() {};
        // Unlike the callback form, this uses requestResponse and reads the result right after the
        // call returns.
        NetworkManager2.getInstance().requestResponse(MSG_REVOKE_PATH, paramMap, response);

        // A missing result counts as not recalled, so null data returns false; otherwise the
        // Boolean is unboxed and TRUE gives true.
        if (response.getResultData() != null) {
            return response.getResultData();
        }

        return false;
    }
}

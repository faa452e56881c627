/*
 * Converts an account id from one IM type to another by posting the id with its source and target
 * types and reading the accountId field from the result. The request is rebuilt on each
 * getAccountId call from the values given to the constructor, so one instance can be called
 * repeatedly.
 */
package com.ixsavan.wemay.lib.wmim_sdk.network.protocol;

import com.ixsavan.wemay.lib.wmim_sdk.q.NetworkManager2;
import com.ixsavan.wemay.lib.wmim_sdk.q.NetworkResponse;
import com.ixsavan.wemay.lib.wmim_sdk.type.IMTypeDefined;

import java.util.HashMap;

/**
 * 在不同IM类型之间转换accountId
 * */
public class GetAccountId {
    private static final String PARAM_ACCOUNT_ID = "accountId";
    private static final String PARAM_SOURCE_IM_TYPE = "sourceImType";
    private static final String PARAM_TARGET_IM_TYPE = "targetImType";

    private static final String GET_ACCOUNT_ID_PATH = "/imcenter/convert/accountId";

    private String orgAccountId;
    private @IMTypeDefined.IMType int targetType;
    private @IMTypeDefined.IMType int sourceType;

    public GetAccountId(String orgAccountId, int targetType, int sourceType) {
        this.orgAccountId = orgAccountId;
        this.targetType = targetType;
        this.sourceType = sourceType;
    }

    public String getAccountId() {
        HashMap<String, String> paramMap = new HashMap<>();

        // String.valueOf turns a null id into the text "null" rather than failing.
        paramMap.put(PARAM_ACCOUNT_ID, String.valueOf(orgAccountId));
        paramMap.put(PARAM_SOURCE_IM_TYPE, String.valueOf(sourceType));
        paramMap.put(PARAM_TARGET_IM_TYPE, String.valueOf(targetType));

        NetworkResponse<ImAccountConvertVO> response = new NetworkResponse<ImAccountConvertVO>() {};
        NetworkManager2.getInstance().postResponse(GET_ACCOUNT_ID_PATH, paramMap, response);

        // No result data yields null, so callers must treat null as a failed conversion.
        if (response.getResultData() != null) {
            return response.getResultData().accountId;
        }

        return null;
    }

    public static class ImAccountConvertVO {
        public String accountId;
    }
}

/*
 * Converts a group id between IM types: getGroupId posts the original id with the source and
 * target IM types, then returns the groupId field of the result, or null when no result data comes
 * back.
 */
package com.ixsavan.wemay.lib.wmim_sdk.network.protocol;

import com.ixsavan.wemay.lib.wmim_sdk.q.NetworkManager2;
import com.ixsavan.wemay.lib.wmim_sdk.q.NetworkResponse;
import com.ixsavan.wemay.lib.wmim_sdk.type.IMTypeDefined;

import java.util.HashMap;

/**
 * 在不同IM类型之间转换groupId
 */
public class GetGroupId {
    private static final String PARAM_GROUP_ID = "groupId";
    private static final String PARAM_SOURCE_IM_TYPE = "sourceImType";
    private static final String PARAM_TARGET_IM_TYPE = "targetImType";

    private static final String GET_GROUP_ID_PATH = "/imcenter/convert/groupId";

    private String orgGroupId;
    private @IMTypeDefined.IMType int targetType;
    private @IMTypeDefined.IMType int sourceType;

    public GetGroupId(String orgGroupId, int targetType, int sourceType) {
        this.orgGroupId = orgGroupId;
        this.targetType = targetType;
        this.sourceType = sourceType;
    }

    public String getGroupId() {
        HashMap<String, String> paramMap = new HashMap<>();

        paramMap.put(PARAM_GROUP_ID, String.valueOf(orgGroupId));
        paramMap.put(PARAM_SOURCE_IM_TYPE, String.valueOf(sourceType));
        paramMap.put(PARAM_TARGET_IM_TYPE, String.valueOf(targetType));

        // The empty anonymous subclass keeps ImGroupConvertVO in the generic superclass signature,
        // which stays readable at runtime despite type erasure.
        NetworkResponse<ImGroupConvertVO> response = new NetworkResponse<ImGroupConvertVO>() {};
        // The result is read right after this call, so the code relies on postResponse filling the
        // response before it returns.
        NetworkManager2.getInstance().postResponse(GET_GROUP_ID_PATH, paramMap, response);

        if (response.getResultData() != null) {
            return response.getResultData().groupId;
        }

        return null;
    }

    public static class ImGroupConvertVO {
        public String groupId;
    }
}

/*
 * Maps error codes from the library itself and from the two cloud IM SDKs into separate numeric
 * bands, so one int carries both the source and the original code. The to* methods encode a code
 * and describe decodes it.
 */
package com.ixsavan.wemay.lib.wmim_sdk.error;

public class ErrorCodes {

    public static final int ERROR_OFFSET = 1000000;
    public static final int WMIM_ERROR_BASE = 10000000;
    public static final int RONG_ERROR_BASE = 20000000;
    public static final int TENCENT_ERROR_BASE = 30000000;
    public static final int RESERVED_ERROR_BASE = 40000000;

    /**
     * Picks the band by range and subtracts base plus offset: 21000005 lies in [20000000,
     * 30000000), giving 21000005 - 20000000 - 1000000 = 5. Values under 10000000 or at least
     * 40000000 are reported unchanged in the fallback text.
     */
    public static String describe(int errorCode) {
        if (errorCode >= WMIM_ERROR_BASE && errorCode < RONG_ERROR_BASE) {
            return "错误来自WMIM内部,错误码:" + (errorCode - WMIM_ERROR_BASE - ERROR_OFFSET);
        } else if (errorCode >= RONG_ERROR_BASE && errorCode < TENCENT_ERROR_BASE) {
            return "错误来自融云sdk,错误码:" + (errorCode - RONG_ERROR_BASE - ERROR_OFFSET);
        } else if (errorCode >= TENCENT_ERROR_BASE && errorCode < RESERVED_ERROR_BASE) {
            return "错误来自腾讯云sdk,错误码:" + (errorCode - TENCENT_ERROR_BASE - ERROR_OFFSET);
        } else {
            return "无法解析该错误码,错误码:" + errorCode;
        }
    }

    /**
     * Example: 5 becomes 20000000 + 1000000 + 5 = 21000005, and -1 becomes 20999999, which is
     * still inside the band, so describe returns -1.
     */
    public static int toRongErrorCode(int rongErrorCode) {
        return RONG_ERROR_BASE + ERROR_OFFSET + rongErrorCode;
    }

    public static int toTencentErrorCode(int tencentErrorCode) {
        return TENCENT_ERROR_BASE + ERROR_OFFSET + tencentErrorCode;
    }

    public static int toWmimErrorCode(int wmimErrorCode) {
        return WMIM_ERROR_BASE + ERROR_OFFSET + wmimErrorCode;
    }
}

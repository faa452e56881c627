/*
 * Maps four known component codes to SDK codes, sends any other "0x" code to the generic 1002,
 * passes server codes through unchanged and turns null into 1002.
 */
package cn.org.bjca.sdk.core.inner.values;

/**
 * 把签名组件的错误码（0x 开头）换成 SDK 的状态码；服务端的状态码原样返回。
 */
public final class ErrorCode {

    public static String getErrorCode(String code) {
        if (code == null) {
            return "1002";
        }
        switch (code) {
            case "0x00000000":
                return "0";
            case "0x11000001":
                return "3000"; // 用户取消
            case "0x81200006":
                return "1010"; // PIN 错误
            case "0x81200003":
                return "1001"; // 证书不存在
            default:
                // For example, an unlisted "0x81200099" gives "1002", while a server "1011" comes
                // back as "1011".
                return code.startsWith("0x") ? "1002" : code;
        }
    }
}

// Stand-in for BJCA Signet component (vendor SDK, not served; keys and certificates made locally with BouncyCastle).
package cn.org.bjca.signet.component.core.bean.results;

/** Error code ("0x00000000" is success) and message of a Signet call. */
public class SignetResult {
    public static final String SUCCESS = "0x00000000";
    public static final String CANCEL = "0x11000001";
    public static final String PIN_ERROR = "0x81200006";
    public static final String NO_USER = "0x81200003";
    public static final String FAILURE = "0x8120000F";

    private String errCode;
    private String errMsg;

    public String getErrCode() {
        return errCode;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }
}

/*
 * Unchecked exception carrying a numeric error code; its message is the code, a colon, then the
 * text, and -1 is reported as HARD_UNKNOW_EXCEPTION.
 */
package cn.org.bjca.wsecx.interfaces;

public class WSecurityEngineException extends RuntimeException {

    /**
     * The Constant serialVersionUID.
     */
    private static final long serialVersionUID = -4132440698919625640L;
    private static final String ERROR_SPLIT = ":";
    //错误编号
    private int errorID = -1;

    public WSecurityEngineException(int errorID, String msg) {
        super(getError(errorID, msg));
        this.errorID = errorID;
    }

    public static String getError(int error, String msg) {
        StringBuffer sb = new StringBuffer();
        // For -1 the message shows 1998, but errorID stays -1, because only the local parameter
        // changes.
        if (error == -1) {
            error = BJCAWirelessInfo.ErrorInfo.HARD_UNKNOW_EXCEPTION;
            msg ="移动介质容器出现非法异常:" + msg;
        }
        return sb.append(error).append(ERROR_SPLIT).append(msg).toString();
    }

    public int getErrorID() {
        return errorID;
    }
    public WSecurityEngineException(int errorID, Throwable cause) {
        // A null cause throws NullPointerException here; a null message prints as "null".
        super(getError(errorID, cause.getMessage()), cause);
        this.errorID = errorID;
    }
}

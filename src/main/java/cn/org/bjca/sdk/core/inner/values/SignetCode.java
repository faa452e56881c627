/*
 * Result codes for stamp operations, success and user cancel, held as hex strings.
 */
package cn.org.bjca.sdk.core.inner.values;

public final class SignetCode {

    /*----印章异常code---*/
    public final static String SUCCESS = "0x00000000";
    public final static String CANCEL = "0x11000001";

}

/*
 * String keys for share channels, used to match the platform a web page asks for and to name the
 * channel reported back to a ShareCallback.
 */
package com.renvitec.doctor.third.share;

/**
 * H5分享channel
 *
 * @Package: com.renvitec.doctor.third.share
 * @ClassName: ShareChannels
 * @Description: ShareChannels
 */
public interface ShareChannels {
    String ALL = "all";
    String WEIXIN = "weixin";
    String WEIXIN_CIRCLE = "weixinCircle";
    String QZONE = "qzone";
    String QQ = "qq";
    String SINA = "sina";
    String MY_PATIENT = "myPatient";
    String QRCODE = "qrcode";
    String MAKE_POSTER = "makePoster";
}

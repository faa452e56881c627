// Stand-in for BJCA Signet component (vendor SDK, not served; keys and certificates made locally with BouncyCastle).
package cn.org.bjca.signet.component.core.enums;

/** COORDINATE: the key is held by the device together with the server (here: on the device only). */
public enum RegisterType {
    COORDINATE,
    SELF
}

// Stand-in for BJCA Signet component (vendor SDK, not served; keys and certificates made locally with BouncyCastle).
package cn.org.bjca.signet.component.core.enums;

public enum CertType {
    RSA_SIGN_CERT,
    SM2_SIGN_CERT
}

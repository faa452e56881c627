/*
 * Two certificate environments; GlobalValue.initCertEnvType maps an int onto them by ordinal.
 */
package cn.org.bjca.sdk.core.inner.values;

public enum CertEnvType {
    DOCTOR, MASS
}

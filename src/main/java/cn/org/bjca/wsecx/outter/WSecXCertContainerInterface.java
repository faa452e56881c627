/* Part of the BJCA wsecx soft engine. */
package cn.org.bjca.wsecx.outter;

import cn.org.bjca.wsecx.interfaces.WSecurityEngineException;

/** The certificate container: a key pair made on the device, then the certificate issued for it. */
public interface WSecXCertContainerInterface {
    int generateKeyPair(String containerName, int asymmAlg) throws WSecurityEngineException;

    /**
     * cert is Base64 text. It is meant for the container whose key pair generateKeyPair made.
     */
    int importCertificate(String containerName, int keyType, String cert) throws WSecurityEngineException;
}

/* Part of the BJCA wsecx soft engine. */
package cn.org.bjca.wsecx.soft.a;

import java.io.IOException;
import java.util.HashMap;

import cn.org.bjca.wsecx.soft.b.CertEntry;
import cn.org.bjca.wsecx.soft.bean.CertKey;

/** The soft key's containers: per container a signing key (use 2) and an encryption key (use 1). */
public interface CertManager {
    /**
     * The encryption key data may be null, giving a container with the signing key only.
     */
    boolean createContainer(String name, byte[] signKeyData, byte[] encryptKeyData);

    void deleteContainer(String name);

    void clearAll();

    /** Container names, each with the key uses it holds ("2", "1,2"). */
    HashMap<String, String> getContainers();

    /**
     * Null when the container holds no key of that use.
     */
    CertEntry getCertEntry(String name, int keyUse);

    boolean importCert(String name, int keyUse, byte[] cert) throws IOException;

    void importCertKey(String name, CertKey key) throws IOException;

    /**
     * Replaces only the private key, keeping the stored certificate.
     */
    boolean updatePriKey(String name, int keyUse, byte[] priKey) throws IOException;
}

/* Part of the BJCA wsecx soft engine. */
package cn.org.bjca.wsecx.soft.b;

/** One stored key of a container: the CertKeyBuild encoding of its type, use, keys and certificate. */
public class CertEntry {
    private final byte[] certKeyData;

    public CertEntry(byte[] certKeyData) {
        // Keeps the array as given, so later changes by the caller show through.
        this.certKeyData = certKeyData;
    }

    public byte[] getCertKeyData() {
        return certKeyData;
    }
}

/* Part of the BJCA wsecx soft engine. */
package cn.org.bjca.wsecx.soft.build;

public interface IWSexDigestAlg {
    byte[] hash(byte[] data);

    /**
     * True only when hash equals the digest of data.
     */
    boolean verify(byte[] hash, byte[] data);
}

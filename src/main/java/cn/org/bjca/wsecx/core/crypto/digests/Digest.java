/* Part of the BJCA wsecx soft engine; the primitive is handed on to BouncyCastle. */
package cn.org.bjca.wsecx.core.crypto.digests;

/** The default digest of the engine: SHA-256. */
public class Digest extends org.bouncycastle.crypto.digests.SHA256Digest {
}

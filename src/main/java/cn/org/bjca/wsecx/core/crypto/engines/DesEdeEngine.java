/* Part of the BJCA wsecx soft engine; the primitive is handed on to BouncyCastle. */
package cn.org.bjca.wsecx.core.crypto.engines;

/**
 * Triple DES with 8-byte blocks. It accepts keys of 16 or 24 bytes.
 */
public class DesEdeEngine extends org.bouncycastle.crypto.engines.DESedeEngine {
}

/* Part of the BJCA wsecx soft engine; the primitive is handed on to BouncyCastle. */
package cn.org.bjca.wsecx.core.cms.signed;

import org.bouncycastle.cms.CMSProcessableByteArray;

/** The content to sign or to envelope. */
public class ByteArrayContent extends CMSProcessableByteArray {
    /**
     * The content type defaults to data; SignedDataGenerator rewraps the bytes under the type it
     * is given.
     */
    public ByteArrayContent(byte[] data) {
        super(data);
    }

    public byte[] getBytes() {
        return (byte[]) getContent();
    }
}

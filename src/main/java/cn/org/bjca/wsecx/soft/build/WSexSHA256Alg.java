/*
 * Computes SHA-256 digests with BouncyCastle; verify checks a given hash by recomputing the digest
 * of data and comparing the two arrays.
 */
package cn.org.bjca.wsecx.soft.build;

import org.bouncycastle.crypto.digests.SHA256Digest;
import cn.org.bjca.wsecx.outter.util.Arrays;

public class WSexSHA256Alg implements IWSexDigestAlg{

	public byte[] hash(byte[] data) {

		SHA256Digest digest = new SHA256Digest();

		digest.update(data, 0, data.length);

		// getDigestSize is 32 for SHA-256.
		byte[] HASH = new byte[digest.getDigestSize()];

		digest.doFinal(HASH, 0);

		return HASH;
	}

	public boolean verify(byte[] HASH, byte[] data) {
		SHA256Digest digest = new SHA256Digest();
		digest.update(data, 0, data.length);
		byte[] newHASH = new byte[digest.getDigestSize()];
		digest.doFinal(newHASH, 0);
		return Arrays.areEqual(HASH, newHASH);
	}

}

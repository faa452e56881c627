/*
 * Checks that RsaDigestSigner forgets a signed message: after one sign, its next signature must
 * equal a fresh signer's signature over the second message alone.
 */
package cn.org.bjca.wsecx.core.crypto.signers

import org.bouncycastle.crypto.digests.SHA256Digest
import org.bouncycastle.crypto.generators.RSAKeyPairGenerator
import org.bouncycastle.crypto.params.RSAKeyGenerationParameters
import org.junit.Assert.assertArrayEquals
import org.junit.Test
import java.math.BigInteger
import java.security.SecureRandom

class RsaDigestSignerTest {

    @Test
    fun aSecondSignatureCoversOnlyTheSecondMessage() {
        val keys = RSAKeyPairGenerator().apply {
            // A 1024-bit key with public exponent 65537 and prime certainty 80.
            init(RSAKeyGenerationParameters(BigInteger.valueOf(65537), SecureRandom(), 1024, 80))
        }.generateKeyPair()
        val first = "处方 rx-1".toByteArray()
        val second = "处方 rx-2".toByteArray()

        val signer = RsaDigestSigner(SHA256Digest())
        signer.init(true, keys.private)
        signer.update(first, 0, first.size)
        signer.sign(false)
        signer.update(second, 0, second.size)

        val fresh = RsaDigestSigner(SHA256Digest())
        fresh.init(true, keys.private)
        fresh.update(second, 0, second.size)
        // Comparing raw bytes relies on the same key over the same input always producing
        // identical signature bytes.
        assertArrayEquals(fresh.sign(false), signer.sign(false))
    }
}

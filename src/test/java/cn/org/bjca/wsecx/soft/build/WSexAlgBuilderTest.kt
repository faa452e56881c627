/*
 * Checks the software algorithm builder: SM2 keys and signatures under id 2, and a password-based
 * encrypt and decrypt round trip for symmetric ids 1 and 2.
 */
package cn.org.bjca.wsecx.soft.build

import cn.org.bjca.wsecx.interfaces.WSecurityEngineException
import cn.org.bjca.wsecx.soft.build.sign.WSexSignBuilder
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class WSexAlgBuilderTest {
    private val algs = WSexAlgBuilder()

    @Test
    fun sm2SignsAndATamperedDigestFailsVerification() {
        val keys = algs.buildAsymm(2).generateKeyPair()
        assertEquals(65, keys["PUBLICKEY"]!!.size) // 04||x||y
        val digest = algs.buildDigest(2).hash("处方 rx-1".toByteArray())
        val signer = WSexSignBuilder().buildSign("SM2-256", 0)

        // The empty byte array and true are passed the same way to both sign and verify; changing
        // a single digest byte must then make verification fail.
        val signature = signer.sign(digest, keys["PRIVATEKEY"], ByteArray(0), true)
        assertTrue(signer.verify(digest, signature, keys["PUBLICKEY"], true))
        digest[0] = (digest[0] + 1).toByte()
        assertFalse(signer.verify(digest, signature, keys["PUBLICKEY"], true))
    }

    @Test
    fun sm4AndTripleDesRoundTripUnderAPasswordAndRejectAShortKey() {
        val data = "医网信".toByteArray()
        for (id in 1..2) {
            val sym = algs.buildSymm(id)
            // The last argument is 8 zero bytes for id 1 and 16 zero bytes for id 2, and decrypt
            // must be given the same value.
            val sealed = sym.encrypt(data, "123456", 2, 1, ByteArray(if (id == 1) 8 else 16))
            assertFalse(sealed.contentEquals(data))
            // Only the first data.size bytes are compared, so any bytes decrypt returns beyond the
            // plaintext are ignored.
            assertArrayEquals(data, sym.decrypt(sealed, "123456", 2, 1, ByteArray(if (id == 1) 8 else 16)).copyOf(data.size))
        }
        // Id 2 refuses an 8-byte key given with no last argument, reporting error 1028.
        val error = runCatching { algs.buildSymm(2).encrypt(data, ByteArray(8), 2, 1, null) }.exceptionOrNull()
        assertEquals(1028, (error as WSecurityEngineException).errorID)
    }
}

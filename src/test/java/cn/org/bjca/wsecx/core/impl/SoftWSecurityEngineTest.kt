/*
 * Runs SoftWSecurityEngine under Robolectric and checks it against Bouncy Castle. A device is set
 * up and logged in, key pairs are made in named containers, and certificates issued over their
 * public keys are imported. The engine's signatures, PKCS#7 data, ciphertexts and hashes are then
 * checked by round trips or by recomputing them here. Each test builds its own engine through
 * loggedInEngine.
 */
package cn.org.bjca.wsecx.core.impl

import android.app.Application
import org.bouncycastle.asn1.ASN1Integer
import org.bouncycastle.asn1.ASN1Primitive
import org.bouncycastle.asn1.DERBitString
import org.bouncycastle.asn1.DERNull
import org.bouncycastle.asn1.DEROctetString
import org.bouncycastle.asn1.DERSequence
import org.bouncycastle.asn1.gm.GMObjectIdentifiers
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers
import org.bouncycastle.asn1.x500.X500Name
import org.bouncycastle.asn1.x509.AlgorithmIdentifier
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo
import org.bouncycastle.cms.CMSSignedData
import org.bouncycastle.asn1.x9.X9ObjectIdentifiers
import org.bouncycastle.cert.X509v3CertificateBuilder
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder
import org.bouncycastle.util.encoders.Base64
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.math.BigInteger
import java.security.KeyPairGenerator
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SoftWSecurityEngineTest {

    /** What the CA does: a certificate over the public key the soft key made. */
    private fun issue(publicKey: String, sm2: Boolean): String {
        // The engine's public key is Base64 of the raw key bits, so it is wrapped with the
        // algorithm identifier a certificate needs: id-ecPublicKey on the SM2 curve, or
        // rsaEncryption with NULL parameters.
        val spki = if (sm2) {
            SubjectPublicKeyInfo(AlgorithmIdentifier(X9ObjectIdentifiers.id_ecPublicKey, GMObjectIdentifiers.sm2p256v1), Base64.decode(publicKey))
        } else {
            SubjectPublicKeyInfo(AlgorithmIdentifier(PKCSObjectIdentifiers.rsaEncryption, DERNull.INSTANCE), Base64.decode(publicKey))
        }
        // A 1024-bit RSA key made on each call acts as the issuer, and nothing keeps it
        // afterwards.
        val ca = KeyPairGenerator.getInstance("RSA").apply { initialize(1024) }.generateKeyPair()
        val now = Date()
        // Valid from now for one day (86_400_000 ms), with serial 10; the certificate is returned
        // as Base64 DER.
        return Base64.toBase64String(
            X509v3CertificateBuilder(X500Name("CN=CA"), BigInteger.TEN, now, Date(now.time + 86_400_000), X500Name("CN=doctor"), spki)
                .build(JcaContentSignerBuilder("SHA256withRSA").build(ca.private)).encoded
        )
    }

    private fun loggedInEngine(): SoftWSecurityEngine {
        val engine = SoftWSecurityEngine()
        engine.setEnv(RuntimeEnvironment.getApplication())
        // initDevice(admin PIN, user PIN, container): the user PIN given opens the device
        assertEquals(1, engine.loadWSecXDevicePinInterface().initDevice("11111111", "123456", "doctor", 10))
        // The test expects 1 from initDevice above and 0 from login.
        assertEquals(0, engine.login("123456"))
        return engine
    }

    @Test
    fun softKeySignsVerifiesAndEncryptsThroughTheEngine() {
        val engine = loggedInEngine()
        val app = engine.loadWSecXAppInterface()
        val data = "处方 rx-1".toByteArray()

        // Each pair is an algorithm code and the name getCertInfo with 21 is expected to give for
        // its certificate.
        for ((alg, name) in listOf(2 to "SM2-256", 3 to "RSA-2048")) {
            val container = "doctor-$alg"
            // signData and signSignedDataPkcs7 take no container, so the engine's current
            // container picks the key. Setting it on each pass makes the second pass sign with the
            // RSA key.
            engine.setContainerName(container)
            assertEquals(1, engine.loadWSecXCertContainerInterface().generateKeyPair(container, alg))
            val cert = issue(app.getPubKey(container, 2), alg == 2)
            assertEquals(1, engine.loadWSecXCertContainerInterface().importCertificate(container, 2, cert))
            assertEquals(name, app.getCertInfo(cert, 21))

            val signature = Base64.decode(app.signData(data, 2, false))
            assertTrue(app.verifySignedData(cert, data, signature, false))
            // Changing the data from rx-1 to rx-2 must make the same signature fail.
            assertFalse(app.verifySignedData(cert, "处方 rx-2".toByteArray(), signature, false))
            assertTrue(app.verifySignedDataPkcs7(app.signSignedDataPkcs7(data, false, true), data, false))
            // Encrypting to the certificate and decrypting with the container's private key must
            // give the data back.
            assertArrayEquals(data, app.priKeyDecrypt(app.pubKeyEncrypt(cert, data), 2))
        }

        val key = ByteArray(16) { it.toByte() }
        // The ciphertext comes back as Base64. Decryption is given the raw bytes and returns
        // Base64 of the plaintext.
        val sealed = Base64.decode(app.symmEncryptData(data, key))
        assertFalse(sealed.contentEquals(data))
        assertArrayEquals(data, Base64.decode(app.symmDecryptData(sealed, key)))
        // The engine's hash with 2 and a null second argument must equal an SM3 digest of the data
        // computed here with Bouncy Castle.
        assertEquals(Base64.toBase64String(org.bouncycastle.crypto.digests.SM3Digest().run {
            update(data, 0, data.size); ByteArray(32).also { doFinal(it, 0) }
        }), app.hash(2, null, data))
    }

    @Test
    fun sm2SignedDataNamesSm2AsItsSignatureAlgorithm() {
        val engine = loggedInEngine()
        val app = engine.loadWSecXAppInterface()
        engine.setContainerName("doctor-sm2")
        assertEquals(1, engine.loadWSecXCertContainerInterface().generateKeyPair("doctor-sm2", 2))
        assertEquals(1, engine.loadWSecXCertContainerInterface().importCertificate("doctor-sm2", 2, issue(app.getPubKey("doctor-sm2", 2), true)))

        val p7 = CMSSignedData(Base64.decode(app.signSignedDataPkcs7("处方 rx-1".toByteArray(), false, true)))
        // single() also requires that there is exactly one signer.
        assertEquals(GMObjectIdentifiers.sm2sign_with_sm3.id, p7.signerInfos.signers.single().encryptionAlgOID)
    }

    @Test
    fun unlockWithTheAdminPinSetsANewUserPin() {
        val engine = loggedInEngine()
        val pins = engine.loadWSecXDevicePinInterface()
        // The admin PIN given to initDevice unlocks the device and sets 654321 as the user PIN,
        // which login then accepts.
        assertEquals(1, pins.unLockDevice("11111111", "654321"))
        assertEquals(0, engine.login("654321"))
        assertEquals(0, pins.modifyAdminPin("11111111", "22222222"))
    }

    @Test
    fun containerRecordReadsBackWhatItWrites() {
        val alg = AlgorithmIdentifier(GMObjectIdentifiers.sm3)
        // Two pairs of an integer and a bit string, then three algorithm identifiers and an octet
        // string; parsing and re-encoding must give the same bytes.
        val record = DERSequence(arrayOf(ASN1Integer(1), DERBitString(byteArrayOf(1)), ASN1Integer(2), DERBitString(byteArrayOf(3)),
            alg, alg, alg, DEROctetString(byteArrayOf(4)))).encoded
        assertArrayEquals(record, ASN1ContainerInfo.getInstance(ASN1Primitive.fromByteArray(record)).toASN1Object().encoded)
    }
}

/* Part of the BJCA wsecx soft engine. */
package cn.org.bjca.wsecx.core.cms.signed;

/** Object ids of the signature and digest algorithms of the engine's PKCS#7. */
public interface CmsAlgorithmIds {
    /**
     * Signature id for SHA-1 with RSA; the digest ids fill the signer's digest field.
     */
    String SHA1_WITH_RSA = "1.2.840.113549.1.1.5";
    String DIGEST_SHA1 = "1.3.14.3.2.26";
    String DIGEST_SHA256 = "2.16.840.1.101.3.4.2.1";
}

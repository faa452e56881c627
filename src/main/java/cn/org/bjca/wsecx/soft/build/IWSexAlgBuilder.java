/* Part of the BJCA wsecx soft engine. */
package cn.org.bjca.wsecx.soft.build;

import cn.org.bjca.wsecx.interfaces.WSecurityEngineException;

/** Builds algorithms by id: asymmetric 1 RSA-1024, 2 SM2, 3 RSA-2048; symmetric 1 3DES, 2 SM4; digest 1 SHA-1, 2 SHA-256. */
public interface IWSexAlgBuilder {
    IWSexAsymmAlg buildAsymm(int asymAlg) throws WSecurityEngineException;

    IWSexSymAlg buildSymm(int symAlg) throws WSecurityEngineException;

    /**
     * Unlike the other builders this declares no checked exception.
     */
    IWSexDigestAlg buildDigest(int digestAlg);

    IWSexAsymmAlg buildAsymm(byte[] cert) throws WSecurityEngineException;

    IWSexAsymmAlg buildAsymm(String cert) throws WSecurityEngineException;

    /**
     * Fresh random bytes; the length is the count asked for.
     */
    byte[] genRandomNum(int length);

    boolean isCertSupported(byte[] cert);

    Object getCertInfo(byte[] cert, byte field) throws WSecurityEngineException;

    byte[] getExtCertInfo(byte[] cert, String oid) throws WSecurityEngineException;
}

/* Part of the BJCA wsecx soft engine. */
package cn.org.bjca.wsecx.soft.build;

import cn.org.bjca.wsecx.interfaces.WSecurityEngineException;

/** A symmetric algorithm (3DES, SM4), keyed directly or from a password. */
public interface IWSexSymAlg {
    ParamSym initParam(int alg, int padding);

    /**
     * Keys come either from a password or as raw bytes.
     */
    byte[] generateKey(char[] password);

    /**
     * The password overloads take a password string in place of a key; mode, padding and IV are
     * given the same way in both.
     */
    byte[] encrypt(byte[] data, String password, int mode, int padding, byte[] iv) throws WSecurityEngineException;

    byte[] decrypt(byte[] data, String password, int mode, int padding, byte[] iv) throws WSecurityEngineException;

    byte[] encrypt(byte[] data, byte[] key, int mode, int padding, byte[] iv) throws WSecurityEngineException;

    byte[] decrypt(byte[] data, byte[] key, int mode, int padding, byte[] iv) throws WSecurityEngineException;
}

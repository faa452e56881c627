/*
 * Binds Java to native cryptographic routines in the smcrypto library: PIN login, private-key
 * encryption and re-encryption under a new PIN, PIN encryption with an iteration count, signing
 * and private-key decryption. Callers pass byte arrays together with explicit lengths, and all of
 * the work happens in native code.
 */
package cn.org.bjca.wsecx.core.jni;

import android.util.Log;

public class SecurityNative {

    static SecurityNative instance;

    static {

        // A load failure is only logged, so the class still initializes and each native method
        // later throws UnsatisfiedLinkError when called.
        try {
            System.loadLibrary("smcrypto");
        } catch (UnsatisfiedLinkError pE) {
            Log.e("loadlibrary", pE.getMessage());
        }

    }

    static SecurityNative getInstance() {

        if (instance == null) {

            return new SecurityNative();
        } else {
            return instance;
        }
    }

    public native int login(String deviceID, String pin, byte[] priKey, int len);

    public native byte[] priEncrypt(String deviceID, String pin, byte[] priKey, int len);

    public native byte[] modifyPriEncrypt(String deviceID, String oldPin, String newPin, byte[] priKey, int len);

    public native byte[] encryptPin(String dedvID, int kdfIter, String pin, int len);
    public native byte[] decryptPin(String dedvID, int kdfIter, byte[] pin, int len);
    public native byte[] signData(byte[] priKey,int priLen,byte[] pubKey,int pubLen,byte[] indata,int inLen,String deviceID,String pin,int certType,int hashAlg,int detach);
    public native byte[] priKeyDecryption(byte[] priKey,int priLen,byte[] pubKey,int pubLen,byte[] indata,int inLen,String deviceID,String pin, int useType,int certType);
    public native byte[] priKeyEnc(byte[] priKey, int priLen,byte[] inData,int inLen);
}

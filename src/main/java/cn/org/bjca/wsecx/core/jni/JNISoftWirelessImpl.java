/*
 * Implements the wireless security interface in software: private keys stay encrypted inside
 * certificate containers, and a native SecurityNative instance does every operation that needs the
 * PIN. setEnv must run first; it records the Android context, which most methods test as their
 * "initialized" flag, and builds the algorithm, signature, certificate, user, PIN-counter and file
 * stores. initDevice or unLockDevice writes the user-data slots. Slot 1 holds a value encrypted
 * under the user PIN, slot 2 the admin PIN digest and slot 3 the main-name digest. login checks
 * slot 1 natively and keeps the plain PIN in memory. Signing, decryption, key generation and
 * certificate import refuse to run until isLogin is true.
 */
package cn.org.bjca.wsecx.core.jni;

import android.content.Context;
import android.os.Build;

import cn.org.bjca.wsecx.core.asn1.x509.SubjectPublicKeyInfo;
import cn.org.bjca.wsecx.core.crypto.params.RsaKeyParameters;
import cn.org.bjca.wsecx.interfaces.BJCAWirelessInterface;
import cn.org.bjca.wsecx.interfaces.WSecurityEngineException;
import cn.org.bjca.wsecx.outter.encoder.Base64;
import cn.org.bjca.wsecx.outter.util.CryptoUtil;
import cn.org.bjca.wsecx.soft.a.CertStore2;
import cn.org.bjca.wsecx.soft.a.CertManager;
import cn.org.bjca.wsecx.soft.b.CertEntry;
import cn.org.bjca.wsecx.soft.bean.CertKey;
import cn.org.bjca.wsecx.soft.bean.CertKeyBuild;
import cn.org.bjca.wsecx.soft.build.IWSexAlgBuilder;
import cn.org.bjca.wsecx.soft.build.IWSexAsymmAlg;
import cn.org.bjca.wsecx.soft.build.WSexAlgBuilder;
import cn.org.bjca.wsecx.soft.build.sign.IWSexSignBuilder;
import cn.org.bjca.wsecx.soft.build.sign.WSexSignBuilder;
import cn.org.bjca.wsecx.soft.core.KeyParamConvert;
import cn.org.bjca.wsecx.soft.d.DataManager;
import cn.org.bjca.wsecx.soft.d.FileDataStore;
import cn.org.bjca.wsecx.soft.d.KeyPinManager;
import cn.org.bjca.wsecx.soft.d.KeyPinStore;
import cn.org.bjca.wsecx.soft.d.UserManager;
import cn.org.bjca.wsecx.soft.d.UserStore;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

public class JNISoftWirelessImpl implements BJCAWirelessInterface {

    /**
     * Non-null only between setEnv and finalizeEnv; many methods return 1010 or throw when it is
     * null.
     */
    private Context context;

    private IWSexAlgBuilder algBuild = null;
    private IWSexSignBuilder signBuild = null;
    private CertManager certManager = null;
    private UserManager userManager = null;
    private KeyPinManager keyPinManager = null;
    private DataManager dataManager = null;

    /**
     * Fixed plaintext that is encrypted under the user PIN and stored in user slot 1; sec.login
     * later receives that stored value to check a PIN.
     */
    private static final String INITDATA = "BJCA";
    private static final String PIDVID = "0000_0000";

    /**
     * Native bridge shared by the PIN check, private-key encryption and re-encryption, signing and
     * decryption.
     */
    private SecurityNative sec = null;
    /**
     * Session state: isLogin gates the private-key operations, and pin holds the plain PIN that
     * those operations re-encode for every native call.
     */
    private boolean isLogin = false;
    private String deviceID = null;
    private String pin = null;


    /**
     * Only the native bridge is obtained here; the stores stay null until setEnv.
     */
    public JNISoftWirelessImpl() {
        sec = SecurityNative.getInstance();
    }


    /**
     * Drops the session flag and the context, so context-guarded methods fail until setEnv runs
     * again; the cached pin and the store objects are left as they are.
     */
    @Override
    public boolean finalizeEnv() {
        isLogin = false;
        context = null;
        return true;
    }


    @Override
    public int setEnv(Context context) throws WSecurityEngineException {
        this.context = context;
        deviceID = Build.SERIAL;
        algBuild = new WSexAlgBuilder();
        signBuild = new WSexSignBuilder();
        certManager = new CertStore2(this.context);
        userManager = new UserStore(this.context);
        keyPinManager = new KeyPinStore(context);
        dataManager = new FileDataStore(context);

        return 1;
    }

    @Override
    public String getDeviceInfo(int infoType) {

        if (context == null) {
            return "系统未初始化 ";
        }
        String devinfo = "no match";
        switch (infoType) {
            case 4:
                devinfo = "10";
                break;
            case 1:
                devinfo = "SOFT";
                break;
            case 2:
                devinfo = "BJCASOFT_MATCH";
                break;
            case 3:
                devinfo = Build.SERIAL;
                break;
            case 5:
                devinfo = keyPinManager.getPinCount() + "";
                break;
            case 6:
                devinfo = "0000_0000";
                break;
        }
        return devinfo;
    }

    @Override
    public Vector<String> getContainerList() {

        if (context == null) {
            return new Vector<String>();
        }
        if (certManager != null) {
            HashMap addCertList = certManager.getContainerMap();
            Set<String> addCertListSet = addCertList.keySet();
            Vector<String> list = new Vector<String>(addCertListSet);
            return list;
        } else {
            return new Vector<String>();
        }
    }

    @Override
    public int unLockDevice(String adminPin, String userPin) {

        if (context == null) {
            return 1010;
        }

        if (adminPin == null) {
            return 1006;
        }

        //判断用户是否匹配
        byte[] adminPinHash = algBuild.buildDigest(1).hash(adminPin.getBytes());
        if (!userManager.verifyUser(adminPinHash, 2)) {
            return 1007;
        }

        // Slot 3 is read before clearAll because clearAll would erase it; it is only written back
        // if it existed.
        byte[] mainNameHash = userManager.getUserData(3);
        userManager.clearAll();
        keyPinManager.reset();
        userManager.setUserData(adminPinHash, 2);
        if (mainNameHash != null) {
            userManager.setUserData(mainNameHash, 3);
        }

        // 重置用户PIN. 用户PIN加密后的加密因子默认为”BJCA“
        byte[] keyContent = priEncrypt(userPin, INITDATA.getBytes());
        userManager.setUserData(keyContent, 1);
        return 1;
    }

    @Override
    public int modifyAdminPin(String oldPin, String newPin) {

        if (context == null) {
            return 1010;
        }

        if (oldPin == null || newPin == null) {
            return 1006;
        }

        byte[] oldPinHash = algBuild.buildDigest(1).hash(oldPin.getBytes());
        if (userManager.verifyUser(oldPinHash, 2)) {
            byte[] newPinHash = algBuild.buildDigest(1).hash(newPin.getBytes());
            userManager.setUserData(newPinHash, 2);
            return 0;
        } else {
            return -1;
        }
    }

    @Override
    public int modifyUserPin(String oldUserPin, String newUserPin)
            throws WSecurityEngineException {

        if (context == null) {
            return 1010;
        }

        if (oldUserPin == null || newUserPin == null ||
                newUserPin.length() < 4 || newUserPin.length() > 16) {
            return 1006;
        }

        // Logging in with the old PIN both checks it and sets the session; a wrong PIN returns
        // login's code, so it also counts toward the lockout.
        int result = login(oldUserPin);
        if (result != 0) {
            return result;
        }

        boolean complete = true;
        // Holds each container's encrypted key as it was before re-encryption, so the keys already
        // updated can be restored if a later update fails.
        HashMap<String, byte[]> oldKeys = new HashMap<String, byte[]>();

        Map containers = certManager.getContainerMap();
        if (containers == null) {
            return -1;
        }
        Iterator<String> iterator = containers.keySet().iterator();
        // With an empty container map the loop does nothing and only slot 1 and the cached pin
        // change.
        while (iterator.hasNext()) {
            String container = iterator.next();

            // 用新PIN重新加密私钥
            try {
                CertEntry certEntry = certManager.getCertEntry(container, 2);
                if (certEntry == null) {
                    //没有与此密钥容器匹配的证书,证书丢失
                    throw new WSecurityEngineException(1005, "没有找到匹配的证书：" + container);
                }
                byte[] certByte = certEntry.getCertBytes();
                CertKey certKey = CertKeyBuild.getCert(certByte);
                byte[] priKey = certKey.getPriKey();

                byte[] reKey = sec.modifyPriEncrypt(getDeviceID(), getEncodePin(oldUserPin), getEncodePin(newUserPin), priKey, priKey.length);
                if (reKey == null) {
                    throw new WSecurityEngineException(1005, "私钥解密失败：" + container);
                }
                boolean bRet = certManager.updateKey(container, 2, reKey);

                // The first failed store update stops the loop; the rollback below then restores
                // only the containers already recorded in oldKeys.
                if (!bRet) {
                    complete = false;
                    break;
                }
                oldKeys.put(container, priKey);
            } catch (IOException e) {
                throw new WSecurityEngineException(1005, e.getMessage());
            }
        }
        if (complete) {
            byte[] keyContent = priEncrypt(newUserPin, INITDATA.getBytes());
            userManager.setUserData(keyContent, 1);
            pin = newUserPin;
            return 0;
        } else {
            for (Map.Entry<String, byte[]> entry : oldKeys.entrySet()) {
                certManager.updateKey(entry.getKey(), 2, entry.getValue());
            }
            return -1;
        }
    }

    @Override
    public int initDevice(String mainName, String adminPin, String userPin, int retry) {
        if (context == null) {
            return 1010;
        }
        if (userPin == null || userPin.length() < 4
                || userPin.length() > 16) {
            return 1006;
        }
        certManager.clear();
        keyPinManager.reset();
        userManager.clearAll();
        dataManager.clearAll();
        if (mainName == null) {
            mainName = "bjcaSuper";
        }
        if (adminPin == null) {
            adminPin = "bjcaAdmin";
        }
        byte[] mainNameHash = algBuild.buildDigest(1).hash(mainName.getBytes());
        userManager.setUserData(mainNameHash, 3);
        byte[] adminPinHash = algBuild.buildDigest(1).hash(adminPin.getBytes());
        userManager.setUserData(adminPinHash, 2);

        //重置用户PIN. 用户PIN加密后的加密因子默认为”BJCA“
        byte[] keyContent = priEncrypt(userPin, INITDATA.getBytes());
        userManager.setUserData(keyContent, 1);

        // Any earlier session is dropped because slot 1 now matches only the new user PIN.
        isLogin = false;
        return 1;
    }


    @Override
    public int login(String userPin) {
        if (context == null) {
            return 1010;
        }

        String username = userManager.getUserName(1);
        if (username == null) {
            //用户未创建
            return 1008;
        }

        try {
            boolean lock = keyPinManager.isLocked();
            if (lock) {
                //密钥锁定
                return 1009;
            }
        } catch (Exception e) {
            //用户未初始化
            return 1008;
        }

        byte[] keyContent = userManager.getUserData(1);
        int ret = sec.login(getDeviceID(), getEncodePin(userPin), keyContent, keyContent.length);
        if (ret > 0) {
            keyPinManager.resetRetry((byte) 0);
            isLogin = true;
            pin = userPin;
            return 0;
        } else {
            isLogin = false;

            //PIN错误
            int retryCount = 9 - keyPinManager.increaseFailCount() + 1;
            if (retryCount <= 0) {
                //密钥锁定
                return 1009;
            } else {
                return retryCount;
            }
        }
    }

    @Override
    public boolean logout() {
        isLogin = false;
        pin = "";
        return true;
    }


    @Override
    public byte[] symEncrypt(byte[] key, byte[] inData, int algorithm, int mode,
                             byte[] iv) throws WSecurityEngineException {
        if (context == null) {
            throw new WSecurityEngineException(1010, "symEncrypt error");
        }
        if (key == null || inData == null) {
            throw new WSecurityEngineException(1020,
                    "input param is null" + key);
        }
        return algBuild.buildSymm(algorithm).encrypt(inData, key, algorithm, mode, iv);
    }


    @Override
    public byte[] pubKeyEncryption(byte[] certBytes, byte[] inData) throws WSecurityEngineException {
        return algBuild.buildAsymm(certBytes).encrypt(inData, certBytes);
    }

    @Override
    public byte[] priKeyDecryption(String containerName, int keyUsage, byte[] inData) throws WSecurityEngineException {

        if (!isLogin) {
            throw new WSecurityEngineException(1001, "priKeyDecryption login error");
        }
        if (keyUsage != 2 && keyUsage != 1) {
            throw new WSecurityEngineException(1003, "no keyuse match type");
        }
        try {
            CertEntry certEntry = certManager.getCertEntry(containerName, keyUsage);
            if (certEntry == null) {
                throw new WSecurityEngineException(1005, "没有找到匹配的证书：" + containerName + "=keyType=" + keyUsage);
            }
            byte[] certByte = certEntry.getCertBytes();
            CertKey certKey = CertKeyBuild.getCert(certByte);
            int certtype = certKey.getCertType();
            byte[] priKey = certKey.getPriKey();
            byte[] pubKey = certKey.getPubKey();
            byte[] reKey = sec.priKeyDecryption(priKey, priKey.length, pubKey, pubKey.length, inData, inData.length, getDeviceID(), getEncodePin(pin), certtype, certtype);
            return reKey;
        } catch (IOException e) {
            throw new WSecurityEngineException(1017, e);
        }
    }

    @Override
    public byte[] signData(String containerName, int signCert, int haslAlg,
                           byte[] input, boolean detach) throws WSecurityEngineException {
        if (!isLogin) {
            throw new WSecurityEngineException(1001, "signData login error");
        }
        try {
            CertEntry certEntry = certManager.getCertEntry(containerName, signCert);
            if (certEntry == null) {
                throw new WSecurityEngineException(1005, "没有找到匹配的证书：" + containerName + "=keyType=" + signCert);
            }
            byte[] certByte = certEntry.getCertBytes();
            CertKey certKey = CertKeyBuild.getCert(certByte);
            int certtype = certKey.getCertType();
            byte[] priKey = certKey.getPriKey();
            byte[] pubKey = certKey.getPubKey();
            return sec.signData(priKey, priKey.length, pubKey, pubKey.length, input, input.length, getDeviceID(), getEncodePin(pin), certtype, haslAlg, detach ? 1 : 0);
        } catch (IOException e) {
            throw new WSecurityEngineException(1027, e);
        }
    }

    @Override
    public byte[] symDecrypt(byte[] key, byte[] inData, int algorithm, int mode,
                             byte[] iv) throws WSecurityEngineException {
        if (context == null) {
            throw new WSecurityEngineException(1008, "symDecrypt error");
        }
        if (key == null || inData == null) {
            throw new WSecurityEngineException(1020,
                    "input param is null" + key);
        }
        return algBuild.buildSymm(algorithm).decrypt(inData, key, algorithm, mode, iv);
    }


    @Override
    public boolean verifySignedData(byte[] inData, byte[] sign, byte[] outData,
                                    int algorithm, boolean detach) {
        try {
            IWSexAsymmAlg asymmBuild = algBuild.buildAsymm(inData);
            byte[] pubKey = asymmBuild.getPubKeyByCert(inData);
            if (pubKey == null) {
                return false;
            }

            String keyAlg = asymmBuild.getKeyAlg(inData);

            return signBuild.buildSign(keyAlg, algorithm).verify(sign, outData, pubKey, detach);

        } catch (WSecurityEngineException e) {
            return false;
        }
    }

    @Override
    public byte[] genRandom(int length) throws WSecurityEngineException {
        return algBuild.genRandomNum(length);
    }

    /**
     * BigInteger.toByteArray adds a leading zero byte when the top bit is set: 255 gives {0x00,
     * 0xFF} and becomes {0xFF}. Zero gives {0x00} and becomes an empty array.
     */
    private static byte[] asUnsignedByteArray(BigInteger value) {
        byte[] bytes = value.toByteArray();
        if (bytes[0] == 0) {
            int len = bytes.length - 1;
            byte[] unsigned = new byte[len];
            System.arraycopy(bytes, 1, unsigned, 0, len);
            return unsigned;
        }
        return bytes;
    }


    @Override
    public byte[] exportPubKey(String containerName, int keyUsage) throws WSecurityEngineException {
        if (context == null) {
            throw new WSecurityEngineException(1008, "exportPubKey context error");
        }
        if (keyUsage != 2 && keyUsage != 1) {
            throw new WSecurityEngineException(1003, "exportPubKey keyType error");
        }
        try {
            CertEntry certEntry = certManager.getCertEntry(containerName, keyUsage);
            if (certEntry == null) {
                // 没有与此密钥容器匹配的证书,证书丢失
                throw new WSecurityEngineException(1017, "exportPubKey is null");
            }
            byte[] certByte = certEntry.getCertBytes();
            CertKey certKey = CertKeyBuild.getCert(certByte);
            int certtype = certKey.getCertType();
            byte[] pubkey = certKey.getPubKey();

            if (certtype == 1 || certtype == 3) {
                RsaKeyParameters rsaKey = KeyParamConvert.getRSAKeyParameters(new ByteArrayInputStream(pubkey));
                SubjectPublicKeyInfo publicKeyRSA = new SubjectPublicKeyInfo(rsaKey.getModulus(),
                        rsaKey.getExponent());
                return publicKeyRSA.getEncoded();

            } else if (certtype == 2) {
                return pubkey;
            } else {
                throw new WSecurityEngineException(1002, "没有匹配的非对称算法==" + certtype);
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new WSecurityEngineException(1017, e);
        }
    }

    @Override
    public byte[] exportCertificate(String containerName, int keyUsage) throws WSecurityEngineException {
        if (context == null) {
            throw new WSecurityEngineException(1008, "exportCertificate error");
        }
        if (keyUsage != 2 && keyUsage != 1) {
            throw new WSecurityEngineException(1003, "no keyuse match type");
        }
        try {
            CertEntry certEntry = certManager.getCertEntry(containerName, keyUsage);
            if (certEntry != null) {
                byte[] certByte = certEntry.getCertBytes();
                CertKey certKey = CertKeyBuild.getCert(certByte);
                return certKey.getCert();
            } else {
                return null;
            }

        } catch (Exception e) {
            e.printStackTrace();
            throw new WSecurityEngineException(1017, e);
        }
    }

    @Override
    public int deleteContainer(String containerName) {
        if (context == null) {
            return 1010;
        }
        certManager.deleteContainer(containerName);
        return 1;
    }

    @Override
    public int importCertificate(String containerName, int keyUsage, byte[] data) {

        if (!isLogin) {
            return 1001;
        }
        if (keyUsage != 2 && keyUsage != 1) {
            return 1003;
        }
        if (!algBuild.isCertSupported(data)) {
            return 1004;
        }
        boolean res = false;
        try {
            res = certManager.importCert(containerName, keyUsage, data);

        } catch (Exception e) {
            e.printStackTrace();
            return 1005;
        }

        if (res) {
            return 1;
        } else {
            return 1005;
        }
    }

    @Override
    public int importEncryptionKeyPair(String containerName, byte[] cert, byte[] encCert,
                                       byte[] encpriKey, int encAlg) {
        return 1;
    }


    @Override
    public int importP12(String containerName, int coverType, byte[] oldPwd, byte[] newPwd)
            throws WSecurityEngineException {
        throw new WSecurityEngineException(1999, "importP12 no impl");
    }


    @Override
    public int writeFile(String fileName, byte[] input) {
        return dataManager.writeFile(fileName, input);
    }

    @Override
    public byte[] readFile(String fileName) {
        return dataManager.readFile(fileName);
    }

    @Override
    public int deleteFile(String fileName) {
        if (!isLogin) {
            return -1;
        }
        return dataManager.deleteFile(fileName);
    }

    @Override
    public Vector<String> getFileList() {
        return dataManager.getFileList();

    }


    @Override
    public byte[] pubKeyEncryption(String alias, int type, byte[] data) throws WSecurityEngineException {
        throw new WSecurityEngineException(1999, "pubKeyEncryption no impl");
    }

    @Override
    public int generateKeyPair(String containerName, int alg) throws WSecurityEngineException {

        if (!isLogin) {
            return 1001;
        } else {
            try {
                IWSexAsymmAlg asymm = algBuild.buildAsymm(alg);
                Hashtable keyContent = asymm.generateKeyPairJNI();
                CertKey certKey = new CertKey();
                certKey.setCertType(alg);
                certKey.setKeyUse(2);
                byte[] pubkey = (byte[]) keyContent.get("PUBLICKEY");
                byte[] priKey = (byte[]) keyContent.get("PRIVATEKEY");
                priKey = priEncrypt(pin, priKey);
                certKey.setPriKey(priKey);
                certKey.setPubKey(pubkey);
                boolean flag = certManager.addCert(containerName, CertKeyBuild.getByteCert(certKey), null);
                if (flag) {
                    return 1;
                } else {
                    return -1;
                }
            } catch (IOException e) {
                e.printStackTrace();
                throw new WSecurityEngineException(1017, e);
            }

        }
    }

    /**
     * Binds a PIN to this device: PIN plus serial goes through CryptoUtil.generateSM3Key, and the
     * result is Base64-encoded for the native calls.
     */
    private String getEncodePin(String userPin) {
        return Base64.encode(CryptoUtil.generateSM3Key((userPin + deviceID).toCharArray()));
    }

    /**
     * The value depends only on the serial captured by setEnv, so it stays the same across calls
     * and sessions on one device.
     */
    private String getDeviceID() {
        return Base64.encode(CryptoUtil.generateSM3Key(("BJCA" + deviceID + "LYDHXW").toCharArray()));
    }

    /**
     * Encrypts data natively under the device value and the encoded PIN; it is used both for the
     * slot-1 check value and for generated private keys.
     */
    private byte[] priEncrypt(String userPin, byte[] data) {
        return sec.priEncrypt(getDeviceID(), getEncodePin(userPin), data, data.length);
    }

    /**
     * These public native pass-throughs take the device ID as given and do not derive it with
     * getDeviceID; the lengths sent are string lengths in chars, or the array length.
     */
    public byte[] encryptPin(String dedvID, String pin) {
        return sec.encryptPin(dedvID, dedvID.length(), pin, pin.length());
    }

    public byte[] decryptPin(String dedvID, byte[] pin) {
        return sec.decryptPin(dedvID, dedvID.length(), pin, pin.length);
    }


}

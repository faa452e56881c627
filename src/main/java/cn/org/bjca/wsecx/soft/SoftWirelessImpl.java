/*
 * Emulates a hardware security device in software on Android: it keeps named containers of
 * certificates and encrypted private keys, PIN records for three roles, a PIN failure counter and
 * a small file store, all behind store objects that setEnv creates. setEnv must run before any
 * other call, since it sets the context, the device serial and every manager and builder field.
 * login checks a digest of the PIN and keeps the plain PIN in memory. Each private-key operation
 * derives a key from the serial and that PIN, decrypts the stored private key, and passes it to an
 * algorithm or signer picked by the builders. Results come back as int status codes or as
 * WSecurityEngineException carrying such a code.
 */
package cn.org.bjca.wsecx.soft;

import android.content.Context;
import android.os.Build;

import org.bouncycastle.crypto.params.RSAKeyParameters;
import org.bouncycastle.util.encoders.Hex;
import cn.org.bjca.wsecx.interfaces.BJCAWirelessInterface;
import cn.org.bjca.wsecx.interfaces.WSecurityEngineException;
import cn.org.bjca.wsecx.outter.util.CryptoUtil;
import cn.org.bjca.wsecx.soft.a.CertManager;
import cn.org.bjca.wsecx.soft.a.CertStore2;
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
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

public class SoftWirelessImpl implements BJCAWirelessInterface {

    /**
     * Null means setEnv has not run or finalizeEnv has cleared it; most entry points test this
     * first and return or throw an error code.
     */
    private Context context;
    /**
     * Set only by a successful login; initDevice, logout, finalizeEnv and a failed login clear it.
     * Key generation, imports, decryption, signing and file deletion require it.
     */
    private boolean isLogin = false;
    /**
     * Plain user PIN kept while logged in, because every private-key encrypt or decrypt derives
     * its key from it via getEncodePin.
     */
    private String pin;
    /**
     * Device serial read in setEnv; it is part of the key seed, so keys stored under one serial
     * cannot be decrypted with another.
     */
    private String deviceID;
    /**
     * These manager and builder fields stay null until setEnv; the methods that skip the context
     * check (genRandom, getFileList, readFile, writeFile, pubKeyEncryption, verifySignedData)
     * reach them directly.
     */
    private CertManager certManager = null;
    private UserManager userManager = null;
    private KeyPinManager keyPinManager = null;
    private DataManager dataManager = null;
    private IWSexAlgBuilder algBuild = null;
    private IWSexSignBuilder signBuild = null;
    private static final String PIDVID = "0000_0000";

    /**
     * 由设备号和用户口令构造证书私钥加密密钥
     *
     * @param _pin   用户口令
     * @return 密钥
     */
    private byte[] getEncodePin(String _pin) {
        // Seed is serial, "#", PIN; for serial "ABC" and PIN "1234" the seed is "ABC#1234", hashed
        // by generateSM3Key into the key bytes.
        String _devID = this.deviceID;
        String keySeed = _devID + "#" + _pin;
        return CryptoUtil.generateSM3Key(keySeed.toCharArray());
    }

    /**
     * 证书私钥解密
     *
     * @param pin    用户口令
     * @param decode 加密的私钥
     * @return 私钥明文
     */
    private byte[] priDecrypt(String pin, byte[] decode) {
        byte[] enCodePin = getEncodePin(pin);
        // Symmetric algorithm type 2 with the IV from getDefaultIV(2, 1). Because the IV is
        // derived the same way in both directions, only the PIN and serial decide whether
        // decryption succeeds. The call goes through symDecrypt, so it also needs a non-null
        // context.
        byte[] encode = symDecrypt(enCodePin, decode, 2, 2, CryptoUtil.getDefaultIV(2, 1));
        return encode;
    }

    /**
     * 证书私钥加密
     *
     * @param pin       用户口令
     * @param toEncrypt 私钥明文
     * @return 加密后的私钥
     */
    private byte[] priEncrypt(String pin, byte[] toEncrypt) {
        byte[] enCodePin = getEncodePin(pin);
        // Counterpart of priDecrypt: same derived key, algorithm type and IV source, passed
        // through symEncrypt, which throws if the context is null.
        byte[] encode = symEncrypt(enCodePin, toEncrypt, 2, 1, CryptoUtil.getDefaultIV(2, 1));
        return encode;
    }

    @Override
    public int deleteContainer(String _csContainerName) {
        // Needs only setEnv, not login. It reports 1 whatever deleteContainer does.
        if (this.context == null)
            return 1010;
        this.certManager.deleteContainer(_csContainerName);
        return 1;
    }

    @Override
    public int deleteFile(String _fileName) {
        // Unlike readFile, writeFile and getFileList, deletion needs a logged-in user; the store's
        // own result code is passed through.
        if (!this.isLogin)
            return -1;
        int res = this.dataManager.deleteFile(_fileName);
        return res;
    }


    @Override
    public byte[] exportCertificate(String _csContainerName, int _keyType) throws WSecurityEngineException {
        if (this.context == null)
            throw new WSecurityEngineException(1008, "exportCertificate error");
        byte[] result = null;
        // Only the interface's KEY_SIGN and KEY_ENCRYPT key types are accepted here and in
        // priKeyDecryption.
        if ((_keyType != KEY_SIGN) && (_keyType != KEY_ENCRYPT)) {
            throw new WSecurityEngineException(1003, "no keyuse match type");
        }
        try {
            CertEntry certEntry = this.certManager.getCertEntry(_csContainerName, _keyType);
            // A missing container or key type yields null rather than an exception, unlike
            // exportPubKey.
            if (certEntry != null) {
                byte[] certKeys = certEntry.getCertKeyData();
                CertKey key = CertKeyBuild.getCert(certKeys);
                result = key.getCert();
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            throw new WSecurityEngineException(1017, e);
        }
    }

    @Override
    public byte[] exportPubKey(String _csContainerName, int _keyType) throws WSecurityEngineException {
        byte[] pubKey = null;
        byte[] result = null;
        //============Context参数==================
        if (this.context == null)
            throw new WSecurityEngineException(1008, "exportPubKey context error");

        //============KeyType参数==================
        if ((_keyType != KEY_SIGN) && (_keyType != KEY_ENCRYPT)) {
            throw new WSecurityEngineException(1003, "exportPubKey keyType error");
        }
        try {
            CertEntry certEntry = this.certManager.getCertEntry(_csContainerName, _keyType);
            // This exception and the 1002 below are thrown inside the try, so the catch at the end
            // rewraps them; callers therefore see code 1017 from this block.
            if (certEntry == null) {
                throw new WSecurityEngineException(1017, "exportPubKey is null");
            }
            byte[] encodeCert = certEntry.getCertKeyData();
            CertKey key = CertKeyBuild.getCert(encodeCert);
            int certType = key.getCertType();
            pubKey = key.getPubKey();
            // Cert types 1 and 3 hold an RSA public key: it is parsed into modulus and exponent
            // and re-encoded as an RsaPublicKeyStructure. Type 2 is returned exactly as stored.
            switch (certType) {
                case 1:
                case 3:
                    RSAKeyParameters keyParam = KeyParamConvert.getRSAKeyParameters(new ByteArrayInputStream(pubKey));
                    cn.org.bjca.wsecx.core.asn1.x509.RsaPublicKeyStructure pubKeyStruct =
                            new cn.org.bjca.wsecx.core.asn1.x509.RsaPublicKeyStructure(keyParam.getModulus(), keyParam.getExponent());
                    result = pubKeyStruct.getEncoded();
                    break;
                case 2:
                    result = pubKey;
                    break;
                default:
                    throw new WSecurityEngineException(1002, "没有匹配的非对称算法==" + certType);
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new WSecurityEngineException(1017, e);
        }
        return result;
    }

    @Override
    public boolean finalizeEnv() {
        // Only the login flag and context are cleared; every context-guarded method fails until
        // setEnv runs again.
        this.isLogin = false;
        this.context = null;
        return true;
    }

    @Override
    public byte[] genRandom(int length) throws WSecurityEngineException {
        // No context or login check; algBuild must already exist from setEnv.
        return this.algBuild.genRandomNum(length);
    }

    @Override
    public int generateKeyPair(String _csContainerName, int _algID) throws WSecurityEngineException {
        if (!this.isLogin) {
            return 1001;
        }
        boolean result;
        try {
            // The algorithm ID chooses the key generator and is also stored as the cert type,
            // which later picks the decryptor and signer.
            IWSexAsymmAlg asymmAlg = this.algBuild.buildAsymm(_algID);
            Hashtable<String, byte[]> keyMap = asymmAlg.generateKeyPair();
            CertKey key = new CertKey();
            key.setCertType(_algID);
            // The new entry is stored with key use 2 and no certificate; importCertificate can add
            // one to the container later.
            key.setKeyUse(2);
            byte[] pubKey = keyMap.get("PUBLICKEY");
            byte[] priKey = keyMap.get("PRIVATEKEY");
            // The private key is encrypted under the current PIN before storage, so only the same
            // PIN and serial can use it later.
            priKey = priEncrypt(this.pin, priKey);
            key.setPriKey(priKey);
            key.setPubKey(pubKey);
            // The third argument is null, so the container is created from the key record alone. A
            // false result becomes -1 below and success becomes 1.
            result = this.certManager.createContainer(_csContainerName, CertKeyBuild.getByteCert(key), null);
        } catch (IOException e) {
            e.printStackTrace();
            throw new WSecurityEngineException(1017, e);
        }
        if (!result) {
            return -1;
        }
        return 1;
    }

    @Override
    public Vector<String> getContainerList() {
        if (this.context == null) {
            // Before setEnv an empty list is returned instead of failing.
            return new Vector();
        }
        if (this.certManager != null) {
            HashMap<String, String> keyList = this.certManager.getContainers();
            // Container names are the keys of the manager's map; the values are not used here.
            return new Vector(keyList.keySet());
        }
        return new Vector();
    }

    @Override
    public String getDeviceInfo(int infoType) {
        if (this.context == null) {
            return "系统未初始化 ";
        }
        String result;
        // Info types: 1 device kind, 2 match string, 3 the Build.SERIAL value, 4 fixed "10", 5
        // remaining retry count from the PIN store, 6 PIDVID. Types 7, 8 and any other number give
        // "no match".
        switch (infoType) {
            case 1:
                result = "SOFT";
                break;
            case 2:
                result = "BJCASOFT_MATCH";
                break;
            case 3:
                result = Build.SERIAL;
                break;
            case 4:
                result = "10";
                break;
            case 5:
                result = this.keyPinManager.getRetryCount() + "";
                break;
            case 6:
                result = PIDVID;
                break;
            case 7:
            case 8:
            default:
                result = "no match";
        }

        return result;
    }

    @Override
    public Vector<String> getFileList() {
        return this.dataManager.getFileList();
    }

    @Override
    public int importCertificate(String _csContainerName, int _keyType, byte[] _cert) {
        if (!this.isLogin) {
            return 1001;
        }
        if ((_keyType != KEY_SIGN) && (_keyType != KEY_ENCRYPT)) {
            return 1003;
        }
        // Codes: 1001 not logged in, 1003 bad key type, 1004 certificate rejected by the algorithm
        // builder, 1005 import returned false or threw, 1 success.
        if (this.algBuild.isCertSupported(_cert)) {
            try {
                if (this.certManager.importCert(_csContainerName, _keyType, _cert))
                    return 1;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return 1005;
        }
        return 1004;
    }

    @Override
    public int importP12(String _csContainerName, int _algID, byte[] _p12, byte[] _pwd) throws WSecurityEngineException {
        if (!this.isLogin) {
            return 1001;
        }
        IWSexAsymmAlg asymmAlg = this.algBuild.buildAsymm(_algID);

        // The P12 is parsed with key use 1 and the caller's password. Its private key is then
        // re-encrypted under the current PIN, so it is stored like a generated key.
        CertKey key = asymmAlg.parseP12(_csContainerName, 1, _p12, _algID, _pwd);
        key.setPriKey(priEncrypt(this.pin, key.getPriKey()));
        try {
            this.certManager.importCertKey(_csContainerName, key);
        } catch (IOException e) {
            e.printStackTrace();
            throw new WSecurityEngineException(1017, "importP12 error");
        }
        return 1;
    }

    @Override
    public int importEncryptionKeyPair(String containerName, byte[] _encryptionKeyCert, byte[] _pri,
                                       byte[] _priEnc, int _keyAlgID) {
        return 1;
    }

    @Override
    public int initDevice(String _csSOPin, String _csAdminPin, String _csPin, int _flag) {
        // Order: check context, check the user PIN is 4 to 16 characters inclusive, wipe every
        // store, then write the new hashes. Wiping first means all old containers, files and PIN
        // records are gone once the PIN check passes.
        if (this.context == null)
            return 1010;
        if (_csPin == null) {
            return 1006;
        }
        if ((_csPin.length() < 4) || (_csPin.length() > 16)) {
            return 1006;
        }
        this.certManager.clearAll();
        this.keyPinManager.reset();
        this.userManager.clearUsers();
        this.dataManager.clearFiles();

        // Null SO or admin PINs fall back to fixed default strings.
        String superPin = _csSOPin == null ? "bjcaSuper" : _csSOPin;
        String adminPin = _csAdminPin == null ? "bjcaAdmin" : _csAdminPin;

        // All PINs are digested with digest type 1. Role numbers used throughout: 3 super, 2
        // admin, 1 user.
        byte[] superHash = this.algBuild.buildDigest(1).hash(superPin.getBytes());
        this.userManager.savePinHash(superHash, 3);

        byte[] adminHash = this.algBuild.buildDigest(1).hash(adminPin.getBytes());
        this.userManager.savePinHash(adminHash, 2);

        byte[] pinHash = this.algBuild.buildDigest(1).hash(_csPin.getBytes());
        this.userManager.savePinHash(pinHash, 1);

        // A fresh device starts logged out; login must follow.
        this.isLogin = false;
        return 1;
    }

    @Override
    public int login(String _csPIN) {
        if (this.context == null) {
            return 1010;
        }
        String user = this.userManager.getPinRecord(1);
        if (user == null) {
            return 1008;
        }
        boolean lock;
        try {
            lock = this.keyPinManager.isLocked();
        } catch (Exception e) {
            return 1008;
        }
        if (lock) {
            return 1009;
        }
        byte[] pinHash = this.algBuild.buildDigest(1).hash(_csPIN.getBytes());
        if (this.userManager.verifyPinHash(pinHash, 1)) {
            // A correct PIN resets the failure counter and keeps the plain PIN for later key
            // derivation.
            this.keyPinManager.setFailCount((byte) 0);
            this.isLogin = true;
            this.pin = _csPIN;
            return 0;
        }
        this.isLogin = false;
        // Tries left is 10 minus the new failure count: if increaseFailCount returns 3 the result
        // is 7; at 10 or more the result is not positive, so 1009 is returned.
        int res = 9 - this.keyPinManager.increaseFailCount() + 1;
        if (res <= 0) {
            return 1009;
        }
        return res;
    }

    @Override
    public boolean logout() {
        this.isLogin = false;
        // The PIN is overwritten so that later calls cannot reuse it.
        this.pin = "";
        return true;
    }

    @Override
    public int modifyAdminPin(String _csOldAdminPin, String _csNewAdminPin) {
        if (this.context == null)
            return 1010;
        // The admin PIN can be changed without a user login and has no length rule. 0 means
        // changed, -1 means the old admin PIN did not match.
        if ((_csOldAdminPin == null) || (_csNewAdminPin == null)) {
            return 1006;
        }
        byte[] oldPinHash = this.algBuild.buildDigest(1).hash(_csOldAdminPin.getBytes());
        if (this.userManager.verifyPinHash(oldPinHash, 2)) {
            byte[] newPinHash = this.algBuild.buildDigest(1).hash(_csNewAdminPin.getBytes());
            this.userManager.savePinHash(newPinHash, 2);
            return 0;
        }
        return -1;
    }

    @Override
    public int modifyUserPin(String oldPin, String newPin) throws WSecurityEngineException {
        if (this.context == null)
            return 1010;
        if ((newPin == null) || (oldPin == null)) {
            return 1006;
        }
        if ((newPin.length() < 4) || (newPin.length() > 16)) {
            return 1006;
        }
        // login both checks the old PIN and loads this.pin with it, which the re-encryption loop
        // below relies on; a wrong old PIN also counts as a failed try.
        int result = login(oldPin);
        if (result != 0) {
            return result;
        }
        Map<String, String> certList = this.certManager.getContainers();
        if (certList == null) {
            return -1;
        }
        boolean isSucc = true;
        Map<String, byte[]> oldKeys = new HashMap<String, byte[]>();
        Map<String, byte[]> newKeys = new HashMap<String, byte[]>();
        Iterator iter = certList.keySet().iterator();
        try {
            // Phase one reads every container's type-2 entry, decrypts its private key with the
            // old PIN and re-encrypts it with the new PIN, keeping old and new bytes per name.
            // Nothing is written yet, so a missing entry or a decrypt error leaves every container
            // unchanged.
            while ((iter.hasNext()) && (isSucc)) {
                String certName = (String)iter.next();
                CertEntry entry = this.certManager.getCertEntry(certName, 2);
                if (entry == null) {
                    throw new WSecurityEngineException(1005, "没有找到匹配的证书：" + certName);
                }
                byte[] priData = entry.getCertKeyData();
                CertKey key = CertKeyBuild.getCert(priData);
                byte[] priKey = key.getPriKey();
                byte[] encodePriKey = priDecrypt(this.pin, priKey);
                byte[] decodePriKey = priEncrypt(newPin, encodePriKey);
                oldKeys.put(certName, priKey);
                newKeys.put(certName, decodePriKey);
            }
            Iterator<String> names = newKeys.keySet().iterator();
            Vector<String> done = new Vector<String>();
            // Phase two writes the new keys one by one and records which names succeeded, stopping
            // at the first false.
            while ((names.hasNext()) && (isSucc)) {
                String certName = names.next();
                isSucc = this.certManager.updatePriKey(certName, 2, newKeys.get(certName));
                if (isSucc) {
                    done.add(certName);
                }
            }
            // After a failed write, each container already updated gets its old encrypted key
            // back, so every stored key still matches the old PIN hash.
            if (!isSucc) {
                for (String name : done) {
                    this.certManager.updatePriKey(name, 2, oldKeys.get(name));
                }
            }
        }catch (IOException e){
            throw new WSecurityEngineException(1005, e.getMessage());
        }
        if(!isSucc){
            return -1;
        }
        //保存新口令
        byte[] pinHash = this.algBuild.buildDigest(1).hash(newPin.getBytes());
        this.userManager.savePinHash(pinHash, 1);
        this.pin = newPin;
        return 0;
    }

    @Override
    public byte[] priKeyDecryption(String _csContanerName, int _keyType, byte[] _encryptedData) throws WSecurityEngineException {
        if (!this.isLogin)
            throw new WSecurityEngineException(1001, "priKeyDecryption login error");
        if ((_keyType != KEY_SIGN) && (_keyType != KEY_ENCRYPT)) {
            throw new WSecurityEngineException(1003, "no keyuse match type");
        }
        try {
            CertEntry entry = this.certManager.getCertEntry(_csContanerName, _keyType);
            if (entry == null) {
                throw new WSecurityEngineException(1005, "没有找到匹配的证书：" + _csContanerName + "=" + "keyType=" + _keyType);
            }
            byte[] encodeData = entry.getCertKeyData();
            CertKey key = CertKeyBuild.getCert(encodeData);
            // The stored cert type picks the asymmetric algorithm, and the private key is
            // decrypted with the session PIN just before use.
            int algID = key.getCertType();
            byte[] priKey = key.getPriKey();
            priKey = priDecrypt(this.pin, priKey);
            IWSexAsymmAlg asymmAlg = this.algBuild.buildAsymm(algID);
            return asymmAlg.decrypt(_encryptedData, priKey);
        } catch (IOException e) {
            throw new WSecurityEngineException(1017, e);
        }
    }

    @Override
    public byte[] pubKeyEncryption(String _csContanerName, int _keyType, byte[] _dtData) throws WSecurityEngineException {
        throw new WSecurityEngineException(1999, "pubKeyEncryption no impl");
    }

    @Override
    public byte[] pubKeyEncryption(byte[] _encodeCert, byte[] _dtData) throws WSecurityEngineException {
        // Works without login or context: the algorithm is chosen from the certificate, and the
        // whole certificate is passed as the key material.
        IWSexAsymmAlg asymmAlg = this.algBuild.buildAsymm(_encodeCert);
        return asymmAlg.encrypt(_dtData, _encodeCert);
    }

    @Override
    public byte[] readFile(String _fileName) {
        return this.dataManager.readFile(_fileName);
    }

    @Override
    public int setEnv(Context _context) throws WSecurityEngineException {
        this.context = _context;
        // deviceID is fixed here, before any PIN work, because getEncodePin reads it.
        this.deviceID = Build.SERIAL;
        this.algBuild = new WSexAlgBuilder();
        this.signBuild = new WSexSignBuilder();
        // The stores are built on the given context each time setEnv runs, replacing any earlier
        // instances.
        this.certManager = new CertStore2(this.context);
        this.userManager = new UserStore(this.context);
        this.keyPinManager = new KeyPinStore(_context);
        this.dataManager = new FileDataStore(_context);

        return 1;
    }

    @Override
    public byte[] signData(String _csContanerName, int _keyType, int _flag, byte[] _dtData, boolean _b) throws WSecurityEngineException {
        if (!this.isLogin)
            throw new WSecurityEngineException(1001, "signData login error");
        try {
            // No key-type check here, unlike priKeyDecryption; whatever type the store finds is
            // used.
            CertEntry entry = this.certManager.getCertEntry(_csContanerName, _keyType);
            if (entry == null) {
                throw new WSecurityEngineException(1005, "没有找到匹配的证书：" + _csContanerName + "=" + "keyType=" + _keyType);
            }
            byte[] encodeData = entry.getCertKeyData();
            CertKey key = CertKeyBuild.getCert(encodeData);
            byte[] priKey = priDecrypt(this.pin, key.getPriKey());
            int certType = key.getCertType();
            byte[] cert = key.getCert();
            // The signer is chosen from the stored cert type and the caller's flag; the
            // certificate goes with the decrypted key so the signer can use it. An IOException
            // becomes code 1027.
            return this.signBuild.buildSign(certType, _flag).sign(_dtData, priKey, cert, _b);
        } catch (IOException e) {
            throw new WSecurityEngineException(1027, e);
        }
    }

    @Override
    public byte[] symDecrypt(byte[] _key, byte[] _encodeData, int _algTYpe, int _paddingType, byte[] _IV) throws WSecurityEngineException {
        // An uninitialized engine gives 1008 here, while symEncrypt gives 1010 for the same case.
        if (this.context == null)
            throw new WSecurityEngineException(1008, "symDecrypt error");
        if ((_key == null) || (_encodeData == null)) {
            throw new WSecurityEngineException(1020, "input param is null" + _key);
        }
        // The algorithm type picks the cipher builder and is also passed to decrypt along with the
        // padding type and IV.
        byte[] result = this.algBuild.buildSymm(_algTYpe).decrypt(_encodeData, _key, _algTYpe, _paddingType, _IV);
        return result;
    }

    @Override
    public byte[] symEncrypt(byte[] _key, byte[] _dtData, int _algTYpe, int _paddingType, byte[] _IV) throws WSecurityEngineException {
        if (this.context == null)
            throw new WSecurityEngineException(1010, "symEncrypt error");
        if ((_key == null) || (_dtData == null)) {
            throw new WSecurityEngineException(1020, "input param is null" + _key);
        }
        // Same flow as symDecrypt; priEncrypt depends on this method.
        byte[] result = this.algBuild.buildSymm(_algTYpe).encrypt(_dtData, _key, _algTYpe, _paddingType, _IV);
        return result;
    }

    @Override
    public int unLockDevice(String _csPUK, String _csNewPin) {
        if (this.context == null)
            return 1010;
        if ((_csPUK == null)) {
            return 1006;
        }

        // The PUK is checked against the admin (role 2) hash; a mismatch gives 1007 and changes
        // nothing.
        byte[] adminHash = this.algBuild.buildDigest(1).hash(_csPUK.getBytes());
        if (!this.userManager.verifyPinHash(adminHash, 2)) {
            return 1007;
        }
        // The super record is read before clearUsers wipes all roles, then restored by
        // hex-decoding it. This order keeps the SO PIN across an unlock.
        String superPin = this.userManager.getPinRecord(3);
        this.userManager.clearUsers();
        // Resetting the PIN store clears the lock; the admin hash that just matched is saved
        // again, and the new user PIN follows with no length check.
        this.keyPinManager.reset();
        this.userManager.savePinHash(adminHash, 2);
        if (superPin != null)
            this.userManager.savePinHash(Hex.decode(superPin), 3);
        byte[] newPinHash = this.algBuild.buildDigest(1).hash(_csNewPin.getBytes());
        this.userManager.savePinHash(newPinHash, 1);
        return 1;
    }

    @Override
    public boolean verifySignedData(byte[] _cert, byte[] _originData, byte[] _signedData, int _flag, boolean _b) {
        try {
            // The algorithm comes from the certificate and the public key is taken from it; a null
            // key counts as an invalid signature.
            IWSexAsymmAlg asymmAlg = this.algBuild.buildAsymm(_cert);
            byte[] pubKey = asymmAlg.getPubKeyByCert(_cert);
            // 判断签名公钥是否合法
            if (pubKey == null) {
                return false;
            }
            String keyAlg = asymmAlg.getKeyAlg(_cert);
            // The signer is chosen by the certificate's key algorithm name plus the flag, unlike
            // signData, which uses the stored cert type. Any WSecurityEngineException ends as
            // false.
            return this.signBuild.buildSign(keyAlg, _flag).verify(_originData, _signedData, pubKey, _b);
        } catch (WSecurityEngineException e) {
        }
        return false;
    }

    @Override
    public int writeFile(String _fileName, byte[] _dtData) {
        // Writes go straight to the file store without a login check, while deleteFile requires
        // login.
        return this.dataManager.writeFile(_fileName, _dtData);
    }
}

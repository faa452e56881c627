/*
 * Implements the application-level crypto API. It checks inputs, reads the active container
 * (alias, login state, algorithm settings) from a ContainerConfig, and passes key operations to a
 * BJCAWirelessInterface device layer. Certificates travel as Base64 strings, and an algorithm
 * builder parses them to learn the key algorithm (RSA-1024, RSA-2048 or SM2-256). That algorithm
 * then picks the hash, the signature OID and the envelope generator. Electronic stamps are six
 * fields joined by a four-backtick separator; the StampPart ordinals index those fields when a
 * stamp is split for picture extraction or verification. PKCS#7 signing and enveloping pass this
 * object to the CMS generators.
 */
package cn.org.bjca.wsecx.core.impl;

import cn.org.bjca.wsecx.core.asn1.DERObjectIdentifier;
import cn.org.bjca.wsecx.core.asn1.pkcs.PkcsObjectIds;
import cn.org.bjca.wsecx.core.asn1.x509.X509CertificateStructure;
import cn.org.bjca.wsecx.core.cms.envelope.EnvelopedDataGenerator;
import cn.org.bjca.wsecx.core.cms.envelope.RsaEnvelopedDataGenerator;
import cn.org.bjca.wsecx.core.cms.envelope.Sm2EnvelopedDataGenerator;
import cn.org.bjca.wsecx.core.cms.signed.ByteArrayContent;
import cn.org.bjca.wsecx.core.cms.signed.CmsAlgorithmIds;
import cn.org.bjca.wsecx.core.cms.signed.SignedDataGenerator;
import cn.org.bjca.wsecx.core.cms.signed.SignedDataParser;
import cn.org.bjca.wsecx.core.cms.signed.SignerInfo;
import org.bouncycastle.crypto.Digest;
import org.bouncycastle.crypto.digests.MD5Digest;
import org.bouncycastle.crypto.digests.SHA1Digest;
import org.bouncycastle.crypto.digests.SM3Digest;
import cn.org.bjca.wsecx.core.math.ec.EccPoint;
import cn.org.bjca.wsecx.interfaces.BJCAWirelessInterface;
import cn.org.bjca.wsecx.interfaces.ConnectionDevice;
import cn.org.bjca.wsecx.interfaces.WSecurityEngineException;
import cn.org.bjca.wsecx.outter.WSecXAppInterface;
import cn.org.bjca.wsecx.outter.WSecurityEnginePackage;
import cn.org.bjca.wsecx.outter.encoder.Base64;
import cn.org.bjca.wsecx.outter.res.ContainerConfig;
import cn.org.bjca.wsecx.outter.util.ByteUtil;
import cn.org.bjca.wsecx.outter.util.CryptoUtil;
import cn.org.bjca.wsecx.soft.build.IWSexAlgBuilder;
import cn.org.bjca.wsecx.soft.build.IWSexAsymmAlg;
import cn.org.bjca.wsecx.soft.build.WSexAlgBuilder;
import cn.org.bjca.wsecx.soft.build.sign.IWSexSign;
import cn.org.bjca.wsecx.soft.build.sign.IWSexSignBuilder;
import cn.org.bjca.wsecx.soft.build.sign.WSexSignBuilder;
import cn.org.bjca.wsecx.soft.sm.Sm3PublicKeyDigest;
import cn.org.bjca.wsecx.soft.sm.ecc.EccKeyDecoder;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;
import java.security.cert.CertSelector;
import java.security.cert.CertStore;
import java.security.cert.X509Certificate;
import java.util.Collection;
import java.util.Iterator;

/**
 * Holds no crypto state of its own beyond the two injected collaborators and the two builders, so
 * every call re-parses the certificate it needs.
 */
public class WSecXAppInterfaceImpl implements WSecXAppInterface {
    /**
     * Device layer that owns the keys; exporting, signing, private decryption, public encryption,
     * random generation and symmetric ciphering all go through it.
     */
    private BJCAWirelessInterface wirelessInterface;
    /**
     * Supplies the container alias, the login flag and the symmetric and hash settings; setConfig
     * can replace it between calls, and several methods write the chosen algorithm back into it.
     */
    private ContainerConfig containerConfig;
    /**
     * Parses Base64 or DER certificates into an algorithm object; buildAsymm returning null means
     * the certificate's algorithm was not recognised.
     */
    private IWSexAlgBuilder algBuilder = new WSexAlgBuilder();
    /**
     * Builds the verifier used by verifySignedData from a key-algorithm string and a hash
     * selector.
     */
    private IWSexSignBuilder signBuilder = new WSexSignBuilder();

    public WSecXAppInterfaceImpl(BJCAWirelessInterface wirelessInterface, ContainerConfig containerConfig) {
        this.wirelessInterface = wirelessInterface;
        this.containerConfig = containerConfig;
    }

    @Override
    public String decodeP7EnvelopedData(String cert, String p7Data) throws WSecurityEngineException {
        throw new WSecurityEngineException(1999, "decodeP7EnvelopedData no impl");
    }

    /**
     * Wraps plain in a PKCS#7 enveloped structure for the certificate's owner and returns it
     * Base64-encoded; the generator is picked from the certificate's key algorithm.
     */
    @Override
    public String encodeP7EnvelopedData(byte[] plain, String cert) throws WSecurityEngineException {
        if (plain == null) {
            throw new WSecurityEngineException(1020, "signData参数输入为空");
        }
        // RSA is the default content OID; only the SM2 branch below replaces it, so both RSA sizes
        // keep this value.
        DERObjectIdentifier digestOID = PkcsObjectIds.envelopedRsa;
        String recipientCert = cert;
        // Returns null for certificates whose algorithm the builder cannot handle, which is turned
        // into error 1040 before any decoding is attempted.
        IWSexAsymmAlg tracer = algBuilder.buildAsymm(cert);
        if (tracer == null) {
            throw new WSecurityEngineException(1040, "ALG no found");
        }
        byte[] certByte = Base64.decode(cert);
        String baseStr = tracer.getKeyAlg(certByte);
        EnvelopedDataGenerator tracerP7;
        // Exact string match on the builder's label: "RSA-1024" and "RSA-2048" share the RSA
        // generator, "SM2-256" uses the SM2 one, and any other label is rejected with the same
        // 1040 code.
        if (baseStr.equals("RSA-1024") || baseStr.equals("RSA-2048")) {
            tracerP7 = new RsaEnvelopedDataGenerator();
            tracerP7.addRsaRecipient(recipientCert);
        } else if (baseStr.equals("SM2-256")) {
            tracerP7 = new Sm2EnvelopedDataGenerator();
            tracerP7.addSm2Recipient(recipientCert);
            digestOID = PkcsObjectIds.envelopedSm2;
        } else {
            throw new WSecurityEngineException(1040, "ALG no found");
        }
        // Records the recipient's key algorithm in the shared config while keeping its current
        // hash setting, so later steps that read the config see the algorithm just chosen.
        getConfig().setAsymmAlg(baseStr, getConfig().getAlgHash());
        try {
            // Passes this object to generate as well as the content; any failure inside generation
            // or DER encoding is rethrown as code 1040 wrapping the cause.
            return Base64.encode(tracerP7.generate(digestOID, this, new ByteArrayContent(plain), null).getEncoded());
        } catch (Exception e) {
            throw new WSecurityEngineException(1040, e);
        }
    }

    @Override
    public boolean finalizeEnv() {
        return wirelessInterface.finalizeEnv();
    }

    /**
     * Rejects zero and negative counts before reaching the device; a null result from the device
     * becomes error 1020 rather than being returned.
     */
    @Override
    public byte[] genRandom(int bitCounts) throws WSecurityEngineException {
        if (bitCounts <= 0) {
            throw new WSecurityEngineException(1020, "产生的随机数长度不能小于零");
        }
        byte[] rand = wirelessInterface.genRandom(bitCounts);
        if (rand == null) {
            throw new WSecurityEngineException(1020, "产生的随机数错误:" + rand);
        }
        return rand;
    }

    /**
     * A null alias falls back to the container alias from the config, and fails with 1021 only
     * when that is null too; the result is always Base64 text.
     */
    @Override
    public String getCert(String alias, int keyType) throws WSecurityEngineException {
        if (alias == null) {
            if (containerConfig.getContainerAlias() == null) {
                throw new WSecurityEngineException(1021, "getCert没有查找到证书容器别名 ");
            }
            alias = containerConfig.getContainerAlias();
        }
        // A bound device supplies the certificate only for KEY_SIGN requests and only when its
        // stored text is not the literal string "null"; every other case exports from the device
        // layer by alias and key type.
        ConnectionDevice connectionDevice = WSecurityEnginePackage.getBinderDevice();
        if (connectionDevice != null && keyType == BJCAWirelessInterface.KEY_SIGN) {
            if (!connectionDevice.getCert().equals("null")) {
                return connectionDevice.getCert();
            }
        }
        // A null export becomes error 1004 instead of a null return, so callers such as signData
        // can decode the result without checking it.
        byte[] cert = wirelessInterface.exportCertificate(alias, keyType);
        if (cert == null) {
            throw new WSecurityEngineException(1004, "getCert 无法获取证书 " + cert + "name==" + alias + "==keyType==" + keyType);
        }
        return Base64.encode(cert);
    }

    /**
     * Field 21 is answered here with the key-algorithm label, or the string "NULL" when the
     * builder does not recognise the certificate; every other field is delegated to the builder.
     */
    @Override
    public Object getCertInfo(String cert, int field) throws WSecurityEngineException {
        if (cert == null) {
            throw new WSecurityEngineException(1004, "非法证书base64格式");
        }
        byte certByte[] = Base64.decode(cert);
        if (certByte == null) {
            throw new WSecurityEngineException(1004, "非法证书格式");
        }
        // 21：返回证书的密钥算法
        if (field == 21) {
            IWSexAsymmAlg tracer = algBuilder.buildAsymm(certByte);
            if (tracer != null) {
                return tracer.getKeyAlg(certByte);
            } else {
                return "NULL";
            }
        } else {
            // The int field is narrowed to a byte, so values above 127 wrap; for example 200 is
            // passed as -56.
            return algBuilder.getCertInfo(certByte, (byte) field);
        }
    }

    @Override
    public ContainerConfig getConfig() {
        return containerConfig;
    }

    /**
     * Returns the raw picture when the decoded bytes start with the two-character tag "ES" in
     * either case; any other input is returned unchanged as the same Base64 string.
     */
    @Override
    public String getEleStamp(String eleBase64) throws WSecurityEngineException {
        byte[] ele = Base64.decode(eleBase64);
        String tag = ByteUtil.byteTOString(ele, 0, 2);
        if (tag.equalsIgnoreCase("ES")) {
            // Reads a 4-byte length at offset 12 and copies that many bytes starting at offset
            // 328; a length that runs past the array end makes arraycopy throw.
            int imageLen = ByteUtil.byteTOIntR(ele, 12, 4);
            byte[] image = new byte[imageLen];
            System.arraycopy(ele, 328, image, 0, imageLen);
            eleBase64 = Base64.encode(image);
        }
        return eleBase64;
    }

    @Override
    public byte[] getExtCertInfo(String cert, String oid) throws WSecurityEngineException {
        byte certByte[] = Base64.decode(cert);
        if (certByte == null) {
            throw new WSecurityEngineException(1014, "非法证书base64格式");
        }
        return new WSexAlgBuilder().getExtCertInfo(certByte, oid);
    }

    /**
     * Same alias fallback as getCert, but a missing public key yields null rather than an
     * exception, so callers must check the result.
     */
    @Override
    public String getPubKey(String alias, int keyType) throws WSecurityEngineException {
        if (alias == null) {
            if (containerConfig.getContainerAlias() == null) {
                throw new WSecurityEngineException(1021, "getCert 没有查找到证书容器别名 ");
            }
            alias = containerConfig.getContainerAlias();
        }
        byte[] pubKey = wirelessInterface.exportPubKey(alias, keyType);
        if (pubKey != null) {
            return new String(Base64.encode(pubKey));
        } else {
            return null;
        }
    }

    /**
     * Pulls the picture out of a stamp string built by signEleStamp and then strips any "ES"
     * wrapper through getEleStamp.
     */
    @Override
    public String getSignEleStamp(String elestamp) throws WSecurityEngineException {
        String[] split = elestamp.split("````");
        // A stamp must split into exactly six parts, the ordinal of END; for example
        // "sig````pub````cert````time````alias````pic" passes, and a missing field fails with
        // 1020.
        if (split == null || split.length != StampPart.END.ordinal()) {
            throw new WSecurityEngineException(1020, "电子签章格式错误" + split.length);
        }
        // The picture part begins with "[`~][`~]", and each marker is four characters, so two
        // substring(4) calls drop both markers.
        String picBase64 = split[StampPart.PICTURE.ordinal()].substring(4).substring(4);
        // Cuts at the trailing "[`~]" marker; if no marker is present, the rest of the part is
        // kept whole.
        int picEnd = picBase64.indexOf("[`~]");
        if (picEnd != -1) {
            picBase64 = picBase64.substring(0, picEnd);
        }
        return getEleStamp(picBase64);
    }

    /**
     * Modes 0, 1 and 2 hash every input array in order as one stream with MD5, SHA-1 or SM3; mode
     * 3 uses only in[0] and the certificate's public key; other modes fail with 1002.
     */
    @Override
    public String hash(int hashMode, String cert, byte[]... in) throws WSecurityEngineException {
        // cert is read only in this branch; the plain modes ignore it.
        if(hashMode==3){//带证书公钥的SM3摘要
            IWSexAsymmAlg tracer = algBuilder.buildAsymm(cert);
            if (tracer == null) {
                throw new WSecurityEngineException(1040, tracer+" :ALG no found");
            }
            byte[] certByte = Base64.decode(cert);
            X509CertificateStructure x509Cert = tracer.getCert(certByte);
            // in[0] is the data hashed, and the library's DEFAULT_USER_ID goes in as the identity
            // mixed in with the key coordinates.
            byte[] digestWithPublicKey = digestWithPublicKey(in[0],x509Cert, Sm3PublicKeyDigest.DEFAULT_USER_ID);
            return Base64.encode(digestWithPublicKey);
        }else{//普通MD哈希，SHA1，SM3
            // This initial value is always replaced by the switch, which either assigns a digest
            // or throws.
            Digest digestHash = new MD5Digest();
            switch (hashMode) {
                case 0:
                    digestHash = new MD5Digest();
                    break;
                case 1:
                    digestHash = new SHA1Digest();
                    break;
                case 2:
                    digestHash = new SM3Digest();
                    break;
                default:
                    throw new WSecurityEngineException(1002, "no match algType===" + hashMode);
            }
            // Inputs are fed back to back, so hash(1, null, a, b) returns the SHA-1 of a followed
            // by b; a null element throws a NullPointerException.
            for (int i = 0; i < in.length; i++) {
                digestHash.update(in[i], 0, in[i].length);
            }
            byte[] digest = new byte[digestHash.getDigestSize()];
            digestHash.doFinal(digest, 0);
            return Base64.encode(digest);
        }
    }

    /**
     * True only when the decoded stamp starts with the two-character tag "ES", in either case.
     */
    @Override
    public boolean isEleStampFormat(String elestamp) throws WSecurityEngineException {
        byte[] stamp = Base64.decode(elestamp);
        String tag = ByteUtil.byteTOString(stamp, 0, 2);
        if (tag.equalsIgnoreCase("ES")) {
            return true;
        }
        return false;
    }

    /**
     * Requires a login and decrypts with the private key of the configured container for the given
     * key type; a null cipher text fails with 1020.
     */
    @Override
    public byte[] priKeyDecrypt(byte[] cipherText, int keyType) throws WSecurityEngineException {
        if (!containerConfig.isLogin()) {
            throw new WSecurityEngineException(1001, "请重新pin码登录");
        }
        if (cipherText == null) {
            throw new WSecurityEngineException(1020, "参数输入为空");
        }
        return wirelessInterface.priKeyDecryption(containerConfig.getContainerAlias(), keyType, cipherText);
    }

    /**
     * Encrypts with the public key in the supplied certificate through the device layer; cert and
     * plain must be non-null and the certificate must decode.
     */
    @Override
    public byte[] pubKeyEncrypt(String cert, byte[] plain) throws WSecurityEngineException {
        if (cert == null || plain == null) {
            throw new WSecurityEngineException(1020, "参数输入为空");
        }
        // Inputs of up to 117 bytes pass and 118 bytes or more fail with 1020; the check runs
        // before the certificate is decoded.
        if (plain.length > 117) {
            throw new WSecurityEngineException(1020, "加密数据不能大于117个字节:" + plain.length);
        }
        byte certByte[] = Base64.decode(cert);
        if (certByte == null) {
            throw new WSecurityEngineException(1014, "非法证书base64格式");
        }
        return wirelessInterface.pubKeyEncryption(certByte, plain);
    }

    /**
     * Replaces the shared config for all later calls, including the login flag and container alias
     * they check.
     */
    @Override
    public void setConfig(ContainerConfig config) {
        this.containerConfig = config;
    }

    /**
     * Passes -1 as the algorithm, so signData picks the hash from the signing certificate's key
     * algorithm.
     */
    @Override
    public String signData(byte[] in, int keyType, boolean isRandom) throws WSecurityEngineException {
        return signData(in, keyType, -1, isRandom);
    }

    /**
     * Signs an electronic stamp using the picture held by the bound device and the private key of
     * the configured container, then joins signature, public key, certificate, time in seconds,
     * alias and picture into one string.
     */
    @Override
    public String signEleStamp(String inData, long createTime, int keyType, int imageIndex, String imageEncoding) throws WSecurityEngineException {
        ConnectionDevice connectionDevice;
        // The device is checked before the login flag, so an unbound device fails with 1093 even
        // when the caller is not logged in.
        if ((connectionDevice = WSecurityEnginePackage.getBinderDevice()) == null) {
            throw new WSecurityEngineException(1093, "蓝牙数据没有绑定");
        }
        // The picture is read from the bound device; the imageIndex parameter plays no part in
        // selecting it.
        String imageBase64 = connectionDevice.getPicBase();
        if (!containerConfig.isLogin()) {
            throw new WSecurityEngineException(1001, "请重新pin码登录");
        }
        if (inData == null) {
            throw new WSecurityEngineException(1020, "参数输入为空" + inData);
        }
        //判断图片是否为空
        if (imageBase64 == null || imageBase64.trim().equals("")) {
            throw new WSecurityEngineException(1041, "介质中未发现图片");
        }
        // An "ES"-tagged image has its inner picture extracted the same way as in getEleStamp, so
        // the signed text and the stored picture are the extracted bytes.
        byte[] imageByte = Base64.decode(imageBase64);
        String tag = ByteUtil.byteTOString(imageByte, 0, 2);
        if (tag.equalsIgnoreCase("ES")) {
            int imageLen = ByteUtil.byteTOIntR(imageByte, 12, 4);
            byte[] image = new byte[imageLen];
            System.arraycopy(imageByte, 328, image, 0, imageLen);
            imageBase64 = Base64.encode(image);
        }
        //对图片进行签名
        String signEncode = "[`~]" + inData + "[`~]" + imageBase64 + "[`~]";
        String signAlias = containerConfig.getContainerAlias();
        // getCert may return the bound device's certificate for KEY_SIGN and otherwise exports by
        // alias and keyType.
        String certStr = getCert(signAlias, keyType);

        IWSexAsymmAlg tracer = algBuilder.buildAsymm(certStr);
        if (tracer == null) {
            throw new WSecurityEngineException(1040, tracer + " :ALG no found");
        }
        String pubkeyStr = null;
        byte[] pubkey = null;
        try {
            // The public key comes from the certificate, not from the device, so the stamp's key
            // field always matches its certificate field.
            pubkey = tracer.getPubKeyByCert(Base64.decode(certStr));
            pubkeyStr = Base64.encode(pubkey);
            if (pubkeyStr == null || certStr == null) {
                throw new WSecurityEngineException(1020, "读取公钥或证书错误");
            }
            // Signs the text encoded with imageEncoding through the 3-argument signData, which
            // checks the login and chooses the hash from the container's signing certificate; any
            // failure, including an unknown charset, becomes 1015.
            signEncode = signData(signEncode.getBytes(imageEncoding), keyType, false);
        } catch (Exception e) {
            throw new WSecurityEngineException(1015, signAlias + "===" + imageEncoding + "==签名底层错误：" + e.getMessage());
        }
        if (signEncode == null) {
            throw new WSecurityEngineException(1020, "厂商签名发生错误");
        }
        // 获取当前时间。
        if (createTime < 0 || createTime == -1) {
            // Negative times, including -1, mean "now"; other values are milliseconds.
            createTime = System.currentTimeMillis();
        }
        // Milliseconds are truncated to whole seconds; for example 5999 becomes "5".
        String currentTime = String.valueOf(createTime / 1000);
        StringBuffer strBuffer = new StringBuffer(1024);
        // The field order here must match StampPart, because getSignEleStamp and verifyEleStamp
        // index the split parts by those ordinals.
        strBuffer.append(signEncode).append("````").append(pubkeyStr).append("````")
                .append(certStr).append("````").append(currentTime).append("````")
                .append(containerConfig.getContainerAlias()).append("````").append("[`~][`~]")
                .append(imageBase64).append("[`~]");
        return strBuffer.toString();
    }

    /**
     * Builds a PKCS#7 SignedData over inData with the given certificate embedded and as the
     * signer; the signature and digest OIDs follow the certificate's key algorithm and algHash.
     */
    @Override
    public String signSignedDataPkcs7(byte[] inData, String cert, int algHash) throws WSecurityEngineException {

        if (inData == null || cert == null) {
            throw new WSecurityEngineException(1020, "signedDataPk1 参数输入为空");
        }

        SignedDataGenerator tracerp7 = new SignedDataGenerator();
        IWSexAsymmAlg tracer = algBuilder.buildAsymm(cert);

        if (tracer == null) {
            throw new WSecurityEngineException(1040, tracer + " :ALG no found");
        }
        byte[] certByte = Base64.decode(cert);
        String baseStr = null;
        baseStr = tracer.getKeyAlg(certByte);

        // RSA keeps the data OID and SHA1_WITH_RSA signature ID; the empty RSA branch below relies
        // on these defaults.
        DERObjectIdentifier digestOID = PkcsObjectIds.data;
        String sigAlgID = CmsAlgorithmIds.SHA1_WITH_RSA;
        // RSA-1024 and RSA-2048 keep the defaults, SM2-256 switches both the content OID and the
        // signature algorithm OID, and any other label fails with 1039.
        if (baseStr.equals("RSA-1024") || baseStr.equals("RSA-2048")) {

        } else if (baseStr.equals("SM2-256")) {
            digestOID = PkcsObjectIds.dataSm2;
            sigAlgID = "1.2.156.10197.1.501";
        } else {
            throw new WSecurityEngineException(1039, baseStr + " :Asymm ALG no found");
        }

        // SHA_1, SHA_256 and SM3 map to digest OIDs; any other algHash fails with 1039 before the
        // config is touched.
        String digestAlgID = CmsAlgorithmIds.DIGEST_SHA1;
        if (algHash == BJCAWirelessInterface.SHA_1) {
            digestAlgID = CmsAlgorithmIds.DIGEST_SHA1;
        } else if (algHash == BJCAWirelessInterface.SHA_256) {
            digestAlgID = CmsAlgorithmIds.DIGEST_SHA256;
        } else if (algHash == BJCAWirelessInterface.SM3) {
            digestAlgID = "1.2.156.10197.1.401";//SM3
        } else {
            throw new WSecurityEngineException(1039, algHash + " :hashAlg no found");
        }

        // Stores both the key algorithm and the chosen hash in the config before generation, so
        // the signing path reached through this object can read them.
        getConfig().setAsymmAlg(baseStr, algHash);

        try {
            X509CertificateStructure x509Cert = tracer.getCert(certByte);
            if (x509Cert == null) {
                throw new WSecurityEngineException(1014, "signSignedDataPkcs7 证书解析失败");
            }
            X509CertificateStructure[] x509Cs = {x509Cert};
            tracerp7.addCertificates(x509Cs);
            tracerp7.addSigner(x509Cert, sigAlgID, digestAlgID, null, null);
            // This object is passed as the signer engine. Measured against the other overload's
            // call, the third and fourth flags sit where useCertDigital and signTime go, so this
            // call uses false and true. The last flag differs, being true here.
            byte[] p7 = tracerp7.generate(digestOID, new ByteArrayContent(inData), false, true, this, false, true).getEncoded();
            if (p7 != null) {
                return Base64.encode(p7);
            }
            return null;
        } catch (Exception e) {
            throw new WSecurityEngineException(1039, e);
        }
    }

    /**
     * Uses the config's symmetric algorithm, its mode and that pair's default IV from CryptoUtil;
     * device errors become 1028, and a null result is returned as null.
     */
    @Override
    public String symmDecryptData(byte[] cipherText, byte[] key) throws WSecurityEngineException {

        if (key == null || cipherText == null) {
            throw new WSecurityEngineException(1020, "参数输入为空");
        }
        // The IV is derived from the same config values passed to the device, so encryption and
        // decryption with the same config use the same IV.
        byte[] defIV = CryptoUtil.getDefaultIV(containerConfig.getSymm(), containerConfig.getSymmMode());
        byte[] decrypted;
        try {
            decrypted = wirelessInterface.symDecrypt(key, cipherText, containerConfig.getSymm(), containerConfig.getSymmMode(), defIV);
        } catch (Exception e) {
            throw new WSecurityEngineException(1028, "厂商对称加解密失败：" + e.getMessage());
        }
        if (decrypted != null) {
            return Base64.encode(decrypted);
        }
        return null;
    }

    /**
     * Mirrors symmDecryptData: same config-derived algorithm, mode and default IV, same 1028
     * wrapping and null pass-through.
     */
    @Override
    public String symmEncryptData(byte[] plain, byte[] key) throws WSecurityEngineException {

        if (key == null || plain == null) {
            throw new WSecurityEngineException(1020, "参数输入为空 key" + plain);
        }
        byte[] defIV = CryptoUtil.getDefaultIV(containerConfig.getSymm(), containerConfig.getSymmMode());
        byte[] encrypted;
        try {
            encrypted = wirelessInterface.symEncrypt(key, plain, containerConfig.getSymm(), containerConfig.getSymmMode(), defIV);
        } catch (Exception e) {
            throw new WSecurityEngineException(1028, "厂商对称加解密失败：" + e.getMessage());
        }
        if (encrypted != null) {
            return Base64.encode(encrypted);
        }
        return null;
    }

    /**
     * Rebuilds the text that signEleStamp signed and checks the stamp's signature against the
     * stamp's own certificate; imageIndex is used only as the charset name for the rebuilt text.
     */
    @Override
    public boolean verifyEleStamp(String inData, String elestamp, String imageIndex) throws WSecurityEngineException {
        String[] split = elestamp.split("````");
        if (split == null || split.length != StampPart.END.ordinal()) {
            throw new WSecurityEngineException(1020, "电子签章格式错误" + split.length);
        }
        // Dropping one four-character marker from the picture part gives "[`~]" + picture +
        // "[`~]", so with inData "h" the text is "[`~]h[`~]pic[`~]", matching what signEleStamp
        // signed.
        String verifyEncode = "[`~]" + inData + split[StampPart.PICTURE.ordinal()].substring(4);
        try {
            // Goes through the 4-argument verifySignedData, so the hash is chosen from the
            // certificate's key algorithm; an unknown charset becomes 1020.
            return verifySignedData(split[StampPart.CERT.ordinal()], verifyEncode.getBytes(imageIndex), Base64.decode(split[StampPart.SIGNDATA.ordinal()]), false);
        } catch (UnsupportedEncodingException e) {
            throw new WSecurityEngineException(1020, "字符集非法" + imageIndex);
        }
    }

    /**
     * Passes -1 so the 5-argument version picks SHA-1 for RSA or SM3 for SM2 from the certificate.
     */
    @Override
    public boolean verifySignedData(String cert, byte[] plain, byte[] sign, boolean isRandom) throws WSecurityEngineException {
        return verifySignedData(cert, plain, sign, -1, isRandom);
    }

    @Override
    public boolean verifySignedDataPkcs7(String p7) throws WSecurityEngineException {
        throw new WSecurityEngineException(1999, "verifySignedDataPkcs7 no impl");
    }

    /**
     * Requires a login and a container alias, then signs with the device key of the given keyType.
     * alg == -1 picks SHA_1 for RSA or SM3 for SM2; any other alg value goes to the device
     * unchanged.
     */
    @Override
    public String signData(byte[] in, int keyType, int alg, boolean isRandom) throws WSecurityEngineException {

        if (!containerConfig.isLogin()) {
            throw new WSecurityEngineException(1001, "请重新pin码登录");
        }

        if (in == null || containerConfig.getContainerAlias() == null) {
            throw new WSecurityEngineException(1020, "signData参数输入为空:" + containerConfig.getContainerAlias());
        }

        String signAlias = containerConfig.getContainerAlias();
        // The certificate is always the KEY_SIGN one, whatever keyType is, so the hash choice
        // follows the signing certificate even when another key signs.
        String certStr = getCert(signAlias, BJCAWirelessInterface.KEY_SIGN);
        IWSexAsymmAlg tracer = algBuilder.buildAsymm(certStr);
        String baseStr = tracer.getKeyAlg(Base64.decode(certStr));
        byte[] mBuffer;
        // Only -1 triggers the automatic choice, and that path rejects key-algorithm labels other
        // than the three known ones with 1015.
        if (alg == -1) {
            int algHash = 0;
            if (baseStr.equals("RSA-1024") ||
                    baseStr.equals("RSA-2048")) {
                algHash = BJCAWirelessInterface.SHA_1;
            } else if (baseStr.equals("SM2-256")) {
                algHash = BJCAWirelessInterface.SM3;
            } else {
                throw new WSecurityEngineException(1015, baseStr + " :ALG no found");
            }
            // A null result from the device becomes 1015, so callers never receive a null
            // signature.
            mBuffer = wirelessInterface.signData(containerConfig.getContainerAlias(), keyType, algHash, in, isRandom);
        } else {
            mBuffer = wirelessInterface.signData(containerConfig.getContainerAlias(), keyType, alg, in, isRandom);
        }
        if (mBuffer == null) {
            throw new WSecurityEngineException(1015, "signData签名失败" + containerConfig.getContainerAlias());
        }
        return new String(Base64.encode(mBuffer));
    }

    /**
     * Verifies sign over plain with the public key taken from cert. keyType == -1 chooses SHA_1 or
     * SM3 from the key algorithm; any other value is passed directly to buildSign as the hash
     * selector.
     */
    @Override
    public boolean verifySignedData(String cert, byte[] plain, byte[] sign, int keyType, boolean isHex) throws WSecurityEngineException {

        if (cert == null || plain == null || sign == null) {
            throw new WSecurityEngineException(1020, "verifySignedData参数输入为空");
        }
        byte certByte[] = Base64.decode(cert);
        if (certByte == null) {
            throw new WSecurityEngineException(1014, "verifySignedData非法证书base64格式");
        }
        IWSexAsymmAlg tracer = algBuilder.buildAsymm(certByte);
        byte[] pub;
        String pubStr = "";
        int algHash = 0;
        try {
            pub = tracer.getPubKeyByCert(certByte);
            pubStr = Base64.encode(pub);
            String baseStr = tracer.getKeyAlg(certByte);
            IWSexSign tracerSign;
            // The same mapping as signData, so a signature made with alg -1 verifies with keyType
            // -1 against the same certificate.
            if (keyType == -1) {
                if (baseStr.equals("RSA-1024") ||
                        baseStr.equals("RSA-2048")) {
                    algHash = BJCAWirelessInterface.SHA_1;
                } else if (baseStr.equals("SM2-256")) {
                    algHash = BJCAWirelessInterface.SM3;
                } else {
                    throw new WSecurityEngineException(1015, baseStr + " :ALG no found");
                }
                tracerSign = signBuilder.buildSign(baseStr, algHash);
            } else {
                tracerSign = signBuilder.buildSign(baseStr, keyType);
            }
            return tracerSign.verify(plain, sign, pub, isHex);
        } catch (WSecurityEngineException e) {
            throw new WSecurityEngineException(1027, "验签不成功：" + e);
        }
    }

    /**
     * Parses a Base64 PKCS#7, maps each signer's digest OID to a hash selector and verifies inData
     * with that signer's embedded certificate. The result is true as soon as one signer verifies
     * and false when none do or the list is empty.
     */
    @Override
    public boolean verifySignedDataPkcs7(String p7, byte[] inData, boolean isRandom) throws WSecurityEngineException {

        try {
            boolean ret = false;
            byte[] derBuffer = Base64.decode(p7);
            SignedDataParser tracerp7 = new SignedDataParser(new ByteArrayInputStream(derBuffer));
            CertStore certStore = tracerp7.getCertStore("Collection");
            Collection signInfo = tracerp7.getSignerInfos().getSigners();
            Iterator iter = signInfo.iterator();
            while (iter.hasNext()) {
                SignerInfo signInfoPK7 = (SignerInfo) iter.next();
                // Only SHA-1, SHA-256 and the SM3 OID are accepted; an unknown digest fails the
                // whole call with 1039 even if an earlier signer had not yet been tried.
                String oidStr = signInfoPK7.getDigestAlgorithm().getObjectId().getId();
                int algHash;
                if (CmsAlgorithmIds.DIGEST_SHA1.equals(oidStr)) {
                    algHash = BJCAWirelessInterface.SHA_1;
                } else if (CmsAlgorithmIds.DIGEST_SHA256.equals(oidStr)) {
                    algHash = BJCAWirelessInterface.SHA_256;
                } else if ("1.2.156.10197.1.401".equals(oidStr)) {
                    algHash = BJCAWirelessInterface.SM3;
                } else {
                    throw new WSecurityEngineException(1039, oidStr + " :getDigestAlgorithmID no found");
                }
                // Looks up the signer's certificate in the structure's own store and takes the
                // first match; with no match, next() throws and the catch turns it into 1039.
                CertSelector sid = signInfoPK7.getSignerId();
                Collection certBag = certStore.getCertificates(sid);
                Iterator certIter = certBag.iterator();
                X509Certificate cert = (X509Certificate) certIter.next();
                byte[] sign = signInfoPK7.getSignature();
                // algHash goes in the keyType position, which makes verifySignedData use it as the
                // hash selector rather than deriving one from the key.
                ret = verifySignedData(Base64.encode(cert.getEncoded()), inData, sign, algHash, isRandom);
                // Stops at the first signer that verifies; a failed signer just moves on to the
                // next one.
                if (ret) {
                    break;
                }
            }
            return ret;
        } catch (Exception e) {
            e.printStackTrace();
            throw new WSecurityEngineException(1039, e.getMessage());
        }
    }

    /**
     * Same as the 2-argument version, but the caller's algMode, padding and iv go straight to the
     * device instead of the config values and default IV.
     */
    @Override
    public String symmDecryptData(byte[] cipherText, byte[] key, int algMode, int padding, byte[] iv) throws WSecurityEngineException {

        if (key == null || cipherText == null) {
            throw new WSecurityEngineException(1020, "参数输入为空");
        }
        byte[] decrypted;
        try {
            decrypted = wirelessInterface.symDecrypt(key, cipherText, algMode, padding, iv);
        } catch (Exception e) {
            throw new WSecurityEngineException(1028, "厂商对称加解密失败：" + e.getMessage());
        }
        if (decrypted != null) {
            return Base64.encode(decrypted);
        }
        return null;
    }

    /**
     * Caller-chosen algMode, padding and iv replace the config-derived values; errors and null
     * results are handled as in the 2-argument form.
     */
    @Override
    public String symmEncryptData(byte[] plain, byte[] key, int algMode, int padding, byte[] iv) throws WSecurityEngineException {
        if (key == null || plain == null) {
            throw new WSecurityEngineException(1020, "参数输入为空 key" + plain);
        }
        byte[] encrypted;
        try {
            encrypted = wirelessInterface.symEncrypt(key, plain, algMode, padding, iv);
        } catch (Exception e) {
            throw new WSecurityEngineException(1028, "厂商对称加解密失败：" + e.getMessage());
        }
        if (encrypted != null) {
            return Base64.encode(encrypted);
        }
        return null;
    }

    /**
     * Encrypts with the configured container's public key instead of a supplied certificate; it
     * needs a non-null config and alias and keeps the same 117-byte limit.
     */
    @Override
    public byte[] pubKeyEncrypt(int algMode, byte[] plain) throws WSecurityEngineException {
        if (containerConfig == null) {
            throw new WSecurityEngineException(1001, "请重新pin码登录(pubKeyEncrypt)");
        }
        //参数验证
        if (plain == null || containerConfig.getContainerAlias() == null) {
            throw new WSecurityEngineException(1020, "参数输入为空:" + containerConfig.getContainerAlias());
        }
        if (plain.length > 117) {
            throw new WSecurityEngineException(1020,
                    "加密数据不能大于117个字节:" + plain.length);
        }
        return wirelessInterface.pubKeyEncryption(containerConfig.getContainerAlias(), algMode, plain);
    }

    // 结合证书公钥对数据进行哈希
    private byte[] digestWithPublicKey(byte[] usrId, X509CertificateStructure x509Cert, byte[] signerId) {

        // The public key bit string is taken from the certificate's SubjectPublicKeyInfo as bytes.
        byte[] pubByte = x509Cert.getSubjectPublicKeyInfo().getPublicKeyData().getBytes();
        byte[] pubByte64 = new byte[64];
        // Skips the leading byte and copies the next 64, so a key shorter than 65 bytes makes
        // arraycopy throw.
        System.arraycopy(pubByte, 1, pubByte64, 0, 64);

        byte[] digest = new byte[32];
        Sm3PublicKeyDigest digester = new Sm3PublicKeyDigest();
        EccKeyDecoder eccAlgEnc = new EccKeyDecoder();
        EccPoint pubKey = eccAlgEnc.decodePoint(pubByte64);

        // The digester is seeded with the point's X and Y values and the identity before the data
        // is fed, and doFinal writes the 32-byte result.
        digester.init(pubKey.getX().getValue(), pubKey.getY().getValue(), signerId);
        digester.update(usrId, 0, usrId.length);
        digester.doFinal(digest, 0);

        return digest;
    }

    /**
     * Signs in as PKCS#7 with the configured container's certificate of key type 2; the signature
     * OID follows its key algorithm and the digest follows the config's hash setting.
     */
    @Override
    public String signSignedDataPkcs7(byte[] in, boolean useCertDigital, boolean signTime) throws WSecurityEngineException {
        if (!containerConfig.isLogin()) {
            throw new WSecurityEngineException(1001, "请重新pin码登录");
        }
        //参数验证
        if (in == null) {
            throw new WSecurityEngineException(1020, "inData 参数输入为空");
        }
        // Key type 2 is passed as a literal; getCert uses the bound device's certificate only when
        // this equals KEY_SIGN.
        String certStr = getCert(containerConfig.getContainerAlias(), 2);
        SignedDataGenerator tracerp7 = new SignedDataGenerator();
        IWSexAsymmAlg tracer = algBuilder.buildAsymm(certStr);
        if (tracer == null) {
            throw new WSecurityEngineException(1040, tracer + " :ALG no found");
        }
        byte[] certByte = Base64.decode(certStr);
        String baseStr = null;
        baseStr = tracer.getKeyAlg(certByte);
        DERObjectIdentifier digestOID = PkcsObjectIds.data;
        String sigAlgID = CmsAlgorithmIds.SHA1_WITH_RSA;
        if (baseStr.equals("RSA-1024") ||
                baseStr.equals("RSA-2048")) {
        } else if (baseStr.equals("SM2-256")) {
            digestOID = PkcsObjectIds.dataSm2;
            sigAlgID = "1.2.156.10197.1.501";
        } else {
            throw new WSecurityEngineException(1039, baseStr + " :Asymm ALG no found");
        }
        // The hash comes from the config rather than a parameter; an unsupported value fails with
        // 1039 before anything is written back.
        int algHash = containerConfig.getAlgHash();
        String digestAlgID = CmsAlgorithmIds.DIGEST_SHA1;
        if (algHash == BJCAWirelessInterface.SHA_1) {
            digestAlgID = CmsAlgorithmIds.DIGEST_SHA1;
        } else if (algHash == BJCAWirelessInterface.SHA_256) {
            digestAlgID = CmsAlgorithmIds.DIGEST_SHA256;
        } else if (algHash == BJCAWirelessInterface.SM3) {
            digestAlgID = "1.2.156.10197.1.401";//SM3
        } else {
            throw new WSecurityEngineException(1039, algHash + " :hashAlg no found");
        }
        getConfig().setAsymmAlg(baseStr, algHash);
        try {
            X509CertificateStructure x509Cert = tracer.getCert(certByte);
            if (x509Cert == null) {
                throw new WSecurityEngineException(1014, "signSignedDataPkcs7 证书解析失败");
            }
            X509CertificateStructure[] x509Cs = {x509Cert};
            tracerp7.addCertificates(x509Cs);
            tracerp7.addSigner(x509Cert, sigAlgID, digestAlgID, null, null);
            // The caller's useCertDigital and signTime flags go in the third and fourth positions,
            // and the last flag is false where the other overload passes true.
            byte[] p7 = tracerp7.generate(digestOID, new ByteArrayContent(in), useCertDigital, signTime, this, false, false).getEncoded();
            if (p7 != null) {
                return Base64.encode(p7);
            }
            return null;
        } catch (Exception e) {
            throw new WSecurityEngineException(1039, e);
        }
    }

    /**
     * Builds a stamp like the other overloads, but the signing hash and the stored public key come
     * from the supplied cert, while the signature is made by the container's key type 2.
     */
    @Override
    public String signEleStamp(String base64Hash, String ele, String cert, long createTime, String imageEncoding) throws WSecurityEngineException {

        if (!containerConfig.isLogin()) {
            throw new WSecurityEngineException(1001, "请重新pin码登录");
        }
        if (base64Hash == null || ele == null || cert == null) {
            throw new WSecurityEngineException(1020, "参数输入为空" + base64Hash);
        }
        //将图片base64转成byte
        byte[] imageByte = Base64.decode(ele);
        String tag = ByteUtil.byteTOString(imageByte, 0, 2);
        if (tag.equalsIgnoreCase("ES")) {
            int imageLen = ByteUtil.byteTOIntR(imageByte, 12, 4);
            byte[] image = new byte[imageLen];
            System.arraycopy(imageByte, 328, image, 0, imageLen);
            ele = Base64.encode(image);
        }
        //对图片进行签名
        String signEncode = "[`~]" + base64Hash + "[`~]" + ele + "[`~]";
        String signAlias = containerConfig.getContainerAlias();
        String signData;
        try {
            // signDataBase64 picks the hash from cert; charset or device failures are all
            // rewrapped as 1015 with the alias and charset in the message.
            signData = signDataBase64(signEncode.getBytes(imageEncoding), cert, 2, false);
        } catch (Exception e) {
            throw new WSecurityEngineException(1015, signAlias + "===" + imageEncoding + "==签名底层错误：" + e.getMessage());
        }
        if (signData == null) {
            throw new WSecurityEngineException(1020, "厂商签名发生错误");
        }
        // 获取当前时间。
        if (createTime < 0 || createTime == -1) {
            createTime = System.currentTimeMillis();
        }
        String currentTime = String.valueOf(createTime / 1000);
        //生成电子签章图片，hash的公钥，证书，当前时间，容器别名

        String certStr = cert;
        String pubStr = null;
        // The supplied certificate is parsed only after signing, so an unrecognised one still
        // costs a device signature before failing with 1040.
        IWSexAsymmAlg tracer = algBuilder.buildAsymm(certStr);
        if (tracer == null) {
            throw new WSecurityEngineException(1040, tracer + " :ALG no found");
        }
        byte[] certByte = Base64.decode(cert);
        pubStr = Base64.encode(tracer.getPubKeyByCert(certByte));
        if (pubStr == null || certByte == null) {
            throw new WSecurityEngineException(1020, "读取公钥或证书错误");
        }
        StringBuffer strBuffer = new StringBuffer(1024);
        // Same six-field layout as the other overloads, so stamps made here are split by the same
        // StampPart ordinals.
        strBuffer.append(signData).append("````").append(pubStr).append("````")
                .append(cert).append("````").append(currentTime).append("````")
                .append(containerConfig.getContainerAlias()).append("````").append("[`~][`~]")
                .append(ele).append("[`~]");
        return strBuffer.toString();
    }

    // 按证书的密钥算法用容器中的私钥签名
    private String signDataBase64(byte[] in, String cert, int keyMode, boolean isRandom) throws WSecurityEngineException {

        // Unlike signData, this does not check the login flag; its caller does that.
        if (in == null || containerConfig.getContainerAlias() == null) {
            throw new WSecurityEngineException(1020, "signData参数输入为空:" + containerConfig.getContainerAlias());
        }
        IWSexAsymmAlg tracer = algBuilder.buildAsymm(cert);
        String baseStr = tracer.getKeyAlg(Base64.decode(cert));
        byte[] mBuffer;
        // The initial SM3 is always overwritten or the method throws, so the hash depends only on
        // the certificate's label.
        int algHash = BJCAWirelessInterface.SM3;
        if (baseStr.equals("RSA-1024") ||
                baseStr.equals("RSA-2048")) {
            algHash = BJCAWirelessInterface.SHA_1;
        } else if (baseStr.equals("SM2-256")) {
            algHash = BJCAWirelessInterface.SM3;
        } else {
            throw new WSecurityEngineException(1015, baseStr + " :ALG no found");
        }
        // The container alias picks the key, while cert only decides the hash, so the two must
        // belong together for the signature to verify later.
        mBuffer = wirelessInterface.signData(containerConfig.getContainerAlias(), keyMode, algHash, in, isRandom);
        if (mBuffer == null) {
            throw new WSecurityEngineException(1015, "signDataByInner签名失败" + containerConfig.getContainerAlias());
        }
        return new String(Base64.encode(mBuffer));
    }

    /**
     * Signs through signData, which checks the login and alias. Public key and certificate are
     * then read from the container for keyMode, and the six-field stamp string is assembled.
     */
    @Override
    public String signEleStamp(String base64Hash, String ele, long createTime, int keyMode, String imageEncoding) throws WSecurityEngineException {

        if (base64Hash == null || ele == null) {
            throw new WSecurityEngineException(1020, "参数输入为空" + base64Hash);
        }
        //将图片base64转成byte
        byte[] imageByte = Base64.decode(ele);
        String tag = ByteUtil.byteTOString(imageByte, 0, 2);
        if (tag.equalsIgnoreCase("ES")) {
            int imageLen = ByteUtil.byteTOIntR(imageByte, 12, 4);
            byte[] image = new byte[imageLen];
            System.arraycopy(imageByte, 328, image, 0, imageLen);
            ele = Base64.encode(image);
        }
        //对图片进行签名
        String signEncode = "[`~]" + base64Hash + "[`~]" + ele + "[`~]";
        String signAlias = containerConfig.getContainerAlias();
        String signData;
        try {
            // The 3-argument signData chooses the hash from the container's signing certificate,
            // not from keyMode's certificate.
            signData = signData(signEncode.getBytes(imageEncoding), keyMode, false);
        } catch (Exception e) {
            throw new WSecurityEngineException(1015, signAlias + "===" + imageEncoding + "==签名底层错误：" + e.getMessage());
        }
        if (signData == null) {
            throw new WSecurityEngineException(1020, "厂商签名发生错误");
        }
        // 获取当前时间。
        if (createTime < 0 || createTime == -1) {
            createTime = System.currentTimeMillis();
        }
        String currentTime = String.valueOf(createTime / 1000);
        //生成电子签章图片，hash的公钥，证书，当前时间，容器别名

        String pubStr = getPubKey(containerConfig.getContainerAlias(), keyMode);
        // getCert throws on failure, while getPubKey returns null, which this check turns into
        // 1020.
        String certStr = getCert(containerConfig.getContainerAlias(), keyMode);
        if (pubStr == null || certStr == null) {
            throw new WSecurityEngineException(1020, "读取公钥或证书错误");
        }
        StringBuffer strBuffer = new StringBuffer(1024);
        strBuffer.append(signData).append("````").append(pubStr).append("````")
                .append(certStr).append("````").append(currentTime).append("````")
                .append(containerConfig.getContainerAlias()).append("````").append("[`~][`~]")
                .append(ele).append("[`~]");
        return strBuffer.toString();
    }

    /**
     * Checks the login, defaults the charset to UTF-8 and passes -1 so the timestamp is taken from
     * the current clock.
     */
    @Override
    public String signEleStamp(String base64Hash, String imageBase64, int keyMode, String imageEncoding) throws WSecurityEngineException {
        if (!containerConfig.isLogin()) {
            throw new WSecurityEngineException(1001, "请重新pin码登录");
        }
        if (imageEncoding == null) {
            imageEncoding = "UTF-8";
        }
        // -1 is the createTime, which the called overload replaces with the current time.
        return signEleStamp(base64Hash, imageBase64, -1, keyMode, imageEncoding);
    }

    // 电子签章各字段的顺序
    private enum StampPart {SIGNDATA, PUBLICKEY, CERT, CURRENTTIME, ALIAS, PICTURE, END}

}

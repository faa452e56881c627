package cn.org.bjca.wsecx.interfaces;

import android.content.Context;

import java.util.Vector;

/**
 * 移动设备接口定义
 */
public interface BJCAWirelessInterface {

    // Default charset UTF-8
    public static final String DEFAULT_CHAESET = "UTF-8";
    // 操作成功
    public static final int SUCESS = 0x01;
    // 操作失败
    public static final int FAIL   = -1;
    // 不可获取错误原因
    public static final int UNKNOW = -1;
    // 移动设备登录成功
    public static final int LOGIN_SUCESS = 0x00;

    // 产生密钥对的用途使用解密算法
    public static final int KEY_ENCRYPT = 0x01;
    // 产生密钥对的用途使用签名算法
    public static final int KEY_SIGN = 0x02;

    // MD5摘要算法类型
    public static final int MD5 = 0x00;
    // SHA_1摘要算法类型
    public static final int SHA_1 = 0x01;
    // SHA_256摘要算法类型
    public static final int SHA_256 = 0x02;
    // SM3摘要算法类型
    public static final int SM3 = 0x03;

    // RSA 1024算法类型
    public static final String RSA_1024_ALG = "RSA-1024";
    // RSA 2048算法类型
    public static final String RSA_2048_ALG = "RSA-2048";
    // SM2 256算法类型
    public static final String SM2_256_ALG = "SM2-256";

    // RSA 1024算法类型
    public static final int RSA_1024 = 0x01;
    // SM2_256算法类型
    public static final int SM2_256 = 0x02;
    // RSA 2048算法类型
    public static final int RSA_2048 = 0x03;

    //对称密钥算法类型, 3DES
    public static final int TDES = 0x01;
    //对称密钥算法类型, SM4
    public static final int SM4 = 0x02;

    // 对称密钥模式, ECB
    public static final int ECB = 0x00;
    // 对称密钥模式, CBC
    public static final int CBC = 0x01;

    //对称密钥算法, PKCS5Padding补齐类型
    public static final int PKCS5Padding = 0x00;
    //对称密钥算法, NoPadding补齐类型
    public static final int NoPadding = 0x01;

    // 移动设备连接类型OTG
    public static final int OTG = 0x01;
    // 移动设备连接类型BLE
    public static final int BLE = 0x02;
    // 移动设备连接类型SD
    public static final int SD = 0x03;
    // 软设备
    public static final int SOFT = 0x04;
    // 移动设备连接类型 OTG + BLE
    public static final int BLE_OTG = 0x05;

    /**
     * @param soPin
     *  超级PIN
     * @param adminPin
     *  管理员PIN(密码或PIN锁)
     * @param userPin
     *  用户PIN(密码或PIN锁)
     * @param flag
     *  重试次数
     * @return
     *  返回SUCESS表示正确，其它表示失败，返回值请参见BJCAWirelessInfo.ErrorInfo类中的定义
     * @Description 格式化初始化移动介质,注:初始化之后介质里原数据全部丢失
     */
    public int initDevice(String soPin, String adminPin, String userPin, int flag);

    /**
     * @Description 获取设备信息
     * @param type 设备信息类型参见BJCAWirelessInfo.DeviceInfo
     * @return
     * 返回设备信息，无此信息返回空值，具体详见BJCAWirelessInfo.DeviceInfo类中的定义
     */
    public String getDeviceInfo(int type);

    /**
     * @Description 设备环境初始化
     *
     * @param context
     *          Android上下文
     * @throws WSecurityEngineException
     *         exception
     */
    public int setEnv(Context context) throws WSecurityEngineException;

    /**
     * @param userPin
     *  用户口令
     * @return
     *  用户口令错误时以负数表示剩余次数；
     * 0, 正确登陆
     * @Description 用户登陆
     */
    public int login(String userPin);

    /**
     * @Description 登出
     *
     * @return
     * false, 登出失败
     * true, 登出成功
     */
    public boolean logout();

    /**
     * @Description 终止服务
     *
     * @return
     * false,终止服务失败
     * true,终止服务成功
     */
    public boolean finalizeEnv();

    /**
     * @param userPin
     *  用户口令
     * @param adminPin
     *  管理员口令
     * @return
     * @Description 解除设备锁定
     */
    public int unLockDevice(String userPin, String adminPin);

    /**
     * @param oldUserpin
     *  原用户PIN
     * @param newUserpin
     *  新用户PIN
     * @return
     *  修改结果
     * @throws
     *  WSecurityEngineException
     * @Description 用户口令修改
     */
    public int modifyUserPin(String oldUserpin, String newUserpin) throws WSecurityEngineException;

    /**
     * @param oldAdminPin
     *   原管理员PIN码
     * @param newAdminPin
     *   新管理员PIN码
     * @return
     * 修改结果
     * @Description 管理员口令修改
     */
    public int modifyAdminPin(String oldAdminPin, String newAdminPin);

    /**
     * @param filename
     *  文件名
     * @param data
     *  写入的数据
     * @return
     * 写入结果
     * @throws
     *  WSecurityEngineException
     * @Description 存储动态数据（如个人图章、证书、其它数据等）
     */
    public int writeFile(String filename, byte[] data) throws WSecurityEngineException;

    /**
     * @param filename
     *  文件名
     * @return
     * 返回已存储的数据内容
     * @Description 读取存储在移动介质中的文件内容
     */
    public byte[] readFile(String filename);

    /**
     * @param keyID
     *  密钥ID
     * @param publicKey
     *  公钥数据
     * @param privateKey
     *  私钥数据
     * @param cert
     *  证书数据
     * @param keyType
     *  密钥用处：KEY_ENCRYPT加密、KEY_SIGN签名
     * @return
     * 导入结果
     * @Description 导入密钥对及证书
     */
    public int importEncryptionKeyPair(String keyID, byte[] publicKey, byte[] privateKey, byte[] cert, int keyType);

    /**
     * @param keyID
     *  密钥ID
     * @param index
     *  索引
     * @param data
     *   P12证书
     * @param pwd
     *   P12证书口令
     * @return
     * @throws
     *  WSecurityEngineException
     * @Description 导入P12证书
     */
    public int importP12(String keyID, int index, byte[] data, byte[] pwd) throws WSecurityEngineException;

    /**
     * @return
     * @Description 获取移动设备中的容器列表
     */
    public Vector<String> getContainerList();

    /**
     * @return
     * @Description 获取文件名列表
     */
    public Vector<String> getFileList();

    /**
     * @param keyID
     *  密钥ID
     * @return
     * @Description 删除容器
     */
    public int deleteContainer(String keyID);

    /**
     * @param filename
     * 文件名
     * @return
     * @Description 删除文件
     */
    public int deleteFile(String filename);

    /**
     * @param certName
     *  证书名称
     * @param savemode
     *  保存方式
     * @param certBytes
     *  证书字节数据
     * @return
     * @Description 导入证书
     */
    public int importCertificate(String certName, int savemode, byte[] certBytes);

    /**
     * @param keyID
     *  密钥ID
     * @param certType
     *  证书类型
     * @return
     * @throws
     *  WSecurityEngineException
     * @Description 证书导出
     */
    public byte[] exportCertificate(String keyID, int certType) throws WSecurityEngineException;

    /**
     * @param keyID
     *  密钥ID
     * @param keyLen
     *  公钥模长
     * @return
     * @throws
     *  WSecurityEngineException
     * @Description 产生密钥对
     */
    public int generateKeyPair(String keyID, int keyLen) throws WSecurityEngineException;

    /**
     * @param keyID
     *  密钥ID
     * @param keyLen
     *  公钥模长
     * @return
     * @throws
     *  WSecurityEngineException
     * @Description 导出公钥信息
     */
    public byte[] exportPubKey(String keyID, int keyLen) throws WSecurityEngineException;

    /**
     * @param keyID
     *  密钥ID
     * @param algorithm
     *  证书算法
     * @param type
     *  摘要算法
     * @param indata
     *  待签名明文
     * @param attach
     *  签名数据是否包含原文
     * @return
     * @throws
     *  WSecurityEngineException
     * @Description 数字签名
     */
    public byte[] signData(String keyID, int algorithm, int type, byte[] indata, boolean attach) throws WSecurityEngineException;

    /**
     * @param indata
     *  待签名明文
     * @param signdata
     *  待验签明文
     * @param signCert
     *  签名证书
     * @param type
     *  摘要算法
     * @param attach
     *  签名数据是否包含原文
     * @return
     * @throws
     *  WSecurityEngineException
     * @Description 数字验签
     */
    public boolean verifySignedData(byte[] indata, byte[] signdata, byte[] signCert, int type, boolean attach) throws WSecurityEngineException;

    /**
     * @param pubkey
     *  公钥
     * @param indata
     *  待加密的明文
     * @return
     * @throws
     *  WSecurityEngineException
     * @Description 公钥加密
     */
    public byte[] pubKeyEncryption(byte[] pubkey, byte[] indata) throws WSecurityEngineException;

    /**
     * @param keyID
     *  密钥对ID
     * @param keyLen
     *  公钥模长
     * @param indata
     *  待加密的明文
     * @return
     * @throws
     *  WSecurityEngineException
     * @Description 公钥加密
     */
    public byte[] pubKeyEncryption(String keyID, int keyLen, byte[] indata) throws WSecurityEngineException;

    /**
     * @param keyID
     *  密钥对ID
     * @param keyLen
     *  公钥模长
     * @param indata
     *  加密数据
     * @return
     * @throws
     *  WSecurityEngineException
     * @Description 私钥解密
     */
    public byte[] priKeyDecryption(String keyID, int keyLen, byte[] indata) throws WSecurityEngineException;

    /**
     * @param length
     *  获取随机数的长度
     * @return
     * @throws
     *  WSecurityEngineException
     * @Description 生成随机数
     */
    public byte[] genRandom(int length) throws WSecurityEngineException;

    /**
     * @param keyEncrypted 密钥
     * @param keyVI 密钥向量
     * @param symmAlg 对称算法
     * @param mode 加密模式
     * @param message 待加密的消息
     * @return message的密文
     *
     * @throws WSecurityEngineException  SDK抛出的异常
     * @Description 对称加密
     *
     */
    public byte[] symEncrypt(byte[] keyEncrypted, byte[] keyVI, int symmAlg, int mode, byte[] message) throws WSecurityEngineException;

    /**
     * @param keyEncrypted 密钥
     * @param keyVI 密钥向量
     * @param symmAlg 对称算法
     * @param mode 密码模式
     * @param encryptData 待解密的消息
     * @return encryptData的明文
     *
     * @throws WSecurityEngineException  SDK抛出的异常
     * @Description 对称解密
     *
     */
    public byte[] symDecrypt(byte[] keyEncrypted, byte[] keyVI, int symmAlg, int mode, byte[] encryptData) throws WSecurityEngineException;
}

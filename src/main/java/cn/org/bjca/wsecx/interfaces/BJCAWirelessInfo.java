/*
 * Holds three groups of constant codes as nested interfaces, so every field is implicitly public,
 * static and final and is read without any instance. CertInfo gives byte selectors 0x01 to 0x17
 * for certificate fields, and most are tagged in their comments with whether the value comes back
 * as an int or a char* string. DeviceInfo gives int selectors 0x01 to 0x06, and DEVICE_INFO_END
 * (0x07) sits one past the last of them. ErrorInfo lists the numeric failure codes that
 * initDevice's documentation points to for non-SUCESS results and that WSecurityEngineException
 * carries. The groups overlap in value (CertInfo 0x01 and DeviceInfo 0x01), so a number only has
 * meaning together with the group it was taken from.
 */
package cn.org.bjca.wsecx.interfaces;

/**
 * @description 移动设备和证书相关常量信息
 */
public interface BJCAWirelessInfo {

    /**
     * @description 证书信息类型定义
     */
    interface CertInfo {

        // 证书的版本号 int
        public static final byte BCA_GET_CERT_VERSION = 0x01;
        // 证书的序列号 char*
        public static final byte BCA_GET_CERT_SERIAL = 0x02;
        // 证书算法类型 int
        public static final byte BCA_GET_CERT_SIGNALG = 0x03;
        // 证书颁发者国家信息 char*
        public static final byte BCA_GET_CERT_ISSUER_COUNTRY = 0x04;
        // 证书颁发者机构信息 char*
        public static final byte BCA_GET_CERT_ISSUER_ORGAN = 0x05;
        // 证书颁发者部门信息 char*
        public static final byte BCA_GET_CERT_ISSUER_PART = 0x06;
        // 证书颁发者省份信息 char*
        public static final byte BCA_GET_CERT_ISSUER_STATE = 0x07;
        // 证书颁发者名称 char*
        public static final byte BCA_GET_CERT_ISSUER_NAME = 0x08;
        // 证书颁发者城市信息 char*
        public static final byte BCA_GET_CERT_ISSUER_CITY = 0x09;
        // 证书颁发者邮箱信息 char*
        public static final byte BCA_GET_CERT_ISSUER_EMAIL = 0x0A;
        // 证书起始日期 char*
        public static final byte BCA_GET_CERT_START_TIME = 0x0B;
        // 证书过期日期 char*
        public static final byte BCA_GET_CERT_END_TIME = 0x0C;
        // 证书主题国家 char*
        public static final byte BCA_GET_CERT_SUBJECT_COUNTRY = 0x0D;
        // 证书主题机构 char*
        public static final byte BCA_GET_CERT_SUBJECT_ORGAN = 0x0E;
        // 证书主题部门 char*
        public static final byte BCA_GET_CERT_SUBJECT_PART = 0x0F;
        // 证书主题省份 char*
        public static final byte BCA_GET_CERT_SUBJECT_STATE = 0x10;
        // 证书主题 char*
        public static final byte BCA_GET_CERT_SUBJECT_NAME = 0x11;
        // 证书主题城市信息 char*
        public static final byte BCA_GET_CERT_SUBJECT_CITY = 0x12;
        // 证书主题邮箱信息 char*
        public static final byte BCA_GET_CERT_SUBJECT_EMAIL = 0x13;
        // 证书公钥DER编码 char*
        public static final byte BCA_GET_CERT_DER_PUBLIC_KEY = 0x14;
        // 证书公钥DER编码长度 int
        public static final byte BCA_GET_CERT_DER_PUBLIC_KEY_LEN = 0x15;
        //证书主题DN
        public static final byte BCA_GET_CERT_SUBJECT_DN = 0x16;
        // 证书主题 UID
        public static final byte BCA_GET_CERT_SUBJECT_UID = 0x17;
    }

    /**
     * @description 移动设备类型信息常量定义
     */
    interface DeviceInfo {

        // 设备类型
        public static final int DEVICE_TYPE    = 0x01;
        // 厂商信息
        public static final int DEVICE_PROVIDER_INFO = 0x02;
        // 设备ID
        public static final int DEVICEID        = 0x03;
        // 设备空间
        public static final int DEVICE_SPACE	= 0x04;
        // 设备剩余登录次数
        public static final int DEVICE_PASSWORD_TIMES = 0x05;
        // 移动设备VID PID
        public static final int DEVICE_VID_PID = 0x06;
        // 移动设备信息的上限值
        public static final int DEVICE_INFO_END = 0x07;
    }

    /**
     * @description 错误类型定义
     */
    interface ErrorInfo {

        /**
         * Base for the derived codes: each one is ERROR_INFO_BEGIN plus an offset, so
         * ALIAS_CERT_UNFOUND is 1000 + 38 = 1038. Offsets 1 to 41 are each used exactly once,
         * counting the literal UNLOGIN (1001) and UNFOUND_ALG_ERROR (1002). After them come 90, 92
         * to 95, 200 to 203, 998 and 999, so no two codes share a value, and a new code must take
         * an unused offset to keep that true. Changing the base moves every derived code but not
         * the two literals. These are compile-time constants that callers inline, so callers must
         * be recompiled to see any change.
         */
        public final static int ERROR_INFO_BEGIN = 1000;
        // 算法未找到
        public static final int UNFOUND_ALG_ERROR                     = 1002;
        // 未登录
        public static final int UNLOGIN                               = 1001;
        // 别名未找到
        public final static int ALIAS_CERT_UNFOUND                    = ERROR_INFO_BEGIN + 38;
        // 证书别名未匹配
        public final static int UNMATCH_ALIAS                         = ERROR_INFO_BEGIN + 21;

        // 密钥类型错误
        public final static int KEY_TYPE_ERROR                        = ERROR_INFO_BEGIN + 3;
        // 证书非法
        public final static int CERT_INVAILD                          = ERROR_INFO_BEGIN + 4;
        // 证书保存失败
        public final static int CERT_SAVE_EXCEPTION                   = ERROR_INFO_BEGIN + 5;

        // PIN码无效
        public final static int KEY_PIN_INVOILD                       = ERROR_INFO_BEGIN + 6;
        // PIN码未匹配
        public final static int KEY_PIN_UNMATCH                       = ERROR_INFO_BEGIN + 7;
        // PIN码已锁定
        public final static int KEY_PIN_LOCKED                        = ERROR_INFO_BEGIN + 9;
        // Key未初始化
        public final static int KEY_UNINIT                            = ERROR_INFO_BEGIN + 8;
        // 环境未初始化
        public final static int ENV_UNINIT                            = ERROR_INFO_BEGIN + 10;

        // 数据长度错误
        public final static int DATA_LENGTH_ERROR                     = ERROR_INFO_BEGIN + 11;
        // 私钥格式错误
        public final static int PRIVATEKEY_FORMAT_ERROR               = ERROR_INFO_BEGIN + 12;
        // 公钥格式错误
        public final static int PUBLICKEY_FORMAT_ERROR                = ERROR_INFO_BEGIN + 13;
        // 证书格式错误
        public final static int CERT_FORMAT_ERROR                     = ERROR_INFO_BEGIN + 14;

        // 签名或加密错误
        public final static int SIGN_CRYPT_ERROR                      = ERROR_INFO_BEGIN + 15;
        // 标准PKCS10文件请求错误
        public final static int PKCS10_REQUEST_ERROR                  = ERROR_INFO_BEGIN + 16;
        // 文件操作错误
        public final static int IOSTORE_ERROR                         = ERROR_INFO_BEGIN + 17;
        // 实例化接口失败
        public final static int INSTANCE_BJCA_WIRELESS_INTERFACE_ERROR= ERROR_INFO_BEGIN + 18;
        // 设备信息错误
        public final static int DEVICE_INFO_ERROR                     = ERROR_INFO_BEGIN + 19;

        // 输入参数非法或参数为空
        public final static int INPUT_PARAM_NULL_INVAILD              = ERROR_INFO_BEGIN + 20;
        // 摘要算法类型错误
        public final static int DIGEST_ALG_TYPE_ERROR                 = ERROR_INFO_BEGIN + 23;
        // 非对称算法类型错误
        public final static int NONSYMM_TYPE_ERROR                    = ERROR_INFO_BEGIN + 22;
        // 对称算法类型错误
        public final static int SYMMALG_TYPE_ERROR                    = ERROR_INFO_BEGIN + 24;
        // 非对称密钥运算错误
        public final static int NONSYMM_CIPHER_INVALID                = ERROR_INFO_BEGIN + 25;
        // PKCS12格式文件错误
        public final static int P12_FILE_INVALID                      = ERROR_INFO_BEGIN + 26;

        // 验签失败
        public final static int SIGN_VERIFY_INVALID                   = ERROR_INFO_BEGIN + 27;
        // 对称算法运算错误
        public final static int SYMM_CIPHER_INVALID                   = ERROR_INFO_BEGIN + 28;
        // 系统错误
        public final static int ENV_SYSTEM_EXCEPTION                  = ERROR_INFO_BEGIN + 29;
        // 环境硬件错误
        public final static int ENV_HARDWARE_EXCEPTION                = ERROR_INFO_BEGIN + 30;
        // 环境参数未完成设置
        public final static int ENV_SET_EXCEPTION                     = ERROR_INFO_BEGIN + 31;
        // 密钥空间错误
        public final static int KEY_SPACE_EXCEPTION                   = ERROR_INFO_BEGIN + 32;
        // 蓝牙未启动
        public final static int BLE_NO_BOOT                         = ERROR_INFO_BEGIN + 33;
        // 蓝牙未启用
        public final static int BLE_FORBIDDEN                       = ERROR_INFO_BEGIN + 34;

        // 设备未找到
        public final static int DEVICE_UNFOUND                      = ERROR_INFO_BEGIN + 35;
        // 设备未绑定
        public final static int DEVICE_UNBINDER                     = ERROR_INFO_BEGIN + 36;
        // 设备绑定失败
        public final static int DEVICE_BINDER_FAIL                  = ERROR_INFO_BEGIN + 37;

        // PKCS7签名错误
        public final static int PKCS7_SIGN_ERROR                    = ERROR_INFO_BEGIN + 39;
        // PKCS7编码错误
        public final static int PKCS7_ENCODE_ERROR                  = ERROR_INFO_BEGIN + 40;
        // 签章运算错误
        public final static int SIGN_STAMP_ERROR                    = ERROR_INFO_BEGIN + 41;

        // 设备连接密码错误
        public final static int KEY_CONNECT_PASSWORD_EXCEPTION      = ERROR_INFO_BEGIN + 90;
        // 设备连接错误
        public final static int KEY_CONNECTING_EXCEPTION            = ERROR_INFO_BEGIN + 92;
        // 设备解绑定错误
        public final static int UNBINDER_EXCEPTION                  = ERROR_INFO_BEGIN + 93;
        // 蓝牙服务异常
        public final static int BLE_REBINDER_EXCEPTION              = ERROR_INFO_BEGIN + 94;
        // AIDL服务异常
        public final static int AIDL_SERVICE_EXCEPTION              = ERROR_INFO_BEGIN + 95;

        // 版权验证异常
        public final static int COPYRIGHT_EXCEPTION                  = ERROR_INFO_BEGIN + 200;
        // 签名值不存在
        public final static int COUNTERSIGNATURE_SIGNEDDATA_EXCEPTION= ERROR_INFO_BEGIN + 201;
        // 应用无版权
        public final static int ECOPYRIGHT_NOEXIST_EXCEPTION         = ERROR_INFO_BEGIN + 202;
        // 设备无版权
        public final static int COPYRIGHT_NOEXIST_EXCEPTION          = ERROR_INFO_BEGIN + 203;

        /**
         * HARD_UNKNOW_EXCEPTION is 1000 + 998 = 1998. WSecurityEngineException.getError
         * substitutes this code when it is handed -1, which is also the value of FAIL and UNKNOW
         * in BJCAWirelessInterface, so such a message starts with "1998:" followed by a prefixed
         * text. The exception object still keeps -1 as its errorID, so code that branches on
         * getErrorID never sees 1998 from that path.
         */
        public final static int HARD_UNKNOW_EXCEPTION            = ERROR_INFO_BEGIN + 998;
        /**
         * UNIMPL_METHOD is 1000 + 999 = 1999, the largest code in the group, so every ErrorInfo
         * value lies in the range 1000 to 1999 inclusive.
         */
        public final static int UNIMPL_METHOD       = ERROR_INFO_BEGIN + 999;
    }


}

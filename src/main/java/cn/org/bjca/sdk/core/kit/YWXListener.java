package cn.org.bjca.sdk.core.kit;

/**
 * 医网信 SDK 结果回调：结果为 JSON 字符串（status、message 及各接口的数据）。
 */
public interface YWXListener {
    /**
     * status "0" means success. A user cancel, for example, arrives as status "3000".
     */
    void callback(String result);
}

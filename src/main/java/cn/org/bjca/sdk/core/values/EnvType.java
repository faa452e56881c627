/*
 * Lists the service environments, each holding its server base URL with a trailing slash that
 * callers append paths to.
 */
package cn.org.bjca.sdk.core.values;

/**
 * 医网信服务环境。
 */
public enum EnvType {
    PUBLIC("https://www.51trust.com/"),
    INTEGRATE("https://beta.51trust.com/"),
    TEST("https://test.51trust.com/"),
    DEV("https://dev.51trust.com/");

    final String url;

    EnvType(String url) {
        this.url = url;
    }
}

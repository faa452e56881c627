/*
 * Resolves an environment to its server base URL. A non-empty ywx.server.url system property
 * overrides every environment and gets a trailing slash appended if it lacks one, and a null env
 * type falls back to PUBLIC.
 */
package cn.org.bjca.sdk.core.values;

/**
 * 环境对应的服务地址。系统属性 ywx.server.url 可把所有环境指向另一台服务（如本地替身）。
 */
public final class EnvCheck {

    public static String getUrlByEnvType(EnvType envType) {
        String override = System.getProperty("ywx.server.url");
        if (override != null && !override.isEmpty()) {
            return override.endsWith("/") ? override : override + "/";
        }
        return (envType == null ? EnvType.PUBLIC : envType).url;
    }
}

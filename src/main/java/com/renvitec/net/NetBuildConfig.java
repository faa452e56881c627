package com.renvitec.net;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class NetBuildConfig {
  /**
   * Generated at build time; the value is false in this release build.
   */
  public static final boolean debugEnabled = false;

  public static final String packageName = "com.renvitec.net";

  public static final String buildType = "release";

}

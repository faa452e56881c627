package com.renvitec.lib_net_ui;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class NetUiBuildConfig {
  /**
   * Generated at build time; the value is false here, so debug-only paths stay off.
   */
  public static final boolean debugEnabled = false;

  public static final String packageName = "com.renvitec.lib_net_ui";

  public static final String buildType = "release";

}

/*
 * Build-time constants for the log module: a release build with debugging off, version code 1 and
 * version name 1.0.
 */
package com.renvitec.log;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class LogBuildConfig {
  public static final boolean debugEnabled = false;

  public static final String packageName = "com.renvitec.log";

  public static final String buildType = "release";

  public static final int versionCode = 1;

  public static final String versionName = "1.0";

}

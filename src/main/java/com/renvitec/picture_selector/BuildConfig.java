package com.renvitec.picture_selector;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.renvitec.picture_selector";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int INVALID_VALUE = -1;
}

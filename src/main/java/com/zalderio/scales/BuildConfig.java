package com.zalderio.scales;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.zalderio.scales";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "recticon";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}

package com.tencent.pangu.plog;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.tencent.pangu.plog";
  public static final String BUILD_TYPE = "release";
  public static final String  BuildType = "Release";
  public static final String  PANGU_BRAND = "";
  public static final String  PANGU_VERSION = "";
}

package com.tencent.evvenex;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.tencent.evvenex";
  public static final String BUILD_TYPE = "release";
  public static final String PANGU_VERSION = "4.39.0.0";
  public static final String PANGU_BRAND = "wecar";
  public static final String BuildType = "Release";
}

package com.tencent.wecar.tts;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.tencent.wecar.tts";
  public static final String BUILD_TYPE = "release";
  public static final String MAVEN_VERSION = "2.1.0.165";
  public static final String Larklite_Version = "2.0.1.26033101";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}

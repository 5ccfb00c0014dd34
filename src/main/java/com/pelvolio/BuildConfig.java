package com.pelvolio;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.pelvolio";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "sudaishu";
  public static final int VERSION_CODE = 8;
  public static final String VERSION_NAME = "2.0.0";
}

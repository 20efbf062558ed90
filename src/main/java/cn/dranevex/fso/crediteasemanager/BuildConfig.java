package cn.dranevex.fso.crediteasemanager;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "cn.dranevex.fso.crediteasemanager";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 35;
  public static final String VERSION_NAME = "3.3.0";
  public static final String PLATFORM = "all";
  public static final String MESSAGE = "I am the base apk";
  public static final String TINKER_ID = "3.3.0";
}

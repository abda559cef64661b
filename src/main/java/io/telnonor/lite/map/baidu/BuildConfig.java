package io.telnonor.lite.map.baidu;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "io.telnonor.lite.map.baidu";
  public static final String BUILD_TYPE = "release";
  public static final String Env = "PROD";
}

package io.telnonor.lite.location.baidu;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "io.telnonor.lite.location.baidu";
  public static final String BUILD_TYPE = "release";
  public static final String Env = "PROD";
}

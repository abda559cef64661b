package io.cybezo.net;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "io.cybezo.net";
  public static final String BUILD_TYPE = "release";
  public static final String APP_ENV = "PROD";
}

package io.cybezo.core;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "io.cybezo.core";
  public static final String BUILD_TYPE = "release";
  public static final String ENV_LEVEL = "PROD";
  public static final String EnvName = "PROD";
  public static final boolean Log = false;
  public static final String evnName = "PROD";
  public static final boolean isNotCN = true;
}

package com.mellero.apps.papotownpreschool;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.mellero.apps.papotownpreschool";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "1.3.4";
  public static final int VERSION_CODE = 1003004;
}

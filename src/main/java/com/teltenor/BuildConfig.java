package com.teltenor;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.teltenor";
    public static final String BUILD_TYPE = "debug";
    public static final boolean DEBUG = Boolean.parseBoolean("true");
    public static final String VERSION_NAME = "1113";
    public static final int VERSION_CODE = 1113;
}

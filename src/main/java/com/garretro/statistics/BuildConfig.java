package com.garretro.statistics;

public final class BuildConfig {
    public static final boolean debug = Boolean.parseBoolean("true");
    public static final String libraryPackageName = "com.garretro.statistics";
    public static final String buildType = "debug";
    public static final String flavor = "";
    public static final int versionCode = 1;
    public static final String versionName = "1.0.1";
}

package com.chat.pickzon;

/** What the Android build would generate for this app. */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.chat.pickzon";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";

    private BuildConfig() {
    }
}

package com.obvavo.oppoadapter;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = true;

    public static final String LIBRARY_PACKAGE_NAME = "com.obvavo.oppoadapter";

    public static final String BUILD_TYPE = "debug";
    public static final String FLAVOR = "comMwkjLmfy";
}

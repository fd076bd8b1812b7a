// Stand-in for the obvavo ads framework's AdType (its maker's code, not served by any registry).
package com.obvavo.ads;

public enum AdType {
    FAILED_AD, BANNER_AD, NATIVE_BANNER_AD, INTERSTITIAL_AD, INTERSTITIAL_VIDEO_AD, NATIVE_INTERS_AD,
    NATIVE_INTERS_VIDEO_AD, SPLASH_AD, SPLASH_HOT_START_AD, NATIVE_SPLASH_AD, NATIVE_SPLASH_HOT_START_AD,
    NATIVE_AD, NATIVE_VIDEO_AD, NATIVE_FLOAT_AD
}

// Stand-in for the ad-revenue helper of the private ad wrapper com.nlbn.ads (not served).
package com.nlbn.ads.util;

public final class AdsUtils {
    private static final AdsUtils INSTANCE = new AdsUtils();

    private AdsUtils() {}

    public static AdsUtils getInstance() {
        return INSTANCE;
    }
}

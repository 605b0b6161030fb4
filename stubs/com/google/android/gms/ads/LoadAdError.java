// Stand-in for play-services-ads' LoadAdError (play-services-ads is not served).
package com.google.android.gms.ads;

public final class LoadAdError {
    public LoadAdError(int code, String message) {}
}

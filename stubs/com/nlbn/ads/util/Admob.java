// Stand-in for the ad loader of the private ad wrapper com.nlbn.ads (not served; it wraps
// play-services-ads, which is not served either). No ad network runs here: it shows no ad, and calls at
// once the hook that a failed or closed ad calls, so every flow that waits on an ad goes on.
package com.nlbn.ads.util;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import callbacks.AdCallback;

public final class Admob {
    private static final Admob INSTANCE = new Admob();

    /** The splash interstitial held between its load and its show; none loads here. */
    public Object splashAd;

    private Admob() {}

    public static Admob getInstance() {
        return INSTANCE;
    }

    /** Whether the full set of ads (and their large layouts) is loaded: never here, as no ad loads. */
    public boolean isLoadFullAds() {
        return false;
    }

    /** A native ad load: it fails at once. */
    public void loadNativeAd(AdCallback callback, Context context, String adUnitId) {
        callback.onAdFailedToLoad();
    }

    /** Binds a loaded native ad into its view; as no ad loads, there is never one to bind. */
    public void showNativeAd(NativeAd nativeAd, NativeAdView adView) {}

    /** An interstitial: none shows, and the flow goes on at once. */
    public void showInterstitial(Activity activity, String adUnitId, AdCallback callback) {
        callback.onNextAction();
    }
}

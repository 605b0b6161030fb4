// Stand-in for the splash-interstitial task of the private ad wrapper com.nlbn.ads (not served): it would
// load the splash interstitial and show it; here none loads, and the flow goes on at once.
package com.nlbn.ads.util;

import android.app.Activity;

import callbacks.AdCallback;

public final class SplashAdLoadTask implements Runnable {
    private final Admob adLoader;
    private final Activity activity;
    private final String adUnitId;
    private final AdCallback callback;

    public SplashAdLoadTask(Admob adLoader, Activity activity, String adUnitId, AdCallback callback) {
        this.adLoader = adLoader;
        this.activity = activity;
        this.adUnitId = adUnitId;
        this.callback = callback;
    }

    @Override
    public void run() {
        adLoader.showInterstitial(activity, adUnitId, callback);
    }
}

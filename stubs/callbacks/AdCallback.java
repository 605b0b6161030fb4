// Stand-in for the ad callback class of the private ad wrapper (com.nlbn.ads, not served), which the app
// imports as callbacks.AdCallback. The wrapper's stand-in (com.nlbn.ads.util.Admob) calls these hooks at
// once: onAdFailedToLoad() for every native load, onNextAction() for every interstitial.
package callbacks;

import com.google.android.gms.ads.nativead.NativeAd;

public class AdCallback {
    /** A loaded native ad; never called here, as no ad loads. */
    public void onNativeAdLoaded(NativeAd nativeAd) {}

    public void onAdFailedToLoad() {}

    public void onAdImpression() {}

    /** The ad was closed. */
    public void onAdClosed() {}

    /** The flow goes on after an interstitial (shown, failed or skipped). */
    public void onNextAction() {}
}

/*
 * Reports the next load result from a banner's ad view. On success or failure it installs an
 * AdListener that overrides nothing and then runs onReady, so later events from that view trigger
 * nothing here.
 */
package app.banner;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class BannerAdListener extends AdListener {

    public final BannerView bannerView;
    public final Runnable onReady;

    public BannerAdListener(BannerView bannerView, Runnable onLoaded) {
        this.bannerView = bannerView;
        this.onReady = onLoaded;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        bannerView.adView.setAdListener(new FailedAdListener());
        onReady.run();
    }

    @Override
    public final void onAdLoaded() {
        bannerView.adView.setAdListener(new LoadedAdListener());
        onReady.run();
    }

}

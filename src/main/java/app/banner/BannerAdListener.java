package app.banner;

import f3.o_2;

public final class BannerAdListener extends f3.c_2 {

    public final ViewMoreClickListener bannerView;
    public final Runnable onReady;

    public BannerAdListener(ViewMoreClickListener bannerView, Runnable onLoaded) {
        this.bannerView = bannerView;
        this.onReady = onLoaded;
    }

    @Override
    public final void onAdFailedToLoad(o_2 adError) {
        bannerView.adView.setAdListener(new FailedAdListener());
        onReady.run();
    }

    @Override
    public final void onAdLoaded() {
        bannerView.adView.setAdListener(new LoadedAdListener());
        onReady.run();
        // The paid-event listener is attached only on success, after onReady.
        bannerView.adView.setOnPaidEventListener(new listeners.LocationResultListener(this, 27));
    }

}

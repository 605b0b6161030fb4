package app.banner;

import android.view.View;

import com.google.android.gms.ads.AdRequest;

/**
 * kind 0 loads the banner's ad; kind 1 runs when the load has ended, loaded or failed, and takes
 * the screen's placeholder out of the banner's place.
 */
public final class LoadAdTask implements Runnable {

    public final BannerView bannerView;
    public final int kind;

    public LoadAdTask(BannerView bannerView, int kind) {
        this.bannerView = bannerView;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            bannerView.adView.setAdListener(new BannerAdListener(bannerView, new LoadAdTask(bannerView, 1)));
            bannerView.adView.loadAd(new AdRequest.Builder().build());
        } else {
            bannerView.contentView.setVisibility(View.GONE);
        }
    }
}

/*
 * Builds a BannerView from a BannerAdConfig and adds it to rootView at full width and wrapped
 * height, passing contentView to the view. All the work happens inside the constructor. When
 * autoLoad is set, it starts the first load at once by calling prepareAd with a LoadAdTask.
 */
package app.banner;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

public final class BannerAdLoader {

    public final ViewGroup rootView;

    public final ViewGroup contentView;

    public final BannerView bannerView;

    public BannerAdLoader(Activity activity,
                   ViewGroup rootView,
                   ViewGroup contentView,
                   BannerAdConfig bannerAdConfig) {
        this.rootView = rootView;
        this.contentView = contentView;

        final String adUnitId = bannerAdConfig.adUnitId;
        final BannerSize bannerType = bannerAdConfig.bannerType;
        final int cbFetchIntervalSec = bannerAdConfig.cbFetchIntervalSec;
        final int refreshRateSec = bannerAdConfig.refreshRateSec;

        // Switching on a null bannerType throws NullPointerException before any case runs. The
        // default branch is reached only by a BannerSize constant not listed here.
        switch (bannerType) {
            case Adaptive:
            case Standard:
            case LargeBanner:
            case CollapsibleTop:
            case CollapsibleBottom: {
                // Init the banner
                bannerView = new BannerView(
                        activity,
                        adUnitId,
                        bannerType,
                        refreshRateSec,
                        cbFetchIntervalSec,
                        contentView
                );

                // Add to view hierarchy
                this.rootView.addView
                        (bannerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT));

                Log.d("BannerPlugin", "\n adUnitId = " + adUnitId + "\n bannerType = " + bannerType + "\n refreshRateSec = " + refreshRateSec + "\n cbFetchIntervalSec = " + cbFetchIntervalSec);

                if (bannerAdConfig.autoLoad) {
                    // Auto load
                    final BannerView banner = bannerView;
                    if (banner != null) {
                        Log.d("Banner Plugin", "LoadAd ...");
                        // Zeroing lastLoadTime and removing every pending handler callback and
                        // message means no work scheduled earlier runs ahead of this first
                        // LoadAdTask.
                        banner.lastLoadTime = 0L;
                        banner.handler.removeCallbacksAndMessages(null);
                        banner.prepareAd(new LoadAdTask(banner, 0));
                    }
                }
                break;
            }
            default: {
                throw new IllegalArgumentException("Unsupported banner type: " + bannerType);
            }
        }
    }
}

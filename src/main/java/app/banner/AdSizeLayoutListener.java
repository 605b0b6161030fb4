package app.banner;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.google.android.gms.ads.AdSize;

/**
 * One-shot layout listener: it picks the banner size after layout, applies it to the ad view and
 * its layout params, then calls afterSizeSet.
 */
public final class AdSizeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final BannerView bannerView;
    public final Runnable onReady;

    public AdSizeLayoutListener(BannerView bannerView, Runnable onReady) {
        this.bannerView = bannerView;
        this.onReady = onReady;
    }

    @Override
    public final void onGlobalLayout() {
        // Remove itself first
        bannerView.adView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

        AdSize adSize;

        // The collapsible types share the adaptive size; any other value falls back to BANNER.
        switch (bannerView.size) {
            case Adaptive:
            case CollapsibleTop:
            case CollapsibleBottom: {
                adSize = getAdaptiveAdSize();
                break;
            }
            case LargeBanner: {
                adSize = AdSize.LARGE_BANNER;
                break;
            }
            case Standard:
            default: {
                adSize = AdSize.BANNER;
                break;
            }
        }

        // Set the size
        bannerView.adView.setAdSize(adSize);

        // Set the params
        ViewGroup.LayoutParams rootLayoutParams = bannerView.adView.getLayoutParams();
        rootLayoutParams.width = adSize.getWidthInPixels(bannerView.context);
        rootLayoutParams.height = adSize.getHeightInPixels(bannerView.context);
        bannerView.adView.setLayoutParams(rootLayoutParams);
        // The flag is set before afterSizeSet runs, so that call already sees the size as applied.
        bannerView.sizeApplied = true;
        bannerView.afterSizeSet(onReady);
    }

    /**
     * Example: width 360 on an 800dp screen gives maxHeight min(90, 120) = 90, and height
     * round(360 / 320 * 50) = 56. The 50dp floor is applied last, so a 300dp screen (cap 45) still
     * gets 50. An unreadable screen height gives INVALID instead.
     */
    private AdSize getAdaptiveAdSize() {
        final int width = BannerView.computeWidth(bannerView);
        final AdSize currentOrientationAnchoredSize = AdSize.BANNER;
        final Context context = bannerView.context;

        // Screen height in dp, or -1 when it cannot be read
        Resources resources;
        DisplayMetrics displayMetrics;
        int screenHeightDp;
        if (context != null && (resources = (context.getApplicationContext() != null ? context.getApplicationContext() : context)
                .getResources()) != null && (displayMetrics = resources.getDisplayMetrics()) != null
                && resources.getConfiguration() != null) {
            screenHeightDp = Math.round(displayMetrics.heightPixels / displayMetrics.density);
        } else {
            screenHeightDp = -1;
        }

        final AdSize adaptiveAnchoredSize;
        if (screenHeightDp == -1) {
            adaptiveAnchoredSize = AdSize.INVALID;
        } else {
            // At most 15% of the screen height and never above 90dp
            final int maxHeight = Math.min(90, Math.round(screenHeightDp * 0.15F));
            // Height scaled from the width, limited by maxHeight and at least 50dp
            final int height = Math.max(Math.min(width > 655 ? Math.round(width / 728.0F * 90.0F)
                    : width > 632 ? 81
                    : width > 526 ? Math.round(width / 468.0F * 60.0F)
                    : width > 432 ? 68 : Math.round(width / 320.0F * 50.0F), maxHeight), 50);
            adaptiveAnchoredSize = new AdSize(width, height);
        }
        return adaptiveAnchoredSize;
    }

}

package app.banner;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;

/**
 * The banner view that BannerAdLoader adds to its root: it holds the AdView, sizes it once laid
 * out (AdSizeLayoutListener), then runs the load. contentView is what the screen shows in the
 * banner's place until the ad is ready.
 */
public final class BannerView extends FrameLayout {

    public final Context context;
    public final BannerSize size;
    public final AdView adView;
    public final ViewGroup contentView;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public long lastLoadTime;
    public boolean sizeApplied;

    public BannerView(Activity activity, String adUnitId, BannerSize size, int refreshRateSec,
                                 int cbFetchIntervalSec, ViewGroup contentView) {
        super(activity);
        this.context = activity;
        this.size = size;
        this.contentView = contentView;
        adView = new AdView(activity);
        adView.setAdUnitId(adUnitId);
        addView(adView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * The banner's width in dp: this view's own width once laid out, else the screen's.
     */
    public static int computeWidth(BannerView bannerView) {
        DisplayMetrics metrics = bannerView.getResources().getDisplayMetrics();
        int widthPixels = bannerView.getWidth() > 0 ? bannerView.getWidth() : metrics.widthPixels;
        return Math.round(widthPixels / metrics.density);
    }

    /**
     * Runs load once the ad's size is set; before that, the size is set after the next layout.
     */
    public void prepareAd(Runnable load) {
        if (sizeApplied) {
            afterSizeSet(load);
        } else {
            adView.getViewTreeObserver().addOnGlobalLayoutListener(new AdSizeLayoutListener(this, load));
        }
    }

    public void afterSizeSet(Runnable load) {
        lastLoadTime = System.currentTimeMillis();
        load.run();
    }
}

/*
 * Puts a native ad into the language screen's ad container, or clears the container when loading
 * fails. Both mode branches run the same code, so mode currently has no effect on behaviour. On
 * load, the layout variant follows Admob's isLoadFullAds flag. Any old view is removed, the new
 * view is added, and only then does Admob bind the ad to it.
 */
package app.profile.listeners

import android.view.LayoutInflater
import callbacks.AdCallback
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.ads.nativead.NativeAd
import com.nlbn.ads.util.Admob
import com.norbefen.steptracker.stepcounter.calorieburner.R
import com.norbefen.steptracker.stepcounter.calorieburner.activity.LanguageActivity

class LanguageAdHandler(
    private val activity: LanguageActivity,
    private val mode: Int
) : AdCallback() {
    /**
     * On failure the container is emptied, so a failed load leaves no stale ad or placeholder
     * visible.
     */
    override fun onAdFailedToLoad() {
        when (mode) {
            0 -> {
                activity.binding.adContainer.removeAllViews()
            }
            else -> {
                activity.binding.adContainer.removeAllViews()
            }
        }
    }
    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        when (mode) {
            0 -> {
                // isLoadFullAds chooses the full layout or the normal one. The container is emptied
                // first so only the new ad shows.
                val adView = if (Admob.getInstance().isLoadFullAds) {
                    // The layout is inflated with a null parent, so its root's XML layout params
                    // are not applied until addView gives it the container's defaults.
                    LayoutInflater.from(activity).inflate(R.layout.native_item_ads_full, null) as NativeAdView
                } else {
                    LayoutInflater.from(activity).inflate(R.layout.native_item_ads, null) as NativeAdView
                }

                activity.binding.adContainer.removeAllViews()
                activity.binding.adContainer.addView(adView)
                // Binding happens after the view is attached, so showNativeAd fills a view that is
                // already in the hierarchy.
                Admob.getInstance().showNativeAd(nativeAd, adView)
            }
            else -> {
                val adView = if (Admob.getInstance().isLoadFullAds) {
                    LayoutInflater.from(activity).inflate(R.layout.native_item_ads_full, null) as NativeAdView
                } else {
                    LayoutInflater.from(activity).inflate(R.layout.native_item_ads, null) as NativeAdView
                }

                activity.binding.adContainer.removeAllViews()
                activity.binding.adContainer.addView(adView)
                Admob.getInstance().showNativeAd(nativeAd, adView)
            }
        }
    }
}

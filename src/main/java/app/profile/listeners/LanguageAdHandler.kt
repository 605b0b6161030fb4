package app.profile.listeners

import android.view.LayoutInflater
import callbacks.AdCallback
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.internal.ads.zzbsu
import com.nlbn.ads.util.d_2
import com.norbefen.steptracker.stepcounter.calorieburner.R
import com.norbefen.steptracker.stepcounter.calorieburner.activity.LanguageActivity
import databinding.ActivityLanguageBinding

/**
 * Native ad callbacks for the language screen. Both modes behave the same way on load and on
 * failure.
 */
class LanguageAdHandler(
    private val activity: LanguageActivity,
    private val mode: Int
) : AdCallback() {
    /**
     * A failed load empties the container so no stale ad remains on screen.
     */
    override fun onAdFailedToLoad() {
        when (mode) {
            0 -> {
                (activity.binding as ActivityLanguageBinding).adContainer.removeAllViews()
            }
            else -> {
                (activity.binding as ActivityLanguageBinding).adContainer.removeAllViews()
            }
        }
    }
    override fun onNativeAdLoaded(nativeAd: zzbsu) {
        when (mode) {
            0 -> {
                // d_2.a().e() chooses the full layout or the normal one. The container is emptied
                // first so only the new ad shows.
                val adView = if (d_2.a().e()) {
                    LayoutInflater.from(activity).inflate(R.layout.native_item_ads_full, null) as NativeAdView
                } else {
                    LayoutInflater.from(activity).inflate(R.layout.native_item_ads, null) as NativeAdView
                }

                (activity.binding as ActivityLanguageBinding).adContainer.removeAllViews()
                (activity.binding as ActivityLanguageBinding).adContainer.addView(adView)
                d_2.a().h(nativeAd, adView)
            }
            else -> {
                val adView = if (d_2.a().e()) {
                    LayoutInflater.from(activity).inflate(R.layout.native_item_ads_full, null) as NativeAdView
                } else {
                    LayoutInflater.from(activity).inflate(R.layout.native_item_ads, null) as NativeAdView
                }

                (activity.binding as ActivityLanguageBinding).adContainer.removeAllViews()
                (activity.binding as ActivityLanguageBinding).adContainer.addView(adView)
                d_2.a().h(nativeAd, adView)
            }
        }
    }
}

/*
 * Receives the outcome of a native ad request made for PermissionActivity and either puts the ad
 * into that activity's native container or clears the container. Every mode takes the same steps,
 * so the mode value passed by callers does not change the result. A loaded ad replaces whatever
 * the container held, and a failed load leaves it empty. Neither path changes the container's
 * visibility, which stays as the caller set it.
 */
package app.profile.listeners

import android.view.LayoutInflater
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.ads.nativead.NativeAd
import com.norbefen.steptracker.stepcounter.calorieburner.R
import com.norbefen.steptracker.stepcounter.calorieburner.activity.PermissionActivity
import com.nlbn.ads.util.Admob
import callbacks.AdCallback

class NativeAdLoadCallback(val activity: PermissionActivity, val mode: Int) :
    AdCallback() {
    /**
     * On load, inflates a fresh ad view, replaces the container contents with it, then binds the
     * ad through showNativeAd.
     */
    override fun onNativeAdLoaded(ad: NativeAd) {
        when (mode) {
            0 -> {
                // Inflating with a null parent gives a view without layout params from any
                // container. The cast to NativeAdView throws if the layout's root is another type.
                val adView =
                    LayoutInflater.from(activity)
                        .inflate(R.layout.ad_native_banner_unified, null) as NativeAdView
                // Clearing first keeps at most one ad view in the container when a later load
                // arrives for the same screen.
                activity.binding.nativeContainer.removeAllViews()
                activity.binding.nativeContainer.addView(adView)
                // Binding happens after addView, so the ad view is already in the container when
                // showNativeAd fills it.
                Admob.getInstance().showNativeAd(ad, adView)
            }

            1 -> {
                val adView =
                    LayoutInflater.from(activity)
                        .inflate(R.layout.ad_native_banner_unified, null) as NativeAdView
                activity.binding.nativeContainer.removeAllViews()
                activity.binding.nativeContainer.addView(adView)
                Admob.getInstance().showNativeAd(ad, adView)
            }

            2 -> {
                val adView =
                    LayoutInflater.from(activity)
                        .inflate(R.layout.ad_native_banner_unified, null) as NativeAdView
                activity.binding.nativeContainer.removeAllViews()
                activity.binding.nativeContainer.addView(adView)
                Admob.getInstance().showNativeAd(ad, adView)
            }

            3 -> {

                val adView =
                    LayoutInflater.from(activity)
                        .inflate(R.layout.ad_native_banner_unified, null) as NativeAdView
                activity.binding.nativeContainer.removeAllViews()
                activity.binding.nativeContainer.addView(adView)
                Admob.getInstance().showNativeAd(ad, adView)
            }

            else -> {
                val adView =
                    LayoutInflater.from(activity)
                        .inflate(R.layout.ad_native_banner_unified, null) as NativeAdView
                activity.binding.nativeContainer.removeAllViews()
                activity.binding.nativeContainer.addView(adView)
                Admob.getInstance().showNativeAd(ad, adView)
            }
        }
    }

    /**
     * On failure the container is emptied in every mode, so an ad from an earlier load is not left
     * in place.
     */
    override fun onAdFailedToLoad() {
        when (mode) {
            0 -> {
                activity.binding.nativeContainer.removeAllViews()
            }

            1 -> {
                activity.binding.nativeContainer.removeAllViews()
            }

            2 -> {
                activity.binding.nativeContainer.removeAllViews()
            }

            3 -> {
                activity.binding.nativeContainer.removeAllViews()
            }

            else -> {
                activity.binding.nativeContainer.removeAllViews()
            }
        }
    }

}

package app.dialog

import callbacks.AdCallback
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import app.rating.ExitDialog
import views.HomeContainer
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.ads.nativead.NativeAd
import com.nlbn.ads.util.Admob
import com.norbefen.steptracker.stepcounter.calorieburner.R

// Shows a loaded native ad in target; kind selects the layout and the container type.
class NativeAdRenderer(
    val kind: Int,
    val context: Any?,
    val target: Any?
) : AdCallback() {

    /**
     * kind 0 needs a non-null ViewGroup target. kind 1 allows a null target, in which case the ad
     * view is still inflated and bound but never attached. Any other kind needs an ExitDialog
     * context and a HomeContainer target.
     */
    override fun onNativeAdLoaded(nativeAd: NativeAd?) {
        when (kind) {
            0 -> {
                val adView = LayoutInflater.from(context as Context).inflate(R.layout.layout_native_item, null) as NativeAdView
                val container = target as ViewGroup
                // Clearing first replaces the shimmer placeholder, so the container holds only the
                // ad view.
                container.removeAllViews()
                container.addView(adView)
                Admob.getInstance().showNativeAd(nativeAd, adView)
            }
            1 -> {
                val adView = LayoutInflater.from(context as Context).inflate(R.layout.layout_native_item, null) as NativeAdView
                val container = target as ViewGroup?
                container?.removeAllViews()
                container?.addView(adView)
                Admob.getInstance().showNativeAd(nativeAd, adView)
            }
            else -> {
                val adView = LayoutInflater.from((context as ExitDialog).context)
                    .inflate(R.layout.layout_native_item_slot, null) as NativeAdView
                val container = (target as HomeContainer).adContainer
                container.removeAllViews()
                container.addView(adView)
                Admob.getInstance().showNativeAd(nativeAd, adView)
            }
        }
    }

    /**
     * Empties the same container the ad was shown in, chosen by kind as above.
     */
    override fun onAdClosed() {
        when (kind) {
            0 -> (target as ViewGroup).removeAllViews()
            1 -> {
                Log.e("TAG", "pushAdsToViewNativeHome: 3")
                val container = target as ViewGroup?
                container?.removeAllViews()
            }
            else -> (target as HomeContainer).adContainer.removeAllViews()
        }
    }
}

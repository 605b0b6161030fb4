/*
 * Places a native ad into a FrameLayout for the home or "all" screens, or preloads one for home.
 * Each entry first checks that Wi-Fi or mobile data is connected and that the consent manager
 * allows ad requests, then checks either a preference flag or the triggerAll argument. A cached ad
 * in AdManagerHolder is shown at once; otherwise a shimmer placeholder fills the container, and a
 * NativeAdRenderer draws the ad into it when loading finishes. When the checks fail, the container
 * is emptied.
 */
package app.dialog

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.profile.listeners.NativeAdHandler
import app.util.AppUtils
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.nativead.NativeAdView
import com.nlbn.ads.util.Admob
import com.nlbn.ads.util.AdsConsentManager
import com.norbefen.steptracker.stepcounter.calorieburner.R

object NativeAdHelper {

    /**
     * A request is made only when adHome is null, so repeated calls while an ad is cached issue
     * nothing. Failing any check also does nothing.
     */
    fun preload(context: Context) {
        if (
            AppUtils.isWifiOrMobileConnected(context) &&
            AdsConsentManager.getInstance(context).consentInformation.canRequestAds() &&
            AppUtils.getBooleanPreference(context, "is_load_native_step") &&
            AdManagerHolder.adHome == null
        ) {
            Admob.getInstance().loadNativeAd(
                NativeAdHandler(context, 6),
                context,
                context.getString(R.string.admob_native_simzones_id)
            )
        }
    }

    /**
     * container may be null, and every view change uses a safe call. The load in the else branch
     * still starts and hands the null container to the renderer.
     */
    fun showHome(context: Context, container: FrameLayout?) {
        if (
            AppUtils.isWifiOrMobileConnected(context) &&
            AdsConsentManager.getInstance(context).consentInformation.canRequestAds() &&
            AppUtils.getBooleanPreference(context, "is_load_native_step")
        ) {
            container?.visibility = View.VISIBLE

            // Inflating with no parent means the root layout params are not applied. This shimmer
            // is replaced right away in both branches below.
            val shimmerLayout = LayoutInflater.from(context)
                .inflate(R.layout.ad_place_holder_native, null) as ShimmerFrameLayout

            container?.removeAllViews()
            container?.addView(shimmerLayout)

            if (AdManagerHolder.adHome != null) {
                Log.e("TAG", "pushAdsToViewNativeHome: 1")
                val adView =
                    LayoutInflater.from(context).inflate(R.layout.layout_native_item, null) as NativeAdView

                container?.removeAllViews()
                container?.addView(adView)

                Admob.getInstance().showNativeAd(AdManagerHolder.adHome, adView)

            } else {
                Log.e("TAG", "pushAdsToViewNativeHome: 2")
                val placeholder = LayoutInflater.from(context)
                    .inflate(R.layout.ad_place_holder_native, null) as ShimmerFrameLayout

                container?.removeAllViews()
                container?.addView(placeholder)

                // Kind 1 lets the renderer accept a null container. The loaded ad is drawn into
                // the container but is not stored in adHome, so a later call loads again.
                Admob.getInstance().loadNativeAd(
                    NativeAdRenderer(1, context, container),
                    context,
                    context.getString(R.string.admob_native_simzones_id)
                )
            }

        } else {
            container?.removeAllViews()
        }
    }

    /**
     * This is gated by triggerAll instead of the is_load_native_step preference. It reads adAll
     * and loads with a different ad unit id from showHome.
     */
    fun showAll(context: Context, viewGroup: FrameLayout, triggerAll: Boolean) {
        if (
            AppUtils.isWifiOrMobileConnected(context) &&
            AdsConsentManager.getInstance(context).consentInformation.canRequestAds() &&
            triggerAll
        ) {

            viewGroup.visibility = View.VISIBLE

            if (AdManagerHolder.adAll != null) {
                Log.e("TAG", "pushAdsToViewNativeAll: 1")
                val nativeAd = AdManagerHolder.adAll
                val adView =
                    LayoutInflater.from(context).inflate(R.layout.layout_native_item, null) as NativeAdView

                viewGroup.removeAllViews()
                viewGroup.addView(adView)

                Admob.getInstance().showNativeAd(nativeAd, adView)

            } else {
                Log.e("TAG", "pushAdsToViewNativeAll: 2")
                val placeholder = LayoutInflater.from(context)
                    .inflate(R.layout.ad_place_holder_native, null) as ShimmerFrameLayout

                viewGroup.removeAllViews()
                viewGroup.addView(placeholder)

                Admob.getInstance().loadNativeAd(
                    NativeAdRenderer(0, context, viewGroup),
                    context,
                    context.getString(R.string.admob_native_permission_id)
                )
            }

        } else {
            // Visibility is left as set earlier, so a container made visible by a previous call
            // stays visible but empty.
            viewGroup.removeAllViews()
        }
    }
}

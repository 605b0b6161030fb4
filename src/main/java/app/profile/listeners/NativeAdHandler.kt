/*
 * Handles native-ad results for several screens, and mode picks which one target is cast to. Modes
 * 0 to 5 map to IntroActivity, ProfileActivity, StepEditActivity, StepGoalActivity,
 * AchievementFragment and StepReportFragment, and mode 7 maps to PermissionDialog. Mode 6 fills a
 * shared cache instead of showing anything. On load, each screen clears its container, adds a
 * freshly inflated ad view and has Admob bind the ad. On failure it only clears the container.
 * Where a screen keeps a loading flag (modes 0, 4 and 5), both outcomes reset it, so a new request
 * can be made.
 */
package app.profile.listeners

import android.content.Context
import android.view.LayoutInflater
import app.achievement.AchievementFragment
import app.achievement.StepReportFragment
import app.dialog.AdManagerHolder
import app.dialog.NativeAdHelper
import app.dialog.PermissionDialog
import callbacks.AdCallback
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.ads.nativead.NativeAd
import com.nlbn.ads.util.Admob
import com.norbefen.steptracker.stepcounter.calorieburner.R
import com.norbefen.steptracker.stepcounter.calorieburner.activity.IntroActivity
import com.norbefen.steptracker.stepcounter.calorieburner.activity.ProfileActivity
import com.norbefen.steptracker.stepcounter.calorieburner.activity.StepEditActivity
import com.norbefen.steptracker.stepcounter.calorieburner.activity.StepGoalActivity

/**
 * target is typed Any; a target that does not match its mode fails with ClassCastException when a
 * callback fires.
 */
class NativeAdHandler(
    private val target: Any,
    private val mode: Int
) : AdCallback() {
    /**
     * Mode 6 has no failure branch, so a failed preload leaves AdManagerHolder.adHome as it was.
     */
    override fun onAdFailedToLoad() {
        when (mode) {
            0 -> {
                val activity = target as IntroActivity
                // adRequested is reset on failure as well as on success, so the intro screen can
                // ask for an ad again.
                activity.adRequested = false
                activity.binding.adContainer.removeAllViews()
            }
            1 -> {
                val activity = target as ProfileActivity
                activity.binding.frNativeAds.removeAllViews()
            }
            2 -> {
                val activity = target as StepEditActivity
                activity.binding.adContainer.removeAllViews()
            }
            3 -> {
                val activity = target as StepGoalActivity
                activity.binding.adContainer.removeAllViews()
            }
            4 -> {
                val fragment = target as AchievementFragment
                fragment.binding.adContainer.removeAllViews()
                fragment.isNativeAdLoading = false
            }
            5 -> {
                val fragment = target as StepReportFragment
                fragment.binding.adContainer.removeAllViews()
                fragment.adLoading = false
            }
            7 -> {
                val dialog = target as PermissionDialog
                dialog.binding?.adContainer?.removeAllViews()
            }
        }
    }
    /**
     * Only mode 6 reacts to impressions. In mode 6, target must be a Context because it is passed
     * to the preload call.
     */
    override fun onAdImpression() {
        when (mode) {
            6 -> {
                // The cached ad has been used; drop it and load the next one.
                AdManagerHolder.adHome = null
                val appContext = target as Context
                NativeAdHelper.preload(appContext)
            }
        }
    }
    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        when (mode) {
            0 -> {
                val activity = target as IntroActivity
                activity.adRequested = false
                // isLoadFullAds chooses between the full and the normal native layout.
                val adView = if (Admob.getInstance().isLoadFullAds) {
                    LayoutInflater.from(activity).inflate(R.layout.native_item_ads_full, null) as NativeAdView
                } else {
                    LayoutInflater.from(activity).inflate(R.layout.native_item_ads, null) as NativeAdView
                }

                activity.binding.adContainer.removeAllViews()
                activity.binding.adContainer.addView(adView)
                Admob.getInstance().showNativeAd(nativeAd, adView)
            }
            1 -> {
                val activity = target as ProfileActivity
                // Modes 1 to 5 and the dialog always use the medium layout and ignore
                // isLoadFullAds; only mode 0 picks between the full and normal layouts.
                val adView = LayoutInflater.from(activity).inflate(R.layout.ad_native_item_medium, null) as NativeAdView
                activity.binding.frNativeAds.removeAllViews()
                activity.binding.frNativeAds.addView(adView)
                Admob.getInstance().showNativeAd(nativeAd, adView)
            }
            2 -> {
                val activity = target as StepEditActivity
                val adView = LayoutInflater.from(activity).inflate(R.layout.ad_native_item_medium, null) as NativeAdView
                activity.binding.adContainer.removeAllViews()
                activity.binding.adContainer.addView(adView)
                Admob.getInstance().showNativeAd(nativeAd, adView)
            }
            3 -> {
                val activity = target as StepGoalActivity
                val adView = LayoutInflater.from(activity).inflate(R.layout.ad_native_item_medium, null) as NativeAdView
                activity.binding.adContainer.removeAllViews()
                activity.binding.adContainer.addView(adView)
                Admob.getInstance().showNativeAd(nativeAd, adView)
            }
            4 -> {
                val fragment = target as AchievementFragment
                val adView =
                    LayoutInflater.from(fragment.requireContext()).inflate(R.layout.ad_native_item_medium, null) as NativeAdView
                fragment.binding.adContainer.removeAllViews()
                fragment.binding.adContainer.addView(adView)
                Admob.getInstance().showNativeAd(nativeAd, adView)
                // The loading flag is cleared only after the ad is bound.
                fragment.isNativeAdLoading = false
            }
            5 -> {
                val fragment = target as StepReportFragment
                val adView =
                    LayoutInflater.from(fragment.requireContext()).inflate(R.layout.ad_native_item_medium, null) as NativeAdView
                fragment.binding.adContainer.removeAllViews()
                fragment.binding.adContainer.addView(adView)
                Admob.getInstance().showNativeAd(nativeAd, adView)
                fragment.adLoading = false
            }
            6 -> {
                // Mode 6 only stores the ad for later use; nothing is inflated or shown here.
                AdManagerHolder.adHome = nativeAd
            }
            else -> {
                // Every mode outside 0 to 6 lands here, whereas onAdFailedToLoad handles only 7
                // explicitly.
                val dialog = target as PermissionDialog
                val adView =
                    LayoutInflater.from(dialog.context).inflate(R.layout.ad_native_item_medium, null) as NativeAdView

                // binding is nullable on the dialog, so these safe calls skip the container when
                // it is null.
                dialog.binding?.adContainer?.removeAllViews()
                dialog.binding?.adContainer?.addView(adView)
                Admob.getInstance().showNativeAd(nativeAd, adView)
            }
        }
    }
}

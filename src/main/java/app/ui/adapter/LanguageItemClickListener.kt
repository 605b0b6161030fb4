/*
 * Handles a tap on one language row in LanguageActivity. It marks that language as the checked
 * one, stores it as the activity's choice and enables the done button. On the first tap after
 * arriving from the splash screen, it also fills the activity's ad container with a native ad. It
 * empties the container instead when there is no connection or when a stored flag turns that ad
 * off.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View

import com.google.android.gms.ads.nativead.NativeAdView
import com.nlbn.ads.util.Admob
import com.norbefen.steptracker.stepcounter.calorieburner.R
import com.norbefen.steptracker.stepcounter.calorieburner.activity.LanguageActivity
import com.norbefen.steptracker.stepcounter.calorieburner.model.LanguageModel

import app.profile.listeners.LanguageAdHandler

import app.dialog.AdManagerHolder
import app.util.AppUtils

class LanguageItemClickListener(
    private val adapter: LanguageAdapter,
    private val model: LanguageModel
) : View.OnClickListener {
    override fun onClick(v: View) {
        // The adapter's clickListener must be a LanguageActivity, or the cast throws; all
        // selection state and views are reached through it.
        val activity = adapter.clickListener as LanguageActivity
        val languageAdapter: LanguageAdapter? = activity.adapter
        if (languageAdapter != null) {
            val list = languageAdapter.languages!!
            // Entries are matched by name, so any entry with the tapped name is checked and every
            // other one is cleared.
            for (languageModel in list) {
                languageModel.setCheck(languageModel.getLanguageName() == model.getLanguageName())
            }
            languageAdapter.notifyDataSetChanged()
        }
        activity.selectedLanguage = model
        activity.binding.doneButton.setAlpha(1.0f)
        activity.binding.doneButton.setEnabled(true)
        val isFromSplash: Boolean = activity.getIntent().getBooleanExtra("from_splash", false)
        val isFirstRun: Boolean = activity.isFirstRun
        // isFirstRun is cleared before the checks below, so later taps skip this block even when
        // it returns early.
        if (isFromSplash && isFirstRun) {
            activity.isFirstRun = false
            if (!AppUtils.isWifiOrMobileConnected(activity)) {
                activity.binding.adContainer.removeAllViews()
                return
            }
            val isLoadNativeLanguageSelect = activity.getSharedPreferences("data", Context.MODE_PRIVATE)
                .getBoolean("is_load_native_language_select", true)
            if (!isLoadNativeLanguageSelect) {
                activity.binding.adContainer.removeAllViews()
                return
            }
            // With no ad held in AdManagerHolder, a load is requested through LanguageAdHandler.
            // Otherwise the held ad is shown at once, in a layout chosen by isLoadFullAds.
            if (AdManagerHolder.nativeLanguageSelectAd == null) {
                val admob = Admob.getInstance()
                val string: String = activity.getString(R.string.ads_native_language_id)
                admob.loadNativeAd(LanguageAdHandler(activity, 0), activity, string)
            } else {
                val nativeAdView: NativeAdView =
                    if (Admob.getInstance().isLoadFullAds == true) {
                        LayoutInflater.from(activity).inflate(R.layout.layout_native_ads_language, null) as NativeAdView
                    } else {
                        LayoutInflater.from(activity).inflate(R.layout.layout_native_ads_home, null) as NativeAdView
                    }
                activity.binding.adContainer.removeAllViews()
                activity.binding.adContainer.addView(nativeAdView)
                Admob.getInstance().showNativeAd(AdManagerHolder.nativeLanguageSelectAd, nativeAdView)
            }
        }
    }
}

/*
 * Lets the user pick the app language from a fixed five-entry list and saves it, working in two
 * modes chosen by the from_splash intent extra. From the splash screen it starts with no language,
 * hides the close button and shows or requests the language native ad. Otherwise it preselects the
 * stored language and shows the settings ad. ivDone writes the choice and completion flags across
 * three preference files, then moves to the intro or main screen.
 */
package com.norbefen.steptracker.stepcounter.calorieburner.activity

import app.ui.adapter.LanguageAdapter
import app.ui.adapter.LanguageItemClickListener
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import app.ui.base.BaseActivity
import com.google.android.gms.ads.nativead.NativeAdView
import com.nlbn.ads.util.Admob
import com.nlbn.ads.util.AdsConsentManager
import com.norbefen.steptracker.stepcounter.calorieburner.R
import com.norbefen.steptracker.stepcounter.calorieburner.model.LanguageModel
import app.profile.listeners.LanguageAdHandler
import databinding.ActivityLanguageBinding
import listener.LanguageSelectListener
import prefs.PrefsKeys
import app.dialog.AdManagerHolder
import app.dialog.NativeAdHelper
import app.util.AppUtils

class LanguageActivity : BaseActivity<ActivityLanguageBinding>(), LanguageSelectListener {
    /**
     * Starts as an empty model. ivDone saves a code only when this holds a non-empty isoLanguage;
     * otherwise the stored KEY_LANGUAGE is kept.
     */
    var selectedLanguage: LanguageModel? = LanguageModel()
    /**
     * Empty means nothing is preselected. setupViews uses this value to set Done's state and to
     * pick which list entry is checked.
     */
    private var languageCode = ""

    var adapter: LanguageAdapter? = null
    var isFirstRun = true
    /**
     * Points at the MY_PRE file, read here for the nativeLanguage flag that ivDone sets.
     */
    private lateinit var prefs: SharedPreferences


    override fun inflateBinding(layoutInflater: LayoutInflater): ActivityLanguageBinding =
        ActivityLanguageBinding.inflate(layoutInflater)

    override fun setupViews() {
        prefs = getSharedPreferences("MY_PRE", MODE_PRIVATE)
        if (getIntent().getBooleanExtra("from_splash", false)) {
            // The splash flow never preselects a language, so Done starts disabled and no list
            // entry matches in the loop below.
            languageCode = ""
            binding.closeButton.setVisibility(View.GONE)
            if (AdsConsentManager.getInstance(this).consentInformation.canRequestAds()) {
                if (AppUtils.isWifiOrMobileConnected(this)) {
                    if (getSharedPreferences("data", MODE_PRIVATE).getBoolean(
                            "is_load_native_language",
                            true
                        )
                    ) {
                        // A cached language ad is shown at once, in a large or small layout chosen
                        // by the full-ads setting. With none cached, a new one is requested.
                        if (AdManagerHolder.nativeLanguageAd == null) {
                            Admob.getInstance().loadNativeAd(
                                LanguageAdHandler(this, 1),
                                this,
                                this.getString(
                                    R.string.native_ad_language
                                )
                            )
                        } else {
                            val nativeAdView: NativeAdView?
                            if (Admob.getInstance().isLoadFullAds) {
                                nativeAdView = LayoutInflater.from(this).inflate(
                                    R.layout.ads_native_large_without_media,
                                    null
                                ) as NativeAdView
                            } else {
                                nativeAdView = LayoutInflater.from(this).inflate(
                                    R.layout.ads_native_small_without_media,
                                    null
                                ) as NativeAdView
                            }
                            binding.adContainer.removeAllViews()
                            binding.adContainer.addView(nativeAdView)
                            Admob.getInstance()
                                .showNativeAd(AdManagerHolder.nativeLanguageAd, nativeAdView)
                        }
                    } else {
                        // When the stored flag turns this ad off, or there is no connection, the
                        // container is emptied. Without ad consent it is left as it is.
                        binding.adContainer.removeAllViews()
                    }
                } else {
                    binding.adContainer.removeAllViews()
                }
            }
        } else {
            // Falls back to en when no language has been saved yet.
            languageCode = getSharedPreferences("data", MODE_PRIVATE).getString(
                "KEY_LANGUAGE",
                "en"
            )!!
            binding.closeButton.setVisibility(View.VISIBLE)
            if (AdsConsentManager.getInstance(this).consentInformation.canRequestAds()) {
                NativeAdHelper.showAll(
                    this, binding.adContainer,
                    getSharedPreferences("data", MODE_PRIVATE).getBoolean(
                        "is_load_native_setting",
                        true
                    )
                )
            }
        }

        // Done stays dimmed to 0.1 alpha and disabled while no code is preselected. Nothing in
        // this method enables it again.
        if (languageCode == "") {
            binding.doneButton.alpha = .1f
            binding.doneButton.isEnabled = false
        } else {
            binding.doneButton.alpha = 1f
            binding.doneButton.isEnabled = true
        }
        val languageDefault = languageCode


        val modelList = ArrayList<LanguageModel>()
        modelList.add(LanguageModel("English", "en", false, R.drawable.ic_flag_uk))
        modelList.add(LanguageModel("Spanish", "es", false, R.drawable.ic_spanish))
        modelList.add(LanguageModel("French", "fr", false, R.drawable.ic_flag_fr))
        modelList.add(LanguageModel("Hindi", "hi", false, R.drawable.indian_flag))
        modelList.add(LanguageModel("Portuguese", "pt", false, R.drawable.ic_brazil))

        Log.e("", "setLanguageDefault: $languageDefault")
        // Before a language was confirmed the saved one moves to the top, afterwards it is only marked
        for (i in modelList.indices) {
            // The flag does not change during the loop. While it is false, a match is removed and
            // reinserted at index 0, and the break ends iteration right after the list changes.
            // Example: a stored fr gives French, English, Spanish, Hindi, Portuguese, with French
            // checked.
            if (!prefs.getBoolean("nativeLanguage", false)) {
                if (languageDefault == modelList.get(i).getIsoLanguage()) {
                    val model = modelList.get(i)
                    model.setCheck(true)
                    modelList.remove(modelList.get(i))
                    modelList.add(0, model)
                    break
                }
            } else {
                if (languageDefault == modelList.get(i).getIsoLanguage()) {
                    modelList.get(i).setCheck(true)
                }
            }
        }

        adapter = LanguageAdapter(this, modelList, this)
        binding.languageList.adapter = adapter
        binding.closeButton.setOnClickListener { v -> onBackPressed() }
    }

    override fun onLanguageClick(language: LanguageModel) {
        // adapter!! throws if this runs before setupViews has created the adapter.
        LanguageItemClickListener(adapter!!, language).onClick(binding.root)
    }

    fun ivDone(v: View) {
        if (selectedLanguage != null && selectedLanguage!!.isoLanguage != null && selectedLanguage!!.isoLanguage != "") {
            val languageEditor: SharedPreferences.Editor =
                getSharedPreferences("data", MODE_PRIVATE).edit()
            languageEditor.putString("KEY_LANGUAGE", selectedLanguage!!.isoLanguage)
            languageEditor.apply()
        }
        val editor: SharedPreferences.Editor =
            getSharedPreferences("MY_PRE", MODE_PRIVATE).edit()
        // Written whether or not a code was saved, so later visits keep the list order and only
        // mark the stored language.
        editor.putBoolean("nativeLanguage", true)
        editor.apply()
        // Called after the code is saved and before the next screen is started.
        app.util.LocaleHelper.applyLanguage(this)
        try {
            if (getIntent().getBooleanExtra("from_splash", false)) {
                val intent = Intent()
                intent.setClass(
                    this,
                    IntroActivity::class.java
                )
                intent.putExtras(Bundle())
                startActivity(intent)
                finish()
            } else {
                val intent: Intent?
                if (Admob.getInstance().isLoadFullAds) {
                    // Outside the splash flow, full ads route back through the intro. The new-task
                    // and clear-task flags plus finishAffinity remove the existing activities, so
                    // the next screen starts a fresh task.
                    intent = Intent(this, IntroActivity::class.java)
                } else {
                    intent = Intent(this, MainActivity::class.java)
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(intent)
                finishAffinity()
            }
        } catch (e: Exception) {
            // A failure to start the next screen is only printed; the flag below is still written
            // and the activity still finishes.
            e.printStackTrace()
        }
        // Unlike the apply calls above, commit writes synchronously, so this flag is stored before
        // the activity finishes.
        getSharedPreferences(packageName, MODE_MULTI_PROCESS).edit()
            .putBoolean(PrefsKeys.LANGUAGE_SELECTED, true).commit()
        finish()
    }

    companion object


}

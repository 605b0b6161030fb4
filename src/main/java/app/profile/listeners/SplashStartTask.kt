/*
 * Runs one of two splash-screen steps, chosen by mode. Mode 0 waits 3 seconds and then runs either
 * the splash ad load or a skip task, passing each the activity's adListener. It also starts
 * loading the two language-screen native ads, unless a preference turns one off or that ad is
 * already held. Any other mode opens LanguageActivity as a fresh task and closes the splash.
 */
package app.profile.listeners

import android.content.Context
import android.content.Intent
import android.os.Handler
import app.ads.AdsSessionManager
import app.dialog.AdManagerHolder
import app.dialog.NativeAdSlot
import com.nlbn.ads.util.Admob
import com.nlbn.ads.util.SplashAdLoadTask
import com.nlbn.ads.util.SplashSkipTask
import com.norbefen.steptracker.stepcounter.calorieburner.R
import com.norbefen.steptracker.stepcounter.calorieburner.activity.LanguageActivity
import com.norbefen.steptracker.stepcounter.calorieburner.activity.SplashActivity

class SplashStartTask(private val activity: SplashActivity,private val mode: Int ) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                val adLoader: Admob = Admob.getInstance()
                val splashAdId = activity.getString(R.string.ad_splash)
                val adListener = activity.adListener
                // When isLoadFullAds is true, the session manager is created once if absent, and
                // any earlier splash ad is cleared before the new load is scheduled.
                if (adLoader.isLoadFullAds) {
                    if (AdsSessionManager.instance == null) {
                        AdsSessionManager.instance = AdsSessionManager()
                    }
                    adLoader.splashAd = null
                    Handler().postDelayed(SplashAdLoadTask(adLoader, activity, splashAdId, adListener), 3000L)
                } else {
                    Handler().postDelayed(SplashSkipTask(adListener), 3000L)
                }

                // Both preferences default to true, so each native ad loads unless its flag was
                // stored as false.
                if (activity.getSharedPreferences("data", Context.MODE_PRIVATE).getBoolean("is_load_native_language", true) && AdManagerHolder.nativeLanguageAd == null) {
                    Admob.getInstance().loadNativeAd(NativeAdSlot(1), activity, activity.getString(R.string.native_language))
                }

                val prefs = activity.getSharedPreferences("data", Context.MODE_PRIVATE)
                val isLoadNativeLanguageSelect = prefs.getBoolean("is_load_native_language_select", true)
                if (isLoadNativeLanguageSelect && AdManagerHolder.nativeLanguageSelectAd == null) {
                    Admob.getInstance().loadNativeAd(NativeAdSlot(2), activity, activity.getString(R.string.native_language_select))
                }

                return
            }
            else -> {
                val intent = Intent(activity, LanguageActivity::class.java)
                intent.putExtra("from_splash", true)
                // CLEAR_TASK together with NEW_TASK removes the splash and any other activities of
                // the task from the back stack.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                activity.startActivity(intent)

                activity.finish()

                return
            }
        }
    }
}

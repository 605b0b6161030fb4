/*
 * Sets up the app process. It supplies ad unit ids and revenue reporting to the ad library base
 * class, creates the notification channel, keeps AppResumeManager off the splash and permission
 * screens, and starts Firebase Remote Config.
 */
package com.norbefen.steptracker.stepcounter.calorieburner

import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import android.util.Log
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.nlbn.ads.util.Admob
import com.nlbn.ads.util.AdsApplication
import com.nlbn.ads.util.AdsUtils
import com.nlbn.ads.util.AppResumeManager
import com.norbefen.steptracker.stepcounter.calorieburner.activity.PermissionActivity
import com.norbefen.steptracker.stepcounter.calorieburner.activity.SplashActivity
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

class Application : AdsApplication() {

    companion object {}

    override fun logAdRevenue(revenue: Double, currencyCode: String) {
        AdsUtils.getInstance()

        val event = AdjustEvent("ADJUST_EVENT_TOKEN_1")
        event.setRevenue(revenue, currencyCode)
        Adjust.trackEvent(event)

        AdsUtils.getInstance()
        val originEvent = AdjustEvent("ADJUST_EVENT_TOKEN_2")
        // The second event carries 80% of the first, so a revenue of 1.0 is reported as 1.0 and
        // 0.8.
        originEvent.setRevenue(revenue * 0.8, currencyCode)
        Adjust.trackEvent(originEvent)
    }

    override fun getInterstitialAdId(): String {
        return getString(R.string.interstitial_ads)
    }

    override fun getOpenAppAdId(): String {
        return getString(R.string.open_app)
    }

    override fun onCreate() {
        super.onCreate()
        // Notification channels exist only from Android 8.0; creating a channel whose id already
        // exists updates it rather than adding a second, so this can run on every launch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Both services post their ongoing notification on this channel.
            val serviceChannel = NotificationChannel(
                "CHANNEL_ID",
                getString(R.string.app_name),
                NotificationManager.IMPORTANCE_LOW
            )
            val manager = getSystemService(NotificationManager::class.java)
            manager.createNotificationChannel(serviceChannel)
        }
        // Both activities are excluded from AppResumeManager, while every other activity keeps its
        // default handling.
        AppResumeManager.getInstance().disableForActivity(SplashActivity::class.java)
        AppResumeManager.getInstance().disableForActivity(PermissionActivity::class.java)
        Log.e("TAG", "onCreateApp: ${Admob.getInstance().isLoadFullAds}")
        Log.d("AppDebug", "Admob.getInstance().isLoadFullAds: ${Admob.getInstance().isLoadFullAds}")

        FirebaseApp.initializeApp(this)

        Log.e("TAG", "initRemoteConfig: ${3600L.toString()}")
        val mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        // Cached config is reused for at least 3600 seconds, one hour, before a fetch goes back to
        // the network.
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(3600L)
            .build()
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings)
        // fetch() is asynchronous and activate() is not chained to it, so activate applies the
        // last completed fetch, and values from this fetch usually take effect on a later
        // activation.
        mFirebaseRemoteConfig.fetch()
        mFirebaseRemoteConfig.activate()
    }
}

/*
 * Runs deferred main-screen work on MainActivity, picked by mode. Mode 0 sets up the bottom
 * banner, posts a sticky MessageEvent, then either starts the step service or asks for
 * permissions. Any other mode shows the rate dialog expanded. The banner path depends on a stored
 * boolean: when it is set, a collapsible banner is built from remote config; otherwise the banner
 * view is handed to showBannerAd.
 */
package app.profile.listeners

import android.view.ViewGroup
import app.banner.BannerAdConfig
import app.banner.BannerAdLoader
import app.banner.BannerSize
import app.event.MessageEvent
import app.util.AppUtils
import app.util.AppUtils.getBooleanPreference
import app.util.AppUtils.showBannerAd
import app.util.ViewUtils
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.nlbn.ads.util.Admob
import com.norbefen.steptracker.stepcounter.calorieburner.R
import com.norbefen.steptracker.stepcounter.calorieburner.activity.MainActivity
import org.greenrobot.eventbus.EventBus

class MainStartupTask(val activity: MainActivity, val mode: Int) :
    Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                if (getBooleanPreference(activity, "switch_bannerCollapse_bannerDefault")) {
                    // The collapsible banner loads only when full ads are enabled and a connection
                    // exists; otherwise the banner view is hidden.
                    if (Admob.getInstance().isLoadFullAds && AppUtils.isWifiOrMobileConnected(activity)) {
                        ViewUtils.show(activity.binding.banner)
                        val config = BannerAdConfig().apply {
                            adUnitId = activity.getString(R.string.banner_collapsible_ad_unit_id)
                            bannerType = BannerSize.CollapsibleBottom
                            // Both intervals come from the same remote value
                            val fetchInterval =
                                FirebaseRemoteConfig.getInstance().getLong("cb_fetch_interval").toInt()
                            // getLong returns a Long and toInt keeps its low 32 bits. A remote
                            // value of 30 gives 30 seconds for both fields, while values beyond
                            // Int range wrap.
                            cbFetchIntervalSec = fetchInterval
                            refreshRateSec = fetchInterval
                        }
                        // The loader is constructed and not kept; both containers are looked up by
                        // id in the activity's current layout.
                        BannerAdLoader(
                            activity,
                            activity.findViewById<ViewGroup>(R.id.banner_container_responsive),
                            activity.findViewById<ViewGroup>(R.id.banner_container_collapsible),
                            config
                        )
                    } else {
                        ViewUtils.hide(activity.binding.banner)
                    }
                } else
                    showBannerAd(activity, activity, activity.binding.banner)

                // Post as a sticky event
                val eventBus = EventBus.getDefault()
                val event = MessageEvent()
                // postSticky keeps the event under its class, so
                // subscribers that register later still receive it.
                eventBus.postSticky(event)
                // The permission check comes after the banner and event, so those run whether the
                // service starts or the dialog opens.
                if (activity.hasAllPermissions()) {
                    activity.startStepService()
                } else {
                    activity.showPrimaryPermissionDialog()
                }

            }

            else -> {
                // If rateDialog is null nothing is shown; otherwise expanded is set before show
                // adds it under the tag Rate.
                activity.rateDialog?.apply {
                    expanded = true
                }?.show(activity.supportFragmentManager, "Rate")

            }
        }
    }

}

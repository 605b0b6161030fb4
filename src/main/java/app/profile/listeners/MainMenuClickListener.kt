/*
 * Handles taps on the main screen's menu, with one listener instance per button chosen by mode: 0
 * opens settings, 1 to 3 switch to tabs 0 to 2, and any other value switches to tab 3. Each tab
 * switch pairs selectTab with updateTabs, then sends local broadcasts by action name so registered
 * receivers can reload or refresh their native ads. Only mode 2 checks permissions before
 * switching.
 */
package app.profile.listeners

import android.content.Intent
import android.view.View
import app.achievement.HomeFragment
import app.dialog.NativeAdHelper
import com.norbefen.steptracker.stepcounter.calorieburner.activity.MainActivity
import com.norbefen.steptracker.stepcounter.calorieburner.fragment.SettingsFragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager

class MainMenuClickListener(val activity: MainActivity, val mode: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                // Open settings
                val intent = Intent("loadSetting")
                // The broadcast is sent before the settings screen starts; LocalBroadcastManager
                // delivers it only to receivers registered in this app's process.
                LocalBroadcastManager.getInstance(activity).sendBroadcast(intent)
                activity.startActivity(
                    Intent(
                        activity,
                        SettingsFragment::class.java
                    )
                )
            }

            // The home native ad is refreshed first, and only when HomeFragment currently holds a
            // container; then tab 0 is selected and the weight action is broadcast.
            1 -> {
                // Home tab
                if (HomeFragment.adContainer != null) NativeAdHelper.showHome(
                    activity,
                    HomeFragment.adContainer!!
                )
                activity.selectTab(0)
                activity.updateTabs(0)
                val intent = Intent("broadcastReceiverWeight")
                LocalBroadcastManager.getInstance(activity).sendBroadcast(intent)
            }

            2 -> {
                // Second tab, only opened once all permissions are granted
                if (!activity.hasAllPermissions()) {
                    // Without every permission the tab stays unchanged and the primary permission
                    // dialog opens instead.
                    activity.showPrimaryPermissionDialog()
                } else {
                    activity.selectTab(1)
                    activity.updateTabs(1)
                }
            }

            3 -> {
                // Navigate to Report
                activity.selectTab(2)
                activity.updateTabs(2)
                val intentReport = Intent("loadReport")
                LocalBroadcastManager.getInstance(activity).sendBroadcast(intentReport)
                val intentNativeReport = Intent("nativeReport")
                LocalBroadcastManager.getInstance(activity).sendBroadcast(intentNativeReport)
            }

            else -> {
                // Navigate to Achievement
                activity.selectTab(3)
                activity.updateTabs(3)
                val intentAchievement = Intent("loadAchievement")
                LocalBroadcastManager.getInstance(activity).sendBroadcast(intentAchievement)
                val intentNativeAchievement = Intent("nativeAchievement")
                LocalBroadcastManager.getInstance(activity).sendBroadcast(intentNativeAchievement)
            }
        }
    }
}

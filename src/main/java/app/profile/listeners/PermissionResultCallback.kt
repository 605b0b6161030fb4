/*
 * Reacts to a choice made in MainActivity's permission dialogs. Mode 0 serves the primary dialog
 * and dispatches on type to the notification settings screen, storage, location or activity
 * recognition. Any other mode serves the secondary dialog and handles only type 0, storage. Both
 * modes first call disableForActivity for MainActivity on AppResumeManager, and each handled type
 * hides the dialog's ad before acting.
 */
package app.profile.listeners

import android.os.Build
import android.content.Intent
import com.norbefen.steptracker.stepcounter.calorieburner.activity.MainActivity
import app.dialog.PermissionCallback
import com.nlbn.ads.util.AppResumeManager
import androidx.core.app.ActivityCompat

class PermissionResultCallback(val activity: MainActivity, val mode: Int) :
    PermissionCallback {
    override fun onPermissionResult(type: Int) {
        when (mode) {
            0 -> {
                AppResumeManager.getInstance().disableForActivity(MainActivity::class.java)
                // Types outside 0 to 3 do nothing beyond the disableForActivity call.
                when (type) {
                    3 -> {
                        activity.permissionDialog?.setAdHidden(true)
                        // Below Android O no settings screen opens; only the dialog's ad is
                        // hidden.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            AppResumeManager.getInstance().disableForActivity(MainActivity::class.java)
                            // The result comes back under request code 0. The package extra names
                            // this app, so the settings screen opens on its notification page.
                            activity.startActivityForResult(
                                Intent(
                                    "android.settings.APP_NOTIFICATION_SETTINGS"
                                ).putExtra(
                                    "android.provider.extra.APP_PACKAGE",
                                    activity.packageName
                                ), 0
                            )
                        }
                    }

                    0 -> {
                        activity.permissionDialog?.setAdHidden(true)
                        MainActivity.requestStoragePermission(activity)
                    }

                    2 -> {
                        activity.permissionDialog?.setAdHidden(true)
                        ActivityCompat.requestPermissions(
                            activity,
                            arrayOf(
                                "android.permission.ACCESS_FINE_LOCATION",
                                "android.permission.ACCESS_COARSE_LOCATION"
                            ),
                            activity.requestCodeActivity
                        )
                    }

                    1 -> {
                        activity.permissionDialog?.setAdHidden(true)
                        // Below Android Q (API 29) ACTIVITY_RECOGNITION is not requested at
                        // runtime, so this type only hides the ad on those versions.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            ActivityCompat.requestPermissions(
                                activity,
                                arrayOf("android.permission.ACTIVITY_RECOGNITION"),
                                activity.requestCodeLocation
                            )
                        }
                    }
                }
            }

            else -> {
                AppResumeManager.getInstance().disableForActivity(MainActivity::class.java)
                // Any other type leaves the secondary dialog and its ad unchanged.
                if (type == 0) {
                    activity.secondaryPermissionDialog?.setAdHidden(true)
                    MainActivity.requestStoragePermission(activity)
                }
            }
        }
    }
}

/*
 * Handles taps on PermissionActivity by mode. Mode 0 records that the permission screen was
 * completed and moves on to the next activity. Modes 1 to 3 and any other value each handle one
 * permission: activity recognition, storage, location or notifications. When the permission is
 * already held, a branch shows the enabled icon and the native container. Otherwise it requests
 * the permission, loads a native ad at most once per activity flag when a connection, a stored
 * switch and the ad settings allow it, then shows the disabled icon and hides the container.
 */
package app.profile.listeners

import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import com.norbefen.steptracker.stepcounter.calorieburner.R
import com.norbefen.steptracker.stepcounter.calorieburner.activity.MainActivity
import com.norbefen.steptracker.stepcounter.calorieburner.activity.PermissionActivity
import com.norbefen.steptracker.stepcounter.calorieburner.activity.ProfileActivity
import com.norbefen.steptracker.stepcounter.calorieburner.components.StepCounterService
import app.dialog.AppPrefs
import app.profile.listeners.ServiceAndAudioUtils.startPermissionService
import app.util.AppUtils
import com.nlbn.ads.util.Admob
import com.nlbn.ads.util.AdsConsentManager
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat

class PermissionCheckAction(val activity: PermissionActivity, val mode: Int) :
    Function1<View?, Unit> {
    /**
     * The view argument is never read, so the action can be invoked with null.
     */
    override fun invoke(view: View?): Unit {
        when (mode) {
            0 -> {
                // Mode 0 writes to the private preferences file data, the same file the ad
                // switches below are read from.
                val sharedPreferences = activity.getSharedPreferences(
                    "data",
                    Context.MODE_PRIVATE
                )
                // commit writes synchronously, so FirstPer is stored before the next activity
                // starts and this one finishes.
                val editor = sharedPreferences.edit()
                editor.putBoolean("FirstPer", true)
                editor.commit()
                // A finished profile (2 or more) goes straight to MainActivity, anything lower
                // through ProfileActivity first.
                if (AppPrefs.getIsGender(activity) >= 2) {
                    activity.startActivity(
                        Intent(
                            activity,
                            MainActivity::class.java
                        )
                    )
                } else {
                    activity.startActivity(
                        Intent(
                            activity,
                            ProfileActivity::class.java
                        )
                    )
                }
                // Finishing removes the permission screen from the back stack, so Back from the
                // next screen does not return here.
                activity.finish()
            }



            1 ->{
                if (activity.hasActivityRecognitionPermission()) {
                    // Icon and container update only when the permission is already held at tap
                    // time; a grant given in the system dialog is not reflected by this call.
                    activity.binding.ivSwitchAccessToPhysical.setImageResource(R.drawable.img_per_enabled)
                    // From Android O (API 26) the service is started through
                    // startPermissionService; earlier versions call startService directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        startPermissionService(
                            activity,
                            Intent(activity, StepCounterService::class.java)
                        )
                    } else {
                        activity.startService(
                            Intent(activity, StepCounterService::class.java)
                        )
                    }
                    // The container is shown whatever it holds, and it may be empty if no ad was
                    // loaded.
                    activity.binding.nativeContainer.visibility = View.VISIBLE
                } else {
                    // The permission is requested on every tap while it is missing; only the ad
                    // load below is limited to the first tap.
                    ActivityCompat.requestPermissions(
                        activity,
                        arrayOf("android.permission.ACTIVITY_RECOGNITION"),
                        activity.activityRecognitionRequestCode
                    )
                    // activityRecognitionRequested is the once-only guard for this activity-recognition
                    // branch.
                    if (!activity.activityRecognitionRequested) {
                        // The flag is set before any ad work, so no later tap retries the ad, even
                        // when the checks below end by clearing the container.
                        activity.activityRecognitionRequested = true
                        // Each failed check falls through to removeAllViews: no connection, the
                        // stored switch turned off, or full ads disabled. The switch reads as true
                        // when the key has never been written, so an absent key still loads the
                        // ad.
                        if (AppUtils.isWifiOrMobileConnected(activity)) {
                            val key = "is_load_native_permission_activity"
                            if (activity.getSharedPreferences("data", Context.MODE_PRIVATE)
                                    .getBoolean(key, true)
                            ) {
                                if (Admob.getInstance().isLoadFullAds) {
                                    // The result arrives through NativeAdLoadCallback, which fills
                                    // or clears nativeContainer but does not change its
                                    // visibility. The GONE set below keeps any ad out of view
                                    // until a later step shows the container.
                                    Admob.getInstance().loadNativeAd(
                                        NativeAdLoadCallback(activity, 1),
                                        activity,
                                        activity.getString(R.string.native_permission_activity)
                                    )
                                } else {
                                    activity.binding.nativeContainer.removeAllViews()
                                }
                            } else {
                                activity.binding.nativeContainer.removeAllViews()
                            }
                        } else {
                            activity.binding.nativeContainer.removeAllViews()
                        }
                    }
                    // This runs whether or not the ad branch ran, so a missing permission always
                    // ends with the disabled icon and a hidden container.
                    activity.binding.ivSwitchAccessToPhysical.setImageResource(R.drawable.img_per_disable)
                    activity.binding.nativeContainer.visibility = View.GONE
                }
            }

            2 -> {
                // Storage follows the same steps as mode 1, with its own flag, preference key and
                // ad unit, and passes callback mode 4.
                if (activity.hasStoragePermission()) {
                    activity.binding.ivStorage.setImageResource(R.drawable.img_per_enabled)
                    activity.binding.nativeContainer.visibility = View.VISIBLE
                } else {
                    // Read and write storage are requested together under one request code.
                    ActivityCompat.requestPermissions(
                        activity,
                        arrayOf(
                            "android.permission.READ_EXTERNAL_STORAGE",
                            "android.permission.WRITE_EXTERNAL_STORAGE"
                        ),
                        activity.storageRequestCode
                    )
                    if (!activity.storageRequested) {
                        activity.storageRequested = true
                        if (AppUtils.isWifiOrMobileConnected(activity)) {
                            // This key switches the storage screen's ad; an absent key counts as
                            // enabled.
                            val key = "is_load_native_permission_storage"
                            if (activity.getSharedPreferences("data", Context.MODE_PRIVATE)
                                    .getBoolean(key, true)
                            ) {
                                if (Admob.getInstance().isLoadFullAds) {
                                    Admob.getInstance().loadNativeAd(
                                        NativeAdLoadCallback(activity, 4),
                                        activity,
                                        activity.getString(R.string.native_permission_storage)
                                    )
                                } else {
                                    activity.binding.nativeContainer.removeAllViews()
                                }
                            } else {
                                activity.binding.nativeContainer.removeAllViews()
                            }
                        } else {
                            activity.binding.nativeContainer.removeAllViews()
                        }
                    }
                    activity.binding.ivStorage.setImageResource(R.drawable.img_per_disable)
                    activity.binding.nativeContainer.visibility = View.GONE
                }
            }

            3 -> {
                if (activity.hasLocationPermission()) {
                    activity.binding.ivLocation.setImageResource(R.drawable.img_per_enabled)
                    activity.binding.nativeContainer.visibility = View.VISIBLE
                } else {
                    // Both location permissions go into one request under locationRequestCode.
                    ActivityCompat.requestPermissions(
                        activity,
                        arrayOf(
                            "android.permission.ACCESS_FINE_LOCATION",
                            "android.permission.ACCESS_COARSE_LOCATION"
                        ),
                        activity.locationRequestCode
                    )
                    // locationRequested limits the ad load to the first tap made without the
                    // permission, as in the other branches.
                    if (!activity.locationRequested) {
                        activity.locationRequested = true
                        if (AppUtils.isWifiOrMobileConnected(activity)) {
                            val key = "is_load_native_permission_location"
                            if (activity.getSharedPreferences("data", Context.MODE_PRIVATE)
                                    .getBoolean(key, true)
                            ) {
                                // Unlike the activity recognition and storage branches, the
                                // location and notification branches also need the consent
                                // information to allow ad requests before loading.
                                if (Admob.getInstance().isLoadFullAds && AdsConsentManager.getInstance(activity).consentInformation.canRequestAds()) {
                                    Admob.getInstance().loadNativeAd(
                                        NativeAdLoadCallback(activity, 2),
                                        activity,
                                        activity.getString(R.string.native_permission_location)
                                    )
                                } else {
                                    activity.binding.nativeContainer.removeAllViews()
                                }
                            } else {
                                activity.binding.nativeContainer.removeAllViews()
                            }
                        } else {
                            activity.binding.nativeContainer.removeAllViews()
                        }
                    }
                    activity.binding.ivLocation.setImageResource(R.drawable.img_per_disable)
                    activity.binding.nativeContainer.visibility = View.GONE
                }
            }

            else -> {
                // Notifications count as granted when areNotificationsEnabled returns true for this
                // NotificationManagerCompat.
                if (NotificationManagerCompat.from(activity).areNotificationsEnabled()
                ) {
                    // Because this asks the notification manager rather than checking
                    // POST_NOTIFICATIONS, notifications switched off in system settings also lead
                    // to the request branch.
                    activity.binding.ivNotification.setImageResource(R.drawable.img_per_enabled)
                    activity.binding.nativeContainer.visibility = View.VISIBLE
                } else {
                    // The request runs on every tap while notifications are off; the flag below
                    // only limits the ad load.
                    ActivityCompat.requestPermissions(
                        activity,
                        arrayOf("android.permission.POST_NOTIFICATIONS"),
                        activity.notificationRequestCode
                    )
                    // notificationDialogShown guards this branch. It is separate from
                    // activityRecognitionRequested, which mode 1 uses.
                    if (!activity.notificationDialogShown) {
                        activity.notificationDialogShown = true
                        if (AppUtils.isWifiOrMobileConnected(activity)) {
                            val key = "is_load_native_permission_notification"
                            if (activity.getSharedPreferences("data", Context.MODE_PRIVATE)
                                    .getBoolean(key, true)
                            ) {
                                // Callback mode 3 is passed here, and NativeAdLoadCallback handles
                                // every mode the same way.
                                if (Admob.getInstance().isLoadFullAds && AdsConsentManager.getInstance(activity).consentInformation.canRequestAds()) {
                                    Admob.getInstance().loadNativeAd(
                                        NativeAdLoadCallback(activity, 3),
                                        activity,
                                        activity.getString(R.string.native_permission_notify)
                                    )
                                } else {
                                    activity.binding.nativeContainer.removeAllViews()
                                }
                            } else {
                                activity.binding.nativeContainer.removeAllViews()
                            }
                        } else {
                            activity.binding.nativeContainer.removeAllViews()
                        }
                    }
                    // This ends like the other branches, with the disabled icon and a hidden
                    // container, whether or not an ad request was made.
                    activity.binding.ivNotification.setImageResource(R.drawable.img_per_disable)
                    activity.binding.nativeContainer.visibility = View.GONE
                }
            }
        }
    }
}

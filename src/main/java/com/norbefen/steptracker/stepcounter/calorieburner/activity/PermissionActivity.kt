/*
 * Drives a setup screen that shows whether the app has activity recognition, storage, location and
 * notification access, and lets the user grant each one. setupViews picks the optional native ad
 * and which rows apply to the running Android version, draws the check or box icons through
 * refreshPermissionIcons, and attaches a PermissionCheckAction to the continue button and to each
 * icon. Permission dialog answers come back through onRequestPermissionsResult, which uses the
 * request-code fields to pick a branch. A branch either refreshes the icons and shows the ad
 * container again, or opens a non-cancelable dialog that sends the user to the app's settings
 * page. On return from that page, onActivityResult refreshes the icons again.
 */
package com.norbefen.steptracker.stepcounter.calorieburner.activity

import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat

import androidx.core.content.ContextCompat

import app.util.ViewUtils

import app.ui.base.BaseActivity

import databinding.PermissionBinding

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View

import app.util.AppUtils

import app.profile.listeners.BannerDismissListener
import app.profile.listeners.NativeAdLoadCallback
import app.profile.listeners.PermissionCheckAction
import app.profile.listeners.ServiceAndAudioUtils

import com.nlbn.ads.util.Admob
import com.nlbn.ads.util.AdsConsentManager
import com.norbefen.steptracker.stepcounter.calorieburner.R
import com.norbefen.steptracker.stepcounter.calorieburner.components.StepCounterService

import androidx.appcompat.app.AlertDialog

class PermissionActivity : BaseActivity<PermissionBinding>() {

    companion object {
        /**
         * Passed when launching the app settings page; onActivityResult ignores the request code,
         * so any result refreshes the screen.
         */
        const val DEFAULT_REQUEST_CODE = 0
    }

    var notificationDialogShown = false
    var storageRequested = false
    var locationRequested = false
    var activityRecognitionRequested = false

    /**
     * onRequestPermissionsResult chooses its branch by comparing the incoming code with these
     * values, so they must stay distinct from each other.
     */
    val activityRecognitionRequestCode = 123
    val storageRequestCode = 3333
    val locationRequestCode = 4444
    val notificationRequestCode = 5555

    override fun inflateBinding(layoutInflater: LayoutInflater): PermissionBinding {
        return PermissionBinding.inflate(layoutInflater)
    }

    override fun setupViews() {
        // When ads may not be requested, this block is skipped and the ad container is left as the
        // layout defines it.
        if (AdsConsentManager.getInstance(this).consentInformation.canRequestAds()) {
            if (AppUtils.isWifiOrMobileConnected(this)) {
                // A missing "is_load_native_permission" entry counts as true, so the ad loads
                // unless the flag was stored as false.
                val sharedPref = getSharedPreferences("data", MODE_PRIVATE)
                if (sharedPref.getBoolean("is_load_native_permission", true)
                    && Admob.getInstance().isLoadFullAds
                ) {
                    Admob.getInstance().loadNativeAd(
                        NativeAdLoadCallback(this, 0),
                        this,
                        getString(R.string.ads_native_id_language)
                    )
                } else {
                    // With ad loading off, the container is emptied so no ad content stays in it.
                    binding.nativeContainer.removeAllViews()
                }
            } else {
                // Without a network connection no ad is requested and the container is emptied.
                binding.nativeContainer.removeAllViews()
            }
        }


        // The notification row and its longer description appear only on API 33 and above; older
        // versions get the short text and a hidden row.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ViewUtils.show(binding.reNotification)
            binding.tvNotificationDesc.setText(getString(R.string.notifications_desc))
        } else {
            binding.tvNotificationDesc.setText(getString(R.string.notifications))
            ViewUtils.hide(binding.reNotification)
        }

        // The storage row is shown only below API 33, which matches hasStoragePermission reporting
        // true from API 33 on.
        binding.rlPermisisonStorage.visibility =
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) View.VISIBLE else View.GONE

        // Icons and button text are set before the click handlers are attached, so the first frame
        // already shows the current grant state.
        refreshPermissionIcons()

        // Each clickable view gets its own PermissionCheckAction index: 0 for the continue button,
        // then 1 to 4 for the icons in row order.
        ViewUtils.setOnClick(binding.tvGo, PermissionCheckAction(this, 0))

        ViewUtils.setOnClick(binding.ivSwitchAccessToPhysical, PermissionCheckAction(this, 1))

        ViewUtils.setOnClick(binding.ivStorage, PermissionCheckAction(this, 2))

        ViewUtils.setOnClick(binding.ivLocation, PermissionCheckAction(this, 3))

        ViewUtils.setOnClick(binding.ivNotification, PermissionCheckAction(this, 4))
    }

    /**
     * From API 29 on, the result comes from a runtime permission check.
     */
    fun hasActivityRecognitionPermission(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACTIVITY_RECOGNITION
            ) == PackageManager.PERMISSION_GRANTED
        } else true // Trên Android < 10 quyền này luôn có sẵn
    }

    /**
     * Below API 33 this is true only when both read and write access are granted; one of them
     * alone gives false.
     */
    fun hasStoragePermission(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            true // Trên Android 13 trở lên, quyền lưu trữ được quản lý theo cách khác
        } else {
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * Either precision is enough. For example, a user who granted only coarse location still gets
     * true and a check icon.
     */
    fun hasLocationPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Called from setupViews, onActivityResult and the result branches, so the icons and button
     * text always reflect the latest grant state.
     */
    fun refreshPermissionIcons() {

        if (hasActivityRecognitionPermission()) {
            binding.ivSwitchAccessToPhysical.setImageResource(R.drawable.ic_check)
        } else {
            binding.ivSwitchAccessToPhysical.setImageResource(R.drawable.ic_box)
        }

        if (hasStoragePermission()) {
            binding.ivStorage.setImageResource(R.drawable.ic_check)
        } else {
            binding.ivStorage.setImageResource(R.drawable.ic_box)
        }

        if (hasLocationPermission()) {
            binding.ivLocation.setImageResource(R.drawable.ic_check)
        } else {
            binding.ivLocation.setImageResource(R.drawable.ic_box)
        }
        if (NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            binding.ivNotification.setImageResource(R.drawable.ic_check)
        } else {
            binding.ivNotification.setImageResource(R.drawable.ic_box)
        }

        // The button asks for acceptance only while none of the permissions is granted
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // On API 33 and above, the notification state is included in the check that picks the
            // button label.
            if (!hasStoragePermission() &&
                !hasActivityRecognitionPermission() &&
                !hasLocationPermission() &&
                !NotificationManagerCompat.from(this).areNotificationsEnabled()

            ) {
                binding.tvGo.text = getString(R.string.accept_and_continue)
            } else {
                binding.tvGo.text = getString(R.string._continue)
            }
        } else {
            // Below API 33 only three checks count. For example, activity recognition granted with
            // storage and location denied gives the plain continue label.
            if (!hasStoragePermission() &&
                !hasActivityRecognitionPermission() &&
                !hasLocationPermission()

            ) {
                binding.tvGo.text = getString(R.string.accept_and_continue)
            } else {
                binding.tvGo.text = getString(R.string._continue)
            }
        }
    }

    /**
     * The only button opens settings, and setCancelable(false) blocks back and outside taps, so
     * the user has to leave for the settings page.
     */
    fun showSettingsDialog() {
        AlertDialog.Builder(this).apply {
            setTitle(getString(R.string.firstrun_permission_needed))
            setMessage(getString(R.string.firstrun_permission_settings_message))
            setPositiveButton(
                getString(R.string.firstrun_go_to_settings),
                // Opens this app's page in the system settings; onActivityResult refreshes the icons.
                DialogInterface.OnClickListener { _, _ ->
                    startActivityForResult(
                        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null)),
                        DEFAULT_REQUEST_CODE
                    )
                }
            )
            setCancelable(false)
            val dialog = create()
            // The ad container is hidden while the dialog is up; onActivityResult makes it visible
            // again when the user returns.
            binding.nativeContainer.visibility = View.GONE
            // A BannerDismissListener is registered so the dismissal is handled there.
            dialog.setOnDismissListener(BannerDismissListener(this@PermissionActivity, 1))
            dialog.show()
        }
    }

    /**
     * The user may have changed any permission in settings, so every icon is recomputed rather
     * than only one.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        refreshPermissionIcons()
        binding.nativeContainer.visibility = View.VISIBLE
    }

    /**
     * Each branch follows the same pattern: granted, then permanently refused, then refused but
     * still askable.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == activityRecognitionRequestCode) {
            when {
                // grantResults can be empty when the request was interrupted, so emptiness is
                // checked before reading index 0.
                grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED -> {
                    refreshPermissionIcons()
                    binding.nativeContainer.visibility = View.VISIBLE


                    binding.ivSwitchAccessToPhysical.setImageResource(
                        R.drawable.ic_check
                    )

                    // From API 26 on, starting the step counter service goes through
                    // ServiceAndAudioUtils; older versions call startService directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        ServiceAndAudioUtils.startPermissionService(
                            this,
                            Intent(this, StepCounterService::class.java)
                        )
                    } else {
                        startService(Intent(this, StepCounterService::class.java))
                    }

                }

                // A false rationale after a refusal means the system will not show the prompt
                // again, so only the settings page can grant the permission now.
                !ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    Manifest.permission.ACTIVITY_RECOGNITION
                ) -> {
                    showSettingsDialog()
                }

                else -> {
                    refreshPermissionIcons()

                    binding.nativeContainer.visibility = View.VISIBLE
                }
            }
        }
        else if (requestCode == storageRequestCode) {
            when {
                // Both entries must be granted. Results follow the order of the requested
                // permissions, so [GRANTED, DENIED] skips this branch and moves on to the
                // rationale test.
                grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED -> {
                    refreshPermissionIcons()

                    binding.nativeContainer.visibility = View.VISIBLE

                }

                // The settings dialog appears only when neither storage permission may be asked
                // for again; if either still may, the else branch only refreshes the screen.
                !ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ) && !ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) -> {
                    showSettingsDialog()
                }

                else -> {
                    refreshPermissionIcons()

                    binding.nativeContainer.visibility = View.VISIBLE
                }
            }
        } else if (requestCode == locationRequestCode) {
            when {
                // Here both fine and coarse must be granted, while hasLocationPermission accepts
                // either. For example, coarse only skips this branch, and the icon is then handled
                // by one of the later branches.
                grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                        grantResults[1] == PackageManager.PERMISSION_GRANTED -> {
                    refreshPermissionIcons()

                    binding.nativeContainer.visibility = View.VISIBLE

                }

                // The settings route is used only when neither location permission may be asked
                // for again.
                !ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) && !ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) -> {
                    showSettingsDialog()
                }

                else -> {
                    refreshPermissionIcons()

                    binding.nativeContainer.visibility = View.VISIBLE
                }
            }
        } else if (requestCode == notificationRequestCode) {
            when {
                // Only the notification permission's first result is checked.
                grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED -> {
                    refreshPermissionIcons()

                    binding.nativeContainer.visibility = View.VISIBLE

                }

                // If the notification prompt may not be shown again, the user is sent to the
                // settings page instead.
                !ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) -> {
                    showSettingsDialog()
                }

                else -> {
                    refreshPermissionIcons()

                    binding.nativeContainer.visibility = View.VISIBLE
                }
            }
        }
    }
}

/*
 * Hosts the app's main screen: a ViewPager2 changed only by bottom-tab clicks, plus the consent,
 * permission, rating and exit flows around it. setupViews gathers ad consent, registers the local
 * "showRateApp" receiver, marks the main screen as started and wires the tabs and pager; onDestroy
 * unregisters the receiver. Results from permission prompts and from screens opened for a result
 * both come back through onRequestPermissionsResult and onActivityResult. These ask the permission
 * dialogs to recheck and start the step service once location permission, activity recognition and
 * device location are all available. Back presses use a stored counter to choose between the
 * review sheet and the exit dialog.
 */
package com.norbefen.steptracker.stepcounter.calorieburner.activity

import android.graphics.Color
import android.view.Window
import android.hardware.Sensor
import androidx.core.app.ActivityCompat
import app.util.ViewUtils
import app.profile.listeners.BannerDismissListener
import app.profile.listeners.MainDismissListener
import app.profile.listeners.MainMenuClickListener
import app.profile.listeners.MainStartupTask
import app.profile.listeners.PermissionDialogClickListener
import app.profile.listeners.PermissionResultCallback
import app.profile.listeners.ActivityHolder
import app.profile.listeners.ServiceAndAudioUtils
import app.ui.adapter.MainPagerAdapter
import app.ui.base.BaseActivity
import androidx.viewpager2.adapter.PageCallbackRouter
import common.ActionReceiver
import androidx.core.content.ContextCompat
import android.content.pm.PackageManager
import databinding.ActivityMainBinding
import android.app.ActivityManager
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.ColorDrawable
import android.hardware.SensorManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager2.widget.ViewPager2
import app.achievement.AchievementFragment
import achievement.ExitListener
import app.achievement.FragmentListener
import app.achievement.HomeFragment
import helper.AdLoadListener
import app.dialog.AdManagerHolder
import app.dialog.NativeAdHelper
import app.dialog.AppPrefs
import app.dialog.PermissionDialog
import app.rating.ExitDialog
import app.rating.RatingListener
import app.rating.ReviewDialogFragment
import app.util.AppUtils
import com.google.android.ump.ConsentInformation
import com.nlbn.ads.util.Admob
import com.nlbn.ads.util.AdsConsentManager
import com.nlbn.ads.util.AppResumeManager
import com.norbefen.steptracker.stepcounter.calorieburner.R
import com.norbefen.steptracker.stepcounter.calorieburner.components.StepCounterService
import app.sdk.util.hasActivityRecognitionPermission
import app.sdk.util.hasLocationPermission
import app.sdk.util.hasStoragePermission
import app.sdk.util.isLocationEnabled
import prefs.PrefsKeys

/**
 * Implements the rating, exit and fragment listener interfaces, so dialogs and fragments call back
 * into this activity; onDismissed and onRated both end the task on confirm.
 */
class MainActivity: BaseActivity<ActivityMainBinding>(), RatingListener, ExitListener, FragmentListener {
    /**
     * Kept as fields so permission and activity results can ask the open dialog to recheck;
     * nothing here sets them back to null after dismissal.
     */
    var permissionDialog: PermissionDialog?=null
    var secondaryPermissionDialog: PermissionDialog?=null
    var currentTab: Int=MainActivity.DEFAULT_TAB
    var rateDialog: ReviewDialogFragment?=null
    /**
     * Runtime permission request codes 1 to 3; onActivityResult uses the separate codes 1002 to
     * 1005.
     */
    val requestCodeStorage=1
    val requestCodeLocation=2
    val requestCodeActivity=3
    // The rating sheet, on its own conditions (ActionReceiver kind 9).
    val showRateAppReceiver: BroadcastReceiver = ActionReceiver(9, this)




    override fun inflateBinding(inflater: LayoutInflater): ActivityMainBinding {
        return ActivityMainBinding.inflate(inflater)
    }

    override fun setupViews() {
        // If consent is neither obtained nor marked not required, the stored consent state is
        // reset, so gatherConsent starts from a cleared state.
        val adsHelper: AdsConsentManager = AdsConsentManager.getInstance(this)
        if (!adsHelper.isConsentObtained() && !adsHelper.isConsentNotRequired()) {
            val consentInformation: ConsentInformation? = adsHelper.consentInformation
            if (consentInformation != null) {
                consentInformation.reset()
            }
        }
        adsHelper.gatherConsent(
            this, MainStartupTask(this, 0))
        // When launched from a notification, resume handling is turned off for this activity
        // through disableForActivity; openAppSettings does the same before leaving for settings.
        val fromNotification: Boolean = getIntent().getBooleanExtra("fromNotification", false)
        if (fromNotification) {
            AppResumeManager.getInstance().disableForActivity(MainActivity::class.java)
        }
        Log.e("TAG", "fromNotification: " + fromNotification)
        val localBroadcastManager: LocalBroadcastManager = LocalBroadcastManager.getInstance(
            this)
        val intentFilter: IntentFilter = IntentFilter("showRateApp")
        // Registered for the whole activity lifetime; onDestroy unregisters the same receiver
        // instance, so the two calls must stay paired.
        localBroadcastManager.registerReceiver(showRateAppReceiver, intentFilter)
        // commit writes synchronously, so the flag is stored before setup continues; the file is
        // the one named after the package.
        getSharedPreferences(getPackageName(), Context.MODE_MULTI_PROCESS).edit().putBoolean(PrefsKeys.MAIN_SCREEN_STARTED, true).commit()
        // Created once here and reused by onBackPressed, onDismissed and onRated, so their null
        // checks always pass after setup.
        rateDialog = ReviewDialogFragment(this, this)
        // Checked before the pager is built: if device location is off, the blocking location
        // dialog appears at once.
        if (!isLocationEnabled()) {
            showRequiredDialog("location")
        }
        // Highlights tab 0 to match the pager's starting page.
        updateTabs(MainActivity.DEFAULT_TAB)
        // Each container gets a listener with its own index (1 to 4, header 0); because swiping is
        // disabled below, these clicks are the only way to change page.
        binding.tab0Container.setOnClickListener(MainMenuClickListener(this, 1))
        binding.tab1Container.setOnClickListener(MainMenuClickListener(this, 2))
        binding.tab2Container.setOnClickListener(MainMenuClickListener(this, 3))
        binding.moreContainer.setOnClickListener(MainMenuClickListener(this, 4))
        // Keeps up to four pages on each side of the current one alive, so switching tabs does not
        // recreate them.
        binding.pager.setOffscreenPageLimit(4)
        binding.pager.setUserInputEnabled(false)
        binding.pager.setAdapter(MainPagerAdapter(getSupportFragmentManager(), getLifecycle()))
        binding.pager.registerOnPageChangeCallback(PageCallbackRouter(this, 3))
        binding.headerButton.setOnClickListener(MainMenuClickListener(this, 0))
    }

    /**
     * Resets all four icons and labels to the normal state, then marks only the tab at position;
     * any position outside 0 to 3 leaves every tab normal.
     */
    fun updateTabs(position: Int) {
        binding.tab0Icon.setImageResource(R.drawable.home_tab0_normal)
        binding.tab1Icon.setImageResource(R.drawable.home_tab1_normal)
        binding.tab2Icon.setImageResource(R.drawable.home_tab2_normal)
        binding.tab3Icon.setImageResource(R.drawable.home_tab3_normal)
        val normalColor: Int = getColor(R.color.home_tab_normal)
        binding.tab0Label.setTextColor(normalColor)
        binding.tab1Label.setTextColor(getColor(R.color.home_tab_normal))
        binding.tab2Label.setTextColor(getColor(R.color.home_tab_normal))
        binding.tab3Label.setTextColor(getColor(R.color.home_tab_normal))
        when (position) {
            0 -> {
                binding.tab0Icon.setImageResource(R.drawable.home_tab0_selected)
                binding.tab0Label.setTextColor(getColor(R.color.home_tab_selected))
            }
            1 -> {
                binding.tab1Icon.setImageResource(R.drawable.home_tab1_selected)
                binding.tab1Label.setTextColor(getColor(R.color.home_tab_selected))
            }
            2 -> {
                binding.tab2Icon.setImageResource(R.drawable.home_tab2_selected)
                binding.tab2Label.setTextColor(getColor(R.color.home_tab_selected))
            }
            3 -> {
                binding.tab3Icon.setImageResource(R.drawable.home_tab3_selected)
                binding.tab3Label.setTextColor(getColor(R.color.home_tab_selected))
            }
        }
    }

    /**
     * Storage permission is not part of this check, so the step service can start without it.
     */
    fun hasAllPermissions(): Boolean {
        return hasLocationPermission() && hasActivityRecognitionPermission() && isLocationEnabled()
    }

    fun startStepService() {
        if (hasAllPermissions()) {
            // A missing step counter sensor shows the pedometer dialog but does not return, so the
            // running-service check and the start below still run.
            val sensorManager: SensorManager? = getSystemService("sensor") as SensorManager?
            // 19 is the step counter sensor type
            if (sensorManager?.getDefaultSensor(Sensor.TYPE_STEP_COUNTER) == null) {
                showRequiredDialog("sensor")
            }
            // Start the service only when it is not running yet
            for (service: ActivityManager.RunningServiceInfo in (getSystemService("activity") as ActivityManager).getRunningServices(
                Int.MAX_VALUE)) {
                if (service.service.className == StepCounterService::class.java.getName()) {
                    return
                }
            }
            // From API 26 the start goes through ServiceAndAudioUtils.startMainService; older
            // versions call startService directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ServiceAndAudioUtils.startMainService(
                    this, Intent(this, StepCounterService::class.java))
            } else {
                startService(Intent(this, StepCounterService::class.java))
            }
        }
    }

    fun openAppSettings() {
        // Turns off resume handling, then opens this package's details screen. Its result comes
        // back as 1004, which has no branch of its own in onActivityResult but still triggers the
        // rechecks there.
        AppResumeManager.getInstance().disableForActivity(MainActivity::class.java)
        val intent: Intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
        intent.setData(Uri.fromParts("package", getPackageName(), null))
        startActivityForResult(intent, 1004)
    }

    /**
     * Only sets the pager's page; updateTabs is not called here.
     */
    fun selectTab(position: Int) {
        binding.pager.setCurrentItem(position)
    }

    /**
     * Builds a non-cancelable dialog with no title, so back and outside taps cannot close it.
     * "sensor" selects the pedometer message; any other type, such as "location", gets the generic
     * permission message. The type is also passed to the button's listener.
     */
    fun showRequiredDialog(type: String) {
        val dialog: Dialog = Dialog(this)
        val dialogView: View = LayoutInflater.from(this).inflate(R.layout.layout_permission, null, false)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(dialogView)
        dialog.setCancelable(false)
        val title: TextView = dialog.findViewById<TextView>(R.id.permission_message_text)
        if (type == "sensor") {
            title.setText(getString(R.string.permission_message_pedometer))
        } else {
            title.setText(getString(R.string.permission_message))
        }
        // Eighty percent of the screen width, for example 1080 px gives 864 px; the height wraps
        // the content. The transparent background lets the layout's own shape show.
        val width: Int = (getResources().getDisplayMetrics().widthPixels * 0.8).toInt()
        dialog.getWindow()?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.getWindow()?.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog.show()
        // Looked up after setContentView, so the button exists in the dialog.
        dialog.findViewById<Button>(R.id.permission_button).setOnClickListener(
            PermissionDialogClickListener(type, this, dialog, 0))
    }

    fun showPrimaryPermissionDialog() {
        // Each call replaces any earlier dialog held in the field.
        permissionDialog = PermissionDialog(this, 0)
        permissionDialog!!.callback = PermissionResultCallback(this, 0)
        // BadTokenException is thrown when the window token is no longer valid, such as while the
        // activity is finishing; it is logged, and the dismiss listener is still attached below.
        try {
            if (permissionDialog != null) {
                permissionDialog!!.show()
            }
        } catch (e: WindowManager.BadTokenException) {
            e.printStackTrace()
        }
        if (permissionDialog != null) {
            permissionDialog!!.setOnDismissListener(MainDismissListener(0))
        }
    }

    fun showSecondaryPermissionDialog(type: Int) {
        // Type 0 delegates to the primary dialog, 1 builds the secondary one, and any other value
        // does nothing.
        if (type != 0) {
            if (type == 1) {
                secondaryPermissionDialog = PermissionDialog(this, 1)
                secondaryPermissionDialog!!.callback = PermissionResultCallback(this, 1)
                try {
                    // The achievement ad frame is hidden before the dialog shows; onActivityResult
                    // shows it again for request code 1005.
                    if (AchievementFragment.adFrame != null) {
                        ViewUtils.hide((AchievementFragment.adFrame)!!)
                    }
                    if (secondaryPermissionDialog != null) {
                        secondaryPermissionDialog!!.show()
                    }
                } catch (e: WindowManager.BadTokenException) {
                    e.printStackTrace()
                }
                if (secondaryPermissionDialog != null) {
                    secondaryPermissionDialog!!.setOnDismissListener(MainDismissListener(1))
                }
            }
        } else {
            showPrimaryPermissionDialog()
        }
    }

    fun showExitDialog() {
        val dialog: ExitDialog = ExitDialog(this)
        dialog.holder = ActivityHolder(dialog, this)
        // Both the home ad and the banner are hidden while the exit dialog is open; the dismiss
        // listener handles what happens after.
        if (HomeFragment.adContainer != null) {
            HomeFragment.adContainer!!.setVisibility(View.GONE)
        }
        binding.banner.setVisibility(View.GONE)
        dialog.setOnDismissListener(BannerDismissListener(this, 0))
        dialog.show()
    }

    /**
     * On confirm, the stored count is incremented and finishAffinity closes every activity in this
     * task. Otherwise only the rating sheet is dismissed.
     */
    public override fun onDismissed(confirmed: Boolean) {
        if (confirmed) {
            AppPrefs.incrementCounts(this)
            finishAffinity()
        } else {
            if (rateDialog != null) {
                rateDialog!!.dismiss()
            }
        }
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Each request code is checked on its own. After any result, including a cancel, both
        // dialogs recheck and the service starts if everything is granted.
        if (requestCode == 1002) {
            if (!isLocationEnabled()) {
                showRequiredDialog("location")
            }
        }
        // 1003 only shows a toast, while 1002 reopens the blocking location dialog.
        if (requestCode == 1003) {
            if (!isLocationEnabled()) {
                Toast.makeText(
                    this, getString(R.string.permission_message), Toast.LENGTH_SHORT).show()
            }
        }
        if (requestCode == 1005) {
            if (AchievementFragment.adFrame != null && AchievementFragment.adFrame != null) {
                ViewUtils.show(AchievementFragment.adFrame!!)
            }
        }
        if (permissionDialog != null) {
            permissionDialog!!.recheckPermissions()
        }
        if (secondaryPermissionDialog != null) {
            secondaryPermissionDialog!!.recheckPermissions()
        }
        // startStepService returns early if the service is already running, so repeated results
        // start it once.
        if (hasAllPermissions()) {
            startStepService()
        }
    }

    public override fun onBackPressed() {
        if (!AppPrefs.isRated(this)) {
            // Unrated users start at a stored count of 1; the exit flow increments it, so the
            // review sheet shows on counts 2, 4 and 6 and the exit dialog on all others.
            val showCount: Int = getSharedPreferences("data", Context.MODE_PRIVATE).getInt("counts", 1)
            // On these counts the review dialog is shown instead of the exit dialog
            if (showCount == 2 || showCount == 4 || showCount == 6) {
                // expanded is reset to false before every show.
                if (rateDialog != null) {
                    rateDialog!!.expanded = false
                }
                if (rateDialog != null) {
                    rateDialog!!.show(getSupportFragmentManager(), "Rate")
                }
                return
            }
            // The count is increased only on the path that shows the exit dialog, so the next back
            // press may land on one of the review counts.
            AppPrefs.incrementCounts(this)
            showExitDialog()
            return
        }
        // Once the app is rated, back always opens the exit dialog and the counter is no longer
        // touched.
        showExitDialog()
    }

    public override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(this)
            .unregisterReceiver(showRateAppReceiver)
    }

    /**
     * Same handling as onDismissed: a confirm adds to the count and ends the task.
     */
    override fun onRated(confirmed: Boolean) {
        if (confirmed) {
            AppPrefs.incrementCounts(this)
            finishAffinity()
        } else {
            if (rateDialog != null) {
                rateDialog!!.dismiss()
            }
        }
    }

    /**
     * Three independent if/else blocks each call recheckPermissions in their else branch, so one
     * result can recheck the same dialog twice. For example, requestCode 1 takes the storage
     * branch, then both later else branches call permissionDialog.recheckPermissions.
     */
    public override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // When denied, the dialog's ad is hidden and app settings open; when granted, the dialog
        // only rechecks.
        if (requestCode == requestCodeStorage) {
            if (!hasStoragePermission()) {
                if (secondaryPermissionDialog != null) {
                    secondaryPermissionDialog!!.setAdHidden(true)
                }
                openAppSettings()
            } else {
                if (secondaryPermissionDialog != null) {
                    secondaryPermissionDialog!!.recheckPermissions()
                }
            }
        } else {
            if (secondaryPermissionDialog != null) {
                secondaryPermissionDialog!!.recheckPermissions()
            }
        }
        // This branch tests location permission after requestCodeActivity, and the next one tests
        // activity recognition after requestCodeLocation.
        if (requestCode == requestCodeActivity) {
            if (!hasLocationPermission()) {
                if (permissionDialog != null) {
                    permissionDialog!!.setAdHidden(true)
                }
                openAppSettings()
            } else {
                if (permissionDialog != null) {
                    permissionDialog!!.recheckPermissions()
                }
            }
        } else {
            if (permissionDialog != null) {
                permissionDialog!!.recheckPermissions()
            }
        }
        if (requestCode == requestCodeLocation) {
            if (!hasActivityRecognitionPermission()) {
                if (permissionDialog != null) {
                    permissionDialog!!.setAdHidden(true)
                }
                openAppSettings()
            } else {
                if (permissionDialog != null) {
                    permissionDialog!!.recheckPermissions()
                }
            }
        } else {
            if (permissionDialog != null) {
                permissionDialog!!.recheckPermissions()
            }
        }
        // As in onActivityResult, the service starts only when hasAllPermissions holds.
        if (hasAllPermissions()) {
            startStepService()
        }
    }

    public override fun onResume() {
        super.onResume()
        // stopped is inherited state. On the first resume after it is set, the home native ad is
        // shown again in its container and the flag is cleared.
        if (stopped) {
            stopped = false
            if (HomeFragment.adContainer != null) {
                val adContainer: FrameLayout? = HomeFragment.adContainer
                NativeAdHelper.showHome(this, adContainer as FrameLayout)
            }
        }
        // A load runs only when no interstitial is held, a network is connected and consent allows
        // ad requests; the unit id comes from R.string.inter_main.
        if (AdManagerHolder.interstitialAd == null) {
            if (AppUtils.isWifiOrMobileConnected(this)) {
                if (AdsConsentManager.getInstance(this).consentInformation.canRequestAds()) {
                    val adLoader: Admob = Admob.getInstance()
                    val adUnit: String = getString(R.string.inter_main)
                    adLoader.loadNativeAd(AdLoadListener(0), this, adUnit)
                }
            }
        }
        Log.e("TAG", "fromNotification: abc")
    }

    companion object {
        /**
         * Tab highlighted and page selected at startup.
         */
        const val DEFAULT_TAB: Int=0
        @JvmStatic
        fun requestStoragePermission(activity: MainActivity) {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
                if (ContextCompat.checkSelfPermission(
                        activity, "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                        activity, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(
                        activity,
                        arrayOf<String?>("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"),
                        activity.requestCodeStorage)
                } else {
                    activity.openAppSettings()
                }
            }
        }
    }
}

/*
 * Shows a full-screen dialog with one numbered tab for each permission still missing, and passes
 * the selected tab's number to a PermissionCallback when the action row is tapped. Construction
 * first works out the visible tabs and the default selection from permissionType and the current
 * grants in updateVisibility, then paints the selection in updateUi. If nothing is left to ask
 * for, the dialog closes itself and the closed flag blocks later show calls. A native ad is loaded
 * only when ad consent allows requests, a network is up and the "is_load_native_popup_permission"
 * flag in the "data" preferences is not false. recheckPermissions repeats both steps against the
 * current grants.
 */
package app.dialog

import databinding.AdSlotBinding
import app.sdk.util.areNotificationsEnabled
import app.sdk.util.hasActivityRecognitionPermission
import app.sdk.util.hasLocationPermission
import app.sdk.util.hasStoragePermission
import app.profile.listeners.NativeAdHandler
import app.util.hide
import app.util.invisible
import app.util.show
import app.util.AppUtils
import com.nlbn.ads.util.Admob
import com.nlbn.ads.util.AdsConsentManager
import com.norbefen.steptracker.stepcounter.calorieburner.R
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

class PermissionDialog(
    context: Context,
    private val permissionType: Int,
) :
    Dialog(context) {

    val binding: AdSlotBinding
    private val activityContext: Context = context
    /**
     * Receives the current state when lnPermission is tapped. While this is null, those taps do
     * nothing.
     */
    var callback: PermissionCallback? = null
    var container: ViewGroup? = null

    companion object {
        const val DEFAULT_STATE = 0
    }

    // 0: media 1: camera 2: location 3: contacts
    var state: Int = DEFAULT_STATE

    // Set where updateVisibility closes the dialog, which can happen while it is still being
    // built; show then leaves it closed.
    private var closed = false

    init {
        app.util.LocaleHelper.applyLanguage(context)
        binding = AdSlotBinding.inflate(LayoutInflater.from(activityContext))

        setContentView(binding.root)
        // The full-screen window and transparent background let binding.root cover the whole
        // screen. A tap outside the content therefore reaches the root listener and dismisses the
        // dialog.
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        this.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // updateVisibility must run first: it picks the first missing permission as state, and
        // updateUi then highlights that tab.
        updateVisibility(permissionType)
        updateUi()

        // All three conditions must hold. The preference flag counts as true when it was never
        // stored.
        if (AdsConsentManager.getInstance(activityContext).consentInformation.canRequestAds() &&
            AppUtils.isWifiOrMobileConnected(activityContext) &&
            activityContext.getSharedPreferences("data", Context.MODE_PRIVATE)
                .getBoolean("is_load_native_popup_permission", true)
        ) {
            Admob.getInstance().loadNativeAd(
                NativeAdHandler(this, 7),
                activityContext,
                activityContext.getString(R.string.ad_native)
            )
        } else {
            // With no ad requested, the container is emptied so nothing stays inside it.
            binding.adContainer.removeAllViews()
        }

        binding.root.setOnClickListener {
            dismiss()
        }

        // The empty listener makes the content panel consume its own taps, so they don't reach the
        // root listener, which would dismiss the dialog.
        binding.lnRoot.setOnClickListener {

        }

        // Tab taps only change the selection and repaint; nothing is requested until lnPermission
        // is tapped.
        binding.icPermission.setOnClickListener {
            state = 3
            updateUi()
        }

        binding.icCamera.setOnClickListener {
            state = 1
            updateUi()
        }

        binding.icMedia.setOnClickListener {
            state = 0
            updateUi()
        }

        binding.icLocation.setOnClickListener {
            state = 2
            updateUi()
        }

        // Passes state as a bare number, so the callback must map 0 to 3 to the matching
        // permission request.
        binding.lnPermission.setOnClickListener {
            callback?.onPermissionResult(state)
        }

        // This runs after updateVisibility: from TIRAMISU the media tab is hidden, below it the tab keeps
        // whatever updateVisibility chose.
        binding.icMedia.visibility = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            View.GONE
        } else {
            binding.icMedia.visibility
        }
    }

    /**
     * When the dialog was already closed, super.show is skipped and callers get no signal, so
     * isShowing stays false.
     */
    override fun show() {
        if (!closed) super.show()
    }

    /**
     * Resets every tab to the inactive circle and black text, then marks the selected tab, then
     * paints the inactive circle again on each tab whose permission is already granted. For
     * example, with state 3 and notifications already enabled, icPermission ends with the inactive
     * circle but keeps white text.
     */
    private fun updateUi(){
        binding.icPermission.setBackgroundResource(R.drawable.ic_circle_no_active)

        binding.icMedia.setBackgroundResource(R.drawable.ic_circle_no_active)

        binding.icCamera.setBackgroundResource(R.drawable.ic_circle_no_active)

        binding.icLocation.setBackgroundResource(R.drawable.ic_circle_no_active)

        // The numbers go back to the layout's colour too, so only the selected one stays white.
        for (tab in listOf(binding.icPermission, binding.icMedia, binding.icCamera, binding.icLocation)) {
            tab.setTextColor(activityContext.getColor(R.color.black))
        }

        when(state){
            0->{
                binding.icMedia.setBackgroundResource(R.drawable.ic_circle_active)
                binding.icMedia.setTextColor(
                    activityContext.getColor(R.color.white)
                )
                binding.txtNamePermission.text = activityContext.getString(R.string.permission_media)
            }
            1->{
                binding.icCamera.setBackgroundResource(R.drawable.ic_circle_active)
                binding.icCamera.setTextColor(
                    activityContext.getColor(R.color.white)
                )
                binding.txtNamePermission.text = activityContext.getString(R.string.permission_notifi)
            }
            2->{
                binding.icLocation.setBackgroundResource(R.drawable.ic_circle_active)
                binding.icLocation.setTextColor(
                    activityContext.getColor(R.color.white)
                )
                binding.txtNamePermission.text = activityContext.getString(R.string.permission_storage)
            }
            3->{
                binding.icPermission.setBackgroundResource(R.drawable.ic_circle_active)
                binding.icPermission.setTextColor(
                    activityContext.getColor(R.color.white)
                )
                binding.txtNamePermission.text = activityContext.getString(R.string.permission_contacts)
            }
        }

        if (activityContext.areNotificationsEnabled()){
                binding.icPermission.setBackgroundResource(R.drawable.ic_circle_no_active)
            }

        if (activityContext.hasStoragePermission()){
            binding.icMedia.setBackgroundResource(R.drawable.ic_circle_no_active)
        }

        if (activityContext.hasActivityRecognitionPermission()){
            binding.icCamera.setBackgroundResource(R.drawable.ic_circle_no_active)
        }

        if (activityContext.hasLocationPermission()){
            binding.icLocation.setBackgroundResource(R.drawable.ic_circle_no_active)
        }

    }

    /**
     * Hides all four tabs, then shows only those for missing permissions of the given type. Type 0
     * covers activity recognition, location and notifications; type 1 covers storage only. Any
     * other type leaves every tab hidden and state unchanged.
     */
    private fun updateVisibility(type:Int) {
        binding.icMedia.hide()
        binding.icCamera.hide()
        binding.icLocation.hide()
        binding.icPermission.hide()

        when (type) {
            0 -> {
                if (!activityContext.hasActivityRecognitionPermission()) {
                    binding.icCamera.show()
                } else {
                    binding.icCamera.hide()
                }

                if (!activityContext.hasLocationPermission()) {
                    binding.icLocation.show()
                } else {
                    binding.icLocation.hide()
                }

                if (!activityContext.areNotificationsEnabled()) {
                    binding.icPermission.show()
                } else {
                    binding.icPermission.hide()
                }

                // Selects the first missing permission in the order recognition, location,
                // notifications. For example, with recognition granted and location missing, state
                // becomes 2. If all are granted, state keeps its earlier value.
                if (!activityContext.hasActivityRecognitionPermission()) {
                    state = 1
                } else if (!activityContext.hasLocationPermission()) {
                    state = 2
                } else if (!activityContext.areNotificationsEnabled()) {
                    state = 3
                }

                if (activityContext.hasActivityRecognitionPermission() &&
                    activityContext.hasLocationPermission()&&
                    activityContext.areNotificationsEnabled()
                ) {
                    dismiss()
                    closed = true
                }
            }
            1 -> {
                // From TIRAMISU this branch always closes the dialog, whether or not storage is
                // granted.
                if (activityContext.hasStoragePermission() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    binding.icMedia.hide()
                    dismiss()
                    closed = true
                } else {
                    binding.icMedia.show()
                    state = 0
                }
            }
        }
    }

    /**
     * Recomputes the visible tabs and default selection from the current grants, repaints, and
     * shows the ad container again. If every permission of the type is now granted,
     * updateVisibility dismisses the dialog.
     */
    fun recheckPermissions() {
        updateVisibility(permissionType)

        when (state) {
            0 -> {
                if (!activityContext.hasStoragePermission()) {
                    state = 0
                }
            }
            1 -> {
                if (!activityContext.hasActivityRecognitionPermission()) {
                    state = 1
                }
            }
            2 -> {
                if (!activityContext.hasLocationPermission()) {
                    state = 2
                }
            }
            3 -> {
                if (!activityContext.areNotificationsEnabled()) {
                    state = 3
                }
            }
        }

        updateUi()

        Log.e("TAG", "checkPerResult: true")
        setAdHidden(false)

    }

    fun setAdHidden(hide: Boolean) {
        if (hide) {
            binding.adContainer.invisible()
        } else {
            binding.adContainer.show()
        }
    }
}

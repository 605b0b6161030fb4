/*
 * Routes taps on home screen controls, chosen by clickAction, to step goal, step service, step
 * edit or tab actions. Actions 0 and 2 first offer an interstitial ad when the consent manager
 * allows ad requests, Admob's full-ads flag is on and the "is_load_inter_home" preference, true by
 * default, is set; HomeActionCallback then gets the fragment and 0 or 1. Action 1 and the fallback
 * need the fragment's permissions, and otherwise ask MainActivity to show its secondary permission
 * dialog.
 */
package app.achievement

import android.content.Context
import android.content.Intent
import android.view.View
import com.nlbn.ads.util.Admob
import com.nlbn.ads.util.AdsConsentManager
import com.norbefen.steptracker.stepcounter.calorieburner.R
import com.norbefen.steptracker.stepcounter.calorieburner.activity.MainActivity
import com.norbefen.steptracker.stepcounter.calorieburner.activity.StepEditActivity
import com.norbefen.steptracker.stepcounter.calorieburner.activity.StepGoalActivity

class ClickActionListener(private val fragment: HomeFragment, private val clickAction: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (clickAction) {
            0 -> {
                if (AdsConsentManager.getInstance(fragment.requireActivity()).consentInformation.canRequestAds() &&
                    Admob.getInstance().isLoadFullAds &&
                    fragment.requireActivity().getSharedPreferences("data", Context.MODE_PRIVATE).getBoolean("is_load_inter_home", true)
                ) {
                    Admob.getInstance().showInterstitial(fragment.activity as MainActivity, fragment.getString(R.string.inter_home_activity), HomeActionCallback(fragment, 0))
                } else {
                    val goalIntent = Intent(fragment.requireActivity(), StepGoalActivity::class.java)
                    // The step count is parsed from the on-screen text, so toInt throws if that
                    // text is not a plain integer.
                    goalIntent.putExtra("steps", fragment.binding.tvStepCount.text.toString().toInt())
                    fragment.activityLauncher.launch(goalIntent)
                }
            }
            1 -> {
                if (fragment.hasAllPermissions()) {
                    // serviceRunning is inverted before toggleStepService(false) is called, so any
                    // read of the flag during that call sees the new value.
                    fragment.serviceRunning = !fragment.serviceRunning
                    fragment.toggleStepService(false)
                } else {
                    val listener = fragment.listener
                    if (listener != null) {
                        (listener as MainActivity).showSecondaryPermissionDialog(0)
                    }
                }
            }
            2 -> {
                if (AdsConsentManager.getInstance(fragment.requireActivity()).consentInformation.canRequestAds() &&
                    Admob.getInstance().isLoadFullAds &&
                    fragment.requireActivity().getSharedPreferences("data", Context.MODE_PRIVATE).getBoolean("is_load_inter_home", true)
                ) {
                    Admob.getInstance().showInterstitial(fragment.activity as MainActivity, fragment.getString(R.string.inter_home_activity), HomeActionCallback(fragment, 1))
                } else {
                    val editIntent = Intent(fragment.requireActivity(), StepEditActivity::class.java)
                    fragment.activityLauncher.launch(editIntent)
                }
            }
            else -> {
                // Switches MainActivity to tab 1; if the host is another activity, nothing
                // happens.
                if (fragment.hasAllPermissions()) {
                    if (fragment.activity != null && fragment.activity is MainActivity) {
                        val activity = fragment.activity as MainActivity?
                        activity?.selectTab(1)
                    }
                } else {
                    val listener = fragment.listener
                    if (listener != null) {
                        (listener as MainActivity).showSecondaryPermissionDialog(0)
                    }
                }
            }
        }
    }
}

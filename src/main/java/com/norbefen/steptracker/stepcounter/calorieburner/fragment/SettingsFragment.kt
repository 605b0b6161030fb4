/*
 * Settings screen built on BaseActivity with a view binding. It shows the stored first name,
 * gender image and weight from AppPrefs and attaches a SettingsActionHandler with its own index to
 * each clickable row. setupViews fills the views and registers a local receiver for the
 * "loadSetting" action. When that broadcast arrives, the receiver unregisters itself and runs
 * setupViews again to refresh the screen. The rate row is hidden once AppPrefs reports a rating or
 * onRated is called, and onDestroy unregisters the receiver.
 */
package com.norbefen.steptracker.stepcounter.calorieburner.fragment

import app.util.ViewUtils
import app.util.setOnClick
import app.achievement.SettingsActionHandler
import app.ui.base.BaseActivity
import databinding.SettingsBinding
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.LayoutInflater
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewbinding.ViewBinding
import com.norbefen.steptracker.stepcounter.calorieburner.R
import app.dialog.AppPrefs
import app.rating.RatingListener
import app.rating.ReviewDialogFragment

class SettingsFragment : BaseActivity<SettingsBinding>(), RatingListener {

    var rateDialog: ReviewDialogFragment? = null

    var summary: String = ""
    var weight: String = ""

    private val settingsReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // setupViews registers this receiver again.
            LocalBroadcastManager.getInstance(context).unregisterReceiver(this)
            setupViews()
        }
    }

    public override fun setupViews() {
        // A new dialog is made on every setupViews call; onRated and onDismissed close whichever
        // one is current.
        rateDialog = ReviewDialogFragment(this, this)
        if (AppPrefs.isRated(this)) {
            ViewUtils.hide(binding.reRate)
        } else {
            ViewUtils.show(binding.reRate)
        }

        // Lấy thông tin về username và weight
        summary = AppPrefs.getFirstName(this)
        // The weight is compared as text, so a stored -1.0 becomes "-1.0" and takes the 0 kg
        // branch below.
        weight = AppPrefs.getFirstWeight(this).toString() + ""

        val gender = AppPrefs.getFirstGender(this)
        // Gender 0 shows the female image. Any other value shows the male image.
        if (gender == 0) {
            binding.ivGender.setImageResource(R.drawable.female_big)
        } else {
            binding.ivGender.setImageResource(R.drawable.male_big)
        }
        if (weight == "-1.0") {
            binding.tvWeight.text = String.format(getString(R.string.length), "0 kg")
        } else {
            // Otherwise the unit follows AppPrefs.isKg; for example, 70.5 shows as "70.5 kg" when
            // it is true and "70.5 lb" when it is false.
            binding.tvWeight.text = String.format(getString(R.string.length), "$weight " + if (AppPrefs.isKg(this)) "kg" else "lb")
        }
        binding.tvSummary.text = summary

        LocalBroadcastManager.getInstance(this).registerReceiver(
            settingsReceiver,
            IntentFilter("loadSetting")
        )

        binding.ivBack.setOnClick(SettingsActionHandler(this, 0))

        binding.tvEdit.setOnClick(SettingsActionHandler(this, 1))

        binding.reLanguage.setOnClick(SettingsActionHandler(this, 2))

        binding.reShare.setOnClick(SettingsActionHandler(this, 3))

        binding.reRate.setOnClick(SettingsActionHandler(this, 4))

        binding.reAbout.setOnClick(SettingsActionHandler(this, 5))

        binding.rePolicy.setOnClick(SettingsActionHandler(this, 6))
    }

    public override fun inflateBinding(layoutInflater: LayoutInflater): SettingsBinding {
        return SettingsBinding.inflate(layoutInflater)
    }


    /**
     * Hides the rate row whatever value the rated flag holds, then closes the dialog.
     */
    override fun onRated(rated: Boolean) {
        ViewUtils.hide(binding.reRate)
        rateDialog?.dismiss()
    }

    override fun onDismissed(later: Boolean) {
        rateDialog?.dismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(settingsReceiver)
    }
}

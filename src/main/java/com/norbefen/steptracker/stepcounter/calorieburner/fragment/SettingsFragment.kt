package com.norbefen.steptracker.stepcounter.calorieburner.fragment

import utils.ViewUtils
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

    private var rateDialog: ReviewDialogFragment? = null

    private var summary: String = ""
    private var weight: String = ""

    /**
     * Any "loadSetting" local broadcast reruns setupViews, refreshing the name, weight and gender
     * shown.
     */
    private val settingsReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            setupViews()
        }
    }

    public override fun setupViews() {
        rateDialog = ReviewDialogFragment(this, this)
        if (AppPrefs.isRated(this)) {
            ViewUtils.hide(binding.reRate)
        } else {
            ViewUtils.show(binding.reRate)
        }

        // Lấy thông tin về username và weight
        summary = AppPrefs.getFirstName(this)
        // The weight becomes text such as "65.5", shown as "65.5 kg". A stored -1.0 is shown as "0
        // kg".
        weight = AppPrefs.getFirstWeight(this).toString() + ""

        val gender = AppPrefs.getFirstGender(this)
        // Gender 0 shows the male image. Any other value shows the female image.
        if (gender == 0) {
            binding.ivGender.setImageResource(R.drawable.male_big)
        } else {
            binding.ivGender.setImageResource(R.drawable.female_big)
        }
        if (weight == "-1.0") {
            binding.tvWeight.text = String.format(getString(R.string.length), "0 kg")
        } else {
            binding.tvWeight.text = String.format(getString(R.string.length), "$weight kg")
        }
        binding.tvSummary.text = summary

        // Unregistered in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(
            settingsReceiver,
            IntentFilter("loadSetting")
        )

        // Opens HomeActivity and finishes this screen instead of returning to the previous one.
        binding.ivBack.setOnSafeClickListener {
            val intent = Intent(this@SettingsFragment, HomeActivity::class.java)
            startActivity(intent)
            finish()
        }

        binding.tvEdit.setOnSafeClickListener {
            val intent = Intent(this@SettingsFragment, EditProfileFragment::class.java)
            startActivity(intent)
            finish()
        }

        binding.reLanguage.setOnSafeClickListener {
            val intent = Intent(this@SettingsFragment, LanguageSettingActivity::class.java)
            startActivity(intent)
        }

        binding.reShare.setOnSafeClickListener {
            ActivityUtils.startShareIntent(this@SettingsFragment, getString(R.string.share_app))
        }

        binding.reRate.setOnSafeClickListener {
            rateDialog?.show()
        }

        binding.reAbout.setOnSafeClickListener {
            val intent = Intent(this@SettingsFragment, AboutActivity::class.java)
            startActivity(intent)
        }

        binding.rePolicy.setOnSafeClickListener {
            ActivityUtils.gotoPolicy(this)
        }
    }

    public override fun inflateBinding(layoutInflater: LayoutInflater): ViewBinding {
        return SettingsBinding.inflate(layoutInflater)
    }


    /**
     * The rate row is hidden whatever value rated has.
     */
    override fun onRated(rated: kotlin.Boolean) {
        ViewUtils.hide(binding.reRate)
        rateDialog?.dismiss()
    }

    override fun onDismissed(later: kotlin.Boolean) {
        rateDialog?.dismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(settingsReceiver)
    }
}

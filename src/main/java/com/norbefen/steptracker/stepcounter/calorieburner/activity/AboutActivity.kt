package com.norbefen.steptracker.stepcounter.calorieburner.activity

import utils.ViewUtils
import databinding.ActivityAboutBinding
import app.ui.base.BaseActivity
import android.view.LayoutInflater
import com.norbefen.steptracker.stepcounter.calorieburner.R

class AboutActivity : BaseActivity() {
    override fun setupViews() {
        (binding as ActivityAboutBinding).apply {
            // The back button is debounced, so repeated taps trigger only one fade-and-slide
            // finish.
            ViewUtils.setDebounceListener(ivBack) { addFadeFinishSlideAnim() }
            // The number is fixed here and placed after the localized version label.
            val version = "${getString(R.string.version)} 1.0.5"
            tvVersion.text = version
        }
    }

    override fun inflateBinding(layoutInflater: LayoutInflater): V0.a_2 =
        ActivityAboutBinding.bind(layoutInflater.inflate(R.layout.activity_about, null))

}

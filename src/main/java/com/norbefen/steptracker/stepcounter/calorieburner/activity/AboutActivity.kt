/*
 * Shows the about screen: the back arrow finishes with the fade and slide animation, and the
 * version label is built once during setup from resources and a fixed number.
 */
package com.norbefen.steptracker.stepcounter.calorieburner.activity

import app.util.ViewUtils
import databinding.ActivityAboutBinding
import app.ui.base.BaseActivity
import android.view.LayoutInflater
import com.norbefen.steptracker.stepcounter.calorieburner.R

class AboutActivity : BaseActivity<ActivityAboutBinding>() {
    override fun setupViews() {
        binding.apply {
            ViewUtils.setOnClick(ivBack) { addFadeFinishSlideAnim() }
            // The localized prefix comes from resources, but the number is written into the code,
            // so it must be updated by hand.
            val version = "${getString(R.string.version)} 1.0.5"
            tvVersion.text = version
        }
    }

    override fun inflateBinding(layoutInflater: LayoutInflater): ActivityAboutBinding =
        ActivityAboutBinding.bind(layoutInflater.inflate(R.layout.activity_about, null))

}

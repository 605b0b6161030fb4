package com.norbefen.steptracker.stepcounter.calorieburner.activity

import android.view.LayoutInflater
import android.widget.Toast
import base.BaseActivity
import binding.ProfileSettingBinding
import com.norbefen.steptracker.stepcounter.calorieburner.R
import app.dialog.AppPrefs
import math.MathUtils
import unit.UnitConverter
import app.util2.AppUtils
import view.hide
import view.invisible
import view.setOnClick
import view.show

class ProfileSettingActivity : BaseActivity<ProfileSettingBinding>() {

    var isEditing = true
    var gender = 0
    var weight: String = ""
    var height: String = ""
    var isMetric: Boolean = true


    override fun setupViews() {
        AppUtils.showBannerAd(this,this,binding.banner)
        updateEditVisibility()
        updateUnitLabel()
        gender = AppPrefs.getFirstGender(this)
        // height is read through the name accessor and saved back through setSelectedName, so both
        // sides use the same key pair.
        height = AppPrefs.getFirstName(this)
        weight = AppPrefs.getFirstWeight(this).toString()
        if (gender == GENDER_MALE) {
            binding.ivGender.setImageResource(R.drawable.ic_boy)
            binding.tvGenderValue.text = getString(R.string.male)
        } else {
            binding.ivGender.setImageResource(R.drawable.ic_girl)
            binding.tvGenderValue.text = getString(R.string.female)
        }
        // The label always says kg, even when the unit preference is pounds.
        binding.tvWeightValue.text = "$weight kg"
        binding.tvHeightValue.text = height

        binding.ivBack.setOnClick {
           finish()
        }
        binding.tvEdit.setOnClick {
            // Edit and Cancel both flip the flag and reload the saved values, discarding unsaved
            // edits.
            isEditing = !isEditing
            updateEditVisibility()
            refreshValues()
        }
        // Fills the edit fields on launch; isEditing starts true, so the editor is shown first.
        refreshValues()
        binding.tvChooseGender.setOnClick {
            // Toggles between 0 and 1, and 0 matches GENDER_MALE, so the first tap on a male
            // profile switches it to female.
            gender = if (gender == 0) 1 else 0
            if (gender == 0) {
                binding.tvChooseGender.text = getString(R.string.male)
                binding.ivGender.setImageResource(R.drawable.ic_boy)
            } else {
                binding.tvChooseGender.text = getString(R.string.female)
                binding.ivGender.setImageResource(R.drawable.ic_girl)
            }
        }
        binding.linWeight.setOnClick {
            convertWeightField(this@ProfileSettingActivity)
        }
        binding.tvCancel.setOnClick {
            isEditing = !isEditing
            updateEditVisibility()
            refreshValues()
        }
        binding.tvSave.setOnClick {
            weight = binding.etWeight.text.toString()
            height = binding.etHeight.text.toString()
            // isEditing is not changed here, so the panels keep their current visibility until
            // finish() closes the screen.
            updateEditVisibility()
            AppPrefs.setSelectedGender(this@ProfileSettingActivity, gender)
            // Normalises the text through Float, e.g. "70" is stored as "70.0"; a blank or
            // non-numeric field throws here before anything is saved.
            weight = weight.toFloat().toString()
            AppPrefs.setSelectedName(this@ProfileSettingActivity, height)
            AppPrefs.setFirstWeight(this@ProfileSettingActivity, weight.toFloat())
            Toast.makeText(this@ProfileSettingActivity, "profile updated successfully", Toast.LENGTH_SHORT).show()
            finish()
        }

    }

    override fun inflateBinding(layoutInflater: LayoutInflater): ProfileSettingBinding {
       return ProfileSettingBinding.inflate(layoutInflater)
    }


    companion object {
        const val GENDER_MALE = 0

        private fun convertWeightField(activity: ProfileSettingActivity) {
            activity.isMetric = AppPrefs.isKg(activity)
            // Blank input is left untouched, so tapping the row with an empty field converts
            // nothing.
            activity.weight = activity.binding.etWeight.text.trim().toString()
            if (activity.weight.isNotEmpty()) {
                // When prefs say kg, the field is taken as pounds and converted to kilograms;
                // otherwise kilograms are converted to pounds.
                if (activity.isMetric) {
                    // pounds to kilograms
                    val converted = UnitConverter.convert(
                        activity.weight,
                        0.45359236f
                    ).toString()
                    // Rounds to two decimals, e.g. 154.3 lb * 0.45359236 = 69.989... becomes
                    // 69.99.
                    activity.binding.etWeight.setText(
                        (MathUtils.round(converted.toFloat() * 100)/100.0).toFloat().toString()
                    )
                    // Keeps the cursor at the end of the replaced text so further typing appends.
                    activity.binding.etWeight.setSelection(activity.binding.etWeight.text.length)
                } else {
                    // kilograms to pounds
                    val converted = UnitConverter.convert(
                        activity.weight,
                        2.2046225f
                    ).toString()
                    activity.binding.etWeight.setText(
                        (MathUtils.round(converted.toFloat() * 100)/100.0).toFloat().toString()
                    )
                    activity.binding.etWeight.setSelection(activity.binding.etWeight.text.length)
                }
            }
        }
    }

    private fun updateEditVisibility(){
        if (isEditing) {
            binding.lin1.hide()
            binding.re2.show()
            binding.tvEdit.invisible()
            binding.linBtn.show()
        } else {
            binding.lin1.show()
            binding.re2.hide()
            binding.linBtn.hide()
            binding.tvEdit.show()
        }
    }
    private fun updateUnitLabel(){
        isMetric = AppPrefs.isKg(this)
        if (isMetric)
            binding.tvUnit.text = "Kg"
        else
            binding.tvUnit.text = "Lb"
    }

    private fun refreshValues() {
        binding.etHeight.setText(height)
        if (gender == 0){
            binding.tvChooseGender.text = getString(R.string.male)
            binding.ivGender.setImageResource(R.drawable.ic_boy)
        }else{
            binding.tvChooseGender.text = getString(R.string.female)
            binding.ivGender.setImageResource(R.drawable.ic_girl)
        }
        // A stored weight of -1 reads back as "-1.0"; that value shows as an empty field rather
        // than a negative weight.
        if (weight == (-1.0f).toString()) {
            binding.etWeight.setText("")
        }else{
            binding.etWeight.setText(weight)
        }
    }

}

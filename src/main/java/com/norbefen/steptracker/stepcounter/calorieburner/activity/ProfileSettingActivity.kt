/*
 * Shows a stored profile of name, gender, height and weight and lets the user edit and save it.
 * setupViews reads the saved values from AppPrefs into the gender, height and weight fields, and
 * refreshValues copies those fields into the edit widgets. The edit and cancel taps flip
 * isEditing, which decides whether the read-only rows or the edit rows and buttons are visible.
 * Saving checks the weight and height, writes everything back to AppPrefs, broadcasts
 * "loadSetting" and closes the screen. The companion's convertWeightField rewrites the weight text
 * between units using the kg preference.
 */
package com.norbefen.steptracker.stepcounter.calorieburner.activity

import android.content.Intent
import android.view.LayoutInflater
import android.widget.Toast
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.ui.base.BaseActivity
import databinding.ProfileSettingBinding
import com.norbefen.steptracker.stepcounter.calorieburner.R
import app.dialog.AppPrefs
import kotlin.math.roundToInt
import app.util.UtilityHelpers
import app.util.AppUtils
import app.util.hide
import app.util.invisible
import app.util.setOnClick
import app.util.show
import app.profile.listeners.ProfileSettingClickAction

class ProfileSettingActivity : BaseActivity<ProfileSettingBinding>() {

    /**
     * Starts true, so the screen opens with the edit rows visible until edit or cancel is tapped.
     */
    var isEditing = true
    var gender = 0
    var weight: String = ""
    var height: String = ""
    /**
     * Set from AppPrefs.isKg by updateUnitLabel and convertWeightField, and read when the weight
     * label is built.
     */
    var isMetric: Boolean = true


    override fun setupViews() {
        AppUtils.showBannerAd(this,this,binding.banner)
        updateEditVisibility()
        // Must run before the weight label below, because that label reads the isMetric value this
        // call sets.
        updateUnitLabel()
        gender = AppPrefs.getFirstGender(this)
        height = AppPrefs.getFirstHeight(this).toString()
        weight = AppPrefs.getFirstWeight(this).toString()
        if (gender == GENDER_MALE) {
            binding.ivGender.setImageResource(R.drawable.ic_boy)
            binding.tvGenderValue.text = getString(R.string.male)
        } else {
            binding.ivGender.setImageResource(R.drawable.ic_girl)
            binding.tvGenderValue.text = getString(R.string.female)
        }
        // The label follows the unit preference, as the edit row's Kg/Lb does.
        binding.tvWeightValue.text = "$weight " + if (isMetric) "kg" else "lb"
        binding.tvHeightValue.text = height
        binding.tvName.text = AppPrefs.getFirstName(this)

        binding.ivBack.setOnClick {
           finish()
        }
        binding.tvEdit.setOnClick {
            isEditing = !isEditing
            updateEditVisibility()
            refreshValues()
        }
        // Fills the edit widgets from the fields just loaded, so they hold the saved values from
        // the start.
        refreshValues()
        binding.tvChooseGender.setOnClick {
            // Toggles between 0 and 1, and 1 matches GENDER_MALE, so the first tap on a male
            // profile switches it to female.
            gender = if (gender == 0) 1 else 0
            if (gender == 0) {
                binding.tvChooseGender.text = getString(R.string.female)
                binding.ivGender.setImageResource(R.drawable.ic_girl)
            } else {
                binding.tvChooseGender.text = getString(R.string.male)
                binding.ivGender.setImageResource(R.drawable.ic_boy)
            }
        }
        binding.linWeight.setOnClick {
            ProfileSettingClickAction(this@ProfileSettingActivity, 3)(it)
        }
        binding.tvCancel.setOnClick {
            // Flips isEditing just as the edit tap does, and refreshValues rewrites the widgets
            // from the weight and height fields, so unsaved typing is discarded.
            isEditing = !isEditing
            updateEditVisibility()
            refreshValues()
        }
        binding.tvSave.setOnClick {
            // A blank or non-numeric weight or height is refused before anything is saved.
            if (binding.etWeight.text.toString().toFloatOrNull() == null || binding.etHeight.text.toString().toFloatOrNull() == null) {
                Toast.makeText(this@ProfileSettingActivity, R.string.firstrun_fill_all_fields, Toast.LENGTH_SHORT).show()
                return@setOnClick null
            }
            weight = binding.etWeight.text.toString()
            height = binding.etHeight.text.toString()
            updateEditVisibility()
            AppPrefs.setFirstGender(this@ProfileSettingActivity, gender)
            // Normalises the text through Float, e.g. "70" is stored as "70.0"; a blank or
            // non-numeric field was refused above.
            weight = weight.toFloat().toString()
            AppPrefs.setSelectedName(this@ProfileSettingActivity, binding.nameEdit.text.toString())
            AppPrefs.setFirstHeight(this@ProfileSettingActivity, height.toFloat())
            // Weight and height are saved as floats, and the name is saved from whatever the name
            // box holds.
            AppPrefs.setFirstWeight(this@ProfileSettingActivity, weight.toFloat())
            Toast.makeText(this@ProfileSettingActivity, "profile updated successfully", Toast.LENGTH_SHORT).show()
            // The settings screen reloads the saved values.
            LocalBroadcastManager.getInstance(this@ProfileSettingActivity).sendBroadcast(Intent("loadSetting"))
            // The broadcast is sent before finish, so it goes out even though this screen then
            // closes.
            finish()
        }

    }

    override fun inflateBinding(layoutInflater: LayoutInflater): ProfileSettingBinding {
       return ProfileSettingBinding.inflate(layoutInflater)
    }


    companion object {
        /**
         * Compared against gender when the screen is set up; refreshValues treats any value other
         * than 0 as male.
         */
        const val GENDER_MALE = 1

        /**
         * Does nothing when the trimmed weight text is empty. Otherwise it passes the text and a
         * factor to UtilityHelpers.convert and rounds the result to two decimals. For example,
         * 69.8531 becomes 6985.31 after multiplying by 100, 6985 after roundToInt, and 69.85 after
         * dividing by 100.0.
         */
        fun convertWeightField(activity: ProfileSettingActivity) {
            activity.isMetric = AppPrefs.isKg(activity)
            activity.weight = activity.binding.etWeight.text.trim().toString()
            if (activity.weight.isNotEmpty()) {
                if (activity.isMetric) {
                    // pounds to kilograms
                    val converted = UtilityHelpers.convert(
                        activity.weight,
                        0.45359236f
                    ).toString()
                    activity.binding.etWeight.setText(
                        ((converted.toFloat() * 100).roundToInt()/100.0).toFloat().toString()
                    )
                    // Moves the cursor to the end of the rewritten text.
                    activity.binding.etWeight.setSelection(activity.binding.etWeight.text.length)
                } else {
                    // kilograms to pounds
                    val converted = UtilityHelpers.convert(
                        activity.weight,
                        2.2046225f
                    ).toString()
                    activity.binding.etWeight.setText(
                        ((converted.toFloat() * 100).roundToInt()/100.0).toFloat().toString()
                    )
                    activity.binding.etWeight.setSelection(activity.binding.etWeight.text.length)
                }
            }
        }
    }

    /**
     * In edit mode tvEdit is made invisible rather than hidden, so it keeps its space in the
     * layout. In view mode lin1 and tvEdit are shown and re2 and linBtn are hidden.
     */
    fun updateEditVisibility(){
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
    /**
     * Shows "Kg" or "Lb" from the kg preference and stores that choice in isMetric.
     */
    fun updateUnitLabel(){
        isMetric = AppPrefs.isKg(this)
        if (isMetric)
            binding.tvUnit.text = "Kg"
        else
            binding.tvUnit.text = "Lb"
    }

    /**
     * Reloads the name straight from AppPrefs, but takes height and weight from the fields.
     */
    fun refreshValues() {
        binding.etHeight.setText(height)
        binding.nameEdit.setText(AppPrefs.getFirstName(this))
        if (gender == 0){
            binding.tvChooseGender.text = getString(R.string.female)
            binding.ivGender.setImageResource(R.drawable.ic_girl)
        }else{
            binding.tvChooseGender.text = getString(R.string.male)
            binding.ivGender.setImageResource(R.drawable.ic_boy)
        }
        // A weight whose text equals "-1.0" leaves the box empty instead of showing that number.
        if (weight == (-1.0f).toString()) {
            binding.etWeight.setText("")
        }else{
            binding.etWeight.setText(weight)
        }
    }

}

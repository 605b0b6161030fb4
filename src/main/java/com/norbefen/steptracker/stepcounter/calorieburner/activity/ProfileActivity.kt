/*
 * Runs a profile entry screen where the user picks a gender and enters height, weight and a weight
 * goal, with unit labels and field values kept in line with the stored unit choices. setupViews
 * runs first: it sets up ads, lays out the gender sections, marks the stored gender and writes the
 * unit labels, then gives each control a ProfileClickAction with a numeric code. The convert
 * methods read the stored unit flag again and rewrite each non-empty field in that unit, rounded
 * to two decimals. showUnitPopup opens a small kg/lb picker below a row and passes each choice to
 * UnitPickerAction.
 */
package com.norbefen.steptracker.stepcounter.calorieburner.activity

import app.util.AppUtils
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.PopupWindow
import app.ui.base.BaseActivity
import com.nlbn.ads.util.Admob
import com.nlbn.ads.util.AdsConsentManager
import com.norbefen.steptracker.stepcounter.calorieburner.R
import app.util.UtilityHelpers
import databinding.FirstrunPopupWeightBinding
import databinding.ProfileBinding
import app.profile.listeners.NativeAdHandler
import app.profile.listeners.ProfileClickAction
import app.profile.listeners.UnitPickerAction
import app.dialog.AppPrefs
import app.util.setOnClick
import app.util.hide
import app.util.invisible
import app.util.show
import kotlin.math.roundToInt

class ProfileActivity : BaseActivity<ProfileBinding>() {
    /**
     * Copy of the stored weight unit flag, refreshed by updateWeightUnitLabel and convertWeight,
     * and read by showUnitPopup to highlight the current option.
     */
    var useKg: Boolean = true
    /**
     * Copy of the "isCm" flag in the "data" preferences; the label and convert methods read it
     * again rather than trusting this value.
     */
    var useCm: Boolean = true
    /**
     * Set from AppPrefs.getIsGender by updateGenderLayout; only 0 and 1 change the layout, so any
     * other value leaves both sections as they are.
     */
    var gender: Int = DEFAULT_GENDER

    var nameInput: String = ""
    var heightInput: String = ""
    var weightInput: String = ""
    var weightGoalInput: String = ""

    /**
     * The order sets the ad area first, then updateGenderLayout, which may hide frNativeAds again
     * when the value is 1.
     */
    override fun setupViews() {
        setupAds()
        updateGenderLayout()
        updateGenderStroke()

        updateHeightUnitLabel()
        updateWeightUnitLabel()

        // The second argument selects which click action is run.
        binding().tvNext.setOnClick(ProfileClickAction(this, 0))
        binding().tvSkip.setOnClick(ProfileClickAction(this, 1))
        binding().ivFemale.setOnClick(ProfileClickAction(this, 2))
        binding().ivMale.setOnClick(ProfileClickAction(this, 3))
        binding().linHeight.setOnClick(ProfileClickAction(this, 4))
        binding().linWeight.setOnClick(ProfileClickAction(this, 5))
        binding().linWeightGoal.setOnClick(ProfileClickAction(this, 6))
    }

    fun updateGenderStroke() {
        // Reads getFirstGender, not the getIsGender value that drives the layout; 0 marks female
        // and any other value marks male.
        if (AppPrefs.getFirstGender(this) == 0) {
            binding().ivStrokeFemale.show()
            // invisible rather than hide, so the unmarked stroke still keeps its space in the
            // layout.
            binding().ivStrokeMale.invisible()
        } else {
            binding().ivStrokeFemale.invisible()
            binding().ivStrokeMale.show()
        }
    }

    fun updateHeightUnitLabel() {
        val sharedPreferences =
            getSharedPreferences(
                "data",
                MODE_PRIVATE
            )
        // Defaults to centimetres when the key has never been written.
        useCm = sharedPreferences.getBoolean("isCm", true)
        if (useCm) {
            binding().tvHeightUnit.text = "Cm"
        } else {
            binding().tvHeightUnit.text = "In"
        }
    }

    fun updateGenderLayout() {
        gender = AppPrefs.getIsGender(this)
        when (gender) {
            0 -> {
                binding().lin1.show()
                binding().lin2.hide()
            }

            1 -> {
                binding().lin1.hide()
                binding().lin2.show()
                binding().frNativeAds.hide()
            }
        }
    }

    fun updateWeightUnitLabel() {
        useKg = AppPrefs.isKg(this)
        if (useKg) {
            binding().tvWeightUnit.text = "Kg"
            binding().tvWeightGoalUnit.text = "Kg"
        } else {
            binding().tvWeightUnit.text = "Lb"
            binding().tvWeightGoalUnit.text = "Lb"
        }
    }

    fun setupAds() {
        // Value 0 uses the native ad slot and 1 uses the banner; any other value leaves both ad
        // views untouched.
        when (AppPrefs.getIsGender(this)) {
            0 -> {
                val consentInformation = AdsConsentManager.getInstance(this).consentInformation
                // Without consent, no native ad is requested, yet the slot below is still shown.
                if (consentInformation.canRequestAds()) {
                    val isEnabled = AppUtils.isWifiOrMobileConnected(this)
                    if (isEnabled) {
                        val isLoadNativeProfile = getSharedPreferences(
                            "data",
                            MODE_PRIVATE
                        )
                            .getBoolean("is_load_native_profile", true)
                        if (isLoadNativeProfile) {
                            Admob.getInstance().loadNativeAd(
                                NativeAdHandler(this, 1),
                                this, getString(R.string.id_native_profile)
                            )
                        } else {
                            // Clearing the container drops any ad view left in it when loading is
                            // turned off or there is no network.
                            binding().frNativeAds.removeAllViews()
                        }
                    } else {
                        binding().frNativeAds.removeAllViews()
                    }
                }
                binding().frNativeAds.show()
                binding().banner.hide()
            }

            1 -> {
                binding().frNativeAds.hide()
                binding().banner.show()
                AppUtils.showBannerAd(
                    this, this,
                    binding().banner
                )
            }
        }
    }

    companion object {
        const val DEFAULT_GENDER = 0

        // The listeners call these three in a static form.
        fun convertHeight(a: ProfileActivity) = a.convertHeight()
        fun convertWeight(a: ProfileActivity) = a.convertWeight()
        fun showUnitPopup(a: ProfileActivity, lin: LinearLayout, context: ProfileActivity) = a.showUnitPopup(lin, context)
    }

    fun convertHeight() {
        val sharedPreferences =
            getSharedPreferences(
                "data",
                MODE_PRIVATE
            )
        // The flag is read at call time; if it says cm, the text is treated as inches and
        // converted to cm, so the field is taken to hold the value in the unit opposite to the
        // stored one.
        useCm = sharedPreferences.getBoolean("isCm", true)

        heightInput = binding().etHeight.text.trim().toString()
        // A blank field is left untouched, so no conversion runs on empty text.
        if (heightInput.isNotEmpty()) {
            if (useCm) {
                var heightCm = UtilityHelpers.convert(
                    heightInput,
                    2.54f
                ) // in -> cm
                binding().etHeight.setText(
                    roundToTwoDecimals(
                        heightCm.toFloat()
                    ).toString()
                )
                // Moves the cursor to the end of the rewritten text, since setText would otherwise
                // leave it at the start.
                binding().etHeight.setSelection(binding().etHeight.text.length)
            } else {
                var heightIn = UtilityHelpers.convert(
                    heightInput,
                    0.39370078f
                ) // cm -> in
                binding().etHeight.setText(
                    roundToTwoDecimals(
                        heightIn.toFloat()
                    ).toString()
                )
                binding().etHeight.setSelection(binding().etHeight.text.length)
            }
        }
    }

    fun convertWeight() {
        // Same rule as height: the stored flag names the target unit, and both weight fields are
        // converted from the other unit.
        useKg = AppPrefs.isKg(this)

        // Weight and goal are handled one after the other, so an empty weight field does not stop
        // the goal field from being converted.
        weightInput = binding().etWeight.text.trim().toString()
        if (weightInput.isNotEmpty()) {
            if (useKg) {
                var weightKg = UtilityHelpers.convert(
                    weightInput,
                    0.45359237f
                ) // lb -> kg
                binding().etWeight.setText(
                    roundToTwoDecimals(
                        weightKg.toFloat()
                    ).toString()
                )
                binding().etWeight.setSelection(binding().etWeight.text.length)
            } else {
                var weightLb = UtilityHelpers.convert(
                    weightInput,
                    2.2046225f
                ) // kg -> lb
                // For example, 70 kg gives about 154.3236, which roundToTwoDecimals writes back as
                // 154.32.
                binding().etWeight.setText(
                    roundToTwoDecimals(
                        weightLb.toFloat()
                    ).toString()
                )
                binding().etWeight.setSelection(binding().etWeight.text.length)
            }
        }

        // Same steps as the weight field, using the same flag, so the goal always ends up in the
        // same unit as the weight.
        weightGoalInput = binding().etWeightGoal.text.trim().toString()
        if (weightGoalInput.isNotEmpty()) {
            if (useKg) {
                var weightGoalKg = UtilityHelpers.convert(
                    weightGoalInput,
                    0.45359237f
                ) // lb -> kg
                binding().etWeightGoal.setText(
                    roundToTwoDecimals(
                        weightGoalKg.toFloat()
                    ).toString()
                )
                binding().etWeightGoal.setSelection(binding().etWeightGoal.text.length)
            } else {
                var weightGoalLb = UtilityHelpers.convert(
                    weightGoalInput,
                    2.2046225f
                ) // kg -> lb
                binding().etWeightGoal.setText(
                    roundToTwoDecimals(
                        weightGoalLb.toFloat()
                    ).toString()
                )
                binding().etWeightGoal.setSelection(binding().etWeightGoal.text.length)
            }
        }
    }

    fun showUnitPopup(
        linHeightWeight: LinearLayout,
        context: ProfileActivity
    ) {
        val location = IntArray(2)
        // The position is written into location but never read afterwards; the popup is placed by
        // showAsDropDown below.
        linHeightWeight.getLocationOnScreen(location)

        val binding: FirstrunPopupWeightBinding =
            FirstrunPopupWeightBinding.inflate(LayoutInflater.from(this))

        val popupWindow = PopupWindow(context)
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // 100 dp turned into pixels; on a screen with density 2.0 this gives 200 px for both width
        // and height.
        popupWindow.width = (100 * resources.displayMetrics.density).toInt()
        popupWindow.height =
            (100 * resources.displayMetrics.density).toInt()
        popupWindow.contentView = binding.root
        // Focusable, so the popup takes key input such as back while it is open.
        popupWindow.isFocusable = true

        // Both options are reset to the plain style first, so only the current unit ends up with
        // the bg_check background.
        binding.tvLb.setTextColor(context.getColor(R.color.black))
        binding.tvLb.setBackgroundColor(context.getColor(R.color.trans))

        binding.tvKg.setTextColor(context.getColor(R.color.black))
        binding.tvKg.setBackgroundColor(context.getColor(R.color.trans))

        if (useKg) {
            binding.tvKg.setTextColor(context.getColor(R.color.trans))
            binding.tvKg.setBackgroundResource(R.drawable.bg_check)
        } else {
            binding.tvLb.setTextColor(context.getColor(R.color.trans))
            binding.tvLb.setBackgroundResource(R.drawable.bg_check)
        }

        // Codes 2 and 3 choose the lb and kg actions; the popup is passed along so the action can
        // close it.
        binding.tvLb.setOnClick(UnitPickerAction(this, popupWindow, 2))
        binding.tvKg.setOnClick(UnitPickerAction(this, popupWindow, 3))

        // Anchored directly below the tapped row.
        popupWindow.showAsDropDown(linHeightWeight)
    }

    fun roundToTwoDecimals(value: Float): Float {
        // Scales by 100, rounds half up to an Int and scales back; 154.3236 becomes 15432.36, then
        // 15432, then 154.32. roundToInt throws on NaN and clamps values beyond the Int range.
        return ((value * 100).roundToInt() / 100.0).toFloat()
    }

    override fun inflateBinding(layoutInflater: LayoutInflater): ProfileBinding =
        ProfileBinding.inflate(layoutInflater)
}

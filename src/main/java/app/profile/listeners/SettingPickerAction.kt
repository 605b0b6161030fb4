package app.profile.listeners

import android.view.View
import android.widget.PopupWindow
import app.dialog.AppPrefs
import com.norbefen.steptracker.stepcounter.calorieburner.R
import com.norbefen.steptracker.stepcounter.calorieburner.activity.ProfileSettingActivity

/**
 * Applies a choice from the profile settings popups: 0 female, 1 male, 2 lb, anything else kg.
 */
class SettingPickerAction(
    private val activity: ProfileSettingActivity,
    private val popup: PopupWindow,
    private val index: Int
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        when (index) {
            0, 1 -> {
                // Kept on screen only; Save stores it.
                activity.gender = index
                val male = index == ProfileSettingActivity.GENDER_MALE
                activity.binding.tvChooseGender.text = activity.getString(if (male) R.string.male else R.string.female)
                activity.binding.ivGender.setImageResource(if (male) R.drawable.ic_boy else R.drawable.ic_girl)
            }

            else -> {
                val kg = index != 2
                // Choosing the unit already in use only closes the popup, so the weight is never
                // converted twice.
                if (activity.isMetric != kg) {
                    AppPrefs.setKg(activity, kg)
                    activity.updateUnitLabel()
                    ProfileSettingActivity.convertWeightField(activity)
                }
            }
        }
        popup.dismiss()
    }
}

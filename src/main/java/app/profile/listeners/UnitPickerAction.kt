/*
 * Handles a choice in ProfileActivity's height or weight unit popup. Indices 0 and 1 turn
 * centimetres off or on, and 2 and any other index turn kilograms off or on. Choosing the unit
 * already in use only dismisses the popup, so the shown values are not converted twice.
 */
package app.profile.listeners

import android.widget.PopupWindow
import android.view.View
import app.dialog.AppPrefs
import com.norbefen.steptracker.stepcounter.calorieburner.activity.ProfileActivity
import android.content.Context

class UnitPickerAction(
    private val activity: ProfileActivity,
    private val popup: PopupWindow,
    private val index: Int
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        handleClick()
    }

    private fun handleClick() {
        when (index) {
            0 -> {
                if (!activity.useCm) {
                    popup.dismiss()
                } else {
                    // The flag is set, persisted under "isCm" and shown in the label before
                    // convertHeight runs, so the conversion happens with the new unit already in
                    // place.
                    activity.useCm = false
                    val editor = activity.getSharedPreferences("data", Context.MODE_PRIVATE).edit()
                    editor.putBoolean("isCm", false)
                    editor.commit()
                    activity.updateHeightUnitLabel()
                    ProfileActivity.convertHeight(activity)
                    popup.dismiss()
                }
            }

            1 -> {
                if (activity.useCm) {
                    popup.dismiss()
                } else {
                    activity.useCm = true
                    val editor = activity.getSharedPreferences("data", Context.MODE_PRIVATE).edit()
                    editor.putBoolean("isCm", true)
                    editor.commit()
                    activity.updateHeightUnitLabel()
                    ProfileActivity.convertHeight(activity)
                    popup.dismiss()
                }
            }

            2 -> {
                if (!activity.useKg) {
                    popup.dismiss()
                } else {
                    // Weight follows the same order as height, but stores the flag through
                    // AppPrefs instead of a direct preferences edit.
                    activity.useKg = false
                    AppPrefs.setKg(activity, false)
                    activity.updateWeightUnitLabel()
                    ProfileActivity.convertWeight(activity)
                    popup.dismiss()
                }
            }

            else -> {
                if (activity.useKg) {
                    popup.dismiss()
                } else {
                    activity.useKg = true
                    AppPrefs.setKg(activity, true)
                    activity.updateWeightUnitLabel()
                    ProfileActivity.convertWeight(activity)
                    popup.dismiss()
                }
            }
        }
    }
}

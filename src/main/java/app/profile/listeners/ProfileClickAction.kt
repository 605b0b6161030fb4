/*
 * Handles clicks on the first-run profile screen and picks the action by the index it was built
 * with. It reads and changes fields on ProfileActivity: gender, which this code uses as a step
 * counter, the typed inputs and the height unit flag. Values are written to the "data" preferences
 * file and through AppPrefs. Finishing the steps, or saving valid input, starts MainActivity and
 * finishes the profile screen. The height option opens a popup whose choices are handled by
 * UnitPickerAction.
 */
package app.profile.listeners

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import databinding.FirstrunPopupHeightBinding
import app.dialog.AppPrefs
import androidx.viewbinding.ViewBindings
import app.util.ViewUtils
import com.norbefen.steptracker.stepcounter.calorieburner.R
import com.norbefen.steptracker.stepcounter.calorieburner.activity.MainActivity
import com.norbefen.steptracker.stepcounter.calorieburner.activity.ProfileActivity

class ProfileClickAction(
    private val activity: ProfileActivity,
    private val clickId: Int
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        handleClick()
    }

    private fun handleClick() {
        when (clickId) {
            0 -> {
                // On the first step only the in-memory and stored step counts move on. From the
                // second step on, the tap validates and saves the form.
                if (activity.gender == 0) {
                    activity.gender++
                    AppPrefs.incrementGender(activity)
                } else {
                    activity.nameInput = activity.binding.nameEdit.text.trim().toString()
                    activity.heightInput = activity.binding.etHeight.text.trim().toString()
                    activity.weightInput = activity.binding.etWeight.text.trim().toString()
                    activity.weightGoalInput = activity.binding.etWeightGoal.text.trim().toString()

                    // The name must not be empty, and height, weight and goal must be numbers
                    // before toFloat below reads them.
                    if (activity.nameInput.isEmpty() ||
                        activity.heightInput.toFloatOrNull() == null ||
                        activity.weightInput.toFloatOrNull() == null ||
                        activity.weightGoalInput.toFloatOrNull() == null
                    ) {
                        Toast.makeText(
                            activity,
                            activity.getString(R.string.firstrun_fill_all_fields),
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        // The step counter is advanced before the values are written, so it moves
                        // first; the check above keeps the toFloat calls from throwing.
                        AppPrefs.incrementGender(activity)
                        // Each value gets its own editor on the same "data" file, and commit
                        // writes it synchronously, so the name is stored before MainActivity
                        // starts.
                        val nameEditor = activity.getSharedPreferences("data", Context.MODE_PRIVATE).edit()
                        nameEditor.putString("valueFirstName", activity.nameInput)
                        nameEditor.commit()
                        val heightValue = activity.heightInput.toFloat()
                        val heightEditor = activity.getSharedPreferences("data", Context.MODE_PRIVATE).edit()
                        heightEditor.putFloat("valueFirstHeight", heightValue)
                        heightEditor.commit()
                        AppPrefs.setFirstWeight(activity, activity.weightInput.toFloat())
                        AppPrefs.setFirstGoal(activity, activity.weightGoalInput.toFloat())

                        activity.startActivity(Intent(activity, MainActivity::class.java))
                        activity.finish()
                    }
                }

                // Runs after both branches, even after finish, so the layout and ads refresh on
                // every tap of this button.
                activity.updateGenderLayout()
                activity.setupAds()
            }

            // Each tap advances both the in-memory and stored counts, and the stored count decides
            // when to leave: for example, a stored count of 1 becomes 2 and opens MainActivity.
            1 -> {
                activity.gender++
                AppPrefs.incrementGender(activity)
                activity.updateGenderLayout()
                if (AppPrefs.getIsGender(activity) >= 2) {
                    activity.startActivity(Intent(activity, MainActivity::class.java))
                    // A disabled view gets no further clicks, so a second tap cannot start
                    // MainActivity again while the screen finishes.
                    activity.binding.tvSkip.isEnabled = false
                    activity.finish()
                }
                activity.setupAds()
            }

            // Cases 2 and 3 store 0 or 1 as the chosen gender and redraw the selection strokes
            // from it.
            2 -> {
                AppPrefs.setFirstGender(activity, 0)
                activity.updateGenderStroke()
            }

            3 -> {
                AppPrefs.setFirstGender(activity, 1)
                activity.updateGenderStroke()
            }

            4 -> {
                val linHeight = activity.binding.linHeight
                val location = IntArray(2)
                linHeight.getLocationOnScreen(location)

                val view = LayoutInflater.from(activity)
                    .inflate(R.layout.firstrun_popup_height, null, false)
                // Binds the popup views by hand, failing the same way a generated binding does
                var missingId = R.id.tvCm
                // If tvCm is missing, missingId still names it. Once tvCm is found, missingId
                // moves to tvIn, so the exception below reports the first view that was not found.
                val tvCm = ViewBindings.findChildViewById<View>(view, R.id.tvCm) as TextView?
                if (tvCm != null) {
                    missingId = R.id.tvIn
                    val tvIn = ViewBindings.findChildViewById<View>(view, R.id.tvIn) as TextView?
                    if (tvIn != null) {
                        val binding = FirstrunPopupHeightBinding(view as LinearLayout, tvCm, tvIn)
                        val popupWindow = PopupWindow(activity).apply {
                            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                            // The size is in pixels, derived from density-independent units: for
                            // example, density 2.75 gives a popup of 275 by 275 pixels.
                            width = (activity.resources.displayMetrics.density * 100f).toInt()
                            height = (100f * activity.resources.displayMetrics.density).toInt()
                            contentView = binding.root
                            // A focusable popup takes touches and is dismissed by the back key or
                            // by a tap outside it.
                            isFocusable = true
                        }

                        // Both options are first drawn unselected, black on white, and then the
                        // current unit is redrawn white on the check background.
                        tvIn.setTextColor(activity.getColor(R.color.black))
                        tvIn.setBackgroundColor(activity.getColor(R.color.white))
                        tvCm.setTextColor(activity.getColor(R.color.black))
                        tvCm.setBackgroundColor(activity.getColor(R.color.white))

                        if (activity.useCm) {
                            tvCm.setTextColor(activity.getColor(R.color.white))
                            tvCm.setBackgroundResource(R.drawable.bg_check)
                        } else {
                            tvIn.setTextColor(activity.getColor(R.color.white))
                            tvIn.setBackgroundResource(R.drawable.bg_check)
                        }

                        // Index 0 on the inch option turns centimetres off, and index 1 on the cm
                        // option turns them on, in UnitPickerAction.
                        ViewUtils.setOnClick(
                            tvIn,
                            UnitPickerAction(
                                activity,
                                popupWindow,
                                0
                            )
                        )
                        ViewUtils.setOnClick(
                            tvCm,
                            UnitPickerAction(
                                activity,
                                popupWindow,
                                1
                            )
                        )

                        popupWindow.showAsDropDown(linHeight)
                        ViewUtils.hideKeyboard(activity, null)
                        // Returning here skips the exception, which is reached only when a popup
                        // view is missing.
                        return
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }

            // Case 5 and every other index open the weight unit popup under the weight row.
            5 -> {
                val linWeight = activity.binding.linWeight
                ProfileActivity.showUnitPopup(activity, linWeight, activity)
                ViewUtils.hideKeyboard(activity, null)
            }

            else -> {
                val linWeight = activity.binding.linWeight
                ProfileActivity.showUnitPopup(activity, linWeight, activity)
                ViewUtils.hideKeyboard(activity, null)
            }
        }
    }
}

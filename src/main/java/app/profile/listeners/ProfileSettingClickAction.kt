/*
 * Handles clicks on the profile settings screen and picks the action by the index it was built
 * with. Indices 0 and 4 close the screen, and 1 turns on edit mode. Indices 2 and 3 open popups
 * for gender and weight unit, whose choices go to SettingPickerAction. Any other index validates
 * the name and height, saves them together with the activity's gender, and announces the change by
 * a local broadcast. State is shared through fields on ProfileSettingActivity such as gender,
 * isMetric and isEditing.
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
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewbinding.ViewBindings
import databinding.settings.PopupUnitBinding
import databinding.SettingsPopupGenderBinding
import app.dialog.AppPrefs
import app.util.ViewUtils
import kotlin.math.roundToInt
import com.norbefen.steptracker.stepcounter.calorieburner.R
import com.norbefen.steptracker.stepcounter.calorieburner.activity.ProfileSettingActivity

class ProfileSettingClickAction(
    private val activity: ProfileSettingActivity,
    private val index: Int
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        handleClick()
    }

    private fun handleClick() {
        when (index) {
            0 -> {
                activity.finish()
            }

            1 -> {
                // Set first, so the two calls below run with edit mode already on.
                activity.isEditing = true

                activity.updateEditVisibility()
                activity.refreshValues()
            }

            2 -> {
                val tvChooseGender = activity.binding.tvChooseGender

                val location = IntArray(2)
                tvChooseGender.getLocationOnScreen(location)

                val view = LayoutInflater.from(activity)
                    .inflate(R.layout.settings_popup_gender, null, false)
                // Binds the popup views by hand, failing the same way a generated binding does
                var missingId = R.id.tvFemale
                // missingId starts at tvFemale and moves to tvMale once tvFemale is found, so the
                // exception names the first missing view.
                val tvFemale = ViewBindings.findChildViewById(view, R.id.tvFemale) as TextView?
                if (tvFemale != null) {
                    missingId = R.id.tvMale
                    val tvMale = ViewBindings.findChildViewById(view, R.id.tvMale) as TextView?
                    if (tvMale != null) {
                        val binding = SettingsPopupGenderBinding(view as LinearLayout, tvFemale, tvMale)
                        val popupWindow = PopupWindow(activity).apply {
                            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                            // A 150 dp square popup: at density 2.75 this is 150 × 2.75 = 412.5,
                            // which toInt truncates to 412 pixels per side.
                            width = (activity.resources.displayMetrics.density * 150f).toInt()
                            height = (150f * activity.resources.displayMetrics.density).toInt()
                            contentView = binding.root
                            // A focusable popup receives touches, and a tap outside it or the back
                            // key dismisses it.
                            isFocusable = true
                        }

                        // Both options start black on white, and then the current gender is
                        // redrawn white on the check background.
                        tvFemale.setTextColor(activity.getColor(R.color.black))
                        tvFemale.setBackgroundColor(activity.getColor(R.color.white))
                        tvMale.setTextColor(activity.getColor(R.color.black))
                        tvMale.setBackgroundColor(activity.getColor(R.color.white))

                        // A gender other than 0 or 1 leaves both options drawn unselected.
                        when (activity.gender) {
                            0 -> {
                                tvFemale.setTextColor(activity.getColor(R.color.white))
                                tvFemale.setBackgroundResource(R.drawable.bg_check)
                            }

                            1 -> {
                                tvMale.setTextColor(activity.getColor(R.color.white))
                                tvMale.setBackgroundResource(R.drawable.bg_check)
                            }
                        }

                        // The female option is bound to index 0 and the male option to index 1.
                        ViewUtils.setOnClick(
                            tvFemale,
                            SettingPickerAction(
                                activity,
                                popupWindow,
                                0
                            )
                        )
                        ViewUtils.setOnClick(
                            tvMale,
                            SettingPickerAction(
                                activity,
                                popupWindow,
                                1
                            )
                        )
                        popupWindow.showAsDropDown(tvChooseGender)
                        ViewUtils.hideKeyboard(activity, tvChooseGender)
                        return
                    }
                }
                // Reached only if a popup view is missing; the message gives the resource name of
                // that id.
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }

            3 -> {
                val linWeight = activity.binding.linWeight
                val location = IntArray(2)
                linWeight.getLocationOnScreen(location)
                // The generated binding's inflate looks up tvFirst and tvSecond itself, so no
                // manual null checks are needed here.
                val binding = PopupUnitBinding.inflate(LayoutInflater.from(activity))
                val popupWindow = PopupWindow(activity).apply {
                    setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    width = (activity.resources.displayMetrics.density * 100f).toInt()
                    height = (100f * activity.resources.displayMetrics.density).toInt()
                    contentView = binding.root
                    isFocusable = true
                }

                binding.tvFirst.setTextColor(activity.getColor(R.color.black))
                binding.tvFirst.setBackgroundColor(activity.getColor(R.color.white))
                binding.tvSecond.setTextColor(activity.getColor(R.color.black))
                binding.tvSecond.setBackgroundColor(activity.getColor(R.color.white))

                // Metric marks tvSecond as chosen, otherwise tvFirst is marked. These options
                // carry indices 3 and 2 to SettingPickerAction.
                if (activity.isMetric) {
                    binding.tvSecond.setTextColor(activity.getColor(R.color.white))
                    binding.tvSecond.setBackgroundResource(R.drawable.bg_check)
                } else {
                    binding.tvFirst.setTextColor(activity.getColor(R.color.white))
                    binding.tvFirst.setBackgroundResource(R.drawable.bg_check)
                }

                ViewUtils.setOnClick(
                    binding.tvFirst,
                    SettingPickerAction(
                        activity,
                        popupWindow,
                        2
                    )
                )
                ViewUtils.setOnClick(
                    binding.tvSecond,
                    SettingPickerAction(
                        activity,
                        popupWindow,
                        3
                    )
                )
                popupWindow.showAsDropDown(linWeight)
                ViewUtils.hideKeyboard(activity, linWeight)
            }

            4 -> {
                activity.finish()
            }

            else -> {
                // Both fields are trimmed, so a name made only of spaces counts as empty.
                val name = activity.binding.nameEdit.text.trim().toString()
                val height = activity.binding.etHeight.text.trim().toString()

                // The checks run in order, so only the first failing one shows a message: an empty
                // name hides any height problem.
                when {
                    name.isEmpty() -> {
                        Toast.makeText(
                            activity,
                            activity.getString(R.string.settings_enter_name),
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                    // A height that does not parse as a number, including an empty field, stops
                    // the save.
                    height.toFloatOrNull() == null -> {
                        Toast.makeText(
                            activity,
                            activity.getString(R.string.settings_enter_height),
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                    else -> {
                        activity.binding.tvName.text = name
                        // The label shows the trimmed text as typed, followed by cm.
                        activity.binding.tvHeightValue.text = "$height cm"
                        // commit writes the name synchronously before the height is stored through
                        // AppPrefs.
                        val editor = activity.getSharedPreferences("data", Context.MODE_PRIVATE).edit()
                        editor.putString("valueFirstName", name)
                        editor.commit()
                        // Rounded to two decimals
                        val heightConvert = (height.toFloat() * 100).roundToInt() / 100.0
                        AppPrefs.setFirstHeight(activity, heightConvert.toFloat())
                        // Any gender other than 0 shows the male image and label.
                        if (activity.gender == 0) {
                            activity.binding.ivGender.setImageResource(R.drawable.female_big)
                            activity.binding.tvGenderValue.text = activity.getString(R.string.female)
                        } else {
                            activity.binding.ivGender.setImageResource(R.drawable.male_big)
                            activity.binding.tvGenderValue.text = activity.getString(R.string.male)
                        }
                        // The activity's gender field is written to storage only here, once the
                        // form passes both checks.
                        AppPrefs.setFirstGender(activity, activity.gender)
                        Toast.makeText(
                            activity,
                            activity.getString(R.string.settings_profile_updated),
                            Toast.LENGTH_SHORT
                        ).show()
                        // Local receivers registered in this process for the "loadSetting" action
                        // get this intent.
                        LocalBroadcastManager.getInstance(activity)
                            .sendBroadcast(Intent("loadSetting"))
                        // finish runs after the toast and the broadcast, so both are issued before
                        // the screen closes.
                        activity.finish()
                    }
                }
            }
        }
    }
}

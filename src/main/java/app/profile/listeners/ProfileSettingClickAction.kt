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
import com.norbefen.steptracker.stepcounter.calorieburner.activity.ProfileSettingActivity

/**
 * Click handler for the profile settings screen; index picks the branch, and any value above 4
 * saves the form.
 */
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
                // Set before the refresh so updateEditVisibility and refreshValues see edit mode.
                activity.isEditing = true

                activity.updateEditVisibility()
                activity.refreshValues()
            }

            2 -> {
                val tvChooseGender = activity.binding.tvChooseGender

                val location = IntArray(2)
                tvChooseGender.getLocationOnScreen(location)

                val view = LayoutInflater.from(activity)
                    .inflate(2131558639, null, false)
                // Binds the popup views by hand, failing the same way a generated binding does
                var missingId = 2131362812
                val tvFemale = ViewBindings.findChildViewById(view, 2131362812) as TextView?
                if (tvFemale != null) {
                    missingId = 2131362827
                    // Binding female as the first view and male as the second, so index 0 means
                    // female and 1 male throughout.
                    val tvMale = ViewBindings.findChildViewById(view, 2131362827) as TextView?
                    if (tvMale != null) {
                        val binding = SettingsPopupGenderBinding(view as LinearLayout, tvFemale, tvMale)
                        val popupWindow = PopupWindow(activity).apply {
                            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                            width = (activity.resources.displayMetrics.density * 150f).toInt()
                            height = (150f * activity.resources.displayMetrics.density).toInt()
                            contentView = binding.root
                            isFocusable = true
                        }

                        tvFemale.setTextColor(activity.getColor(2131099711))
                        tvFemale.setBackgroundColor(activity.getColor(2131100572))
                        tvMale.setTextColor(activity.getColor(2131099711))
                        tvMale.setBackgroundColor(activity.getColor(2131100572))

                        // A gender other than 0 or 1 leaves both options unhighlighted.
                        when (activity.gender) {
                            0 -> {
                                tvFemale.setTextColor(activity.getColor(2131100572))
                                tvFemale.setBackgroundResource(2131231134)
                            }

                            1 -> {
                                tvMale.setTextColor(activity.getColor(2131100572))
                                tvMale.setBackgroundResource(2131231134)
                            }
                        }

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
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }

            3 -> {
                val linWeight = activity.binding.linWeight
                val location = IntArray(2)
                linWeight.getLocationOnScreen(location)
                // Unlike the gender popup, this uses the generated inflate, which throws itself if
                // a view is missing.
                val binding = PopupUnitBinding.inflate(LayoutInflater.from(activity))
                val popupWindow = PopupWindow(activity).apply {
                    setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    width = (activity.resources.displayMetrics.density * 100f).toInt()
                    height = (100f * activity.resources.displayMetrics.density).toInt()
                    contentView = binding.root
                    isFocusable = true
                }

                binding.tvFirst.setTextColor(activity.getColor(2131099711))
                binding.tvFirst.setBackgroundColor(activity.getColor(2131100572))
                binding.tvSecond.setTextColor(activity.getColor(2131099711))
                binding.tvSecond.setBackgroundColor(activity.getColor(2131100572))

                // Metric highlights the second option, while its click is action 3; the first
                // option is action 2.
                if (activity.isMetric) {
                    binding.tvSecond.setTextColor(activity.getColor(2131100572))
                    binding.tvSecond.setBackgroundResource(2131231134)
                } else {
                    binding.tvFirst.setTextColor(activity.getColor(2131100572))
                    binding.tvFirst.setBackgroundResource(2131231134)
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
                val name = activity.binding.nameEdit.text.trim().toString()
                val height = activity.binding.etHeight.text.trim().toString()

                // Name is checked before height, so only one message shows even when both are
                // empty.
                when {
                    name.isEmpty() -> {
                        Toast.makeText(
                            activity,
                            activity.getString(2131951929),
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                    height.toFloatOrNull() == null -> {
                        Toast.makeText(
                            activity,
                            activity.getString(2131951928),
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                    else -> {
                        activity.binding.tvName.text = name
                        // The label always says cm, whatever unit was typed.
                        activity.binding.tvHeightValue.text = "$height cm"
                        val editor = activity.getSharedPreferences("data", Context.MODE_PRIVATE).edit()
                        editor.putString("valueFirstName", name)
                        editor.commit()
                        // Rounded to two decimals
                        val heightConvert = (height.toFloat() * 100).roundToInt() / 100.0
                        AppPrefs.setFirstHeight(activity, heightConvert.toFloat())
                        if (activity.gender == 0) {
                            activity.binding.ivGender.setImageResource(2131231313)
                            activity.binding.tvGenderValue.text = activity.getString(2131951646)
                        } else {
                            activity.binding.ivGender.setImageResource(2131231334)
                            activity.binding.tvGenderValue.text = activity.getString(2131951660)
                        }
                        // Gender is written only on a successful save, so picking one in the popup
                        // and backing out stores nothing.
                        AppPrefs.setFirstGender(activity, activity.gender)
                        Toast.makeText(
                            activity,
                            activity.getString(2131951677),
                            Toast.LENGTH_SHORT
                        ).show()
                        // Broadcast before finish so open screens listening for loadSetting reload
                        // the saved values.
                        LocalBroadcastManager.getInstance(activity)
                            .sendBroadcast(Intent("loadSetting"))
                        activity.finish()
                    }
                }
            }
        }
    }
}

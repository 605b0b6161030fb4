/*
 * Keeps a three-part date picker (year, month and day) consistent, and shows the picked date on
 * the step-edit screen. pickerType decides which branch runs. The year and month branches shrink
 * the ranges of the pickers below them, so that no later month or day than today can be picked and
 * no day past the month's end. Every branch then builds a millisecond timestamp from all three
 * pickers with StepEditActivity.toMillis, writes its formatted text to the activity's dateText,
 * stores the changed value on the activity and calls updateStepsInput. The year branch then runs
 * the month branch on a new listener, so that a month cut short feeds into the day range.
 */
package app.profile.listeners

import android.util.Log
import databinding.PickerPopupBinding
import app.picker.PickerValueListener
import com.norbefen.steptracker.stepcounter.calorieburner.activity.StepEditActivity
import java.util.Calendar

class StepEditPickerListener(
    private val activity: StepEditActivity,
    private val popupView: PickerPopupBinding,
    private val pickerType: Int
) : PickerValueListener {
    override fun onPickerValueChanged(value: Int) {
        // Type 0 logs as a year change and type 1 as a month change; any other type is treated as
        // a day change.
        when (pickerType) {
            0 -> {
                Log.e("TAG", "getValue: $value")
                // Year and month come from the pickers, not from value, because the calendar must
                // match what the pickers show now.
                val selectedY =
                    popupView.yearPicker.value
                val selectedM =
                    popupView.monthPicker.value
                val cal = Calendar.getInstance()
                cal.set(Calendar.YEAR, selectedY)
                // From the 1st, so that today's day of month cannot roll a short month into the next.
                cal.set(Calendar.DAY_OF_MONTH, 1)
                // Picker months run 1 to 12 but Calendar.MONTH counts from 0, so picker month 2
                // becomes 1 (February), and getActualMaximum then gives 29 in a leap year and 28
                // otherwise.
                cal.set(Calendar.MONTH, selectedM - 1)
                // The result is only used in the past-year branch; in the current year the day
                // range is set by the month pass further down.
                val maxDayInSelectedMonth = cal.getActualMaximum(Calendar.DAY_OF_MONTH)
                val y =
                    popupView.yearPicker.value
                val yearPicker = popupView.yearPicker
                // In the current year, months after the current month cannot be chosen.
                if (y == StepEditActivity.getCurrentYear()) {
                    popupView.monthPicker.apply {
                        // The top month is the current month, so in the current year only the
                        // months up to now can be picked.
                        this.setMaxValue(
                            StepEditActivity.getCurrentMonth()
                        )
                        this.setMinValue(1)
                    }
                } else {
                    popupView.monthPicker.apply {
                        this.setMaxValue(12)
                        this.setMinValue(1)
                    }
                    // For a past year the day range is set from the month's real length, so a
                    // picked month with 30 days allows days 1 to 30.
                    popupView.dayPicker.apply {
                        this.setMaxValue(maxDayInSelectedMonth)
                        this.setMinValue(1)
                    }
                }
                // The timestamp is built after the ranges change, so it uses the pickers' values
                // as they stand after any trimming.
                val timestamp = StepEditActivity.toMillis(
                    yearPicker.value,
                    popupView.monthPicker.value,
                    popupView.dayPicker.value
                )
                activity.binding.dateText.text =
                    StepEditActivity.formatDate(timestamp)
                // The stored year is the callback's value, while the timestamp above reads the
                // year from the picker.
                activity.selectedYear = value
                // The month may have been cut to the new range: the day range and the stored month
                // and day follow it.
                StepEditPickerListener(activity, popupView, 1).onPickerValueChanged(popupView.monthPicker.value)
                // The month pass above has already called updateStepsInput, so a year change calls
                // it twice.
                activity.updateStepsInput()
                Log.e("TAG", "valueYearSelect: " + activity.selectedYear)
            }

            1 -> {
                val selectedY =
                    popupView.yearPicker.value
                val selectedM =
                    popupView.monthPicker.value
                val cal = Calendar.getInstance()
                cal.set(Calendar.YEAR, selectedY)
                // From the 1st, so that today's day of month cannot roll a short month into the next.
                cal.set(Calendar.DAY_OF_MONTH, 1)
                cal.set(Calendar.MONTH, selectedM - 1)
                val maxDay = cal.getActualMaximum(Calendar.DAY_OF_MONTH)
                // The day cap only applies to the current month of the current year; if today is
                // the 15th, days 1 to 15 are allowed.
                if (popupView.monthPicker.value == StepEditActivity.getCurrentMonth() && popupView.yearPicker.value == StepEditActivity.getCurrentYear()) {
                    popupView.dayPicker.apply {
                        this.setMaxValue(
                            Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
                        )
                        this.setMinValue(1)
                    }
                } else {
                    // Any other month allows every day it has, as computed from the 1st of that
                    // month.
                    popupView.dayPicker.apply {
                        this.setMaxValue(maxDay)
                        this.setMinValue(1)
                    }
                }
                val timestamp = StepEditActivity.toMillis(
                    popupView.yearPicker.value,
                    popupView.monthPicker.value,
                    popupView.dayPicker.value
                )
                activity.binding.dateText.text =
                    StepEditActivity.formatDate(timestamp)
                // The month is stored from the callback's value, while the day is read back from
                // its picker.
                activity.selectedMonth = value
                // The day may have been cut to the new range.
                activity.selectedDay = popupView.dayPicker.value
                activity.updateStepsInput()
                Log.e("TAG", "valueMonthSelect: " + activity.selectedMonth)
            }

            else -> {
                // A day change narrows no other picker, so this branch only refreshes the shown
                // date and the stored day.
                StepEditActivity.toMillis(
                    popupView.yearPicker.value,
                    popupView.monthPicker.value,
                    popupView.dayPicker.value
                ).also { activity.binding.dateText.text = StepEditActivity.formatDate(it) }
                activity.selectedDay = value
                activity.updateStepsInput()
                Log.e("TAG", "valueDaySelect: " + activity.selectedDay)
            }
        }
    }
}

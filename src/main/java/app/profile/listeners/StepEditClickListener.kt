/*
 * Handles three clicks on the step editing screen, chosen by mode: 0 goes back, 1 opens a day,
 * month and year picker popup under the date row, and any other mode saves the typed step count
 * for the selected date. The pickers start from the activity's selected date. Their ranges end at
 * StepEditActivity's current year and month and at today's day, and each change is handed to
 * StepEditPickerListener. Saving looks for a record whose date matches the selected day and either
 * updates it or inserts a new one through the steps DAO, with time, calories and distance derived
 * from the count. The screen then finishes with RESULT_OK.
 */
package app.profile.listeners

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.Toast
import database.dao.StepsDao
import app.database.AppDatabaseProvider
import databinding.PickerPopupBinding
import app.dialog.FormatUtils
import androidx.core.content.res.ResourcesCompat
import app.util.UtilityHelpers
import androidx.viewbinding.ViewBindings
import com.norbefen.steptracker.stepcounter.calorieburner.R
import com.norbefen.steptracker.stepcounter.calorieburner.activity.StepEditActivity
import com.norbefen.steptracker.stepcounter.calorieburner.model.StepsData
import com.shawnlin.numberpicker.NumberPicker
import java.util.Calendar

/**
 * Each instance serves one clickable view, because mode is fixed at construction.
 */
class StepEditClickListener(private val activity: StepEditActivity, private val mode: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {

        when (mode) {
            0 -> {
                activity.onBackPressed()
            }
            1 -> {
                val linDate = activity.binding.linDate
                val location = IntArray(2)
                linDate.getLocationOnScreen(location)

                // Inflate the popup layout
                val popupView = LayoutInflater.from(activity)
                    .inflate(R.layout.layout_number_picker_popup, null as ViewGroup?, false)

                // Each required child is looked up in turn, and a missing one throws
                // NullPointerException naming its resource id, so the popup is never shown
                // half-built.
                val layout = ViewBindings.findChildViewById<View>(popupView, R.id.rootLayout) as LinearLayout?
                if (layout != null) {
                    val npDay = ViewBindings.findChildViewById<View>(popupView, R.id.npDay) as NumberPicker?
                    if (npDay != null) {
                        val npMonth = ViewBindings.findChildViewById<View>(popupView, R.id.npMonth) as NumberPicker?
                        if (npMonth != null) {
                            val npYear = ViewBindings.findChildViewById<View>(popupView, R.id.npYear) as NumberPicker?
                            if (npYear != null) {
                                // The binding wraps the popup root and its three pickers so that
                                // StepEditPickerListener can read and adjust all of them.
                                val pickerBinding =
                                    PickerPopupBinding(
                                        popupView as LinearLayout,
                                        layout, npDay, npMonth, npYear, 1
                                    )
                                // A transparent background replaces the window's default one, so
                                // only the inflated layout is visible, and focusable lets the
                                // popup take touches and close on an outside touch.
                                val window = PopupWindow(activity)

                                window.setBackgroundDrawable(
                                    android.graphics.drawable.ColorDrawable(
                                        Color.TRANSPARENT
                                    ))
                                val res = activity.resources
                                val windowManager =
                                    activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                                val displayMetrics = DisplayMetrics()
                                windowManager.defaultDisplay.getMetrics(displayMetrics)
                                val width: Int = displayMetrics.widthPixels
                                // Width is the full display width in pixels, and height is 150 dp
                                // converted to pixels, e.g. density 2.0 gives 300 px.
                                val height = ((res.displayMetrics.density) * 150.0f)
                                window.width = width
                                window.height = (height.toInt())
                                window.contentView = popupView
                                window.isFocusable = true

                                // Use a font from the resources
                                val font = ResourcesCompat.getFont(activity, R.font.inter_regular)
                                // Each picker gets the same font for its normal and its selected
                                // numbers.
                                npYear.setTypeface(font)
                                npYear.setSelectedTypeface(font)

                                npMonth.setTypeface(font)
                                npMonth.setSelectedTypeface(font)

                                npDay.setTypeface(font)
                                npDay.setSelectedTypeface(font)

                                // Set initial values for the NumberPickers
                                val currentYear = StepEditActivity.currentYear
                                // currentYear and currentMonth come from StepEditActivity, while
                                // today's day is read from the calendar here.
                                val currentMonth = StepEditActivity.currentMonth
                                val currentDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)

                                // Set range for year picker
                                npYear.setMaxValue(currentYear)
                                // Years cover the current year and the two before it, three values
                                // in all.
                                npYear.setMinValue(currentYear - 2)
                                // The month and day ranges follow the selected year and month, as
                                // the picker listener sets them after each change.
                                npMonth.setMinValue(1)
                                // Months run only up to currentMonth in the current year, and to
                                // all 12 otherwise.
                                npMonth.setMaxValue(if (activity.selectedYear == currentYear) currentMonth else 12)
                                npDay.setMinValue(1)
                                // Days end at today in the current month. Otherwise they end at
                                // the month's length, found by setting the calendar to day 1 of
                                // the selected month (Calendar months are 0-based, hence the minus
                                // 1), e.g. February of a leap year gives 29.
                                npDay.setMaxValue(
                                    if (activity.selectedYear == currentYear && activity.selectedMonth == currentMonth) currentDay
                                    else Calendar.getInstance().apply { set(activity.selectedYear, activity.selectedMonth - 1, 1) }
                                        .getActualMaximum(Calendar.DAY_OF_MONTH)
                                )
                                // Each of the three if-else pairs below sets its picker to the
                                // activity's selected value, because the first branch runs only
                                // when that value already equals the current one.
                                if (activity.selectedYear == StepEditActivity.currentYear) {
                                    npYear.setValue(currentYear)
                                } else {
                                    npYear.setValue(activity.selectedYear)
                                }

                                if (activity.selectedMonth == StepEditActivity.currentMonth) {
                                    npMonth.setValue(currentMonth)
                                } else {
                                    npMonth.setValue(activity.selectedMonth)
                                }

                                if (activity.selectedDay == Calendar.getInstance()
                                        .get(Calendar.DAY_OF_MONTH)) {
                                    npDay.setValue(currentDay)
                                } else {
                                    npDay.setValue(activity.selectedDay)
                                }

                                // Each change builds a new StepEditPickerListener with index 0, 1
                                // or 2 for the year, month or day picker, and passes only the new
                                // value.
                                npYear.setOnValueChangedListener { _, _, v -> StepEditPickerListener(activity, pickerBinding, 0).onPickerValueChanged(v) }
                                npMonth.setOnValueChangedListener { _, _, v -> StepEditPickerListener(activity, pickerBinding, 1).onPickerValueChanged(v) }
                                npDay.setOnValueChangedListener { _, _, v -> StepEditPickerListener(activity, pickerBinding, 2).onPickerValueChanged(v) }

                                // Show popup window anchored to the date row
                                window.showAsDropDown(linDate)
                                return
                            } else {
                                throw NullPointerException("Missing required view with ID: ".plus(
                                    popupView.resources.getResourceName(
                                        R.id.npYear)))
                            }
                        } else {
                            throw NullPointerException("Missing required view with ID: ".plus(
                                popupView.resources.getResourceName(
                                    R.id.npMonth)))
                        }
                    } else {
                        throw NullPointerException("Missing required view with ID: ".plus(
                            popupView.resources.getResourceName(
                                R.id.npDay)))
                    }
                } else {
                    throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            popupView.resources.getResourceName(
                                R.id.rootLayout)
                        )
                    )
                }
            }
            else -> {
                val text = activity.binding.edtSteps.text.toString()
                // Blank or whitespace-only input is rejected with a toast and nothing is saved.
                // So is a count with more digits than an Int holds.
                if (text.trim().toIntOrNull() == null) {
                    Toast.makeText(activity, activity.getString(R.string.please_enter_steps), Toast.LENGTH_SHORT).show()
                } else {
                    val stepsText = activity.binding.edtSteps.text
                    // The check above lets only a plain Int reach toInt.
                    activity.savedSteps = stepsText.trim().toString().toInt()
                    Log.e(
                        "TAG",
                        "showDialogEditStep: " + activity.savedSteps
                    )

                    // matches stays null when stepsList is null, which leads to the insert branch
                    // below.
                    var matches: ArrayList<Any?>? = null
                    if (activity.stepsList != null) {
                        // Every element is cast to StepsData, so a list holding another type
                        // throws ClassCastException.
                        val source: Iterable<Any?> = activity.stepsList as Iterable<Any?>
                        val filtered = ArrayList<Any?>()
                        val iterator: Iterator<Any?> = source.iterator()
                        while (iterator.hasNext()) {
                            val element = iterator.next()
                            val stepsData = element as StepsData
                            val date = activity.dateFormat
                            // A record matches when its date, formatted with dateFormat, equals
                            // the selected year, month and day converted to millis and formatted
                            // the same way, so the comparison is only as fine as dateFormat's
                            // pattern.
                            val dayString = UtilityHelpers.getStepDate(
                                stepsData,
                                date
                            )
                            val selectedDate = date
                                .format(
                                    StepEditActivity.toMillis(
                                        activity.selectedYear, activity.selectedMonth,
                                        activity.selectedDay
                                    )
                                )
                            if (dayString == selectedDate) {
                                filtered.add(element)
                            }
                        }
                        matches = filtered
                    }

                    // Only the first matching record is updated, and any further records for the
                    // same day keep their old values.
                    if (matches != null && matches.isNotEmpty() as Boolean) {
                        val stepsData = matches[0] as StepsData
                        stepsData.steps = activity.savedSteps
                        stepsData.time = FormatUtils.formatDuration(stepsData.steps)
                        stepsData.calories = FormatUtils.stepsToCalories(stepsData.steps)
                        stepsData.distance = FormatUtils.formatDistance(
                            stepsData.steps
                        ).toDouble()
                        // If the database or its DAO is null, the update is skipped without
                        // notice, yet the screen still finishes with RESULT_OK below.
                        val database = AppDatabaseProvider.getDatabase(activity)
                        val stepsDao: StepsDao?
                        if (database != null) stepsDao = database.getStepsDao()
                        else stepsDao = null
                        if (stepsDao != null) {
                            stepsDao.update(stepsData)
                        }

                    } else {
                        // A new record gets currentDate set to the selected day's millis, a field
                        // the update branch leaves unchanged on existing records.
                        val stepsData = StepsData()
                        stepsData.steps = activity.savedSteps
                        stepsData.currentDate = StepEditActivity.toMillis(
                            activity.selectedYear,
                            activity.selectedMonth, activity.selectedDay
                        )
                        stepsData.time = FormatUtils.formatDuration(stepsData.steps)
                        stepsData.calories = FormatUtils.stepsToCalories(stepsData.steps)
                        stepsData.distance = FormatUtils.formatDistance(
                            stepsData.steps
                        ).toDouble()
                        // As in the update branch, a null database or DAO skips the insert without
                        // telling the user.
                        val database = AppDatabaseProvider.getDatabase(activity)
                        val stepsDao: StepsDao?
                        if (database != null) stepsDao = database.getStepsDao()
                        else stepsDao = null
                        if (stepsDao != null) {
                            stepsDao.insert(stepsData)
                        }
                    }
                    // RESULT_OK with an empty Intent tells the caller a save was attempted, and it
                    // carries no data.
                    activity.setResult(Activity.RESULT_OK, android.content.Intent())
                    activity.finish()
                }
            }
        }

    }
}

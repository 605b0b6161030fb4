/*
 * When a year or month-and-year picker popup closes, reads the picker values, turns them into a
 * time with HistoryActivity.getTimeForYear or getTimeForMonth, formats it as the month name and
 * year in the device locale, and logs it. It then asks the activity to refresh its history. The
 * popup layout is chosen only by pickerType, which is fixed at construction and must agree with
 * the binding passed in. The formatted text goes only to the log.
 */
package app.profile.listeners

import android.util.Log
import android.widget.PopupWindow
import androidx.viewbinding.ViewBinding
import com.norbefen.steptracker.stepcounter.calorieburner.activity.HistoryActivity
import databinding.PopupMonthYearPickerBinding
import databinding.PopupYearPickerBinding
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * pickerType 0 takes the year-only path. Every other value, not just 1, takes the month-and-year
 * path.
 */
class PopupYearMonthDismissListener(
    private val activity: HistoryActivity,
    private val popupView: ViewBinding,
    private val pickerType: Int // 0: yearPicker, 1: monthPicker
) : PopupWindow.OnDismissListener {
    /**
     * PopupWindow calls this after the popup has closed, so the pickers still hold their final
     * values.
     */
    override fun onDismiss() {
        when (pickerType) {
            0 -> {
                // The cast throws ClassCastException unless the binding type matches pickerType:
                // PopupYearPickerBinding for 0, PopupMonthYearPickerBinding otherwise.
                val yearBinding = popupView as PopupYearPickerBinding
                // "yyyy" is the calendar year; "YYYY" would be the week-based year.
                val pattern = "MMMM yyyy"
                // A new formatter is built on each dismissal, and the month name follows
                // Locale.getDefault() at that moment.
                val format = SimpleDateFormat(pattern, Locale.getDefault())
                val valuePopup = yearBinding.yearPicker.value
                val dateCurrent = format.format(HistoryActivity.getTimeForYear(valuePopup))
                Log.e("TAG", "popupYearMonthOption: $dateCurrent")
                activity.refreshHistory()
            }
            else->{
                // The month-and-year path needs both yearPicker and monthPicker from the same
                // binding.
                val monthYearBinding = popupView as PopupMonthYearPickerBinding
                val pattern = "MMMM yyyy"
                val format = SimpleDateFormat(pattern, Locale.getDefault())
                val valueYear = monthYearBinding.yearPicker.value
                val valueMonth = monthYearBinding.monthPicker.value
                val dateCurrent = format.format(HistoryActivity.getTimeForMonth(valueYear, valueMonth))
                Log.e("TAG", "popupYearMonthOption: $dateCurrent")
                activity.refreshHistory()
            }
        }
    }
}

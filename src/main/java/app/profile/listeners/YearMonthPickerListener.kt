/*
 * Records each picker value change in HistoryActivity: pickerType 0 sets selectedYear, and every
 * other value sets selectedMonth. It only sets the field and logs; it does not refresh the history
 * itself.
 */
package app.profile.listeners

import android.util.Log
import app.picker.PickerValueListener
import com.norbefen.steptracker.stepcounter.calorieburner.activity.HistoryActivity

class YearMonthPickerListener(
    private val activity: HistoryActivity,
    private val pickerType: Int // 0: yearPicker, 1: monthPicker
) : PickerValueListener {
    override fun onPickerValueChanged(value: Int) {
        when (pickerType) {
            0 -> {
                activity.selectedYear = value
                Log.e("TAG", "valueYearSelect: $value")
            }
            else -> {
                activity.selectedMonth = value
                Log.e("TAG", "valueMonthSelect: $value")
            }
        }
    }
}

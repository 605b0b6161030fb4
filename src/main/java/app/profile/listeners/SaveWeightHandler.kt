/*
 * Save action for the weight dialog: parses the typed text and either stores it as the goal
 * through AppPrefs (goalMode true) or records it as a weight in the database. In weight mode an
 * entry whose date matches activity.startTime is updated in place; otherwise a new WeightData
 * stamped with the current time is inserted. It then reloads the activity's data, progress and
 * chart, sends a local "broadcastReceiverWeight" broadcast, closes the dialog and enables the
 * reset button. All of this runs synchronously inside invoke.
 */
package app.profile.listeners

import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.dialog.AppPrefs
import app.util.UtilityHelpers
import com.norbefen.steptracker.stepcounter.calorieburner.R
import com.norbefen.steptracker.stepcounter.calorieburner.activity.WeightActivity
import app.database.AppDatabaseProvider
import com.norbefen.steptracker.stepcounter.calorieburner.model.WeightData

class SaveWeightHandler(
    private val activity: WeightActivity,
    private val goalMode: Boolean
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        // If the binding, the field or its text is null, the chain yields the string "null", which
        // fails parsing below and only shows the notice.
        val goalStr = activity.singleWeightBinding?.etValue?.text?.trim().toString()
        Log.e("TAG", "showDialogEditGoal: $goalStr")

        // Blank input only shows a notice; the dialog stays open and nothing is saved.
        // So does text that is not a number, such as a lone decimal point.
        if (goalStr.toFloatOrNull() == null) {
            Toast.makeText(activity, activity.getString(R.string.all_notice_enter_data), Toast.LENGTH_SHORT).show()
        } else {
            if (goalMode) {
                // The check above lets only a number reach toFloat.
                val floatGoal = goalStr.toFloat()
                AppPrefs.setFirstGoal(activity, floatGoal)
            } else {
                // With no stored weights there is nothing to match by date, so the value is
                // inserted directly.
                if (activity.weightList.isNullOrEmpty()) {
                    activity.latestWeight = WeightData().apply {
                        valueCurrent = goalStr.toFloat()
                    }
                    // The new entry gets the current time, not activity.startTime.
                    activity.latestWeight?.timeCurrent = System.currentTimeMillis()
                    AppDatabaseProvider.getDatabase(activity)?.getWeightDao()
                        ?.insert(activity.latestWeight!!)
                    Log.e("TAG", "showDialogEditGoal: 3")
                } else {
                    // Keeps entries whose timeCurrent, formatted with activity.dateFormat, is the
                    // same date as activity.startTime.
                    val todayList = activity.weightList?.filter { it ->
                        UtilityHelpers.isDateEqual(activity.startTime, activity.dateFormat, activity.dateFormat.format(it.timeCurrent))
                    }

                    if (todayList.isNullOrEmpty()) {
                        activity.latestWeight = WeightData().apply {
                            valueCurrent = goalStr.toFloat()
                        }
                        activity.latestWeight?.timeCurrent = System.currentTimeMillis()
                        Log.e("TAG", "showDialogEditGoal: 1")
                        AppDatabaseProvider.getDatabase(activity)?.getWeightDao()
                            ?.insert(activity.latestWeight!!)
                    } else {
                        // If there are several entries that day, only the newest, first in the list, is
                        // overwritten.
                        val todayWeight = todayList.first()
                        todayWeight.valueCurrent = goalStr.toFloat()
                        // The updated entry's time is moved to now, so a later save on the same
                        // day still matches it by date.
                        todayWeight.timeCurrent = System.currentTimeMillis()
                        Log.e("TAG", "showDialogEditGoal: 2")
                        AppDatabaseProvider.getDatabase(activity)?.getWeightDao()?.update(todayWeight)
                    }
                }

                // Reloading must follow the database write so that the list and progress show the
                // saved value.
                activity.loadWeightData()
                activity.updateProgressDisplay()
                // Clearing these fields and the highlight drops any selection marker kept by
                // WeightChartListener before the chart data is rebuilt.
                activity.lineData = null
                activity.lineDataSet = null
                activity.chartMarker = null
                activity.binding.chart.highlightValues(null)
                // chartMode 0 reloads with mode 0, and any other value reloads with mode 1.
                if (activity.chartMode == 0){
                    activity.loadChartData(0)
                }else{
                    activity.loadChartData(1)
                }
            }

            // Reached for both goal and weight saves, so the same notice covers both.
            Toast.makeText(
                activity,
                activity.getString(R.string.resetroom_notice_goal_updated),
                Toast.LENGTH_SHORT
            ).show()
            activity.updateProgressDisplay()
            // Saves the unit flag as the activity already holds it; this handler does not change
            // it.
            AppPrefs.setKg(activity,activity.isKgUnit )
            activity.weightAdapter?.notifyDataSetChanged()
            val intent = Intent("broadcastReceiverWeight")
            // Receivers registered locally for this action are told that weight data changed.
            LocalBroadcastManager.getInstance(activity).sendBroadcast(intent)
            activity.goalDialog?.dismiss()
            activity.binding.tvReset.isEnabled = true
            activity.binding.tvReset.alpha = 1f
        }
    }
}

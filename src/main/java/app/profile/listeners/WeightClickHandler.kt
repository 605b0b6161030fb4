/*
 * A single click handler for WeightActivity, where actionType picks the action. It extends Lambda
 * and implements (View?) -> Unit?, so it can be passed as a function to ViewUtils.setOnClick;
 * invoke ignores the view. The branches form a chain. Type 0 shows the chart-mode popup. Type 3
 * opens a unit dialog whose buttons are types 7 (close) and 8 (next). Type 8 opens the weight
 * dialog, whose buttons are types 9 (cancel), 10 (save), 11 and 12 (unit options). Dialogs and
 * their bindings are kept in activity fields, so that later handlers can reach and dismiss them.
 */
package app.profile.listeners

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import android.app.Dialog
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.Toast
import databinding.DialogBinding
import databinding.PopupWeightChartModeBinding
import databinding.SecondaryDialogBinding
import app.dialog.TrackingState
import app.dialog.AppPrefs
import app.database.AppDatabaseProvider
import kotlin.jvm.internal.Lambda
import app.util.ViewUtils
import com.norbefen.steptracker.stepcounter.calorieburner.R
import com.norbefen.steptracker.stepcounter.calorieburner.activity.WeightActivity
import kotlin.jvm.functions.Function1

class WeightClickHandler(
    private val activity: WeightActivity,
    private val actionType: Int
) : Lambda<Unit?>(1), (View?) -> Unit? {
    override fun invoke(view: View?) {
        handleClick()
    }

    fun handleClick() {
        when (actionType) {
            0 -> {
                val popupLocation = activity.binding.linChooseOption
                popupLocation.getLocationOnScreen(IntArray(2))
                val popupBinding = PopupWeightChartModeBinding.inflate(LayoutInflater.from(activity))

                val popupWindow = PopupWindow(activity)
                // ColorDrawable(0) is a fully transparent background, so only the popup's own
                // layout shows.
                popupWindow.setBackgroundDrawable(ColorDrawable(0))

                // The size of 150 is scaled by screen density to pixels; at density 2.0 that gives
                // 300 px each way.
                popupWindow.setWidth((150 * activity.getResources().getDisplayMetrics().density).toInt())
                popupWindow.setHeight((150 * activity.getResources().getDisplayMetrics().density).toInt())

                popupWindow.setContentView(popupBinding.getRoot())
                popupWindow.setFocusable(true)
                // Both options are first reset to the unselected style, and then the one matching
                // chartMode is highlighted; a chartMode other than 0 or 1 leaves neither
                // highlighted.
                popupBinding.tvShortByDay.setTextColor(activity.getColor(R.color.textSecondaryColor))
                popupBinding.tvShortByDay.setBackgroundColor(activity.getColor(R.color.white))
                popupBinding.tvShortByMonth.setTextColor(activity.getColor(R.color.textSecondaryColor))
                popupBinding.tvShortByMonth.setBackgroundColor(activity.getColor(R.color.white))

                if (activity.chartMode == 0) {
                    popupBinding.tvShortByDay.setTextColor(activity.getColor(R.color.white))
                    popupBinding.tvShortByDay.setBackgroundResource(R.drawable.round_text_int_selected)
                } else if (activity.chartMode == 1) {
                    popupBinding.tvShortByMonth.setTextColor(activity.getColor(R.color.white))
                    popupBinding.tvShortByMonth.setBackgroundResource(R.drawable.round_text_int_selected)
                }

                // Each option gets its own WeightChartModeSelector that holds the popup and its
                // mode number, 0 or 1.
                ViewUtils.setOnClick(
                    popupBinding.tvShortByDay,
                    WeightChartModeSelector(activity, popupWindow, 0)
                )
                ViewUtils.setOnClick(
                    popupBinding.tvShortByMonth,
                    WeightChartModeSelector(activity, popupWindow, 1)
                )
                popupWindow.showAsDropDown(popupLocation)
            }

            1 -> {
                WeightActivity.showEditGoalDialog(activity, true)
            }

            2 -> {
                WeightActivity.showEditGoalDialog(activity, false)
            }

            3 -> {
                // A new Dialog is made on every click and stored on the activity, so that types 7
                // and 8 can dismiss it.
                activity.unitDialog = Dialog(activity)
                val secondaryBinding = SecondaryDialogBinding.inflate(
                    LayoutInflater.from(
                        activity
                    )
                )
                activity.secondaryBinding = secondaryBinding
                activity.unitDialog?.setContentView(secondaryBinding.getRoot())
                // A layout of -1 by -1 is MATCH_PARENT in both directions, so the dialog's window
                // fills the screen.
                activity.unitDialog?.getWindow()?.setLayout(-1, -1)
                activity.unitDialog?.getWindow()?.setBackgroundDrawable(ColorDrawable(0))
                // The dialog cannot be cancelled, so only the cancel and next buttons wired below
                // close it.
                activity.unitDialog?.setCancelable(false)
                activity.secondaryBinding?.cancelText?.let { ViewUtils.setOnClick(it, WeightClickHandler(activity,7)) }
                activity.secondaryBinding?.nextText?.let { ViewUtils.setOnClick(it, WeightClickHandler(activity,8)) }
                activity.unitDialog?.show()
            }

            4 -> {
                activity.onBackPressed()
            }

            5 -> {
                if (activity.goalDialog != null) {
                    activity.goalDialog!!.dismiss()
                }
            }

            6 -> {
                // The !! requires singleWeightBinding to be set; this popup gets false, while the
                // weight-dialog unit options pass true.
                WeightActivity.showUnitPopup(
                    activity,
                    activity.singleWeightBinding?.layoutUnit!!,
                    activity,
                    false
                )
                ViewUtils.hideKeyboard(activity, activity.singleWeightBinding?.layoutUnit)
            }

            7 -> {
                if (activity.unitDialog != null) {
                    activity.unitDialog!!.dismiss()
                }
            }

            8 -> {
                // Type 8 replaces the unit dialog with the weight dialog; the unit dialog is
                // dismissed only after the new one is shown.
                activity.weightDialog = Dialog(activity)
                val tertiaryBinding = DialogBinding.inflate(LayoutInflater.from(activity))
                activity.tertiaryBinding = tertiaryBinding
                activity.weightDialog?.setContentView(tertiaryBinding.getRoot())
                activity.weightDialog?.getWindow()?.setLayout(-1, -1)
                activity.weightDialog?.getWindow()?.setBackgroundDrawable(ColorDrawable(0))
                activity.weightDialog?.setCancelable(false)
                activity.tertiaryBinding?.cancelButton?.let { ViewUtils.setOnClick(it, WeightClickHandler(activity,9)) }
                activity.tertiaryBinding?.saveButton?.let { ViewUtils.setOnClick(it, WeightClickHandler(activity,10)) }
                activity.tertiaryBinding?.unitOptionOne?.let { ViewUtils.setOnClick(it, WeightClickHandler(activity,11)) }
                activity.tertiaryBinding?.unitOptionTwo?.let { ViewUtils.setOnClick(it, WeightClickHandler(activity,12)) }
                activity.weightDialog?.show()
                activity.unitDialog?.dismiss()
            }

            9 -> {
                if (activity.weightDialog != null) {
                    activity.weightDialog!!.dismiss()
                }
            }

            10 -> {
                // If the binding is null, the ?. chain gives null and toString turns it into
                // "null", which fails toFloatOrNull below; input such as " 72.5 " is trimmed to
                // "72.5".
                val weightString =
                    activity.tertiaryBinding?.weightInput?.getText()?.trim().toString()
                val goalString =
                    activity.tertiaryBinding?.goalInput?.getText()?.trim().toString()
                // Both fields are required, and each must be a number for toFloat below.
                if (weightString.toFloatOrNull() == null || goalString.toFloatOrNull() == null) {
                    Toast.makeText(
                        activity,
                        activity.getString(R.string.enterWeightAndGoal),
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }
                // A save needs existing weight entries; with a null or empty list it shows
                // pleaseEnterMinimumData and returns, leaving the dialog open.
                if (activity.weightList != null && activity.weightList!!.isNotEmpty()) {
                    // The listed weights are deleted and then the table is cleared, before the new
                    // first weight and goal are stored.
                    AppDatabaseProvider.getDatabase(activity)?.getWeightDao()?.deleteAllWeights(activity.weightList!!)
                    AppDatabaseProvider.getDatabase(activity)?.getWeightDao()?.clearWeights()
                    AppPrefs.setFirstWeight(activity, weightString.toFloat())
                    AppPrefs.setFirstGoal(activity, goalString.toFloat())
                    activity.loadWeightData()
                    activity.updateProgressDisplay()
                    Toast.makeText(activity, activity.getString(R.string.weightSaved), Toast.LENGTH_SHORT)
                        .show()
                    // A local broadcast with action "broadcastReceiverWeight" tells receivers in
                    // this process that the weights changed.
                    LocalBroadcastManager.getInstance(activity).sendBroadcast(Intent("broadcastReceiverWeight"))
                    // The chart's data, data set and marker are dropped and its highlight cleared,
                    // so that the reload starts from nothing.
                    activity.lineData = null
                    activity.lineDataSet = null
                    activity.chartMarker = null
                    activity.binding.chart.highlightValues(null)
                    // The chart is reloaded in its current mode; any mode other than 0 reloads as
                    // mode 1.
                    if (activity.chartMode == 0) {
                        activity.loadChartData(0)
                    } else {
                        activity.loadChartData(1)
                    }
                } else {
                    Toast.makeText(
                        activity,
                        activity.getString(R.string.pleaseEnterMinimumData),
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }
                // The dialog is dismissed only after a save succeeds; both failure paths return
                // earlier and keep it open.
                if (activity.weightDialog != null) {
                    activity.weightDialog!!.dismiss()
                }
            }

            11 -> {
                // Types 11 and 12 both show the unit popup with true, each anchored to its own
                // option view; the !! requires tertiaryBinding from type 8.
                WeightActivity.showUnitPopup(
                    activity,
                    activity.tertiaryBinding?.unitOptionOne!!,
                    activity,
                    true
                )
                ViewUtils.hideKeyboard(activity, activity.tertiaryBinding?.unitOptionOne)
            }

            else -> {
                WeightActivity.showUnitPopup(
                    activity,
                    activity.tertiaryBinding?.unitOptionTwo!!,
                    activity,
                    true
                )
                ViewUtils.hideKeyboard(activity, activity.tertiaryBinding?.unitOptionTwo)
            }
        }
    }
}

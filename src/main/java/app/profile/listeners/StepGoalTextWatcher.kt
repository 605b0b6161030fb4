package app.profile.listeners

import android.util.Log
import app.ui.adapter.StepTextChangeListener
import com.norbefen.steptracker.stepcounter.calorieburner.activity.StepGoalActivity
import app.util.UtilityHelpers

class StepGoalTextWatcher(private val activity: StepGoalActivity) : StepTextChangeListener {
    override fun onTextChanged(position: Int, newText: String) {
        // Text that is not an Int counts as 0, which the save refuses. position must be a
        // valid index into listStep.
        activity.goalData!!.listStep[position] = newText.toIntOrNull() ?: 0
        Log.e(
            "TAG",
            "onTextChanged: " + UtilityHelpers.getGoalStep(
                activity.goalData,
                position
            )
        )
    }
}

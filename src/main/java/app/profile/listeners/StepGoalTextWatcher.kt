package app.profile.listeners

import android.util.Log
import app.ui.adapter.StepTextChangeListener
import com.norbefen.steptracker.stepcounter.calorieburner.activity.StepGoalActivity
import app.util.UtilityHelpers

class StepGoalTextWatcher(private val activity: StepGoalActivity) : StepTextChangeListener {
    override fun onTextChanged(position: Int, newText: String) {
        // newText must parse as an Int, so empty or non-numeric text throws. position must be a
        // valid index into listStep.
        activity.goalData!!.listStep[position] = newText.toInt()
        Log.e(
            "TAG",
            "onTextChanged: " + UtilityHelpers.getGoalStep(
                activity.goalData,
                position
            )
        )
    }
}

/*
 * Handles the two buttons of the step-goal editor, with actionType choosing the button. Type 0
 * discards any edits: it reloads the saved goal data under GOAL_KEY, refreshes the sub-goals and
 * goes back. Every other type saves. It refuses while any step in listStep is 0, which is also
 * what the text watcher stores for text that is not a number. Otherwise it writes the goal data,
 * may set the animation-done flag, and finishes with RESULT_OK.
 */
package app.profile.listeners

import android.app.Activity
import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.Toast
import app.achievement.HomeFragment
import app.dialog.AppPrefs
import com.norbefen.steptracker.stepcounter.calorieburner.R
import com.norbefen.steptracker.stepcounter.calorieburner.activity.StepGoalActivity
import prefs.PrefsKeys

class StepGoalClickListener(
    private val activity: StepGoalActivity,
    private val actionType: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (actionType) {
            0 -> {
                // The !! means AppPrefs must already hold goal data under GOAL_KEY, or the discard
                // throws.
                activity.goalData = AppPrefs.loadGoalData(
                    activity,
                    PrefsKeys.GOAL_KEY
                )!!
                activity.refreshSubGoals()
                activity.onBackPressed()
            }

            else -> {
                // One zero entry is enough to block the save; for example, [5000, 0, 8000] shows
                // the prompt and stays on the screen.
                if ((activity.goalData?.listStep!!.filter{ step ->  step == 0 }).isNotEmpty()) {
                    Toast.makeText(activity, activity.getString(R.string.please_enter_step_goal), Toast.LENGTH_SHORT)
                        .show()
                } else {
                    Log.e("TAG", "showDialogEditStepGoalSave: " + activity.goalData)
                    AppPrefs.saveGoalData(
                        activity,
                        activity.goalData!!,
                        PrefsKeys.GOAL_KEY
                    )
                    Toast.makeText(activity, activity.getString(R.string.saved), Toast.LENGTH_SHORT)
                        .show()
                    // The first part of HomeFragment.stepTextParts is parsed as an Int; the
                    // animation flag is set only when that number is greater than initialSteps.
                    if (activity.initialSteps < HomeFragment.stepTextParts?.get(0)?.toInt()!!) {
                        AppPrefs.setAnimationDone(activity, true)
                    }
                    // RESULT_OK with an empty Intent only tells the caller that a save took place.
                    activity.setResult(Activity.RESULT_OK, Intent())
                    activity.finish()
                }
            }
        }
    }
}

/*
 * Runs the follow-up step after an ad finishes, for whichever screen showed it. The mode given at
 * construction picks both the activity type the stored activity is cast to and the action, so a
 * mode paired with the wrong activity throws ClassCastException. onAdClosed and onNextAction do
 * the same thing for modes 0, 1, 2, 4 and 5. Only onNextAction handles mode 3, the splash
 * hand-off. Mode 6 finishes WeightActivity in onAdClosed, while onNextAction sends every mode
 * other than 0 to 5 there.
 */
package app.profile.listeners

import android.app.Activity
import android.content.Intent
import app.dialog.TrackingState
import callbacks.AdCallback
import com.norbefen.steptracker.stepcounter.calorieburner.activity.HistoryActivity
import com.norbefen.steptracker.stepcounter.calorieburner.activity.IntroActivity
import com.norbefen.steptracker.stepcounter.calorieburner.activity.LanguageActivity
import com.norbefen.steptracker.stepcounter.calorieburner.activity.RunningAndBikingActivity
import com.norbefen.steptracker.stepcounter.calorieburner.activity.SplashActivity
import com.norbefen.steptracker.stepcounter.calorieburner.activity.StepEditActivity
import com.norbefen.steptracker.stepcounter.calorieburner.activity.StepGoalActivity
import com.norbefen.steptracker.stepcounter.calorieburner.activity.WeightActivity

class ActivityCommand(
    private val activity: Activity,
    private val mode: Int
) : AdCallback() {
    /**
     * Mode 3 and any mode above 6 fall through the when and do nothing on close.
     */
    override fun onAdClosed() {
        when (mode) {
            0 -> {
                (activity as HistoryActivity).finish()
            }
            1 -> {
                val activity = this.activity as IntroActivity
                activity.gotoNextScreen()
            }
            2 -> {
                val activity = this.activity as RunningAndBikingActivity
                // Mode 2 stops a run. It drops keep-screen-on, clears both the activity's
                // isRunning and the shared TrackingState.isTracking flag, and only then refreshes
                // the timer text and saves the run data, so both calls see the stopped state.
                activity.binding.root.setKeepScreenOn(false)
                activity.isRunning = false
                // TrackingState is an object-level flag that other code can read, so it is cleared
                // here as well as the per-activity field.
                TrackingState.isTracking = false
                activity.updateTimerText()
                activity.saveRunningData()
            }
            4 -> {
                (activity as StepEditActivity).finish()
            }
            5 -> {
                (activity as StepGoalActivity).finish()
            }
            6 -> {
                (activity as WeightActivity).finish()
            }
        }
    }

    /**
     * Unlike onAdClosed, the else branch here catches every mode outside 0 to 5, 6 included, and
     * casts to WeightActivity.
     */
    override fun onNextAction() {
        when (mode) {
            0 -> {
                (activity as HistoryActivity).finish()
            }
            1 -> {
                val activity = this.activity as IntroActivity
                activity.gotoNextScreen()
            }
            2 -> {
                val activity = this.activity as RunningAndBikingActivity
                activity.binding.root.setKeepScreenOn(false)
                activity.isRunning = false
                TrackingState.isTracking = false
                activity.updateTimerText()
                activity.saveRunningData()
            }
            3 -> {
                val activity = this.activity as SplashActivity
                val nextIntent = Intent(activity, LanguageActivity::class.java).apply {
                    // The extra lets LanguageActivity tell that it was reached from the splash
                    // screen.
                    putExtra("from_splash", true)
                    // CLEAR_TASK together with NEW_TASK starts LanguageActivity as the root of a
                    // fresh task and removes the activities already in that task.
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                }
                activity.startActivity(nextIntent)
                activity.finish()
            }
            4 -> {
                (activity as StepEditActivity).finish()
            }
            5 -> {
                (activity as StepGoalActivity).finish()
            }
            else -> {
                (activity as WeightActivity).finish()
            }
        }
    }
}

/*
 * Handles the tracking buttons of the running and biking screen, choosing one of five actions by
 * the id given at construction. Ids 0 and 2 start running or biking mode, but only when Wi-Fi or
 * mobile data is connected. Id 1 goes back, 3 pauses and any other id resumes. Start, pause and
 * resume each write the same three flags: keep-screen-on, the activity's running flag and the
 * shared TrackingState flag.
 */
package app.profile.listeners

import android.widget.Toast
import app.dialog.TrackingState
import app.util.ViewUtils
import app.util.AppUtils
import com.norbefen.steptracker.stepcounter.calorieburner.R
import com.norbefen.steptracker.stepcounter.calorieburner.activity.RunningAndBikingActivity
import kotlin.jvm.internal.Lambda

/**
 * Extends the Kotlin Lambda base with arity 1, so an instance can be passed wherever a
 * one-argument function is expected.
 */
class RunningButtonAction(private val actionId: Int, private val activity: RunningAndBikingActivity) : Lambda<Unit>(1),
    Function1<Any?, Unit> {
    /**
     * Every branch calls runAction, so the result depends only on actionId and never on p1.
     */
    override fun invoke(p1: Any?) {
        when (actionId) {
            0 -> {
                runAction()
            }
            1 -> {
                runAction()
            }
            2 -> {
                runAction()
            }
            3 -> {
                runAction()
            }
            else -> {
                runAction()
            }
        }
    }
    fun runAction() {
        val binding = activity.binding
        when (actionId) {
            0 -> {
                if (AppUtils.isWifiOrMobileConnected(activity)) {
                    binding.root.keepScreenOn = true
                    activity.showSteps = true
                    activity.isRunning = true
                    TrackingState.isTracking = true
                    activity.style = 0 //running
                    RunningAndBikingActivity.showRunningMode(activity)

                } else {
                    Toast.makeText(activity, activity.getString (R.string.please_turn_on_internet), Toast.LENGTH_SHORT).show()
                }
            }
            1 -> {
                activity.onBackPressed()
            }
            2 -> {

                if (AppUtils.isWifiOrMobileConnected(activity)) {
                    binding.root.keepScreenOn = true
                    // Biking differs from running only in hiding steps and using style 1.
                    activity.showSteps = false
                    activity.isRunning = true
                    TrackingState.isTracking = true
                    activity.style = 1 //biking
                    RunningAndBikingActivity.showRunningMode(activity)
                } else {
                    Toast.makeText(activity, activity.getString (R.string.please_turn_on_internet), Toast.LENGTH_SHORT).show()
                }

            }
            3 -> {
                binding.root.keepScreenOn = false
                activity.isRunning = false
                TrackingState.isTracking = false
                // Pausing swaps the Pause button for Resume and Finish, and the else branch below
                // reverses the swap.
                ViewUtils.hide(binding.tvPause)
                ViewUtils.show(binding.tvResume)
                ViewUtils.show(binding.tvFinish)
            }
            else -> {
                binding.root.keepScreenOn = true
                activity.isRunning = true
                TrackingState.isTracking = true
                ViewUtils.show(binding.tvPause)
                ViewUtils.hide(binding.tvResume)
                ViewUtils.hide(binding.tvFinish)
            }
        }
    }
}

/*
 * Runs one of three jobs chosen by type, casting target to the class that job needs. Type 0 either
 * defers a RealtimeConfigClient's fetch until its stored expiry passes or requests an id and a
 * token. Type 1 swings an indeterminate CircularProgressBar back and forth, and other types tick a
 * RunningAndBikingActivity's seconds timer. Types 1 and others repost this same instance, so one
 * object drives its loop.
 */
package app.task

import app.dialog.TrackingState
import android.widget.Toast
import com.google.android.gms.tasks.Tasks
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import com.norbefen.steptracker.stepcounter.calorieburner.R
import com.norbefen.steptracker.stepcounter.calorieburner.activity.RunningAndBikingActivity
import C0.ContinuationHandler
import com.mikhaellopez.circularprogressbar.CircularProgressBar.ProgressDirection
import S0.TaskContinuation
import app.sdk.util.isLocationEnabled
import java.util.Date

class ScheduledTaskRunnable(val target: Any, val type: Int) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                val client = target as RealtimeConfigClient
                if (!client.canRun()) return
                val expiry = client.expiryStore.load()
                // While the current time is before expiresAt, the fetch is put off through
                // scheduleNext; at or after it, a new request starts.
                if (Date(System.currentTimeMillis()).before(expiry.expiresAt)) {
                    client.scheduleNext()
                } else {
                    val callback = client.flagCallback as FlagCallback
                    val task = callback.requestId()
                    val task2 = callback.requestToken()
                    // whenAllComplete finishes once both tasks finish, failed or not, so the
                    // continuation sees each outcome.
                    val combined = Tasks.whenAllComplete(task, task2)
                    val attempt = combined.continueWithTask(client.executor, TaskContinuation(7, client, task, task2))
                    Tasks.whenAllComplete(attempt).continueWith(client.executor, ContinuationHandler(11, client, attempt))
                }
            }
            1 -> {
                val bar = target as CircularProgressBar
                if (bar.indeterminateMode) {
                    // The runnable is reposted before animating, so the 1.5 s loop goes on only
                    // while indeterminateMode stays on; turning it off ends the loop at the next
                    // run.
                    bar.postDelayed(this, 1500)
                    bar.progressDirection =
                        if (bar.progressDirection == ProgressDirection.TO_RIGHT) ProgressDirection.TO_LEFT else ProgressDirection.TO_RIGHT
                    // For example, TO_RIGHT flips to TO_LEFT and animates up to progressMax; the
                    // next run flips back and animates down to 0.
                    if (bar.progressDirection == ProgressDirection.TO_RIGHT) bar.setProgressWithAnimation(0f, 1500L) else bar.setProgressWithAnimation(bar.progressMax, 1500L)
                }
            }
            else -> {
                val activity = target as RunningAndBikingActivity
                if (activity.isRunning) {
                    activity.elapsedSeconds++
                    activity.updateTimerText()
                    if (!activity.isLocationEnabled()) {
                        Toast.makeText(activity, activity.getString(R.string.do_not_track_mode), Toast.LENGTH_SHORT).show()
                        activity.isRunning = false
                        TrackingState.isTracking = false


                        activity.elapsedSeconds = 0

                        activity.handler.removeCallbacksAndMessages(null)
                        activity.locationCallback?.let { activity.mFusedLocationClient.removeLocationUpdates(it) }
                        activity.finish()

                    }
                }
                activity.handler.postDelayed(this, 1000)
            }
        }
    }
}

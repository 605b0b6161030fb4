/*
 * Feeds home-screen broadcasts into the fragment, using one receiver instance per mode. Mode 0
 * pushes the step count and, once the count reaches the goal, shows the done animation and
 * schedules GifDoneRunnable. Mode 1 matches the service icon to the stored run flag and starts
 * StepCounterService if the flag is set but the service is absent. Any other mode refreshes the
 * weight and last-activity views.
 */
package app.achievement

import android.app.ActivityManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.norbefen.steptracker.stepcounter.calorieburner.R
import com.norbefen.steptracker.stepcounter.calorieburner.components.StepCounterService
import app.dialog.AppPrefs
import app.util.show
import app.profile.listeners.ServiceAndAudioUtils

/** Home screen broadcasts; [mode] 0 handles step updates, 1 the step service state, any other refreshes the weight. */
class StepReceiver(val fragment: HomeFragment, val mode: Int) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        when (mode) {
            0 -> {
                // A missing extra counts as 0 steps, which reaches only a goal of 0 or less.
                val steps = intent.getIntExtra("dataStep", 0)
                fragment.setSteps(steps)
                val stepGoal = HomeFragment.stepTextParts
                if (stepGoal == null || stepGoal.isEmpty()) return
                // The first part must be integer text, since toInt() parses it; with parts
                // ["8000", ...], a count of 8000 or more takes this branch.
                if (steps >= stepGoal[0].toInt()) {
                    fragment.updateStepsToday()
                    val pref = fragment.requireContext().getSharedPreferences("data", Context.MODE_PRIVATE)
                    // An absent key reads as true, so the animation shows until something stores
                    // false.
                    if (pref.getBoolean("animation_done", true)) {
                        fragment.binding.ivGifDone.show()
                        Log.e("TAG", "onReceive: 1233")
                        // The runnable gets mode 1 and runs on the main thread after 5000 ms.
                        Handler(Looper.getMainLooper()).postDelayed(GifDoneRunnable(
                            fragment, 1), 5000)
                    }
                }
            }
            1 -> {
                fragment.serviceRunning = AppPrefs.isCheckRun(fragment.requireContext())
                if (fragment.serviceRunning) {
                    fragment.binding.ivService.setImageResource(R.drawable.ic_stop_step)
                    val activityManager = fragment.requireContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                    // A match by class name means the service is already up, so the method returns
                    // without starting a second copy.
                    for (serviceInfo in activityManager.getRunningServices(Int.MAX_VALUE)) {
                        if (serviceInfo.service.className == StepCounterService::class.java.name) return
                    }
                    // The step service is not running yet, so start it
                    val serviceIntent = Intent(fragment.requireContext(), StepCounterService::class.java)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        ServiceAndAudioUtils.startServiceCompat(fragment.requireContext(), serviceIntent)
                    } else {
                        fragment.requireContext().startService(serviceIntent)
                    }
                } else {
                    fragment.binding.ivService.setImageResource(R.drawable.ic_start_step)
                }
            }
            else -> {
                fragment.updateWeight()
                fragment.updateLastActivity()
            }
        }
    }

    companion object {
        const val defaultMode = 0
    }
}

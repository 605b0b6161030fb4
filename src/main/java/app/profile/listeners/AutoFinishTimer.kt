/*
 * Closes the running and biking screen with an error toast if its progress dialog is still showing
 * 20 seconds after the timer starts. Ticks come every second but do nothing, and nothing happens
 * if the dialog is null or already hidden.
 */
package app.profile.listeners

import android.os.CountDownTimer
import android.widget.Toast
import com.norbefen.steptracker.stepcounter.calorieburner.R
import com.norbefen.steptracker.stepcounter.calorieburner.activity.RunningAndBikingActivity

class AutoFinishTimer(private val activity: RunningAndBikingActivity) :
    CountDownTimer(20000L, 1000L) {

    override fun onFinish() {
        activity.progressDialog?.let {
            if (it.isShowing) {
                activity.progressDialog?.dismiss()
                Toast.makeText(
                    activity,
                    activity.getString(R.string.something_went_wrong),
                    Toast.LENGTH_SHORT
                ).show()
                activity.finish()
            }
        }
    }

    override fun onTick(millisUntilFinished: Long) {

    }
}

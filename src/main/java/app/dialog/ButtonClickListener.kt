/*
 * Handles clicks on a PermissionDialog's buttons, and the action fixed at construction picks the
 * branch. Actions 1 to 4 each run one check on the owner's context: location enabled, activity
 * recognition, storage or location permission. When the check is false and owner.state holds the
 * value tied to that action, the owner's callback gets that state; when the check is true, a short
 * toast is shown instead. Action 0 dismisses the owner, and any other value schedules a delayed
 * TaskRunner on the main thread.
 */
package app.dialog

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import app.sdk.util.hasActivityRecognitionPermission
import app.sdk.util.hasLocationPermission
import app.sdk.util.hasStoragePermission
import app.sdk.util.isLocationEnabled
import app.task.TaskRunner
import com.norbefen.steptracker.stepcounter.calorieburner.R

class ButtonClickListener(
    val owner: PermissionDialog,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Each action needs its own state value: 1 needs 3, 2 needs 1, 3 needs 0 and 4 needs 2.
        // For example, action 2 while owner.state is 3 does nothing even when the permission is
        // missing.
        when (action) {
            1 -> {
                if (!owner.context.isLocationEnabled()) {
                    val state = owner.state
                    if (state == 3) {
                        // With no callback set, the safe call skips it, so the click has no
                        // visible effect.
                        owner.callback?.onPermissionResult(state)
                    }
                } else {
                    // This toast is shown whenever the isLocationEnabled check returns true.
                    Toast.makeText(
                        owner.context,
                        owner.context.getString(R.string.error_permission_denied_short),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            2 -> {
                if (!owner.context.hasActivityRecognitionPermission()) {
                    val state = owner.state
                    if (state == 1) {
                        owner.callback?.onPermissionResult(state)
                    }
                } else {
                    Toast.makeText(
                        owner.context,
                        owner.context.getString(R.string.error_permission_denied_short),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            3 -> {
                if (!owner.context.hasStoragePermission()) {
                    val state = owner.state
                    if (state == 0) {
                        owner.callback?.onPermissionResult(state)
                    }
                } else {
                    Toast.makeText(
                        owner.context,
                        owner.context.getString(R.string.error_permission_denied_short),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            4 -> {
                if (!owner.context.hasLocationPermission()) {
                    val state = owner.state
                    if (state == 2) {
                        owner.callback?.onPermissionResult(state)
                    }
                } else {
                    Toast.makeText(
                        owner.context,
                        owner.context.getString(R.string.error_permission_denied_short),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            0 -> {
                // Close
                owner.dismiss()
            }

            else -> {
                // Posting to the main looper makes a TaskRunner built with owner and 4 run on the
                // UI thread 2000 ms after the click. Each click posts another one, and nothing
                // here cancels them.
                Handler(Looper.getMainLooper())
                    .postDelayed(TaskRunner(owner, 4), 2000)
            }
        }
    }
}

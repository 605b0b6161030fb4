/*
 * Makes hidden ad views visible again once a dialog is dismissed, choosing the views by mode; the
 * owner must be the activity type that mode expects, or the cast throws.
 */
package app.profile.listeners

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import app.achievement.HomeFragment
import com.norbefen.steptracker.stepcounter.calorieburner.activity.MainActivity
import com.norbefen.steptracker.stepcounter.calorieburner.activity.PermissionActivity

class BannerDismissListener(val owner: Activity, val mode: Int) :
    DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        when (mode) {
            0 -> {
                val activity = this.owner as MainActivity
                // When HomeFragment.adContainer is null this line does nothing, and the banner is
                // still shown.
                HomeFragment.adContainer?.visibility = View.VISIBLE
                activity.binding.banner.visibility = View.VISIBLE
            }

            else -> {
                val activity = this.owner as PermissionActivity
                activity.binding.nativeContainer.visibility = View.VISIBLE
            }
        }

    }

}

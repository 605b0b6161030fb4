/*
 * Handles a click on the confirm button of a permission dialog, for MainActivity (mode 0) or
 * LocationMapFragment (any other mode). If permission is anything other than "sensor", it turns
 * off AppResumeManager for the owning screen and opens the system location settings for a result.
 * The request code is 1002 from the activity and 1003 from the fragment. The dialog is dismissed
 * in every case, including "sensor".
 */
package app.profile.listeners

import android.app.Dialog
import android.content.Intent
import android.provider.Settings
import android.view.View
import app.achievement.LocationMapFragment
import com.nlbn.ads.util.AppResumeManager
import com.norbefen.steptracker.stepcounter.calorieburner.activity.MainActivity

class PermissionDialogClickListener(
    private val permission: String,
    private val owner: Any,
    private val dialog: Dialog,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                val activity = owner as MainActivity
                // The check is an exact string comparison, so only "sensor" skips opening the
                // settings screen.
                if (permission != "sensor") {
                    AppResumeManager.getInstance().disableForActivity(MainActivity::class.java)
                    activity.startActivityForResult(
                        Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
                        1002
                    )
                }
                dialog.dismiss()
            }
            else -> {
                val fragment = owner as LocationMapFragment
                if (permission != "sensor") {
                    // The fragment passes the class of its context rather than a fixed activity
                    // class, and requireContext throws if the fragment is detached.
                    AppResumeManager.getInstance().disableForActivity(fragment.requireContext().javaClass)
                    // Started from the fragment, so the result comes back to the fragment's
                    // onActivityResult with code 1003.
                    fragment.startActivityForResult(
                        Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
                        1003
                    )
                }
                dialog.dismiss()
            }
        }
    }
}

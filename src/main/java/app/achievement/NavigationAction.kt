/*
 * Handles clicks for LocationMapFragment, with the index choosing the action. Index 0 first checks
 * whether the device's location setting is on. If it is off, it shows a permission dialog whose
 * button is handled by PermissionDialogClickListener. If it is on, it opens
 * RunningAndBikingActivity when location permission is held, or shows a short error toast
 * otherwise. Any other index opens HistoryActivity.
 */
package app.achievement

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import app.sdk.util.hasLocationPermission
import app.sdk.util.isLocationEnabled
import app.profile.listeners.PermissionDialogClickListener
import com.norbefen.steptracker.stepcounter.calorieburner.R
import com.norbefen.steptracker.stepcounter.calorieburner.activity.HistoryActivity
import com.norbefen.steptracker.stepcounter.calorieburner.activity.RunningAndBikingActivity

class NavigationAction(
    private val host: LocationMapFragment,
    private val index: Int
) : (View) -> Unit {

    override fun invoke(view: View) {

        when (index) {

            0 -> {
                // The location setting is checked before the permission, so the permission is only
                // tested once the setting is on.
                if (!host.requireContext().isLocationEnabled()) {
                    val permissionType = "location"
                    val dialog = Dialog(host.requireContext())
                    val dialogView: View =
                        LayoutInflater.from(host.requireContext())
                            .inflate(R.layout.layout_permission, null, false)
                    val displayMetrics: DisplayMetrics = host.resources.displayMetrics
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    dialog.setContentView(dialogView)
                    // With cancel turned off, back presses do not close the dialog, so it closes
                    // only through its button.
                    dialog.setCancelable(false)
                    val txtMessage = dialog.findViewById<TextView>(R.id.permission_message_text)
                    if (permissionType == "sensor") {
                        txtMessage.text = host.getString(R.string.permission_message_pedometer)
                    } else {
                        txtMessage.text = host.getString(R.string.permission_message)
                    }
                    // The dialog is 80% of the screen width: a 1080 px wide screen gives (1080 *
                    // 0.8).toInt() = 864 px, and the height wraps the content.
                    val width = (displayMetrics.widthPixels * 0.8).toInt()
                    // The transparent window background lets the inflated layout's own background
                    // show in place of the default dialog frame.
                    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    dialog.window?.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
                    dialog.show()

                    // The listener is attached after show(), and Dialog.findViewById searches the
                    // content view set above.
                    dialog.findViewById<Button>(R.id.permission_button).setOnClickListener(
                        PermissionDialogClickListener(
                            permissionType,
                            host,
                            dialog,
                            1
                        )
                    )
                } else {
                    if (host.requireContext().hasLocationPermission()) {
                        host.startActivity(
                            Intent(
                                host.requireContext(),
                                RunningAndBikingActivity::class.java
                            )
                        )
                    } else {
                        // Location is on but the permission is missing, so the user only gets a
                        // short message and nothing opens.
                        Toast.makeText(
                            host.requireContext(),
                            host.getString(R.string.err_perm_loc),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }

            else -> {
                // This path opens the history screen with no location or permission checks.
                host.startActivity(Intent(host.requireContext(), HistoryActivity::class.java))
            }
        }
    }
}

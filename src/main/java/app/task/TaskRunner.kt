/*
 * Runs one of five actions chosen by kind, casting target to the type that action needs, so a kind
 * paired with the wrong target throws ClassCastException. Kind 0 reports false to a callback, kind
 * 1 saves a deque of strings to SharedPreferences under the deque's lock, and kind 2 logs a
 * timeout and completes a pending task with null. Kind 3 looks for the app's own package name in a
 * JSON list in the app's assets and sets a static flag. Every other kind flashes a state label of
 * a PermissionDialog and shows a permission-granted toast.
 */
package app.task

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import android.widget.Toast
import app.sdk.util.pulseAlpha
import app.dialog.PermissionDialog
import com.google.firebase.messaging.K_2
import com.google.firebase.messaging.x_2
import com.norbefen.steptracker.stepcounter.calorieburner.R
import java.io.IOException
import java.io.InputStream
import java.util.ArrayDeque
import java.util.Objects
import org.json.JSONArray
import org.json.JSONException

class TaskRunner( val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                (target as FlagCallback).onResult(false)
            }
            1 -> {
                val queue = target as x_2
                // Holding the lock on queue.d for the whole loop and write stops any code that
                // also locks it from changing the deque mid-iteration, which the ArrayDeque
                // iterator would report with ConcurrentModificationException.
                synchronized(queue.d) {
                    val editor: SharedPreferences.Editor = queue.a.edit()
                    val key = queue.b
                    // Items are stored as one string, each followed by the separator
                    val builder = StringBuilder()
                    for (item in queue.d as ArrayDeque<String>) {
                        builder.append(item)
                        builder.append(queue.c)
                    }
                    // For items "a" and "b" with separator ";" this stores "a;b;", and an empty
                    // deque stores an empty string. commit writes before returning, while the lock
                    // is still held.
                    editor.putString(key, builder.toString()).commit()
                }


            }
            2 -> {
                val request = target as K_2
                Log.w(
                    "FirebaseMessaging",
                    "Service took too long to process intent: " + request.a.action + " finishing."
                )
                // Unlike setResult, trySetResult does not throw if the task is already complete.
                request.b.trySetResult(null)
            }
            3 -> {
                // Sets the flag when this app's package is listed in the bundled asset
                val context: Context = target as Context
                val assetName = "package_apps.json"
                var json: String? = null
                try {
                    val `is`: InputStream = context.getAssets().open(assetName)
                    val buffer = ByteArray(`is`.available())
                    `is`.read(buffer)
                    `is`.close()
                    json = String(buffer, charset("UTF-8"))
                } catch (e: IOException) {
                    e.printStackTrace()
                }

                val packageName = context.getApplicationContext().getPackageName()
                if (json != null) {
                    try {
                        val jsonArray: JSONArray = JSONArray(json)
                        // For ["a.b","c.d"] and package "c.d", the match at index 1 sets the flag
                        // and returns.
                        for (i in 0 until jsonArray.length()) {
                            if (Objects.equals(jsonArray.getString(i), packageName)) {
                                com.facebook.applinks.b_2.a = true
                                return
                            }
                        }
                        // A well-formed list without the package returns and leaves the flag
                        // unchanged; only a parse error sets it to false.
                        return
                    } catch (e: JSONException) {
                        com.facebook.applinks.b_2.a = false
                    }
                }
            }


            else -> {
                // States 0 to 3 each pick a label and a permission name, and any other state does
                // nothing. A null binding skips the flash, but the toast is still shown.
                val permissionDialog = target as PermissionDialog
                val state = permissionDialog.state
                val binding = permissionDialog.binding

                if (state == 0) {
                    binding?.stateText0?.let { it.pulseAlpha() }
                    Toast.makeText(
                        permissionDialog.context,
                        permissionDialog.context.getString(
                            R.string.permission_granted,
                            permissionDialog.context.getString(R.string.menu_calendar).toString()
                        ),
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                } else if (state == 1) {
                    binding?.stateText1?.let { it.pulseAlpha() }
                    Toast.makeText(
                        permissionDialog.context,
                        permissionDialog.context.getString(
                            R.string.permission_granted,
                            permissionDialog.context.getString(R.string.menu_gift).toString()
                        ),
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                } else if (state == 2) {
                    binding?.stateText2?.let { it.pulseAlpha() }
                    Toast.makeText(
                        permissionDialog.context,
                        permissionDialog.context.getString(
                            R.string.permission_granted,
                            permissionDialog.context.getString(R.string.menu_coach).toString()
                        ),
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                } else if (state == 3) {
                    binding?.stateText3?.let { it.pulseAlpha() }
                    Toast.makeText(
                        permissionDialog.context,
                        permissionDialog.context.getString(
                            R.string.permission_granted,
                            permissionDialog.context.getString(R.string.activity_recognition)
                                .toString()
                        ),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }
}

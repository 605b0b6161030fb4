/*
 * Checks both buttons of the exit dialog that MainActivity shows on Back. Each test builds Main
 * with permissions granted and location on, presses Back, takes the newest dialog and binds its
 * views. Afterwards it clears the static database instance so the next test starts fresh.
 */
package settings

import android.Manifest
import android.content.Intent
import android.location.LocationManager
import android.os.Looper
import app.rating.ExitDialog
import com.norbefen.steptracker.stepcounter.calorieburner.activity.MainActivity
import com.norbefen.steptracker.stepcounter.calorieburner.database.AppDatabase
import databinding.ExitDialogBinding
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

// The exit dialog as Main shows it on Back.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ExitTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun closeDatabase() {
        AppDatabase.instance?.close()
        AppDatabase.instance = null
    }

    private fun backOnMain(): Pair<MainActivity, ExitDialogBinding> {
        // Both permissions and location are in place before Main is built, so its setup finds them
        // already granted.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLocationEnabled(true)
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        main.onBackPressed()
        val exit = ShadowDialog.getLatestDialog() as ExitDialog
        assertTrue(exit.isShowing)
        // Binding over the dialog window's decor view reaches the same buttons the user taps.
        return main to ExitDialogBinding.bind(exit.window!!.decorView)
    }

    @Test
    fun confirmFinishesTheApp() {
        val (main, exit) = backOnMain()
        exit.confirmButton.performClick()
        assertTrue(main.isFinishing)
        // Confirm both finishes Main and dismisses the dialog, so no window is left over a
        // finishing activity.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun cancelOnlyClosesTheDialog() {
        val (main, exit) = backOnMain()
        exit.cancelButton.performClick()
        // Cancel leaves Main running, and the assertion below shows the dialog is dismissed all
        // the same.
        assertFalse(main.isFinishing)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }
}

/*
 * Checks that the launcher entry is SplashActivity and that, after its delay, the splash opens the
 * language screen with from_splash set and the clear-task and new-task flags, and then finishes
 * itself.
 */
package ads

import android.content.Intent
import android.os.Looper
import com.norbefen.steptracker.stepcounter.calorieburner.activity.LanguageActivity
import com.norbefen.steptracker.stepcounter.calorieburner.activity.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashStartTest {
    @Test
    fun launcherOpensTheLanguageScreenFromTheSplash() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashActivity::class.java.name, launch.component!!.className)

        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        // Four seconds of main-looper time are run, so the splash's delayed work has happened
        // before the started activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))

        val next = shadowOf(splash).nextStartedActivity
        assertEquals(LanguageActivity::class.java.name, next.component!!.className)
        assertTrue(next.getBooleanExtra("from_splash", false))
        // Masking with the two flags checks that both are set while ignoring any others the splash
        // adds.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK,
            next.flags and (Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK))
        assertTrue(splash.isFinishing)
    }
}

/*
 * Runs the app's first-launch flow under Robolectric, starting from its real launcher entry, so
 * the test reaches the language picker and then the intro without naming the splash class. At each
 * hop, next() reads the intent the previous activity started, checks where it points and builds
 * that activity from the same intent, so any extras carry over. Main-looper time is advanced
 * between steps so that delayed work can move the flow forward.
 */
package firstrun

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.GuideViewHolder
import com.norbefen.steptracker.stepcounter.calorieburner.R
import com.norbefen.steptracker.stepcounter.calorieburner.activity.IntroActivity
import com.norbefen.steptracker.stepcounter.calorieburner.activity.LanguageActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

// Spanish picked on the language screen of the splash flow shows on the next screen.
@RunWith(RobolectricTestRunner::class)
class SpanishTest {
    /**
     * Advances the paused main looper by s seconds of virtual time and runs every task that falls
     * due in that span.
     */
    private fun idle(s: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(s))

    private fun <T : Activity> next(from: Activity, type: Class<T>): T {
        // Reads and removes the most recent started intent; the assertion fails if the activity
        // started something other than the expected class.
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    @Test
    fun spanishPickedFromTheSplashShowsOnTheIntro() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val splash = Robolectric.buildActivity(Class.forName(launch.component!!.className) as Class<Activity>, launch)
            .setup().get()
        // Four virtual seconds give the splash time to hand off to the language screen.
        idle(4)
        val language = next(splash, LanguageActivity::class.java)
        // Position 1 must be the Spanish row, as the next line checks; the view holder exists only
        // because setup() laid the list out.
        val row = language.binding.languageList.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("Spanish", row.findViewById<TextView>(R.id.name_text).text)
        row.performClick()
        idle(1)
        language.binding.doneButton.performClick()

        val intro = next(language, IntroActivity::class.java)
        idle(1)
        assertEquals("Siguiente", intro.binding.nextButton.text)
        val pages = intro.binding.pager.getChildAt(0) as RecyclerView
        assertEquals("Bienvenido", (pages.findViewHolderForAdapterPosition(0) as GuideViewHolder).binding.title.text)
    }
}

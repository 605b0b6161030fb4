/*
 * Seeds four running or biking sessions into the app database and opens the history screen as Home
 * would. It then checks the list against the type filter, the month and year pickers, the
 * day-range calendar and row taps. Dates are built from the current year, so the expected rows
 * stay valid in any year. shown() forces a layout so that every row has a view holder, then reads
 * each title and the last four characters of its date. choose() and popup() read Robolectric's
 * latest popup, so a menu tap must come before any read of its popup.
 */
package history

import android.content.Intent
import android.os.Looper
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.database.AppDatabaseProvider
import com.norbefen.steptracker.stepcounter.calorieburner.R
import com.norbefen.steptracker.stepcounter.calorieburner.activity.DetailActivity
import com.norbefen.steptracker.stepcounter.calorieburner.activity.HistoryActivity
import com.norbefen.steptracker.stepcounter.calorieburner.database.AppDatabase
import com.norbefen.steptracker.stepcounter.calorieburner.model.RunningAndBiking
import com.savvi.rangedatepicker.CalendarPickerView
import com.shawnlin.numberpicker.NumberPicker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HistoryActivityTest {
    private val year = Calendar.getInstance().get(Calendar.YEAR)
    private lateinit var activity: HistoryActivity

    /**
     * Gives local-time millis for a 1-based month at the top of an hour; clear() zeroes minutes,
     * seconds and millis, so at(2023, 6, 5, 18) is exactly 5 June 2023 18:00:00.000.
     */
    private fun at(y: Int, month: Int, day: Int, hour: Int): Long =
        Calendar.getInstance().apply { clear(); set(y, month - 1, day, hour, 0) }.timeInMillis

    // Four saved sessions, oldest first, as the run screen saves them: running is style 0, biking 1.
    @Before
    fun startFromHome() {
        val app = RuntimeEnvironment.getApplication()
        val runs = AppDatabaseProvider.getDatabase(app)!!.getRunningDao()
        // Steps come to 1000 for running (style 0) and 2000 for biking (style 1); each session
        // lasts ten minutes and ends at its given time, and the last one ends now, so it is
        // today's.
        listOf(at(year - 2, 3, 10, 8) to 0, at(year - 1, 6, 5, 18) to 1, at(year - 1, 6, 20, 7) to 0,
            System.currentTimeMillis() to 1).forEach { (end, style) ->
            runs.AddRunningBiking(RunningAndBiking(steps = 1000 * (style + 1), distance = 1.5, timeRunning = 600,
                timeStart = end - 600_000, timeEnd = end, style = style))
        }
        // The "fromHome" extra is what the back-arrow test depends on.
        val intent = Intent(app, HistoryActivity::class.java).putExtra("fromHome", true)
        activity = Robolectric.buildActivity(HistoryActivity::class.java, intent).setup().get()
        // One virtual second lets the activity's load of sessions reach the list before any test
        // reads it.
        idle()
    }

    @After
    fun closeDatabase() {
        AppDatabase.instance?.close()
        // Closes the database and resets the static instance to null, so the closed database is
        // not left reachable for the next test.
        AppDatabase.instance = null
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    private val rows get() = activity.binding.rvHistory

    // Each row's title and year, top to bottom.
    private fun shown(): List<String> {
        val list: RecyclerView = rows
        // A 1080 by 5000 pixel layout gives the RecyclerView room to bind every row; without it,
        // findViewHolderForAdapterPosition returns null for unbound rows and the !! throws.
        list.measure(0, 0); list.layout(0, 0, 1080, 5000)
        return (0 until list.adapter!!.itemCount).map { i ->
            val row = list.findViewHolderForAdapterPosition(i)!!.itemView
            row.findViewById<TextView>(R.id.tvTitle).text.toString() + " " +
                row.findViewById<TextView>(R.id.tvDate).text.takeLast(4)
        }
    }

    private fun popup(): PopupWindow = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow

    /**
     * Taps the menu icon, taps an entry inside the popup that just opened, then idles so the list
     * reflects the choice.
     */
    private fun choose(menu: Int, item: Int) {
        activity.findViewById<android.view.View>(menu).performClick()
        popup().contentView.findViewById<TextView>(item).performClick()
        idle()
    }

    @Test
    fun listsSessionsNewestFirstWithTheirStyle() {
        // Newest first: today's ride, then last June's two sessions (the 20th before the 5th),
        // then the run from two years ago.
        assertEquals(listOf("Biking $year", "Running ${year - 1}", "Biking ${year - 1}", "Running ${year - 2}"), shown())
    }

    @Test
    fun typeFilterKeepsOneStyle() {
        choose(R.id.ivFilterActivity, R.id.tvRunning)
        assertEquals(listOf("Running ${year - 1}", "Running ${year - 2}"), shown())
        choose(R.id.ivFilterActivity, R.id.tvBiking)
        assertEquals(listOf("Biking $year", "Biking ${year - 1}"), shown())
        choose(R.id.ivFilterActivity, R.id.tvAll)
        assertEquals(4, shown().size)
    }

    @Test
    fun monthAndYearChoicesKeepTheirPeriod() {
        choose(R.id.ivShortBy, R.id.tvByMonth)
        // The pickers are set directly on the open popup, and the list is read only after
        // dismiss().
        popup().contentView.findViewById<NumberPicker>(R.id.yearPicker).value = year - 1
        popup().contentView.findViewById<NumberPicker>(R.id.monthPicker).value = 6
        popup().dismiss()
        assertEquals(listOf("Running ${year - 1}", "Biking ${year - 1}"), shown())
        // The type filter then narrows within the month.
        choose(R.id.ivFilterActivity, R.id.tvBiking)
        assertEquals(listOf("Biking ${year - 1}"), shown())

        choose(R.id.ivShortBy, R.id.tvByYear)
        popup().contentView.findViewById<NumberPicker>(R.id.yearPicker).value = year - 2
        popup().dismiss()
        // Biking is still chosen, and that year holds only a run: the "today" row stands in.
        assertEquals(listOf("Today ${Calendar.getInstance().get(Calendar.YEAR)}"), shown())
        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick() // it opens no detail
        assertNull(shadowOf(activity).nextStartedActivity)
        choose(R.id.ivFilterActivity, R.id.tvAll)
        assertEquals(listOf("Running ${year - 2}"), shown())
    }

    @Test
    fun dayRangeKeepsTheSessionsOfItsDays() {
        // Applied as opened, the range is today alone, up to its end.
        choose(R.id.ivShortBy, R.id.tvByDay)
        // Apply is tapped without touching the calendar, so only the session ending now is
        // expected.
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvApply).performClick()
        assertEquals(listOf("Biking $year"), shown())

        choose(R.id.ivShortBy, R.id.tvByDay)
        val dialog = ShadowDialog.getLatestDialog()
        val calendar = dialog.findViewById<CalendarPickerView>(R.id.calendarView)
        // Calendar cells are found by their text; the June label is built with the default
        // locale's month name, so the labels matched are "5 June <year>" and "20 June <year>" in
        // an English locale.
        val labels = (0 until calendar.adapter.count).map { calendar.adapter.getItem(it).toString() }
        val june = java.text.SimpleDateFormat("MMMM yyyy").format(at(year - 1, 6, 1, 0))
        listOf("5 $june", "20 $june").forEach {
            val i = labels.indexOf(it)
            // Two cell taps pick the first and last day of the range, and the Apply tap after them
            // should keep both June sessions.
            calendar.performItemClick(null, i, i.toLong())
        }
        dialog.findViewById<TextView>(R.id.tvApply).performClick()
        assertEquals(listOf("Running ${year - 1}", "Biking ${year - 1}"), shown())
    }

    @Test
    fun rowOpensItsDetailAndBackLeaves() {
        shown()
        // After shown(), position 1 is last year's 20 June run, so the intent extra must carry
        // style 0 and 1000 steps.
        rows.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(DetailActivity::class.java.name, started.component!!.className)
        val session = started.getParcelableExtra<RunningAndBiking>("runningAndBiking")!!
        assertEquals(listOf(0, 1000), listOf(session.style, session.steps))

        // Opened from Home, the back arrow takes the Back path (after the interstitial).
        activity.binding.ivBack.performClick()
        assertTrue(activity.isFinishing)
    }
}

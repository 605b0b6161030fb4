/*
 * Seeds four daily step rows spread over several years, plus one ride, then opens MainActivity on
 * the Report tab. It checks the day, month and year views: totals, chart points, date label,
 * comparison sentence and achievement banner. open() must run first in every test, because it
 * writes the rows before the activity starts and returns the single StepReportFragment. Expected
 * values are computed from the rows list through get() and yearSteps(), so they follow the current
 * date. point(x) reads the chart's first data set at x, which is a day of the month, a month from
 * 1, or a year slot, depending on the tab.
 */
package report

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.achievement.StepReportFragment
import app.database.AppDatabaseProvider
import com.norbefen.steptracker.stepcounter.calorieburner.R
import com.norbefen.steptracker.stepcounter.calorieburner.activity.MainActivity
import com.norbefen.steptracker.stepcounter.calorieburner.database.AppDatabase
import com.norbefen.steptracker.stepcounter.calorieburner.model.RunningAndBiking
import com.norbefen.steptracker.stepcounter.calorieburner.model.StepsData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlin.math.roundToInt

// The Report tab as MainActivity hosts it; step rows go in through the app's DAO.
@RunWith(RobolectricTestRunner::class)
class StepReportTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val db get() = AppDatabaseProvider.getDatabase(app)!!
    /**
     * Steps back n units of a Calendar field from now; with n = 0 it is now.
     */
    private fun ago(field: Int, n: Int) = Calendar.getInstance().apply { add(field, -n) }.timeInMillis
    private fun get(time: Long, field: Int) = Calendar.getInstance().apply { timeInMillis = time }.get(field)
    private val thisYear = Calendar.getInstance().get(Calendar.YEAR)

    // Today, a month ago, a year ago, three years ago; each row 1 h, steps/1000 km, 0.04 kcal a step.
    private val rows = listOf(ago(Calendar.DAY_OF_MONTH, 0) to 5000, ago(Calendar.MONTH, 1) to 2000,
        ago(Calendar.YEAR, 1) to 2500, ago(Calendar.YEAR, 3) to 4000)
    /**
     * Sums the steps of rows whose time falls in the given year; for example, the current year is
     * 7000 when the month-ago row is still in this year, and 5000 otherwise.
     */
    private fun yearSteps(year: Int) = rows.filter { get(it.first, Calendar.YEAR) == year }.sumOf { it.second }

    @After
    fun closeDatabase() {
        AppDatabase.instance?.close()
        AppDatabase.instance = null
    }

    private fun open(): StepReportFragment {
        // A ride today: Report counts the steps of runs only.
        db.getRunningDao().AddRunningBiking(RunningAndBiking(steps = 500, distance = 0.0, calories = 0.0,
            timeRunning = 0, timeEnd = rows[0].first, style = 1))
        rows.forEach { (time, steps) ->
            db.getStepsDao().insert(StepsData(steps = steps, currentDate = time, time = "01h 00m",
                distance = steps / 1000.0, calories = steps * 0.04))
        }
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION)
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        // The tab tap is followed by an idle so the report has loaded before the fragment is
        // returned.
        main.binding.tab2Container.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return main.supportFragmentManager.fragments.filterIsInstance<StepReportFragment>().single()
    }

    private fun StepReportFragment.point(x: Int) =
        binding.chart.data.dataSets[0].entries.first { it.x == x.toFloat() }.y

    /**
     * Rounds to two places and prints the result as a Float, so 4.5 gives "4.5" and 1.234 gives
     * "1.23", the form the expected sentences are built with.
     */
    private fun round2(v: Double) = ((v * 100).roundToInt() / 100.0).toFloat().toString()

    @Test
    fun dayTabShowsTodaysTotalsChartSentenceAndBanner() {
        val f = open()
        val b = f.binding
        assertEquals("5000", b.tvSteps.text.toString())
        assertEquals("01:00:00", b.tvTime.text.toString())
        assertEquals("5.00", b.tvDistance.text.toString())
        assertEquals("200.00", b.tvCalories.text.toString())
        // On the day tab, x is the day of the month.
        assertEquals(5000f, f.point(get(rows[0].first, Calendar.DAY_OF_MONTH)))
        assertEquals(app.getString(R.string.steps_more_than_yesterday, "5000"), b.tvGoal.text.toString())
        // 13500 steps in all: 500 short of the 14000 badge.
        assertEquals(app.getString(R.string.in_your_journey_score, "500"), b.tvAchievement.text.toString())
    }

    @Test
    fun arrowsMoveBetweenMonthsOnTheDayTabAndYearsOnTheMonthTab() {
        val f = open()
        val b = f.binding
        // On the day tab, left moves back one month, to the month of the month-ago row, whose 2000
        // steps become the total.
        b.ivLeft.performClick()
        assertEquals("2000", b.tvSteps.text.toString())
        assertEquals(SimpleDateFormat("MMM, yyyy").format(rows[1].first), b.tvDateLabel.text.toString())
        assertEquals(2000f, f.point(get(rows[1].first, Calendar.DAY_OF_MONTH)))
        b.ivRight.performClick()
        assertEquals("5000", b.tvSteps.text.toString())
        b.ivRight.performClick() // no step into the future
        assertEquals(SimpleDateFormat("MMM, yyyy").format(rows[0].first), b.tvDateLabel.text.toString())

        // The month tab shows this year; x is the 1-based month, hence Calendar.MONTH + 1.
        b.tvMonth.performClick()
        assertEquals("5000", b.tvSteps.text.toString())
        assertEquals(5000f, f.point(get(rows[0].first, Calendar.MONTH) + 1))
        b.ivLeft.performClick()
        assertEquals("2500", b.tvSteps.text.toString())
        assertEquals((thisYear - 1).toString(), b.tvDateLabel.text.toString())
        assertEquals(2500f, f.point(get(rows[2].first, Calendar.MONTH) + 1))
    }

    @Test
    fun yearChartSumsEachYearAndTappingAPointShowsThatYear() {
        val f = open()
        val b = f.binding
        b.tvYear.performClick()
        // Seven year slots: x 7 is this year and x 1 is six years back; k = 3 gives x 4, the slot
        // of the 4000-step row.
        for (k in 0..6) assertEquals(yearSteps(thisYear - k).toFloat(), f.point(7 - k))
        // Selects x 4 in data set 0, three years back, and the sentence then compares this year's
        // total with it.
        b.chart.highlightValue(4f, 0)
        assertEquals("4000", b.tvSteps.text.toString())
        assertEquals(app.getString(R.string.steps_less_than_year, (yearSteps(thisYear) - 4000).toString(),
            (thisYear - 3).toString()), b.tvGoal.text.toString())
    }

    @Test
    fun choosingDistanceRedrawsTheChartAndTheSentence() {
        val f = open()
        val b = f.binding
        b.tvYear.performClick()
        b.linChooseOption.performClick()
        val popup = shadowOf(app).latestPopupWindow
        popup.contentView.findViewById<TextView>(R.id.tvDistance).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(app.getString(R.string.report_value_distance), b.modeText.text.toString())
        // In distance mode, x 4 plots that year's 4000 steps as their stored distance, 4.0.
        assertEquals(4.0f, f.point(4))
        assertEquals(app.getString(R.string.distance_more_than_last_year,
            round2((yearSteps(thisYear) - yearSteps(thisYear - 1)) / 1000.0)), b.tvGoal.text.toString())
        b.chart.highlightValue(4f, 0)
        assertEquals(app.getString(R.string.distance_less_than_year,
            round2((yearSteps(thisYear) - 4000) / 1000.0), (thisYear - 3).toString()), b.tvGoal.text.toString())
    }

    @Test
    fun stepsWalkedAfterStartShowWhenTheTabIsOpenedAgain() {
        val f = open()
        val dao = db.getStepsDao()
        // Finds today's row by its 5000 steps and raises it to 6500 in the database.
        val today = dao.getAll().first { it.steps == 5000 }
        today.steps = 6500
        dao.update(today)
        // The broadcast reloads the tab that is already open, and both the total and today's chart
        // point show the update.
        LocalBroadcastManager.getInstance(app).sendBroadcast(Intent("loadReport"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("6500", f.binding.tvSteps.text.toString())
        assertEquals(6500f, f.point(get(rows[0].first, Calendar.DAY_OF_MONTH)))
    }
}

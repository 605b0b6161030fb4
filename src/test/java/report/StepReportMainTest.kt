/*
 * Opens MainActivity with all three permissions granted, then inserts a steps row after launch. It
 * checks that the Report tab shows the row once the tab is opened, that the tab's banner moves the
 * pager to the Achievement tab, and that Home's "View report" link reloads the report the same
 * way. The fragments are found through the fragment manager and reused. Today's rows add up, so
 * 3200 plus 1000 gives the 4200 expected at the end.
 */
package report

import android.Manifest
import android.content.Intent
import android.os.Looper
import app.achievement.AchievementFragment
import app.achievement.HomeFragment
import app.achievement.StepReportFragment
import app.database.AppDatabaseProvider
import com.norbefen.steptracker.stepcounter.calorieburner.activity.MainActivity
import com.norbefen.steptracker.stepcounter.calorieburner.database.AppDatabase
import com.norbefen.steptracker.stepcounter.calorieburner.model.StepsData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// The Report tab as MainActivity hosts it.
@RunWith(RobolectricTestRunner::class)
class StepReportMainTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun closeDatabase() {
        AppDatabase.instance?.close()
        AppDatabase.instance = null
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun reportTabShowsNewStepsWhenOpenedAndItsBannerOpensTheAchievementTab() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION)
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java))
            .setup().get()
        idle()
        // The Report fragment already exists before its tab is opened, and the row is inserted
        // after this point, so it can show only after a reload.
        val report = activity.supportFragmentManager.fragments.filterIsInstance<StepReportFragment>().single()
        AppDatabaseProvider.getDatabase(app)!!.getStepsDao()
            .insert(StepsData(steps = 3200, currentDate = System.currentTimeMillis(), time = "00h 32m"))
        activity.binding.tab2Container.performClick()
        idle()
        assertEquals("3200", report.binding.tvSteps.text.toString())
        report.binding.reAchievement.performClick()
        idle()
        // Page 3 is the Achievement tab, whose total is read next.
        assertEquals(3, activity.binding.pager.currentItem)
        val achievement = activity.supportFragmentManager.fragments.filterIsInstance<AchievementFragment>().single()
        assertEquals("3200", achievement.binding.tvTotalValue.text.toString())
        // Home's "View report" opens the tab as the bottom bar does.
        AppDatabaseProvider.getDatabase(app)!!.getStepsDao()
            .insert(StepsData(steps = 1000, currentDate = System.currentTimeMillis(), time = "00h 10m"))
        activity.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single().binding.tvViewReport
            .performClick()
        idle()
        // The same fragment now shows the sum of both of today's rows.
        assertEquals("4200", report.binding.tvSteps.text.toString())
    }
}

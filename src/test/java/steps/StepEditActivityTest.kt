/*
 * Runs the step editor under Robolectric against the app's real steps table, driving its date
 * popup and save button as a user would. Each test seeds rows through the DAO, opens the screen,
 * picks a date with `choose`, saves with `save`, then reads back the rows, the date label, the
 * toast and the activity result. The date popup must be opened by `openPicker` before any picker
 * is turned. Its pickers must be turned year, then month, then day, because each picker's range
 * depends on the one before it. The shared database instance is closed and cleared after every
 * test.
 */
package steps

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import app.database.AppDatabaseProvider
import com.norbefen.steptracker.stepcounter.calorieburner.R
import com.norbefen.steptracker.stepcounter.calorieburner.activity.StepEditActivity
import com.norbefen.steptracker.stepcounter.calorieburner.database.AppDatabase
import com.norbefen.steptracker.stepcounter.calorieburner.model.StepsData
import com.shawnlin.numberpicker.NumberPicker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class StepEditActivityTest {
    /**
     * A getter rather than a stored value, so the application is read from Robolectric's current
     * environment on each access.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()
    /**
     * Looked up on each access, so the DAO always comes from whatever database instance the
     * provider holds at that moment.
     */
    private val db get() = AppDatabaseProvider.getDatabase(app)!!.getStepsDao()
    private val day = SimpleDateFormat("dd/MM/yyyy")

    @After
    fun closeDatabase() {
        // Closes and clears the shared instance after each test so the next test does not reuse
        // this test's database handle.
        AppDatabase.instance?.close()
        AppDatabase.instance = null
    }

    /**
     * Moves the date back `n` days but keeps the current time of day. Yesterday's row and today's
     * row therefore differ by exactly one day.
     */
    private fun daysAgo(n: Int) = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -n) }

    /** Home opens the editor without extras. */
    private fun open(): StepEditActivity =
        Robolectric.buildActivity(StepEditActivity::class.java, Intent(app, StepEditActivity::class.java)).setup().get()

    private fun openPicker(activity: StepEditActivity): View {
        // Clicking the date row shows a popup window; Robolectric's shadow application keeps the
        // most recent one, whose content view holds the three pickers.
        activity.binding.linDate.performClick()
        return shadowOf(app).latestPopupWindow.contentView
    }

    /** Turns a picker as a finger does: the value moves and the picker tells its listener. */
    private fun turn(popup: View, id: Int, value: Int) {
        // The method is private, so it is made accessible by reflection. If the library renames it
        // or changes its signature, every test fails with NoSuchMethodException.
        NumberPicker::class.java.getDeclaredMethod("setValueInternal", Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType)
            .apply { isAccessible = true }
            .invoke(popup.findViewById<NumberPicker>(id), value, true)
    }

    private fun choose(activity: StepEditActivity, date: Calendar) {
        val popup = openPicker(activity)
        turn(popup, R.id.npYear, date.get(Calendar.YEAR))
        turn(popup, R.id.npMonth, date.get(Calendar.MONTH) + 1)
        turn(popup, R.id.npDay, date.get(Calendar.DAY_OF_MONTH))
    }

    private fun save(activity: StepEditActivity, steps: String) {
        // Sets the text first, because the click reads the field at the moment it is handled.
        activity.binding.edtSteps.setText(steps)
        activity.binding.tvSave.performClick()
    }

    @Test
    fun anEarlierDaysRowTakesTheEnteredCount() {
        db.insert(StepsData(steps = 1000, currentDate = daysAgo(1).timeInMillis))
        db.insert(StepsData(steps = 300, currentDate = System.currentTimeMillis()))
        val activity = open()
        // With no extras, the editor opens on today's date, so the field shows today's 300 rather
        // than yesterday's 1000.
        assertEquals("300", activity.binding.edtSteps.text.toString())

        choose(activity, daysAgo(1))
        assertEquals(day.format(daysAgo(1).time), activity.binding.dateText.text.toString())
        // Turning to yesterday loads that day's stored count into the field before anything is
        // saved.
        assertEquals("1000", activity.binding.edtSteps.text.toString())
        save(activity, "4321")

        // Destructuring takes the first two rows in the order `getAll` returns them and throws if
        // there are fewer than two.
        val (yesterday, today) = db.getAll()
        assertEquals(4321, yesterday.steps)
        // Compared with delta 0.0, so the value must match exactly; 4321 × 0.04 is 172.84.
        assertEquals(172.84, yesterday.calories, 0.0)
        assertEquals(300, today.steps)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aDayWithoutARowGetsOne() {
        val activity = open()
        choose(activity, daysAgo(10))
        save(activity, "2500")

        // `single()` throws unless exactly one row exists, so saving for a day without a row must
        // insert one, not zero or two.
        val row = db.getAll().single()
        assertEquals(2500, row.steps)
        assertEquals(day.format(daysAgo(10).time), day.format(row.currentDate))
    }

    @Test
    fun theChosenDateNeverPassesToday() {
        val activity = open()
        val popup = openPicker(activity)
        val now = Calendar.getInstance()
        // The popup opens on today: no later month or day of this year can be turned to.
        assertEquals(now.get(Calendar.MONTH) + 1, popup.findViewById<NumberPicker>(R.id.npMonth).maxValue)
        assertEquals(now.get(Calendar.DAY_OF_MONTH), popup.findViewById<NumberPicker>(R.id.npDay).maxValue)

        // The 31st of December last year, then back to this year: the month and day are cut back.
        turn(popup, R.id.npYear, now.get(Calendar.YEAR) - 1)
        turn(popup, R.id.npMonth, 12)
        turn(popup, R.id.npDay, 31)
        // Returning to this year after picking December 31st must pull the month and day back
        // within today's limits.
        turn(popup, R.id.npYear, now.get(Calendar.YEAR))

        val chosen = StepEditActivity.toMillis(activity.selectedYear, activity.selectedMonth, activity.selectedDay)
        // Checks the activity's selected fields directly, not the pickers, so this also verifies
        // what a save would use.
        assertTrue(chosen <= now.timeInMillis)
        assertEquals(day.format(chosen), activity.binding.dateText.text.toString())
    }

    @Test
    fun anEmptyStepFieldIsRefused() {
        val activity = open()
        // A screen opened on an empty table starts with an empty step field.
        assertEquals("", activity.binding.edtSteps.text.toString())

        save(activity, "")

        assertEquals(app.getString(R.string.please_enter_steps), ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        // A refused save writes nothing and leaves the screen open.
        assertTrue(db.getAll().isEmpty())
    }
}

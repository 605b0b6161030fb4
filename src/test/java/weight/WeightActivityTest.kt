/*
 * Drives the weight screen under Robolectric through its edit, goal, unit and reset dialogs, with
 * the profile's first weight and goal in `AppPrefs` and entries in the weight table. `open` seeds
 * the prefs and rows before launching the screen. Every interaction goes through `tap`, which
 * advances the main looper one second so the screen's click debounce never swallows the next tap.
 * Results are read from the main binding, the nullable dialog bindings, the list rows (after a
 * forced layout) and the chart's first data set. The shared database instance is closed and
 * cleared after each test.
 */
package weight

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.database.AppDatabaseProvider
import app.dialog.AppPrefs
import com.norbefen.steptracker.stepcounter.calorieburner.R
import com.norbefen.steptracker.stepcounter.calorieburner.activity.WeightActivity
import com.norbefen.steptracker.stepcounter.calorieburner.database.AppDatabase
import com.norbefen.steptracker.stepcounter.calorieburner.model.WeightData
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.Calendar

/**
 * Uses the plain platform Application instead of the app's own Application class.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WeightActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val dao get() = AppDatabaseProvider.getDatabase(app)!!.getWeightDao()
    /**
     * Set by `open`; every helper that reads `screen`, `edit` or `reset` needs `open` to have run
     * first.
     */
    private lateinit var activity: WeightActivity

    @After
    fun closeDatabase() {
        AppDatabase.instance?.close()
        AppDatabase.instance = null
    }

    /**
     * Fixes the hour at noon so that moving back `n` days never lands on a different calendar day
     * due to the current time of day.
     */
    private fun daysAgo(n: Int) = Calendar.getInstance().apply {
        add(Calendar.DAY_OF_MONTH, -n); set(Calendar.HOUR_OF_DAY, 12)
    }.timeInMillis

    // The profile's first weight and goal, then the screen as Home opens it.
    private fun open(first: Float, goal: Float, vararg kgByDaysAgo: Pair<Int, Float>) {
        AppPrefs.setFirstWeight(app, first)
        AppPrefs.setFirstGoal(app, goal)
        // Rows are inserted before the activity starts, so the screen's first load already sees
        // them.
        kgByDaysAgo.forEach { (n, kg) -> dao.insert(WeightData(valueCurrent = kg, timeCurrent = daysAgo(n))) }
        val intent = Intent(app, WeightActivity::class.java).putExtra("fromHome", true)
        activity = Robolectric.buildActivity(WeightActivity::class.java, intent).setup().get()
    }

    // Taps pass the 500 ms debounce: the clock moves on after each.
    private fun tap(v: View) {
        v.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    private fun text(v: TextView) = v.text.toString()
    /**
     * The dialog bindings below are null until their dialog has been shown; `!!` throws if they
     * are read earlier.
     */
    private val screen get() = activity.binding
    private val edit get() = activity.singleWeightBinding!!
    private val reset get() = activity.dialogBinding!!
    /**
     * Taps a unit choice inside the most recently shown popup, which is the unit menu opened by
     * the tap just before.
     */
    private fun unitPopup(id: Int) = tap(shadowOf(app).latestPopupWindow.contentView.findViewById(id))

    private fun rows(id: Int = R.id.tvWeight): List<String> {
        val list = screen.rvWeight
        // Forces a measure and a layout 5000 px tall, so every adapter row gets a view holder
        // before the rows are read.
        list.measure(0, 0); list.layout(0, 0, 1080, 5000)
        return (0 until list.adapter!!.itemCount).map {
            text(list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById(id))
        }
    }

    private fun chartAt(daysAgo: Int): Float? {
        val day = Calendar.getInstance().apply { timeInMillis = daysAgo(daysAgo) }
        if (day.get(Calendar.MONTH) != Calendar.getInstance().get(Calendar.MONTH)) return null
        return screen.chart.data.dataSets[0].entries.first { it.x == day.get(Calendar.DAY_OF_MONTH).toFloat() }.y
    }

    private fun enterToday(kg: String) {
        tap(screen.ivEditCurentWeight)
        edit.etValue.setText(kg)
        tap(edit.tvSave)
    }

    @Test
    fun weightsOfSeveralDaysShowTheNewestAsCurrentAndEachInListAndChart() {
        open(72f, 60f, 2 to 70f, 1 to 71f)
        // The current weight is the newest entry (yesterday's 71), not the profile's first weight
        // of 72.
        assertEquals("71.0", text(screen.tvCurrentWeight))

        enterToday("69.5")
        assertEquals("69.5", text(screen.tvCurrentWeight))
        assertEquals(listOf("69.5", "71.0", "70.0 kg"), rows())
        listOf(0 to 69.5f, 1 to 71f, 2 to 70f).forEach { (n, kg) -> chartAt(n)?.let { assertEquals(kg, it) } }

        // A second entry the same day rewrites today's row.
        enterToday("69")
        assertEquals(listOf("69.0", "71.0", "70.0 kg"), rows())
        // Three rows, not four: the second entry on the same day replaced today's row.
        assertEquals(3, dao.getAll().size)

        // A point of the chart can be picked.
        val today = screen.chart.data.dataSets[0].entries.first { it.y == 69f }
        screen.chart.highlightValue(today.x, 0)
        assertEquals(today, activity.chartMarker)
    }

    @Test
    fun theOldestRowComparesWithTheFirstWeightWhateverItsId() {
        // This row is inserted with id 5 before `open` adds today's row, so ids do not follow
        // dates. Today's 71 against yesterday's 70 gives +1.0, and yesterday's 70 against the
        // first weight 72 gives −2.0.
        dao.insert(WeightData(id = 5, valueCurrent = 70f, timeCurrent = daysAgo(1)))
        open(72f, 60f, 0 to 71f)
        assertEquals(listOf("+1.0kg", "-2.0kg"), rows(R.id.tvChange))
    }

    @Test
    fun settingAGoalMovesTheRing() {
        open(80f, 80f, 1 to 60f)
        // The expected values are consistent with current ÷ goal × 50, capped at 50: 60/80 → 37.5,
        // 60/75 → 40, and 60/55 would exceed 50.
        assertEquals(37.5f, screen.progress.progress, 0.01f)

        tap(screen.tvEditGoal)
        assertEquals(activity.getString(R.string.goal), text(edit.tvTitle))
        edit.etValue.setText("75")
        tap(edit.tvSave)
        assertEquals("75.0kg", text(screen.tvGoal))
        assertEquals(40f, screen.progress.progress, 0.01f)

        // Past the goal the ring stands where it stands at the goal.
        tap(screen.tvEditGoal)
        edit.etValue.setText("55")
        tap(edit.tvSave)
        assertEquals(50f, screen.progress.progress, 0.01f)
    }

    @Test
    fun poundsConvertEveryShownValueAndBack() {
        open(80f, 70f, 1 to 80f)
        tap(screen.tvReset)
        // The reset button first shows a dialog whose next text opens the reset dialog with the
        // weight and goal inputs.
        tap(activity.secondaryBinding!!.nextText)
        reset.weightInput.setText("70")
        reset.goalInput.setText("60")
        tap(reset.unitOptionOne)
        unitPopup(R.id.tvLb)
        assertEquals(listOf("154.32", "132.28", "Lb", "Lb"),
            listOf(reset.weightInput, reset.goalInput, reset.firstUnitText, reset.secondUnitText).map(::text))
        tap(reset.unitOptionTwo)
        unitPopup(R.id.tvKg)
        assertEquals(listOf("70.0", "60.0", "Kg", "Kg"),
            listOf(reset.weightInput, reset.goalInput, reset.firstUnitText, reset.secondUnitText).map(::text))
        // Cancelling leaves the unit setting untouched, so the goal dialog below still starts in
        // kilograms.
        tap(reset.cancelButton)

        // The goal dialog in pounds: the value converts and the screen shows pounds after saving.
        tap(screen.tvEditGoal)
        tap(edit.layoutUnit)
        unitPopup(R.id.tvLb)
        assertEquals("154.32", text(edit.etValue))
        assertEquals("Lb", text(edit.tvUnit))
        tap(edit.tvSave)
        // Only saving the goal dialog in pounds changes the stored unit, and the screen's unit
        // label and goal follow it.
        assertFalse(AppPrefs.isKg(app))
        assertEquals("lb", text(screen.tvUnit))
        assertEquals("154.32lb", text(screen.tvGoal))
    }

    @Test
    fun resetClearsTheEntries() {
        open(80f, 70f, 2 to 79f, 1 to 78f)
        tap(screen.tvReset)
        tap(activity.secondaryBinding!!.nextText)
        reset.weightInput.setText("77")
        reset.goalInput.setText("65")
        tap(reset.saveButton)
        assertEquals(activity.getString(R.string.weightSaved), ShadowToast.getTextOfLatestToast())
        // A reset with valid inputs deletes every weight row.
        assertTrue(dao.getAll().isEmpty())
        assertEquals("77.0", text(screen.tvCurrentWeight))
        assertEquals("65.0kg", text(screen.tvGoal))
        // With no entries left, the reset button is disabled.
        assertFalse(screen.tvReset.isEnabled)
        // An empty table still shows one placeholder row, whose change text is "0".
        assertEquals(listOf("0"), rows(R.id.tvChange)) // the placeholder row

        // The next entry starts the list again.
        enterToday("76")
        // The first entry after a reset gets id 1.
        assertEquals(listOf(1L), dao.getAll().map { it.id })
        assertEquals(listOf("76.0 kg"), rows())
    }

    @Test
    fun emptyOrNonNumericFieldsAndAResetWithoutEntriesAreRefused() {
        open(80f, 70f)
        tap(screen.ivEditCurentWeight)
        // A blank string and a lone dot both fail to parse as a weight and are refused with the
        // same toast.
        for (input in listOf(" ", ".")) {
            edit.etValue.setText(input)
            tap(edit.tvSave)
            assertEquals(activity.getString(R.string.all_notice_enter_data), ShadowToast.getTextOfLatestToast())
        }
        // A refused value keeps the dialog open and writes no row.
        assertTrue(activity.goalDialog!!.isShowing)
        assertTrue(dao.getAll().isEmpty())
        tap(edit.tvCancel)

        tap(screen.tvReset)
        tap(activity.secondaryBinding!!.nextText)
        reset.weightInput.setText("70")
        for (goal in listOf("", ".")) {
            reset.goalInput.setText(goal)
            tap(reset.saveButton)
            assertEquals(activity.getString(R.string.enterWeightAndGoal), ShadowToast.getTextOfLatestToast())
        }
        reset.goalInput.setText("60")
        tap(reset.saveButton)
        // Valid inputs are still refused while the table has no entries.
        assertEquals(activity.getString(R.string.pleaseEnterMinimumData), ShadowToast.getTextOfLatestToast())
        assertTrue(activity.weightDialog!!.isShowing)
        // The refused reset leaves the stored first weight at its seeded 80.
        assertEquals(80f, AppPrefs.getFirstWeight(app))
    }
}

/*
 * Runs the weekly goal screen under Robolectric on a screen tall enough that all seven rows get
 * view holders. Before each test, stored goals are reset to seven 6000s and Home's shared step
 * text is set, as Home would leave them. Tests type into each row's field through its
 * `GoalViewHolder`, press save, then read the goals back from `AppPrefs`. They also check the
 * toast, the activity result, and that rebinding keeps exactly one text watcher per field.
 */
package steps

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import app.achievement.HomeFragment
import app.dialog.AppPrefs
import app.ui.adapter.GoalTextWatcher
import app.ui.adapter.GoalViewHolder
import com.norbefen.steptracker.stepcounter.calorieburner.R
import com.norbefen.steptracker.stepcounter.calorieburner.activity.StepGoalActivity
import com.norbefen.steptracker.stepcounter.calorieburner.model.GoalData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import prefs.PrefsKeys
import java.util.Calendar

// A tall screen, so that all seven weekday rows are laid out.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class StepGoalActivityTest {
    /**
     * Read from Robolectric on each access rather than stored.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()

    /** What Home has before it opens the goal screen: the default goals and today's goal on show. */
    @Before
    fun homeState() {
        // Seven entries, one per weekday row, all 6000, so the third test can detect whether a
        // refused save left them untouched.
        AppPrefs.saveGoalData(app, GoalData(0, MutableList(7) { 6000 }), PrefsKeys.GOAL_KEY)
        // Sets a static on `HomeFragment`; it persists across tests in the same process, so it is
        // set again before each one.
        HomeFragment.stepTextParts = listOf("6000", "steps")
    }

    private fun open(): StepGoalActivity {
        // Passes 2500 under the "steps" extra, as the screen is opened with a step count.
        val intent = Intent(app, StepGoalActivity::class.java).putExtra("steps", 2500)
        val activity = Robolectric.buildActivity(StepGoalActivity::class.java, intent).setup().get()
        // Runs posted main-thread work, such as the list's layout, so view holders exist before
        // tests look them up.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun type(activity: StepGoalActivity, row: Int, text: String) =
        (activity.binding.rvGoal.findViewHolderForAdapterPosition(row) as GoalViewHolder).binding.edtStep.setText(text)

    @Test
    fun mondayToSundayGoalsAreSavedAndTodaysGoalReadsBack() {
        val activity = open()
        assertEquals(app.getString(R.string.title_0),
            (activity.binding.rvGoal.findViewHolderForAdapterPosition(0) as GoalViewHolder).binding.tvTitle.text.toString())

        // Types 7000 into row 0 up to 7006 into row 6, so each stored value shows which row it
        // came from.
        for (row in 0..6) type(activity, row, "${7000 + row}")
        activity.binding.tvSave.performClick()

        val goals = AppPrefs.loadGoalData(app, PrefsKeys.GOAL_KEY)!!.listStep
        assertEquals((7000..7006).toList(), goals)
        // Maps Calendar's Sunday=1..Saturday=7 to rows Monday=0..Sunday=6: Monday 2 → 0, Saturday
        // 7 → 5, Sunday 1 → 6.
        val today = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7
        assertEquals(7000 + today, goals[today])
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aDayLeftEmptyOrTooLongKeepsTheStoredGoals() {
        val activity = open()
        type(activity, 2, "8000")
        type(activity, 4, "")
        // More digits than a goal can hold count as no goal.
        type(activity, 5, "99999999999")
        activity.binding.tvSave.performClick()

        assertEquals(app.getString(R.string.please_enter_step_goal), ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        // Even the valid 8000 in row 2 is not stored: one bad row refuses the whole save.
        assertEquals(List(7) { 6000 }, AppPrefs.loadGoalData(app, PrefsKeys.GOAL_KEY)!!.listStep)
    }

    @Test
    fun rowsBoundAgainKeepOneWatcherEach() {
        val activity = open()
        repeat(3) {
            // Each call rebinds the visible rows, and idling lets the rebind run before the next
            // round.
            activity.binding.rvGoal.adapter!!.notifyDataSetChanged()
            shadowOf(Looper.getMainLooper()).idle()
        }
        val field = (activity.binding.rvGoal.findViewHolderForAdapterPosition(0) as GoalViewHolder).binding.edtStep
        // Counts only `GoalTextWatcher` instances in the field's shadow watcher list, so other
        // watchers on the EditText do not affect the count.
        assertEquals(1, shadowOf(field).watchers.count { it is GoalTextWatcher })
    }
}

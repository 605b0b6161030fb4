/*
 * Drives MainActivity under Robolectric as a user who has finished onboarding. startMain() grants
 * the given permissions, turns location on and registers a step-counter sensor before it builds
 * the activity, and keeps the ActivityController so that a test can recreate the activity. Tests
 * seed the steps, running and weight tables through the app's DAOs before launch. They then read
 * the Home fragment's views, the pager position, the dialogs, the rating sheet and the permission
 * flow. idle() runs only work that is already due; tests that need delayed work advance the clock
 * instead.
 */
package home

import android.Manifest
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.location.LocationManager
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.achievement.HomeFragment
import app.database.AppDatabaseProvider
import app.dialog.AppPrefs
import app.dialog.FormatUtils
import app.rating.ExitDialog
import app.rating.ReviewDialogFragment
import com.norbefen.steptracker.stepcounter.calorieburner.activity.MainActivity
import com.norbefen.steptracker.stepcounter.calorieburner.database.AppDatabase
import com.norbefen.steptracker.stepcounter.calorieburner.fragment.SettingsFragment
import com.norbefen.steptracker.stepcounter.calorieburner.model.RunningAndBiking
import com.norbefen.steptracker.stepcounter.calorieburner.model.StepsData
import com.norbefen.steptracker.stepcounter.calorieburner.model.WeightData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.ShadowToast
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class MainHomeTest {
    /**
     * These are getters, so each access fetches the application and the database again; after
     * closeDatabase() clears the instance, the next access gets a new database.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val db get() = AppDatabaseProvider.getDatabase(app)!!

    @After
    fun closeDatabase() {
        AppDatabase.instance?.close()
        AppDatabase.instance = null
    }

    private lateinit var main: ActivityController<MainActivity>

    // A user after onboarding: location on and a step sensor; permissions as given.
    private fun startMain(vararg granted: String): MainActivity {
        // All of this device state is set before setup(), so it is already in place while the
        // activity is being created.
        shadowOf(app).grantPermissions(*granted)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLocationEnabled(true)
        shadowOf(app.getSystemService(SensorManager::class.java))
            .addSensor(ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER))
        // Kept in a field so that the rating test can recreate the same activity.
        main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup()
        val activity = main.get()
        idle()
        return activity
    }

    private fun startMainWithAll() = startMain(
        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACTIVITY_RECOGNITION
    )

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * single() fails the test when Home is missing or has been added more than once.
     */
    private fun home(activity: MainActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()

    @Test
    fun bottomBarSwitchesTheFourTabsAndHeaderOpensSettings() {
        val activity = startMainWithAll()
        val b = activity.binding
        // Each tab is paired with the pager page it should select; tab0 comes last, so the loop
        // also checks the return to page 0.
        for ((tab, page) in listOf(b.tab1Container to 1, b.tab2Container to 2, b.moreContainer to 3, b.tab0Container to 0)) {
            tab.performClick()
            idle()
            assertEquals(page, b.pager.currentItem)
        }
        b.headerButton.performClick()
        // The header button's intent names SettingsFragment's class as its component, and only
        // that class name is checked.
        assertEquals(SettingsFragment::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun homeShowsTodayFromTheDatabaseAgainstTheGoalWithTheNewestRunAndWeight() {
        val now = System.currentTimeMillis()
        // The stored time text is built with the same FormatUtils helper that the duration
        // assertion uses.
        db.getStepsDao().insert(StepsData(steps = 4500, time = FormatUtils.formatDuration(4500), currentDate = now))
        // An older ride, then the newest run: the DAO gives the newest first.
        db.getRunningDao().AddRunningBiking(RunningAndBiking(steps = 0, distance = 9.0, calories = 0.0, timeRunning = 1800, timeEnd = now - 90_000_000, style = 1))
        // 3725 s is 1 h 2 min 5 s, which is the 01:02:05 expected below.
        db.getRunningDao().AddRunningBiking(RunningAndBiking(steps = 1200, distance = 1.5, calories = 48.0, timeRunning = 3725, timeEnd = now, style = 0))
        db.getWeightDao().insert(WeightData(valueCurrent = 80f, timeCurrent = now - 90_000_000))
        // Two weights a day apart; the card should show the newer one, 78.5.
        db.getWeightDao().insert(WeightData(valueCurrent = 78.5f, timeCurrent = now))
        AppPrefs.setFirstWeight(app, 80f)
        AppPrefs.setFirstGoal(app, 70f)

        val b = home(startMainWithAll()).binding
        // Distance, calories and duration are expected through FormatUtils, so these checks follow
        // that helper rather than fixed strings.
        assertEquals("4500", b.tvStepCount.text.toString())
        assertEquals(FormatUtils.formatDistance(4500), b.tvDistance.text.toString())
        assertEquals(FormatUtils.stepsToCalories(4500).toString(), b.tvCalories.text.toString())
        assertEquals(FormatUtils.formatDuration(4500), b.tvDuration.text.toString())
        // The first run seeds a goal of 6000 for every weekday.
        assertTrue(b.tvDayGoal.text.startsWith("6000 "))
        assertEquals("4500/6000", b.tvStepsLeft.text.toString())
        // Today's marker, Monday first.
        val days = listOf(b.ivDay1, b.ivDay2, b.ivDay3, b.ivDay4, b.ivDay5, b.ivDay6, b.ivDay7)
        // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7; adding 5 and taking mod 7 maps Monday
        // (2) to 0 and Sunday (1) to 6, which matches the Monday-first list.
        val today = (Calendar.getInstance()[Calendar.DAY_OF_WEEK] + 5) % 7
        assertEquals(2131231386, shadowOf(days[today].drawable).createdFromResId)
        // The newest run: 1.50 km, 01:02:05, 1200 steps.
        assertEquals("01:02:05", b.tvTime.text.toString())
        assertEquals("1200 Steps", b.tvActivitySteps.text.toString())
        // Compared as a float, so both "78.5" and "78.50" pass.
        assertEquals(78.5f, b.tvWeightValue.text.toString().toFloat())
        assertEquals("kg", b.tvUnit.text.toString())
    }

    @Test
    fun weightSavedInPoundsShowsOnTheCardInPounds() {
        val activity = startMainWithAll()
        val home = home(activity)
        home.binding.tvTrackingWeight.performClick()
        // The binding of the dialog that the tap just opened; !! fails if no dialog was opened.
        val dialog = home.dialogBinding!!
        dialog.firstValueInput.setText("70")
        dialog.secondValueInput.setText(".") // no number yet: left as it is
        dialog.unitLayout1.performClick()
        // The unit menu is read as the latest popup, so it must be read right after the unit tap.
        val popup = shadowOf(app).latestPopupWindow
        popup.contentView.findViewById<android.view.View>(com.norbefen.steptracker.stepcounter.calorieburner.R.id.tvLb).performClick()
        assertEquals("Lb", dialog.secondUnitLabel.text.toString())
        assertEquals(".", dialog.secondValueInput.text.toString())
        dialog.secondValueInput.setText("132.28")
        dialog.btnSave.performClick()

        // The card shows 154.32 Lb for the 70 typed in the first field, which equals 70 × 2.2046
        // rounded to two places.
        assertEquals("154.32", home.binding.tvWeightValue.text.toString())
        assertEquals("Lb", home.binding.tvUnit.text.toString())
        // The label ends with the 132.28 typed in the second field, kept in pounds.
        assertTrue(home.binding.tvWeightLabel.text.endsWith("132.28Lb"))
    }

    @Test
    fun weightSavedInKilogramsShowsOnTheCardInKilograms() {
        val home = home(startMainWithAll())
        home.binding.tvTrackingWeight.performClick()
        // A lone point is no number: the dialog asks again.
        home.dialogBinding!!.firstValueInput.setText(".")
        home.dialogBinding!!.secondValueInput.setText("68")
        home.dialogBinding!!.btnSave.performClick()
        assertEquals(app.getString(com.norbefen.steptracker.stepcounter.calorieburner.R.string.please_enter_both_fields),
            ShadowToast.getTextOfLatestToast())
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)) // taps are debounced
        home.dialogBinding!!.firstValueInput.setText("72.5")
        home.dialogBinding!!.btnSave.performClick()

        assertEquals("72.5", home.binding.tvWeightValue.text.toString())
        assertEquals("kg", home.binding.tvUnit.text.toString())
        // The kilogram choice is also written to the app's preferences.
        assertTrue(AppPrefs.isKg(app))
        // Losing weight towards 68: 68 / 72.5 of the way.
        assertEquals("93%", home.binding.tvPercent.text.toString())
    }

    @Test
    fun backShowsTheExitDialogThenTheRatingSheetOnItsCount() {
        val activity = startMainWithAll()
        activity.onBackPressed()
        val exit = ShadowDialog.getLatestDialog()
        // Requires the latest dialog to be an ExitDialog and to be showing.
        assertTrue(exit is ExitDialog && exit.isShowing)
        exit.dismiss()
        // The first exit prompt counted once more: the second Back lands on the rating sheet.
        activity.onBackPressed()
        idle()
        // The idle lets the pending fragment transaction commit before the sheet is looked up by
        // its "Rate" tag.
        assertTrue(activity.supportFragmentManager.findFragmentByTag("Rate") is ReviewDialogFragment)
        // The sheet comes back when the screen turns.
        main.recreate()
        idle()
        assertTrue(main.get().supportFragmentManager.findFragmentByTag("Rate") is ReviewDialogFragment)
    }

    @Test
    fun showRateAppOpensTheRatingSheetOnlyOnItsCounts() {
        val activity = startMainWithAll()
        // commit() writes synchronously, so the count of 2 is stored before the broadcast; with 2
        // nothing opens, and with 3 the sheet does.
        app.getSharedPreferences("data", 0).edit().putInt("countsRate", 2).commit()
        LocalBroadcastManager.getInstance(app).sendBroadcast(Intent("showRateApp"))
        // One virtual second lets any delayed display run before its absence is checked.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        assertNull(activity.supportFragmentManager.findFragmentByTag("Rate"))
        // Also rules out the broadcast raising the exit dialog instead of the sheet.
        assertTrue(ShadowDialog.getLatestDialog() !is ExitDialog)

        app.getSharedPreferences("data", 0).edit().putInt("countsRate", 3).commit()
        LocalBroadcastManager.getInstance(app).sendBroadcast(Intent("showRateApp"))
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        assertTrue(activity.supportFragmentManager.findFragmentByTag("Rate") is ReviewDialogFragment)
    }

    @Test
    fun grantingActivityRecognitionFromThePermissionDialogKeepsTheUserInTheApp() {
        // Nothing is granted, so the activity opens its permission dialog in state 1, and its
        // request asks only for activity recognition.
        val activity = startMain()
        val dialog = activity.permissionDialog!!
        assertEquals(1, dialog.state)
        dialog.binding.lnPermission.performClick()
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.ACTIVITY_RECOGNITION), request.requestedPermissions.toList())
        // The grant is made in the shadow before the result callback, so a permission check inside
        // the callback sees it as granted.
        shadowOf(app).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION)
        // The sequence ends at the first null, so every intent started so far is drained; the null
        // check after the callback then sees only what the callback itself starts.
        val started = generateSequence { shadowOf(activity).nextStartedActivity }.toList()
        // 0 is PackageManager.PERMISSION_GRANTED.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(0))
        // Not sent on to the app's settings screen, as a refusal would be.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertTrue(started.none { it.action == "android.settings.APPLICATION_DETAILS_SETTINGS" })
    }

    @Test
    fun withEveryPermissionGrantedButLocationOffTheMapTabShowsNoEmptyPermissionDialog() {
        val activity = startMainWithAll()
        // Location is turned off only after launch, when the permission dialog already exists, so
        // the Map tab tap is what is tested.
        shadowOf(app.getSystemService(LocationManager::class.java)).setLocationEnabled(false)
        activity.binding.tab1Container.performClick()
        idle()
        assertTrue(!activity.permissionDialog!!.isShowing)
        // The pager stays on page 0, so the tap did not switch to the Map tab.
        assertEquals(0, activity.binding.pager.currentItem)
    }
}

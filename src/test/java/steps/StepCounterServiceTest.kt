/*
 * Runs StepCounterService against a shadowed step-counter sensor. It checks the daily rows in the
 * steps DAO, the live step broadcasts and the service's notification. The sensor is registered
 * before each test so the service finds it when started. Each walk call delivers a since-boot
 * total to the registered listeners. As the tests trace, the service turns those totals into
 * per-day counts measured from the first reading it sees. Each test closes and clears the shared
 * database instance at the end.
 */
package steps

import android.app.Application
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.database.AppDatabaseProvider
import app.dialog.AppPrefs
import com.norbefen.steptracker.stepcounter.calorieburner.R
import com.norbefen.steptracker.stepcounter.calorieburner.components.StepCounterService
import com.norbefen.steptracker.stepcounter.calorieburner.database.AppDatabase
import com.norbefen.steptracker.stepcounter.calorieburner.model.GoalData
import com.norbefen.steptracker.stepcounter.calorieburner.model.StepsData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import prefs.PrefsKeys
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class StepCounterServiceTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()
    private val db get() = AppDatabaseProvider.getDatabase(app)!!.getStepsDao()
    private val sensors get() = app.getSystemService(SensorManager::class.java)
    /**
     * Each test instance gets a fresh sensor. The same object is added in setup and passed with
     * every event, so events come from the registered sensor.
     */
    private val stepCounter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER)

    @Before
    fun sensor() {
        shadowOf(sensors).addSensor(stepCounter)
    }

    @After
    fun closeDatabase() {
        AppDatabase.instance?.close()
        AppDatabase.instance = null
    }

    /**
     * Creates the service and delivers one start command, the path Android takes for a started
     * service.
     */
    private fun start(): ServiceController<StepCounterService> =
        Robolectric.buildService(StepCounterService::class.java).create().startCommand(0, 1)

    /** The step counter reports the steps since the phone started, as the sensor does. */
    private fun walk(sinceBoot: Int) =
        shadowOf(sensors).sendSensorEventToListeners(
            SensorEventBuilder.newBuilder(stepCounter, floatArrayOf(sinceBoot.toFloat())).build())

    private fun notificationText(id: Int): String {
        // Reads notification id 1 and inflates its custom RemoteViews into a throwaway layout, so
        // one view's text can be compared.
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(1)
        return notification.contentView.apply(app, FrameLayout(app)).findViewById<TextView>(id).text.toString()
    }

    @Test
    fun todaysRowHoldsTheStepsSinceTheStartAndStoppingStopsTheCounting() {
        val live = ArrayList<Int>()
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                live.add(intent.getIntExtra("dataStep", -1))
            }
        }, IntentFilter("updateDataFromService"))
        val service = start()

        // The first total, 10000, is the baseline and counts as 0. The next two, 10120 and 10250,
        // give 120 and 250, the sequence the receiver records.
        walk(10_000)
        walk(10_120)
        walk(10_250)

        shadowOf(Looper.getMainLooper()).idle()
        val today = db.getAll().single()
        assertEquals(250, today.steps)
        // For these 250 steps the service stores 10.0 kcal, the figure the notification also
        // shows.
        assertEquals(10.0, today.calories, 0.0)
        assertEquals(listOf(0, 120, 250), live)
        assertEquals("250 steps", notificationText(R.id.tvStep))
        assertEquals("10.0 kcal", notificationText(R.id.tvCal))

        // After destroy the listener no longer counts, so a later total of 10900 leaves the row at
        // 250.
        service.destroy()
        walk(10_900)
        assertEquals(250, db.getAll().single().steps)
    }

    @Test
    fun stepsWhileCountingIsOffAreNotAddedToTheDay() {
        start()
        // 500 is the baseline. While counting is off, 800 is taken in without adding, so 850 adds
        // only 50, not 350.
        walk(500)
        AppPrefs.setCheckRun(app, false)
        walk(800)
        AppPrefs.setCheckRun(app, true)
        walk(850)
        assertEquals(50, db.getAll().single().steps)
        walk(35) // the phone restarted: the sensor counts from 0 again
        // A total below the last reading is added whole: 50 plus 35 is 85.
        assertEquals(85, db.getAll().single().steps)
    }

    @Test
    fun aFinishedDayIsGradedAgainstItsWeekdaysGoal() {
        val yesterday = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -1) }
        // Monday-first index of yesterday: only that day's goal is 6000, the others are out of reach.
        val index = (yesterday.get(Calendar.DAY_OF_WEEK) + 5) % 7
        // (DAY_OF_WEEK + 5) % 7 maps Monday's 2 to 0 and Sunday's 1 to 6, so the 6000 goal lands
        // only on yesterday's weekday.
        AppPrefs.saveGoalData(app, GoalData(0, MutableList(7) { if (it == index) 6000 else 99_999 }), PrefsKeys.GOAL_KEY)
        db.insert(StepsData(steps = 6000, currentDate = yesterday.timeInMillis))
        start()

        // This first reading makes the service grade yesterday's row and open today's, with the
        // reading itself counting as 0.
        walk(3000)

        // The test relies on getAll returning yesterday before today. Yesterday's status 1 marks
        // its 6000-step goal as met.
        val (finished, today) = db.getAll()
        assertEquals(1, finished.status)
        assertEquals(0, today.steps)
        assertEquals(0, today.status)
    }
}

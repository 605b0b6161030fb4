/*
 * Robolectric tests that write and read steps, runs and weights through the DAOs of the database
 * from AppDatabaseProvider. They check the order each list comes back in, that fields such as
 * calories and a run's route survive the round trip, and that updates rewrite rows in place. A
 * second test checks that clearing the weights restarts ids. After each test the shared instance
 * is closed and cleared.
 */
package database

import app.database.AppDatabaseProvider
import com.google.android.gms.maps.model.LatLng
import com.norbefen.steptracker.stepcounter.calorieburner.database.AppDatabase
import com.norbefen.steptracker.stepcounter.calorieburner.model.RunningAndBiking
import com.norbefen.steptracker.stepcounter.calorieburner.model.StepsData
import com.norbefen.steptracker.stepcounter.calorieburner.model.WeightData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// The database needs no app set-up, so a plain Application hosts it.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DatabaseTest {
    private val db get() = AppDatabaseProvider.getDatabase(RuntimeEnvironment.getApplication())!!

    @After
    fun closeDatabase() {
        // Clearing the static instance as well as closing it keeps the next test from reaching a
        // closed database.
        AppDatabase.instance?.close()
        AppDatabase.instance = null
    }

    @Test
    fun stepsRunsAndWeightsAreReadBackInTheScreensOrder() {
        // Steps: yesterday's row, then today's, which the step service updates as steps come in.
        val steps = db.getStepsDao()
        steps.insert(StepsData(steps = 8000, currentDate = 1_000L, time = "01h 20m", status = 1))
        // 90,000,000 ms is 25 hours, so this row falls on a later day than the one at 1,000 ms.
        steps.insert(StepsData(steps = 0, currentDate = 90_000_000L))
        // last() takes today's row because steps come back oldest first, as the asserted list
        // 8000, 1200 shows.
        val today = steps.getAll().last()
        today.steps = 1200
        today.calories = 48.0
        steps.update(today)
        val days = steps.getAll()
        assertEquals(listOf(8000, 1200), days.map { it.steps })
        assertEquals(48.0, days.last().calories, 0.0)
        assertEquals("01h 20m", days.first().time)

        // Runs: the history shows the newest first; a run without a route reads back with none.
        val runs = db.getRunningDao()
        runs.AddRunningBiking(RunningAndBiking(steps = 500, distance = 0.4, style = 0,
            latLngList = listOf(LatLng(10.5, 106.7), LatLng(10.6, 106.8))))
        // Inserted second, the bike run comes back first in the history.
        runs.AddRunningBiking(RunningAndBiking(distance = 2.0, style = 1))
        val history = runs.getAll()
        assertEquals(listOf(1, 0), history.map { it.style })
        // A run stored without a route reads back as null, not as an empty list.
        assertNull(history[0].latLngList)
        assertEquals(106.8, history[1].latLngList!![1].longitude, 0.0)

        // Weights: newest first, and the day's entry is rewritten in place.
        val weights = db.getWeightDao()
        weights.insert(WeightData(valueCurrent = 70f, timeCurrent = 1_000L))
        weights.insert(WeightData(valueCurrent = 69f, timeCurrent = 90_000_000L))
        // first() is the 69 kg entry with the later time. After it is changed to 68.5 the list
        // still has two rows, so update rewrote that entry rather than adding one.
        val latest = weights.getAll().first()
        latest.valueCurrent = 68.5f
        weights.update(latest)
        assertEquals(listOf(68.5f, 70f), weights.getAll().map { it.valueCurrent })
    }

    @Test
    fun resetWeightsStartsIdsAgain() {
        val weights = db.getWeightDao()
        weights.insert(WeightData(valueCurrent = 70f, timeCurrent = 1L))
        weights.insert(WeightData(valueCurrent = 71f, timeCurrent = 2L))
        // Both calls run before the insert, and the new row is then expected to get id 1 even
        // though ids 1 and 2 were used before.
        weights.deleteAllWeights(weights.getAll())
        weights.clearWeights()
        weights.insert(WeightData(valueCurrent = 72f, timeCurrent = 3L))
        assertEquals(listOf(1L), weights.getAll().map { it.id })
    }
}

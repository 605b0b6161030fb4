/*
 * Opens the session detail screen on a parcelled ride and checks what its binding shows. The ride
 * travels as the "runningAndBiking" extra, the same key the map tab's history passes. The main
 * looper is idled once so the map work posted during setup runs before any view is read.
 */
package running

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import com.google.android.gms.maps.model.LatLng
import com.norbefen.steptracker.stepcounter.calorieburner.R
import com.norbefen.steptracker.stepcounter.calorieburner.activity.DetailActivity
import com.norbefen.steptracker.stepcounter.calorieburner.model.RunningAndBiking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The detail screen of a saved session, opened as RunningDetailLauncher opens it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DetailTest {
    @Test
    fun aRideShowsAsBikingWithoutStepsWithItsStatsAndRoute() {
        val app: Application = RuntimeEnvironment.getApplication()
        // Style 1 marks a ride. The time is in seconds, so 3725 s is 1 h, 2 min and 5 s, shown as
        // 01:02:05. The distance 2.5 prints with two decimals as 2.50.
        val ride = RunningAndBiking(id = 3, steps = 0, distance = 2.5, calories = 0.0, timeRunning = 3725,
            timeStart = 1_000_000L, timeEnd = 4_725_000L, cityStart = "1 Start St", cityEnd = "9 End Rd",
            highSpeed = 21, averageSpeed = 15, timeLine = 2500.0, style = 1,
            latLngList = listOf(LatLng(10.0, 106.0), LatLng(10.01, 106.0), LatLng(10.02, 106.01)))
        val intent = Intent(app, DetailActivity::class.java).putExtra("runningAndBiking", ride)
        val detail = Robolectric.buildActivity(DetailActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle() // the map: route and start/end markers
        with(detail.binding) {
            assertEquals(app.getString(R.string.biking_all), txtTypeLbl.text.toString())
            // For a ride the steps row is taken out of the layout entirely, not just left empty.
            assertEquals(View.GONE, linSteps.visibility)
            assertEquals("01:02:05", txtTimeRunning.text.toString())
            assertEquals("2.50", txtDistance.text.toString())
            assertEquals("21km/h", tvSpeedMax.text.toString())
            assertEquals("1 Start St", tvStartAddress.text.toString())
            assertEquals("9 End Rd", tvEndAddress.text.toString())
        }
    }
}

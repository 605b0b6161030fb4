/*
 * Drives the run and ride tracker end to end under Robolectric. Locations are pushed through the
 * shadowed LocationManager, and the main looper's clock is advanced between them. Results are read
 * from activity bindings, the running DAO and the intents each screen starts. Every test begins
 * with location and GPS switched on and a connected Wi-Fi network. Each one ends by closing and
 * clearing the shared database instance. The fix, tap and idle helpers all move the same paused
 * looper clock, so the tracker's timers see exactly the seconds they add.
 */
package running

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.achievement.LocationMapFragment
import app.database.AppDatabaseProvider
import com.google.android.gms.maps.model.LatLng
import com.norbefen.steptracker.stepcounter.calorieburner.R
import com.norbefen.steptracker.stepcounter.calorieburner.activity.DetailActivity
import com.norbefen.steptracker.stepcounter.calorieburner.activity.RunningAndBikingActivity
import com.norbefen.steptracker.stepcounter.calorieburner.components.RunningAndBikingService
import com.norbefen.steptracker.stepcounter.calorieburner.database.AppDatabase
import com.norbefen.steptracker.stepcounter.calorieburner.model.RunningAndBiking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import org.robolectric.shadows.ShadowNetworkInfo
import java.time.Duration

/** Run and ride tracking as a new user tries it, with fixes fed through Android's LocationManager. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RunningTest {
    /**
     * These are getters, so each use looks up the current test's application and its database;
     * nothing is cached across tests.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()
    private val locationManager get() = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private val runs get() = AppDatabaseProvider.getDatabase(app)!!.getRunningDao()

    @Before
    fun setUp() {
        // Location must be on both overall and for the GPS provider, the only provider the
        // simulated positions use.
        shadowOf(locationManager).setLocationEnabled(true)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // RunningButtonAction starts a session only when a network is up.
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // newInstance takes no type name, so it is written into the private field below; the
        // network is then registered as connected Wi-Fi.
        val wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
            true, NetworkInfo.State.CONNECTED)
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI")
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi)
    }

    @After
    fun closeDatabase() {
        // Clearing the static instance makes the next test open its own database instead of
        // reusing one built on this test's application.
        AppDatabase.instance?.close()
        AppDatabase.instance = null
    }

    /**
     * Advances the paused main looper's clock by the given seconds and runs everything due; with
     * zero it only runs what is already posted.
     */
    private fun idle(seconds: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** A GPS fix at (lat, lon) moving at speed m/s, 11 s after the previous one (updates are asked every 10 s). */
    private fun fix(lat: Double, lon: Double, speed: Float = 0f) {
        idle(11)
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = lat; longitude = lon; this.speed = speed
            // Both timestamps come from the clocks the looper has just advanced, so the position
            // reads as current rather than stale.
            time = System.currentTimeMillis(); elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
        // Runs the location callbacks posted by the simulated position before the caller reads any
        // view.
        idle()
    }

    private fun tap(view: View) {
        idle(1) // taps on one view are debounced
        // performClick fires even on hidden views, so this check keeps a test from tapping a
        // control the user could not see.
        assertTrue(view.isShown)
        view.performClick()
        idle()
    }

    private fun hostMapTab(): Pair<org.robolectric.android.controller.ActivityController<FragmentActivity>, LocationMapFragment> {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val tab = LocationMapFragment()
        // commitNow attaches the fragment synchronously, so its binding exists when this returns.
        host.get().supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        idle()
        return host to tab
    }

    private fun track(intent: Intent, start: Int): RunningAndBikingActivity {
        val activity = Robolectric.buildActivity(RunningAndBikingActivity::class.java, intent).setup().get()
        fix(10.0, 106.0) // the first fix closes the loading dialog
        assertTrue(!activity.progressDialog!!.isShowing)
        // The start id picks the session kind, running or biking, by its button.
        tap(activity.findViewById(start))
        return activity
    }

    @Test
    fun startOnTheMapTabTracksARunThatIsSavedShownAndListed() {
        // Fine location is granted and a last known position is set before the tab is shown.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 10.0; longitude = 106.0 })
        val (host, tab) = hostMapTab()
        tap(tab.binding.linStart)
        // The intent the tab started is captured here and replayed by track to build the tracker.
        val started = shadowOf(host.get()).nextStartedActivity
        assertEquals(RunningAndBikingActivity::class.java.name, started.component!!.className)
        // Pausing and stopping the host mirrors leaving the tab while the tracker is in front; it
        // is resumed later to check the history.
        host.pause().stop()

        val run = track(started, R.id.running_linStartRunning)
        val binding = run.binding
        fix(10.001, 106.0, 3f) // about 111 m north
        fix(10.002, 106.0, 4f)
        // Two steps of 0.001 degrees of latitude are about 111 m each, 0.222 km in all, shown as
        // 0.22. The last speed, 4 m/s, is 14.4 km/h, shown as 14. Two 11 s waits since the start
        // tap give 00:22.
        assertEquals("0.22", binding.tvDistance.text.toString())
        assertEquals("14", binding.tvSpeed.text.toString())
        assertEquals("00:22", binding.tvTimer.text.toString())
        assertEquals(2, run.latLngList.size) // the trail's points after the start

        // Steps come from the tracking service while the session runs.
        val service = Robolectric.buildService(RunningAndBikingService::class.java).create().startCommand(0, 1).get()
        // One step-detector event with value 1, sent straight to the service, must reach the open
        // tracker screen as one step.
        service.onSensorChanged(SensorEventBuilder.newBuilder()
            .setSensor(ShadowSensor.newInstance(Sensor.TYPE_STEP_DETECTOR)).setValues(floatArrayOf(1f)).build())
        idle()
        assertEquals("1", binding.tvSteps.text.toString())

        tap(binding.tvPause)
        fix(10.5, 106.5, 9f) // a paused fix adds nothing
        tap(binding.tvFinish)

        // single() also proves that finishing stored exactly one session. Style 0 is a run, and
        // the distance keeps the unrounded 0.222 km.
        val saved = runs.getAll().single()
        assertEquals(0, saved.style)
        assertEquals(0.222, saved.distance!!, 0.001)
        assertEquals(1, saved.steps)
        val detail = shadowOf(run).nextStartedActivity
        assertEquals(DetailActivity::class.java.name, detail.component!!.className)
        // The detail screen is built from the intent the tracker started, so it shows the session
        // that was saved.
        val shown = Robolectric.buildActivity(DetailActivity::class.java, detail).setup().get()
        idle() // the map and its markers
        assertEquals(app.getString(R.string.run_all), shown.binding.txtTypeLbl.text.toString())
        assertEquals("0.22", shown.binding.txtDistance.text.toString())

        idle()
        // Bringing the host back to the front must reload the history, which now holds the one
        // saved run.
        host.restart().start().resume()
        idle()
        assertEquals(1, tab.binding.rvHistory.adapter!!.itemCount)
        val row = tab.binding.rvHistory.findViewHolderForAdapterPosition(0)!!.itemView
        // Tapping the history row opens the detail screen with that row's session, matched by its
        // database id.
        tap(row)
        val opened = shadowOf(host.get()).nextStartedActivity
        assertEquals(saved.id, opened.getParcelableExtra<RunningAndBiking>("runningAndBiking")!!.id)
    }

    /** A geocoder that answers on another thread a moment later, as Android 13's does. */
    @Implements(Geocoder::class)
    class LateGeocoder {
        @Implementation
        fun getFromLocation(lat: Double, lon: Double, max: Int, listener: Geocoder.GeocodeListener) {
            // The listener is called off the main thread after a short sleep, so the address
            // arrives after the request returns.
            Thread {
                Thread.sleep(100)
                // The address line embeds the queried latitude, so the expected end address shows
                // it was geocoded from the last position, 10.01.
                listener.onGeocode(listOf(Address(java.util.Locale.US).apply { setAddressLine(0, "$lat Main St") }))
            }.start()
        }
    }

    @Test
    @Config(shadows = [LateGeocoder::class])
    fun aRideIsSavedAsBikingWithTheGeocodersAddress() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val ride = track(Intent(app, RunningAndBikingActivity::class.java), R.id.running_linStartBiking)
        fix(10.01, 106.0, 5f)
        assertEquals(0, ride.latLngList.size) // no last known fix: the trail starts here, not at (0,0)
        tap(ride.binding.tvPause)
        tap(ride.binding.tvFinish)
        val saved = runs.getAll().single()
        assertEquals(1, saved.style)
        assertEquals("", saved.cityStart) // not the address of (0,0)
        assertEquals("10.01 Main St", saved.cityEnd)
    }

    @Test
    fun withNoFixTheLoadingDialogClosesAndTheTrackerEnds() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val activity = Robolectric.buildActivity(RunningAndBikingActivity::class.java).setup().get()
        // No position is ever simulated; 21 s of looper time lets the tracker's wait for a first
        // one run out.
        idle(21)
        assertTrue(!activity.progressDialog!!.isShowing)
        assertTrue(activity.isFinishing)
        assertEquals(app.getString(R.string.something_went_wrong), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun deniedLocationShowsTheTabsPrompt() {
        val (host, tab) = hostMapTab()
        tap(tab.binding.linStart)
        // Without the location permission the tab starts nothing and only shows its permission
        // toast.
        assertEquals(null, shadowOf(host.get()).nextStartedActivity)
        assertEquals(app.getString(R.string.err_perm_loc), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun afterLeavingAndReturningTheTabStillReloadsOnASavedSession() {
        val (host, tab) = hostMapTab()
        // A full stop and return comes first, so the broadcast below checks that the tab's reload
        // still works after the lifecycle.
        host.pause().stop().restart().start().resume()
        idle()
        // Rows are inserted straight through the DAO, so only the reLoadData broadcast can make
        // the tab see them.
        repeat(2) { runs.AddRunningBiking(RunningAndBiking(steps = 10, distance = 0.1, calories = 1.0,
            timeRunning = 60, timeEnd = System.currentTimeMillis(), style = 0)) }
        LocalBroadcastManager.getInstance(app).sendBroadcast(Intent("reLoadData"))
        idle()
        assertEquals(2, tab.binding.rvHistory.adapter!!.itemCount)
    }
}

/*
 * Records a running or biking session on a map. setupViews shows the setup panel, reads the last
 * known position and asks the fused location client for high-accuracy updates, which go to a
 * RunningLocationCallback built with this activity. A start button switches to recording mode and
 * starts RunningAndBikingService. Pause folds buffered speed and distance into the totals. Finish
 * works out top and average speed, reverse-geocodes the end point, saves a RunningAndBiking record
 * and opens DetailActivity. Helpers built with this activity (location callback, receiver,
 * scheduled runnable, button actions) share its public fields, and onDestroy undoes what
 * setupViews registered.
 */
package com.norbefen.steptracker.stepcounter.calorieburner.activity

import androidx.core.content.ContextCompat
import app.util.setOnClick
import app.util.ViewUtils.invisible
import app.util.ViewUtils.show
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GoogleApiAvailabilityLight
import app.profile.listeners.AutoFinishTimer
import app.profile.listeners.RunningLocationCallback
import app.profile.listeners.ServiceAndAudioUtils
import app.ui.base.BaseActivity
import databinding.RunningBinding
import app.profile.listeners.AddressGeocodeListener
import app.profile.listeners.RunningButtonAction
import app.database.AppDatabaseProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import kotlin.jvm.internal.Ref
import java.util.concurrent.TimeUnit
import app.dialog.TrackingState
import app.dialog.AppPrefs
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import common.ActionReceiver
import app.util.AppUtils
import app.task.ScheduledTaskRunnable
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.Priority
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.norbefen.steptracker.stepcounter.calorieburner.R
import com.norbefen.steptracker.stepcounter.calorieburner.components.RunningAndBikingService
import com.norbefen.steptracker.stepcounter.calorieburner.components.StepCounterService
import com.norbefen.steptracker.stepcounter.calorieburner.model.RunningAndBiking
import java.io.IOException
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Collections
import java.util.Locale
import android.Manifest
import android.app.ActivityManager
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.location.Geocoder
import android.location.Location
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast

/**
 * State is kept in public mutable fields because the helper objects are handed the whole activity
 * rather than separate values.
 */
class RunningAndBikingActivity : BaseActivity<RunningBinding>(), OnMapReadyCallback {

    var googleMap: GoogleMap? = null

    lateinit var mFusedLocationClient: FusedLocationProviderClient

    var locationCallback: RunningLocationCallback? = null
    var lastLocation: Location? = null
    var currentLatLng: LatLng? = null

    var longitude = 0.0
    var latitude = 0.0
    var progressDialog: ProgressDialog? = null
    var speedKmh: Double = 0.0
    var calories: Double = 0.0
    var elapsedSeconds: Int = 0
    var timeStart: Long = 0
    var timeEnd: Long = 0
    var cityStart: String = ""
    var cityEnd: String = ""
    /**
     * Stays defaultStyle (0) when the run button starts the session and becomes 1 from the biking
     * button; saveRunningData copies it into the record.
     */
    var style: Int = defaultStyle
    /**
     * Integer speed samples; pause appends pendingSpeed truncated, and saveRunningData takes their
     * maximum and mean.
     */
    val speedList = ArrayList<Int>()
    var highSpeed = 0
    var averageSpeed = 0
    var distanceMeters = 0.0
    var runningAndBiking: RunningAndBiking? = null
    var steps = 0
    /**
     * Buffered values not yet folded in; pause adds them to speedList and distance and then zeroes
     * them, so a second pause cannot count them twice.
     */
    var pendingSpeed = 0.0
    var pendingDistance = 0.0
    // The previous fix's position, which RunningLocationCallback compares each new fix with.
    var previousLatitude = 0.0
    var previousLongitude = 0.0
    var showSteps = true
    /**
     * Multiplied by 1000 to give distanceMeters, so it holds kilometres; it is shown with two
     * decimals.
     */
    var distance = 0.0
    var locationAccuracy = 0f
    /**
     * The recorded trail, attached to the saved record; only its size is logged.
     */
    val latLngList = ArrayList<LatLng>()
    var isRunning = false
    companion object {
        const val defaultStyle = 0
        const val TAG = "RunningAndBikingActivity"
        /**
         * Moves the screen from setup to recording mode, starts the recording service unless it
         * already runs, and stamps the start time; both start buttons call it after setting their
         * own flags.
         */
        fun showRunningMode(activity: RunningAndBikingActivity) {
            with(activity.binding) {
                tvTimer.setTextColor(activity.getColor(R.color.white))
                invisible(linSample)
                show(linValue)
                invisible(reStart)
                show(reRun)

                invisible(tvFinish)
                if (activity.showSteps) {
                    show(linSteps)
                } else {
                    invisible(linSteps)
                }
                show(tvPause)
                invisible(tvResume)
                // Looks for RunningAndBikingService among the running services by class name, so
                // pressing a start button again does not start a second copy.
                val manager =
                    activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                var isServiceRunning = false
                for (service in manager.getRunningServices(Int.MAX_VALUE)) {
                    if (RunningAndBikingService::class.java.name == service.service.className) {
                        isServiceRunning = true
                    }
                }

                // StepCounterService is stopped only in this branch; when the recording service
                // was already running, neither service is touched.
                if (!isServiceRunning) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        ServiceAndAudioUtils.startRunningService(
                            activity,
                            Intent(activity, RunningAndBikingService::class.java)
                        )
                    } else {
                        activity.startService(Intent(activity, RunningAndBikingService::class.java))
                    }
                    activity.stopService(Intent(activity, StepCounterService::class.java))
                }

                // timeEnd starts equal to timeStart; this activity never changes it, so any later
                // value must come from the helpers.
                activity.timeStart = System.currentTimeMillis()
                activity.timeEnd = System.currentTimeMillis()
            }
        }
    }
    override fun inflateBinding(layoutInflater: LayoutInflater): RunningBinding {
        return RunningBinding.inflate(layoutInflater)
    }

    /**
     * Order matters: the receiver, map callback and location client are set up here before the
     * button handlers, and onDestroy releases the receiver, handler tasks and location updates.
     */
    override fun setupViews() {
        AppUtils.showBannerAd(this,this,binding.banner)
        // Indeterminate dialog (last argument true); the reference is kept in progressDialog.
        progressDialog = ProgressDialog.show(
            this,
            getString(R.string.app_name),
            getString(R.string.loading_message),
            true
        )
        AutoFinishTimer(this).start()
        // Listens for the local broadcast "updateStepRunningBiking"; onDestroy unregisters the
        // same receiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(
            receiver, IntentFilter("updateStepRunningBiking")
        )
        val mapFragment = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        mapFragment.getMapAsync(this)

        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this)

        // Initial readings: steps is 0 here, so the calorie estimate below works out to 0.0.
        binding.tvSteps.text = steps.toString()
        binding.tvSpeed.text = speedKmh.toInt().toString()
        binding.tvDistance.text = String.format(
            "%.2f",
            distance
        )

        // Calories are estimated at 0.04 per step, rounded to two decimals
        calories = DecimalFormat("##.##", DecimalFormatSymbols(Locale.US)).format(steps * 0.04).toDouble()

        binding.tvCalories.text = calories.toString()
        with(binding) {
            tvTimer.setTextColor(getColor(R.color.orange_slow))
            show(linSample)
            invisible(linValue)
            show(reStart)
            invisible(reRun)

            // Finish stays disabled and dimmed until a start button enables it.
            tvFinish.isEnabled = false
            tvFinish.alpha = 0.4F

        }
        // Posted to the main-thread handler; onDestroy removes every pending callback on it with
        // removeCallbacksAndMessages(null).
        handler.post(ScheduledTaskRunnable(this, 2))
        val googleApiAvailability = GoogleApiAvailability.getInstance()
        // Fused location is only used when Play Services reports SUCCESS; the other two results
        // just show a toast and no updates are requested.
        val resultCode = googleApiAvailability.isGooglePlayServicesAvailable(this, GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE)

        if (resultCode == ConnectionResult.SUCCESS) {
            Log.e("TAG", "getCurrentLocation: success")
            // Either fine or coarse permission is enough to read the last location and request
            // updates.
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                val task = mFusedLocationClient.lastLocation

                // A successful task can still carry a null result; the null checks then keep the
                // previous coordinates, and the trail and its start address wait for a real fix.
                task.addOnCompleteListener { p ->
                    try {
                        if (p.isSuccessful) {
                            if (p.result == null) return@addOnCompleteListener
                            val lat = p.result?.latitude
                            val lon = p.result?.longitude
                            if (lat != null) {
                                latitude = lat
                            }

                            if (lon != null) {
                                longitude = lon
                            }

                            lastLocation = p.result
                            currentLatLng = LatLng(latitude, longitude)
                            // getAddressName may return null, and Kotlin's toString on null gives
                            // the text "null", which is what cityStart then holds.
                            cityStart = getAddressName(latitude,longitude).toString()

                        }
                    } catch (e: NullPointerException) {
                        e.printStackTrace()
                    }
                }

                // Asks for a fix about every 10 s, and at most one every 3 s, at high accuracy;
                // updates are delivered on the main looper.
                val locationRequest = LocationRequest.create().apply {
                    interval = 10_000L
                    fastestInterval = 3_000L
                    priority = Priority.PRIORITY_HIGH_ACCURACY
                }
                locationCallback = RunningLocationCallback(this@RunningAndBikingActivity)
                if (ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED
                ) {

                    // locationCallback was assigned just above, so the non-null assertion holds
                    // here.
                    this.locationCallback.let {
                        mFusedLocationClient.requestLocationUpdates(
                            locationRequest,
                            it!!,
                            Looper.getMainLooper()
                        )
                    }

                }
            }

        } else if (googleApiAvailability.isUserResolvableError(resultCode)) {
            // In both toast branches locationCallback stays null, so onDestroy skips
            // removeLocationUpdates.
            Toast.makeText(
                this,
                getString(R.string.update_google_play_services),
                Toast.LENGTH_SHORT
            ).show()
        } else {
            Toast.makeText(
                this,
                getString(R.string.device_does_not_support_google_play_services),
                Toast.LENGTH_SHORT
            ).show()
        }

        // Clears any earlier record and sets the global TrackingState flag before switching modes;
        // style keeps its default, which marks a run.
        binding.linStartRunning.setOnClick({
            isRunning = true
            runningAndBiking = null
            TrackingState.isTracking = true
            binding.tvFinish.isEnabled = true
            binding.tvFinish.alpha = 1F
            showRunningMode(this)
        }
        )
        binding.ivBack.setOnClick({
            finish()
        })
        // Biking hides the steps row (showSteps false) and sets style 1 before entering recording
        // mode.
        binding.linStartBiking.setOnClick(
            {
                showSteps = false
                style = 1
                isRunning = true
                runningAndBiking = null
                TrackingState.isTracking = true
                binding.tvFinish.isEnabled = true
                binding.tvFinish.alpha = 1F
                showRunningMode(this)
            }
        )
        binding.tvPause.setOnClick(
            {
                RunningButtonAction(3, this).runAction()
                isRunning = false
                // Only positive buffered values are folded in. For example, pendingDistance 0.35
                // with distance 1.20 gives 1.55, shown as "1.55", and the buffer drops to 0.
                if (pendingSpeed > 0f) {
                    speedList.add(pendingSpeed.toInt())
                    pendingSpeed = 0.0
                }
                if (pendingDistance > 0.0) {
                    distance += pendingDistance
                    pendingDistance = 0.0
                }
                calories = DecimalFormat("##.##", DecimalFormatSymbols(Locale.US)).format(steps * 0.04).toDouble()
                binding.tvDistance.text = String.format("%.2f", distance)
                binding.tvSpeed.text = speedKmh.toInt().toString()
                binding.tvCalories.text = calories.toString()
                // Finish is visible only while paused; resume makes it invisible again.
                binding.tvPause.visibility = View.GONE
                binding.tvResume.visibility = View.VISIBLE
                binding.tvFinish.visibility = View.VISIBLE
            })
        binding.tvResume.setOnClick(
            {
                RunningButtonAction(4, this).runAction()
                isRunning = true
                Toast.makeText(
                    this,
                    getString(R.string.recording_resumed), Toast.LENGTH_SHORT
                ).show()
                binding.ivBack.visibility = View.VISIBLE
                binding.tvFinish.visibility = View.INVISIBLE
                binding.tvPause.visibility = View.VISIBLE
                binding.tvResume.visibility = View.GONE
            }
        )
        // isRunning is cleared before saving so the session state is already stopped while the
        // record is built.
        binding.tvFinish.setOnClickListener(View.OnClickListener {
            isRunning = false
            saveRunningData()
        })
    }

    /**
     * Reverse-geocodes one address and returns its first address line, or "Not Found" when there
     * is no result or an IOException occurs. It waits on the calling thread, up to 3 s on API 33
     * and later.
     */
    fun getAddressName(lat: Double, lon: Double): String? {
        var addressName: String? = "Not Found"
        val geocoder = Geocoder(this, Locale.getDefault())
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // On API 33+ the address is delivered through a listener
            // and waited for (at most 3 s), since it may answer after this call returns
            val address = Ref.ObjectRef<String?>().apply { element = addressName }
            val listener = AddressGeocodeListener(address)
            geocoder.getFromLocation(lat, lon, 1, listener)
            // The boolean from await is ignored; after a timeout the holder still has "Not Found"
            // unless the listener has already written to it.
            listener.answered.await(3, TimeUnit.SECONDS)
            addressName = address.element

        } else {
            try {
                // getFromLocation() returns a list of Address
                // objects
                @Suppress("DEPRECATION")
                val address = geocoder.getFromLocation(lat, lon, 1)
                // A null or empty result leaves the default "Not Found".
                if (address?.isNotEmpty() == true) {
                    addressName = address[0].getAddressLine(0)
                    Log.d("TAG", "getAddressName: $addressName")
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return addressName
    }

    /**
     * Builds and saves the session record and then leaves the screen. Example: speedList [5, 6]
     * gives highSpeed 6 and averageSpeed 11 / 2.0 = 5.5, truncated to 5. An empty list gives 0 for
     * both.
     */
    fun saveRunningData() {
        highSpeed = if (speedList.isEmpty()) 0 else Collections.max(speedList)
        var totalSpeed = 0
        for (i in speedList){
            totalSpeed += i
        }

        averageSpeed = if (speedList.isEmpty()){
            0
        }else{
            (totalSpeed/speedList.size.toDouble()).toInt()
        }
        // For example, 1.55 km becomes 1550.0, stored in the record's timeLine field.
        distanceMeters = distance * 1000
        // The end address uses the latest latitude and longitude, the same fields the first
        // location fix filled in.
        cityEnd = getAddressName(latitude,longitude).toString()
        Log.e("TAG", "km/h: $speedKmh", )
        Log.e("TAG", "step: $steps", )
        Log.e("TAG", "distance: $distance", )
        Log.e("TAG", "calo: $calories", )
        Log.e("TAG", "second: $elapsedSeconds", )
        Log.e("TAG", "timestart: $timeStart", )
        Log.e("TAG", "timeend: $timeEnd", )
        Log.e("TAG", "cityNameStart: $cityStart", )
        Log.e("TAG", "cityNameEnd: $cityEnd", )
        Log.e("TAG", "hightSpeed: $highSpeed", )
        Log.e("TAG", "averageSpeed: $averageSpeed", )
        Log.e("TAG", "listLatLng: ${latLngList.size}", )

        runningAndBiking = RunningAndBiking().apply {
            this.steps = this@RunningAndBikingActivity.steps
        }

        runningAndBiking?.distance = distance
        runningAndBiking?.calories = calories
        runningAndBiking?.timeRunning = elapsedSeconds
        runningAndBiking?.timeStart = timeStart
        runningAndBiking?.timeEnd = timeEnd
        runningAndBiking?.cityStart = cityStart
        runningAndBiking?.cityEnd = cityEnd
        runningAndBiking?.highSpeed = highSpeed
        runningAndBiking?.averageSpeed = averageSpeed
        runningAndBiking?.timeLine = distanceMeters
        runningAndBiking?.style = style
        runningAndBiking?.latLngList = latLngList

        // Both safe calls mean that if the database or DAO is null, the insert is skipped without
        // error; runningAndBiking was assigned just above.
        AppDatabaseProvider.getDatabase(this)?.getRunningDao()?.AddRunningBiking(runningAndBiking!!)
        startActivity(
            Intent(
                this,
                DetailActivity::class.java
            ).apply {
                putExtra("runningAndBiking", runningAndBiking)
                putExtra("fromRunAndBikeToDetail", true)
            }
        )
        // finish() only requests the activity to close, so the broadcasts and the reset below
        // still run before onDestroy.
        finish()

        Intent("reLoadData").also {
            LocalBroadcastManager.getInstance(this).sendBroadcast(it)
        }

        Intent("broadcastReceiverCheckStepService").also {
            LocalBroadcastManager.getInstance(this).sendBroadcast(it)
        }

        elapsedSeconds = 0
    }

    /**
     * Shows hours only when there is at least one. For example, 3725 s gives 1 h, 2 min, 5 s,
     * shown as "01:02:05", and 125 s shows "02:05".
     */
    fun updateTimerText() {
        val hours = elapsedSeconds / 3600
        val minutes = (elapsedSeconds % 3600) / 60
        val seconds = elapsedSeconds % 60
        if (hours > 0){
            binding.tvTimer.text = String.format(
                Locale.getDefault(), "%02d:%02d:%02d",
                hours, minutes, seconds
            )
        }else{
            binding.tvTimer.text = String.format(
                Locale.getDefault(), "%02d:%02d",
                minutes, seconds
            )
        }

    }

    /**
     * Registered in setupViews and unregistered in onDestroy; it is built with this activity, like
     * the other helpers.
     */
    val receiver = ActionReceiver(this, 10)

    /**
     * Bound to the main looper, so posted tasks run on the UI thread and can touch views.
     */
    val handler = Handler(Looper.getMainLooper())

    /**
     * Turns on the my-location layer only when a location permission is granted; without one the
     * map is kept but the layer stays off.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        if (ContextCompat.checkSelfPermission(
                this, Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                this, Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        this.googleMap?.isMyLocationEnabled = true

    }

    /**
     * Clears the tracking flags, cancels handler tasks, unregisters the receiver, stops the
     * recording service and removes location updates. It then broadcasts
     * "broadcastReceiverCheckStepService", the same message saveRunningData sends.
     */
    override fun onDestroy() {
        super.onDestroy()
        isRunning = false
        TrackingState.isTracking = false

        elapsedSeconds = 0
        handler.removeCallbacksAndMessages(null)

        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)

        stopService(Intent(this, RunningAndBikingService::class.java))

        locationCallback?.let { mFusedLocationClient.removeLocationUpdates(it) }
        Intent("broadcastReceiverCheckStepService").also {
            LocalBroadcastManager.getInstance(this).sendBroadcast(it)
        }
    }
}

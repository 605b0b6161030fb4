/*
 * Receives location fixes and updates the activity's position, speed and distance for each fix in
 * a batch. While the activity's running flag is set, it moves the map camera and draws a polyline
 * segment from the last drawn point. It also records the point and adds the distance from the last
 * fix taken while running to a total. Speed is shown for every fix, but it is forced to zero when
 * not running or when the fix repeats the previous position. Each fix also dismisses the progress
 * dialog and enables Finish, which stops AutoFinishTimer from closing the screen.
 */
package app.profile.listeners

import android.graphics.Color
import android.util.Log
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.PolylineOptions
import com.norbefen.steptracker.stepcounter.calorieburner.activity.RunningAndBikingActivity

class RunningLocationCallback(private val activity: RunningAndBikingActivity) : LocationCallback() {

    override fun onLocationResult(locationResult: LocationResult) {
        for (location in locationResult.locations) {
            activity.longitude = location.longitude
            activity.latitude = location.latitude
            Log.e("TAG", "onLocationChanged: ${activity.longitude}")
            Log.e("TAG", "onLocationChanged: ${activity.latitude}")

            if (activity.isRunning) {
                val newLatLng = LatLng(activity.latitude, activity.longitude)
                activity.googleMap?.moveCamera(CameraUpdateFactory.newLatLng(newLatLng))

                // The first fix after start only sets currentLatLng, so segments and latLngList
                // entries begin with the second fix.
                if (activity.currentLatLng != null) {
                    activity.googleMap?.addPolyline(
                        PolylineOptions().add(activity.currentLatLng!!, newLatLng).width(20f).geodesic(true).color(
                            Color.parseColor("#3DABA1")))
                    activity.latLngList.add(newLatLng)
                }

                activity.currentLatLng = newLatLng
            }

            var speed = location.speed
            // previousLatitude and previousLongitude hold the previous fix's position
            // (they are set below). A fix at exactly the same position is shown as zero speed.
            if (activity.latitude == activity.previousLatitude && activity.longitude == activity.previousLongitude) {
                speed = 0f
            }

            if (activity.isRunning) {
                // location.speed is in metres per second, and multiplying by 3.6 gives km/h, e.g.
                // 5 m/s shows 18.
                activity.speedKmh = speed * 3.6
            } else {
                activity.speedKmh = 0.0
            }

            val binding = activity.binding
            binding.tvSpeed.text = activity.speedKmh.toInt().toString()

            // speedList keeps each whole km/h value once, so repeated speeds are not added again.
            if (!activity.speedList.contains(activity.speedKmh.toInt())) {
                activity.speedList.add(activity.speedKmh.toInt())
            }

            Log.e("TAG", "speedKmh: ${activity.speedKmh}")

            if (activity.latitude != activity.previousLatitude || activity.longitude != activity.previousLongitude) {
                activity.previousLatitude = activity.latitude
                activity.previousLongitude = activity.longitude
            }

            if (activity.isRunning) {
                val lastLocation = activity.lastLocation
                if (lastLocation != null) {
                    // locationAccuracy sums the metres between successive running fixes, and
                    // distance is that sum in kilometres, e.g. 1250 m shows 1.25.
                    val distance = lastLocation.distanceTo(location)
                    activity.locationAccuracy += distance
                    activity.distance = activity.locationAccuracy / 1000.0
                    activity.binding.tvDistance.text = java.lang.String.format(
                        "%.2f", activity.distance)
                }

                activity.lastLocation = location
            }

            activity.run {
                timeEnd = System.currentTimeMillis()
            }

            activity.progressDialog?.dismiss()

            binding.tvFinish.isEnabled = true
            binding.tvFinish.alpha = 1f
        }
    }
}

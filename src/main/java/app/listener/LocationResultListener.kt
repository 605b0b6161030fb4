package app.listener

import android.location.Location
import app.achievement.LocationMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/**
 * The answer to a last-location request; kind 5 (the map tab) keeps the fix as the fragment's
 * userLocation. A task with no fix leaves it as it was.
 */
class LocationResultListener(private val target: Any, private val kind: Int) : OnCompleteListener<Location> {
    override fun onComplete(task: Task<Location>) {
        val location = (if (task.isSuccessful) task.result else null) ?: return
        (target as LocationMapFragment).updateUserLocation(LatLng(location.latitude, location.longitude))
    }
}

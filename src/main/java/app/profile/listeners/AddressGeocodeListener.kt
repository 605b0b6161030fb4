/*
 * Collects one asynchronous Geocoder answer into the shared reference cell and counts the latch
 * down on both success and error, so a caller waiting on it is released either way.
 */
package app.profile.listeners

import android.location.Address
import android.location.Geocoder
import android.util.Log
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref

class AddressGeocodeListener(
    private val addressName: Ref.ObjectRef<String?>
) : Geocoder.GeocodeListener {
    // Counted down on any answer, so the caller can wait for it.
    val answered = CountDownLatch(1)

    override fun onGeocode(addresses: List<Address>) {
        // An empty list leaves the cell as it was.
        if (addresses.isNotEmpty()) {
            addressName.element = addresses[0].getAddressLine(0)
            Log.d("TAG", "getAddressName: ${addressName.element}")
        }
        answered.countDown()
    }

    override fun onError(errorMessage: String?) {
        answered.countDown()
    }
}

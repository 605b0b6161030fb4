/*
 * Runs the map tab: a Google map with the user's own location dot, a list of saved running and
 * biking sessions, and two buttons handed to NavigationAction (kinds 0 and 1). initView checks
 * Play services, asks for the last known location when either location permission is granted, and
 * loads the list. The list is rebuilt on every onStart and on each "reLoadData" broadcast through
 * refresh. EventBus is joined in onStart and left in onDestroy, while the broadcast receiver is
 * bound only between onStart and onStop.
 */
package app.achievement

import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.util.Log
import android.view.LayoutInflater
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.ui.adapter.HistoryAdapter
import app.ui.base.BaseFragment
import app.callback.ItemClickCallback
import databinding.LocationMapBinding
import app.event.MessageEvent
import app.listener.LocationResultListener
import common.ActionReceiver
import app.util.setOnClick
import app.database.AppDatabaseProvider
import com.norbefen.steptracker.stepcounter.calorieburner.activity.MainActivity
import com.norbefen.steptracker.stepcounter.calorieburner.model.RunningAndBiking
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.norbefen.steptracker.stepcounter.calorieburner.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LocationMapFragment : BaseFragment<LocationMapBinding>(), OnMapReadyCallback {

    /**
     * Set only in onMapReady; reading it before the map callback arrives throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mMap: GoogleMap
    /**
     * Assigned only when Play services report SUCCESS in initView; on any other result it stays
     * uninitialised.
     */
    private lateinit var mFusedLocationClient: FusedLocationProviderClient
    /**
     * Stays null until the last-location request delivers a fix.
     */
    private var userLocation: LatLng? = null
    private var adapter: HistoryAdapter? = null
    /**
     * Null when the database provider or its DAO returns null; the adapter then holds no data.
     */
    private var historyList: ArrayList<RunningAndBiking>? = null
    /**
     * Registered in onStart and unregistered in onStop, so "reLoadData" broadcasts arrive only
     * while the fragment is started.
     */
    private val reloadReceiver = ActionReceiver(this, 11)

    companion object {
        const val DEFAULT_MODE = 0
    }

    override fun onStop() {
        super.onStop()
        LocalBroadcastManager.getInstance(requireContext())
            .unregisterReceiver(reloadReceiver)
    }
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onStart() {
        super.onStart()
        // onStart can run many times for one onDestroy, and EventBus throws when a subscriber
        // registers twice, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(reloadReceiver, IntentFilter("reLoadData"))
        // The list is read again on every start, so a session saved while the tracker covered
        // the tab (and "reLoadData" went unheard) shows on return.
        loadHistory()
    }
    override fun inflateBinding(): LocationMapBinding = LocationMapBinding.inflate(LayoutInflater.from(requireContext()))
    override fun initView() {
        // The map must already sit in the activity's fragment manager under R.id.map, or the cast
        // throws; getMapAsync later calls onMapReady on this fragment.
        var mapFragment: SupportMapFragment = requireActivity().supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        mapFragment.getMapAsync(this)
        val googleApi = GoogleApiAvailability.getInstance()
        val resultCode = googleApi.isGooglePlayServicesAvailable(requireContext(),
            GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE)
        // Only a SUCCESS result enables the start button and creates the location client.
        // Otherwise the toast tells apart errors the user can resolve from ones they cannot.
        if (resultCode == ConnectionResult.SUCCESS) {
            binding.linStart.isEnabled = true
            mFusedLocationClient = LocationServices.getFusedLocationProviderClient(requireContext())
            // Either fine or coarse permission is enough; with neither, no location is requested
            // and userLocation stays null.
            if (ContextCompat.checkSelfPermission(requireContext(),
                    android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(requireContext(),
                android.Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
                mFusedLocationClient = LocationServices.getFusedLocationProviderClient(requireContext())
                if (ContextCompat.checkSelfPermission(requireContext(),
                        android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(requireContext(),
                    android.Manifest.permission.ACCESS_COARSE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {
                    mFusedLocationClient.lastLocation.addOnCompleteListener(LocationResultListener(this, 5))
                }
            }
        } else {
            binding.linStart.isEnabled = false
            if (googleApi.isUserResolvableError(resultCode)) {
                Toast.makeText(requireContext(), getString(R.string.home_play_services_resolvable), Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(requireContext(), getString(R.string.home_play_services_missing), Toast.LENGTH_SHORT).show()
            }
        }

        binding.linStart.setOnClick(NavigationAction(this, 0))

        loadHistory()
        binding.linViewMore.setOnClick(NavigationAction(this, 1))
    }

    /** Keeps the last known fix (LocationResultListener kind 5). */
    fun updateUserLocation(location: LatLng) { userLocation = location }

    /** Reloads the session list (ActionReceiver kind 11, on "reLoadData"). */
    fun refresh() {
        loadHistory()
    }

    /** The location-settings result (1003) started from this tab goes to MainActivity's handler. */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        (requireActivity() as MainActivity).onActivityResult(requestCode, resultCode, data)
    }

    private fun loadHistory() {
        historyList = AppDatabaseProvider.getDatabase(requireContext())?.getRunningDao()?.getAll()
        // A new adapter is built on each load, so a reload replaces the list rather than adding to
        // it; row taps go to ItemClickCallback kind 2.
        adapter = HistoryAdapter(requireContext(), 0)
        if (historyList != null) adapter?.setData(historyList!!)
        adapter?.apply {
            onItemClick = ItemClickCallback(this@LocationMapFragment, 2)
        }
        binding.rvHistory.adapter = adapter
    }

    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap
        // isMyLocationEnabled throws SecurityException without a location permission, so it is set
        // only when one is granted.
        if (ContextCompat.checkSelfPermission(requireContext(), android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(requireContext(), android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            mMap.isMyLocationEnabled = true
        }
    }

    /**
     * Because the subscription is sticky, the most recently posted MessageEvent is delivered as
     * soon as the fragment registers in onStart; the handler only logs it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEvent(event: MessageEvent) {
        Log.d("devlog","hlls1") }
}

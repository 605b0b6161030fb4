/*
 * Shows one recorded run or bike ride passed in the launching intent. setupViews stores the record
 * in runningAndBiking, fills the labels from it and then requests the map. The map's onMapReady
 * callback later reads that same field to draw the route and place markers through the shared
 * addMarker helper. Because the field is assigned before getMapAsync is called, the callback runs
 * after it is set. Leaving the screen after arriving from the run and bike flow bumps a stored
 * counter and broadcasts a request to show the rate prompt.
 */
package com.norbefen.steptracker.stepcounter.calorieburner.activity

import app.util.ViewUtils
import databinding.ActivityDetailBinding
import app.ui.base.BaseActivity
import app.util.AppUtils
import androidx.core.util.Preconditions
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.RemoteException
import android.util.Log
import android.view.LayoutInflater
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.norbefen.steptracker.stepcounter.calorieburner.R
import com.norbefen.steptracker.stepcounter.calorieburner.model.RunningAndBiking
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Locale

class DetailActivity : BaseActivity<ActivityDetailBinding>(), OnMapReadyCallback {
    /**
     * Holds the record read from the intent. It stays null when the extra is missing, and the
     * later !! uses in setupViews and onMapReady would then throw.
     */
    var runningAndBiking: RunningAndBiking? = null
    /**
     * This is true only when the launcher set the extra, and onBackPressed reads it to decide
     * whether to count the visit.
     */
    var fromRunAndBike: Boolean = false

    override fun setupViews() {

        AppUtils.showBannerAd(this, this, binding.banner)

        fromRunAndBike = intent.getBooleanExtra("fromRunAndBikeToDetail", false)

        ViewUtils.setOnClick(binding.ivBack) { addFadeFinishSlideAnim() }

        runningAndBiking = intent.getParcelableExtra("runningAndBiking")

        Log.d("TAG", "initView: ${runningAndBiking?.cityEnd}")
        val list = runningAndBiking?.latLngList?.size

        Log.e("TAG", "initView: $list")
        // Only a style of exactly 1 counts as biking and hides the steps row. Any other value,
        // including a null record, shows the running view.
        if (runningAndBiking?.style != null && runningAndBiking?.style == 1) {
            binding.ivType.setImageResource(R.drawable.ic_biking_to_select)
            binding.txtTypeLbl.text = getString(R.string.biking_all)
            ViewUtils.hide(binding.linSteps)
        } else {
            binding.ivType.setImageResource(R.drawable.ic_running_to_select)
            binding.txtTypeLbl.text = getString(R.string.run_all)
            ViewUtils.show(binding.linSteps)
        }
        val format = SimpleDateFormat("HH:mm MMM dd,yyyy")
        // The pattern gives 24-hour time, then the month abbreviation, day and year in the default
        // locale.
        binding.tvTimeRunning.text = format.format(runningAndBiking?.timeEnd)

        binding.tvHistoryDistance.text = "${String.format("%.2f", runningAndBiking?.timeLine)}m"

        binding.tvSpeedMax.text ="${runningAndBiking?.highSpeed.toString()}km/h"

        binding.tvSpeedAvg.text ="${runningAndBiking?.averageSpeed.toString()}km/h"
        binding.tvStartAddress.text =runningAndBiking?.cityStart
        binding.tvEndAddress.text =runningAndBiking?.cityEnd


        val timeEnd = SimpleDateFormat("HH:mm")
        binding.txtTimeStart.text =getString(R.string.s_start) + " ${timeEnd.format(runningAndBiking?.timeStart)}"
        binding.txtTimeEnd.text =getString(R.string.finish) + " ${timeEnd.format(runningAndBiking?.timeEnd)}"
        // This throws if the record or its duration is null. For example, 3725 seconds gives 1
        // hour, 125 / 60 = 2 minutes and 5 seconds, shown as 01:02:05.
        val totalSeconds = runningAndBiking?.timeRunning!!
        val hours = totalSeconds / 3600
        val minutes = (totalSeconds % 3600) / 60
        val seconds = totalSeconds % 60

       binding.txtTimeRunning.text =( String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds))

        binding.txtStep.text =runningAndBiking?.steps.toString()

        binding.txtDistance.text =( String.format(
            "%.2f",
            runningAndBiking?.distance
        ))

        // Calories are estimated only from steps, at 0.04 per step, and a null steps value throws
        // here. For example, 1234 steps gives 49.36.
        val totalCalories = 0.04 * (runningAndBiking!!.steps!!).toDouble()
        val decimalFormat = DecimalFormat("##.##", DecimalFormatSymbols(Locale.US))
        val finalCalories = decimalFormat.format(totalCalories)
        binding.txtCalories.text = finalCalories.toDouble().toString()


        // The cast assumes the layout holds a SupportMapFragment with this id, and onMapReady is
        // called on this activity once the map is loaded.
        val mapFragment = supportFragmentManager.findFragmentById(R.id.mapLocation) as SupportMapFragment
        mapFragment.getMapAsync(this)
    }

    override fun inflateBinding(layoutInflater: LayoutInflater): ActivityDetailBinding =
        ActivityDetailBinding.bind(layoutInflater.inflate(R.layout.activity_detail, null))

    override fun onMapReady(googleMap: GoogleMap) {
        // An empty list leaves the map untouched, while a null list throws.
        if (runningAndBiking?.latLngList!!.isNotEmpty()) {
            val polylineOptions = PolylineOptions()
            // The polyline joins the points in list order, so the stored order is the route shown.
            runningAndBiking?.latLngList!!.forEach { latLng ->
                polylineOptions.add(latLng)
            }
            polylineOptions.width(20f)
            polylineOptions.geodesic(true)
            polylineOptions.color(Color.parseColor("#3DABA1"))
            googleMap.addPolyline(polylineOptions)

            val firstLatLng = runningAndBiking?.latLngList!!.first()
            val lastLatLng = runningAndBiking?.latLngList!!.last()

            // The camera centers on the first point, where the route starts, at a fixed zoom of
            // 14, without fitting the whole route into view.
            googleMap.moveCamera(
                CameraUpdateFactory.newLatLngZoom(
                    LatLng(firstLatLng.latitude, firstLatLng.longitude),
                    14f
                )
            )
            // The end point gets the picker icon and the start point gets the start icon. For a
            // single-point route, both markers sit on the same spot.
            addMarker(this@DetailActivity, googleMap, lastLatLng, R.drawable.iv_picker)
            addMarker(this@DetailActivity, googleMap, firstLatLng, R.drawable.iv_start)
        }
    }

    companion object {
        /**
         * Decodes a drawable, scales it to a fixed 150 by 150 pixel icon and adds it as a marker
         * at latLng. Remote failures from the maps service are rethrown as the unchecked
         * RuntimeRemoteException.
         */
        fun addMarker(context: Context, googleMap: GoogleMap, latLng: LatLng, res: Int) {
            val bitmap = BitmapFactory.decodeResource(context.resources, res)
            val width = 150
            val height = 150
            val scaledBitmap = Bitmap.createScaledBitmap(bitmap, width, height, false)
            Preconditions.checkNotNull(scaledBitmap, "image must not be null")
            // Marker icon created through the maps descriptor factory
            val bitmapDescriptor: BitmapDescriptor
            try {
                bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(scaledBitmap)
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
            val markerOptions = MarkerOptions()
            if (latLng == null) {
                throw IllegalArgumentException("latlng cannot be null - a position is required.")
            }
            markerOptions.position(latLng)
            markerOptions.icon(bitmapDescriptor)
            // The anchor centers the icon on the position instead of using its bottom edge.
            markerOptions.anchor(0.5f, 0.5f)
            // Marker added through the map delegate
            try {
                googleMap.addMarker(markerOptions)
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
        }
    }

    /**
     * The parent handling runs first, then the counter is updated and the broadcast is sent.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (fromRunAndBike) {
            // The counter starts from 0 when it is absent. commit writes it synchronously before
            // the broadcast is sent.
            val mPrefs = getSharedPreferences("data", MODE_PRIVATE)
            val editor = mPrefs!!.edit()
            val countsRate = mPrefs.getInt("countsRate", 0)
            editor.putInt("countsRate", countsRate.plus(1))
            editor.commit()

            // The request is sent only inside this app, so any listener must be registered with
            // LocalBroadcastManager under the same action name.
            LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("showRateApp"))
        }
    }
}

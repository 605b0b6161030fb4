/*
 * Counts steps from the step detector sensor while TrackingState.isTracking is true and sends each
 * new running total to other parts of the app as a local broadcast. onStartCommand registers the
 * sensor listener and puts the service in the foreground with a notification that opens
 * RunningAndBikingActivity. onSensorChanged adds 1 to stepCount and sends
 * "updateStepRunningBiking" with the extra "dataStep". onDestroy unregisters the listener. The
 * count is held only in this service instance and starts at 0 whenever a new instance is created.
 */
package com.norbefen.steptracker.stepcounter.calorieburner.components

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import app.dialog.TrackingState
import com.norbefen.steptracker.stepcounter.calorieburner.R
import com.norbefen.steptracker.stepcounter.calorieburner.activity.RunningAndBikingActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import android.annotation.SuppressLint
import android.app.Notification
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.media.RingtoneManager
import android.os.Build
import android.os.IBinder
import android.util.Log

class RunningAndBikingService : Service(), SensorEventListener {
    /**
     * Notification id 2 differs from the id 1 used by StepCounterService, so posting one
     * notification does not replace the other.
     */
    private val notificationId = 2
    var sensorManager: SensorManager? = null
    /**
     * Running total of counted detector events. Nothing in this class resets it, so it counts from
     * the moment the instance was created.
     */
    var stepCount = 0

    override fun onDestroy() {
        super.onDestroy()
        // When onStartCommand has obtained a manager, this listener is unregistered from it. If
        // onStartCommand never ran, the field is null and nothing happens.
        sensorManager?.let {
            sensorManager = it
            sensorManager!!.unregisterListener(this)
        }
    }

    override fun onSensorChanged(event: SensorEvent?) {
        if (event == null) return
        when (event.sensor?.getType()) {
            // Each step-detector event stands for one step, so the count rises by exactly 1 per
            // event and event.values is not read.
            Sensor.TYPE_STEP_DETECTOR -> {
                // Steps detected while TrackingState.isTracking is false are dropped, not held back
                // for later.
                if (!TrackingState.isTracking) return
                ++stepCount
                Log.e("TAG", "onSensorChanged: $stepCount")
                // Receivers get this value in the "dataStep" extra. LocalBroadcastManager delivers
                // it only inside this app's process.
                val stepCountSave = stepCount
                val intent = Intent("updateStepRunningBiking")
                intent.putExtra("dataStep", stepCountSave)
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    @SuppressLint("ForegroundServiceType")
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // If the device has no step detector, no listener is registered. The service still goes to
        // the foreground, and stepCount stays at 0.
        sensorManager = getSystemService(SENSOR_SERVICE) as SensorManager?
        var stepSensor: Sensor? = null
        if (sensorManager != null) {
            stepSensor = sensorManager!!.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR)
        }
        if (stepSensor != null) {
            sensorManager!!.registerListener(this, stepSensor, SensorManager.SENSOR_DELAY_NORMAL)
        }

        // CLEAR_TOP together with SINGLE_TOP brings an existing RunningAndBikingActivity to the
        // front instead of stacking a new copy. The extra marks the launch as coming from the
        // notification.
        val intent = Intent(this, RunningAndBikingActivity::class.java).apply {
            this.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            putExtra("fromNotification", true)
        }
        val pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE)

        val sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        // On Android 8 and later a notification is shown only if the channel "CHANNEL_ID" has
        // already been created.
        var builder = NotificationCompat.Builder(this, "CHANNEL_ID").apply {
            setContentTitle(getString(R.string.app_name))
            setColor(ContextCompat.getColor(this@RunningAndBikingService, R.color.alertmessage))
            setSmallIcon(R.drawable.ic_analytics)
            setStyle(NotificationCompat.DecoratedCustomViewStyle())
            setCategory(Notification.CATEGORY_SERVICE)
            setOnlyAlertOnce(true)
            setSound(sound)
            setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE)
            setVibrate(longArrayOf(0))
            setDefaults(Notification.DEFAULT_LIGHTS)
            setVisibility(Notification.VISIBILITY_PUBLIC)
            setPriority(Notification.PRIORITY_HIGH)
            setShowWhen(false)
            setContentIntent(pendingIntent)
        }.build()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            this.startForeground(notificationId, builder)
        } else {
            this.startForeground(notificationId, builder)
        }
        // START_STICKY asks the system to recreate the service after it is killed. The new
        // instance starts again with stepCount at 0.
        return START_STICKY
    }
}
